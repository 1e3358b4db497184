/*
 * Shows one text result in the tv_result view and titles the screen by the kind of scan. initView
 * must run before initData, because initData reads the data and index that initView takes from the
 * launching intent. initData picks an analysis overload by the runtime type of data: a String is
 * shown as is, a PDF-to-text response is Base64-decoded off the main thread, and a QR response is
 * shown only in one narrow case.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadInter2
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.PdfToTextResponsSI
import com.calbevo.superpower.scan.king.bean.QRcodeResponse
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TxtResultActivity : BaseFileActivitySI() {

    /**
     * Set only in initView, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var data: Serializable
    var index = -1
    override fun setLayoutId(): Int {
        return R.layout.activity_camera_result
    }

    override fun initData() {
        super.initData()
        loadInter2(this) {}
        // Any other Serializable type leaves the result view unchanged.
        when (data) {
            is QRcodeResponse -> analysis(data as QRcodeResponse)
            is PdfToTextResponsSI -> analysis(data as PdfToTextResponsSI)
            is String -> analysis(data as String)
        }
    }


    private fun analysis(data: String) {
        findViewById<TextView>(R.id.tv_result).text = data
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isForcefulRetreat = true
        setTitleBack()
        // If the launching intent has no "data" extra, the !! assertion throws.
        data = intent.getSerializableExtra("data")!!
        index = intent.getIntExtra("index", -1)
        isForcefulRetreat = true
        setTitleBack()
        // An index matching none of these constants, including the default -1, leaves the title
        // unchanged.
        if (index == CameraIndex.qrCode) {
            setTitleText("扫码结果")
        } else if (index == CameraIndex.ppsb) {
            setTitleText("品牌识别结果")
        } else if (index == CameraIndex.clsb) {
            setTitleText("车辆识别结果")
        } else if (index == CameraIndex.zwsb) {
            setTitleText("植物识别结果")
        } else if (index == CameraIndex.gssb) {
            setTitleText("果蔬识别结果")
        }
    }


    private fun analysis(data: PdfToTextResponsSI) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Decoding runs on the IO dispatcher, and only setting the text switches back to Main.
            val bytes: ByteArray = Base64.decode(data.txt, Base64.NO_WRAP)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.tv_result).text = String(bytes, Charsets.UTF_8)
            }
        }
    }

    private fun analysis(data: QRcodeResponse) {
        val codes_result = data.codes_result
        // Text is shown only when the list holds exactly one code; with two codes, or with one
        // PDF_417 or AZTEC code, the view stays unchanged.
        if (codes_result.size > 0 && codes_result.size == 1) {
            val type = codes_result.first().type
            if (type != "PDF_417" && type != "AZTEC") {
                findViewById<TextView>(R.id.tv_result).text = data.codes_result[0].text[0]
            }
        }
    }
}
