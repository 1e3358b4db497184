/*
 * Turns a photo, whose path comes in as the "data" extra, into an ID-style picture. The image
 * bytes go to the view model for a template request, and the decoded foreground is shown in the
 * crop view. The user picks one of four background colours, a size from one of two card-size lists
 * and, optionally, a beautified version that is fetched after an advertisement. The chosen size
 * and colour are kept in selectBg, selectCardSizeIndex and selectMy. On confirm the crop view is
 * drawn over the chosen colour into a PNG in the cache directory, and the preview activity opens
 * with the size bean and colour name. initData must set up the adapter before init (or the
 * first-run dialog) starts the request.
 */
package com.calbevo.superpower.scan.king.ui.camera

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.CardSizeAdapter
import com.calbevo.superpower.scan.king.bean.CardSizeBean
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.dialog.WmIDPhotoDialogWm
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.view.CropImageView
import com.calbevo.superpower.scan.king.view.ProportionImageView
import com.calbevo.superpower.scan.king.vm.HsAiViewModel
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import common.util.ui.toast.ToastUtil

class WmIDPhotoActivity : BaseFileVMActivitySI<HsAiViewModel>() {
    // The views of activity_w_m_i_d_photo, by id
    private val ll_bg get() = findViewById<View>(R.id.ll_bg)
    private val ll_my get() = findViewById<View>(R.id.ll_my)
    private val ll_cc get() = findViewById<View>(R.id.ll_cc)
    private val iv_ll_bg get() = findViewById<View>(R.id.iv_ll_bg)
    private val iv_ll_my get() = findViewById<View>(R.id.iv_ll_my)
    private val iv_ll_cc get() = findViewById<View>(R.id.iv_ll_cc)
    private val tv_ll_bg get() = findViewById<TextView>(R.id.tv_ll_bg)
    private val tv_ll_my get() = findViewById<TextView>(R.id.tv_ll_my)
    private val tv_ll_cc get() = findViewById<TextView>(R.id.tv_ll_cc)
    private val zjl_la2 get() = findViewById<View>(R.id.zjl_la2)
    private val zjl_la3 get() = findViewById<View>(R.id.zjl_la3)
    private val zjl_la4 get() = findViewById<View>(R.id.zjl_la4)
    private val zjl_la2_iv1 get() = findViewById<ImageView>(R.id.zjl_la2_iv1)
    private val zjl_la2_iv2 get() = findViewById<ImageView>(R.id.zjl_la2_iv2)
    private val zjl_la2_iv3 get() = findViewById<ImageView>(R.id.zjl_la2_iv3)
    private val zjl_la2_iv4 get() = findViewById<ImageView>(R.id.zjl_la2_iv4)
    private val tv_size1 get() = findViewById<TextView>(R.id.tv_size1)
    private val tv_size2 get() = findViewById<TextView>(R.id.tv_size2)
    private val tv_wid get() = findViewById<TextView>(R.id.tv_wid)
    private val tv_hei get() = findViewById<TextView>(R.id.tv_hei)
    private val iv_mypic get() = findViewById<ProportionImageView>(R.id.iv_mypic)
    private val iv_my get() = findViewById<View>(R.id.iv_my)
    private val crop_view get() = findViewById<CropImageView>(R.id.crop_view)
    private val tv_recognition get() = findViewById<View>(R.id.tv_recognition)
    private val rv_cardsize get() = findViewById<RecyclerView>(R.id.rv_cardsize)

    /**
     * Path read from the "data" extra in initView; each template and beautify request rereads this
     * file.
     */
    var mImageUri = ""
    /**
     * 0 means the list shown is cardSize1 and 1 means cardSize2.
     */
    var selectCardSize = 0
    /**
     * Position within whichever list the adapter holds now; it is reset to 0 each time the list is
     * switched.
     */
    var selectCardSizeIndex = 0
    /**
     * Index into bgColors; the default 2 selects "#FFFFFF", which initData also applies to the
     * preview.
     */
    var selectBg = 2
    /**
     * True while the crop view shows intelligentBeautifulByte rather than wmTemplateUseByte; the
     * wmTemplateUse observer also reads it to decide where a result is stored.
     */
    var selectMy = false
    private val bgColors = arrayOf("#6A9FF8", "#FF0000", "#FFFFFF", "#64707E")
    private val mAdapter by lazy { CardSizeAdapter() }
    /**
     * Both byte arrays hold decoded image bytes and are reused so that toggling beautify needs no
     * new request once each is loaded.
     */
    var wmTemplateUseByte: ByteArray? = null
    var intelligentBeautifulByte: ByteArray? = null

    /**
     * Shown only on first use; its callback runs init so the request starts after the user closes
     * it.
     */
    private val dialog by lazy {
        WmIDPhotoDialogWm(this) {
            init()
        }
    }

    /**
     * Fills a bitmap of the view's size with the selected colour and then draws the view on top,
     * so transparent pixels take that colour; for example, selectBg 1 gives a "#FF0000" backdrop.
     */
    private fun getBitmapByView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(bgColors[selectBg]))
        view.draw(canvas)
        return bitmap
    }


    /**
     * Shows progress tied to the view model's call, then hands the file bytes to getTemplateUse;
     * the result arrives through the wmTemplateUse observer.
     */
    private fun init() {
        showProgressDialog(R.string.loading, call = mViewModel.call)
        readFileByBytesTwo(mImageUri) {
            mViewModel.getTemplateUse(
                ImgToDecumentRequestSI(it)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mImageUri = intent.getStringExtra("data")!!
        //强制退出
        isForcefulRetreat = true
        setTitleBack()
        setTitleText("证件照")

        // The three tabs are exclusive: llCommReset clears all of them, then the tapped one is
        // highlighted and its panel shown.
        ll_bg.setOnClickListener {
            MobclickAgent.onEvent(this, "Scan-ID-b");
            llCommReset()
            iv_ll_bg.setBackgroundResource(R.mipmap.bg_a_sel)
            tv_ll_bg.setTextColor(Color.parseColor("#333333"))
            zjl_la2.visibility = View.VISIBLE
        }
        ll_my.setOnClickListener {
            MobclickAgent.onEvent(this, "Scan-ID-m");
            llCommReset()
            iv_ll_my.setBackgroundResource(R.mipmap.bg_b_sel)
            tv_ll_my.setTextColor(Color.parseColor("#333333"))
            zjl_la3.visibility = View.VISIBLE
        }
        ll_cc.setOnClickListener {
            MobclickAgent.onEvent(this, "Scan-ID-c");
            llCommReset()
            iv_ll_cc.setBackgroundResource(R.mipmap.bg_c_sel)
            tv_ll_cc.setTextColor(Color.parseColor("#333333"))
            zjl_la4.visibility = View.VISIBLE
        }

        // tvSizeReset runs first and sets selectCardSizeIndex to 0, so the adapter index and the
        // ratio taken from item 0 agree with each other.
        tv_size1.setOnClickListener {
            selectCardSize = 0
            tvSizeReset()

            tv_size1.setBackgroundResource(R.mipmap.gwc_border_sel)
            tv_size1.setTextColor(Color.parseColor("#FFFFFF"))
            mAdapter.setList(mViewModel.cardSize1)
            mAdapter.index = selectCardSizeIndex
            (mViewModel.cardSize1[0]).apply {
                iv_mypic.setProportion("${wid}:${hei}")
            }
            mAdapter.notifyDataSetChanged()
        }
        tv_size2.setOnClickListener {
            selectCardSize = 1
            tvSizeReset()
            tv_size2.setBackgroundResource(R.mipmap.gwc_border_sel)
            tv_size2.setTextColor(Color.parseColor("#FFFFFF"))
            mAdapter.setList(mViewModel.cardSize2)
            mAdapter.index = selectCardSizeIndex
            (mViewModel.cardSize2[0]).apply {
                iv_mypic.setProportion("${wid}:${hei}")
            }
            mAdapter.notifyDataSetChanged()
        }
        // Each swatch stores its bgColors index, and setImgBg redraws the check marks and the
        // preview background.
        zjl_la2_iv1.setOnClickListener {
            selectBg = 0
            setImgBg()
        }
        zjl_la2_iv2.setOnClickListener {
            selectBg = 1
            setImgBg()
        }
        zjl_la2_iv3.setOnClickListener {
            selectBg = 2
            setImgBg()
        }
        zjl_la2_iv4.setOnClickListener {
            selectBg = 3
            setImgBg()
        }

        // First tap with nothing cached goes through the advertisement and a beautify request.
        // Later taps only swap between the two cached byte arrays.
        iv_my.setOnClickListener {
            if (!selectMy) {
                if (intelligentBeautifulByte == null) {
                    showProgressDialog(R.string.loading, call = mViewModel.call)
                    loadAdvertisement2(this) {
                        readFileByBytesTwo(mImageUri) {
                            mViewModel.getIntelligentBeautiful(ImgToDecumentRequestSI(it))
                        }
                    }
                } else {
                    selectMy = true
                    crop_view.setBitmapBytes(intelligentBeautifulByte)
                    iv_my.setBackgroundResource(if (selectMy) R.mipmap.json_btn_sel else R.mipmap.json_btn_nor)
                }
            } else {
                selectMy = false
                crop_view.setBitmapBytes(wmTemplateUseByte)
                iv_my.setBackgroundResource(if (selectMy) R.mipmap.json_btn_sel else R.mipmap.json_btn_nor)
            }
        }
        // Renders the crop view over the chosen colour on an IO coroutine, then returns to Main to
        // close progress and start the preview.
        tv_recognition.setOnClickListener {
            MobclickAgent.onEvent(this, "Scan-ID-s");
            showProgressDialog(R.string.loading)

            lifecycleScope.launch(Dispatchers.IO) {
                crop_view.apply {
                    saveBitmap(getBitmapByView(this))
                }
                withContext(Dispatchers.Main)
                {
                    dismissProgressDialog()
                    // Picks the colour name from selectBg; any value beyond 2 falls to the last
                    // name, matching bgColors[3].
                    val colorName = when (selectBg) {
                        0 -> "蓝色"
                        1 -> "红色"
                        2 -> "白色"
                        else -> "灰色"
                    }
                    // Sends the bean at selectCardSizeIndex from the list the adapter holds now,
                    // so it matches what the user sees.
                    startActivity<WmIDPhotoPrevActivity>(
                        "size" to mAdapter.data[selectCardSizeIndex],
                        "color" to colorName
                    )
                }
            }
        }
    }

    /**
     * Sets all three tabs to their unselected look and hides their panels; callers then select
     * one.
     */
    private fun llCommReset() {
        iv_ll_bg.setBackgroundResource(R.mipmap.bg_a)
        tv_ll_bg.setTextColor(Color.parseColor("#66656A"))

        iv_ll_my.setBackgroundResource(R.mipmap.bg_b)
        tv_ll_my.setTextColor(Color.parseColor("#66656A"))

        iv_ll_cc.setBackgroundResource(R.mipmap.bg_c)
        tv_ll_cc.setTextColor(Color.parseColor("#66656A"))

        zjl_la2.visibility = View.GONE
        zjl_la3.visibility = View.GONE
        zjl_la4.visibility = View.GONE
    }

    /**
     * Writes PNG at quality 100 to FileContans.pngzjz in cacheDir, replacing any earlier file,
     * which the preview activity can then read; an IOException only closes progress and logs.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val filePic = File(cacheDir, FileContans.pngzjz)
        try {
            val fos = FileOutputStream(filePic)
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.close()
            }
        } catch (e: IOException) {
            dismissProgressDialog()
            e.printStackTrace()
        }
    }

    /**
     * Marks only the selected swatch with ic_yes and clears the other three with resource 0.
     */
    private fun setImgBg() {
        when (selectBg) {
            0 -> {
                zjl_la2_iv1.setImageResource(R.mipmap.ic_yes)
                zjl_la2_iv1.imageTintList = getColorStateList(R.color.white)

                zjl_la2_iv2.setImageResource(0)
                zjl_la2_iv3.setImageResource(0)
                zjl_la2_iv4.setImageResource(0)
            }
            1 -> {
                zjl_la2_iv2.setImageResource(R.mipmap.ic_yes)
                zjl_la2_iv2.imageTintList = getColorStateList(R.color.white)

                zjl_la2_iv1.setImageResource(0)
                zjl_la2_iv3.setImageResource(0)
                zjl_la2_iv4.setImageResource(0)
            }
            2 -> {
                zjl_la2_iv3.setImageResource(R.mipmap.ic_yes)
                // Index 2 is the "#FFFFFF" swatch, so its check mark is tinted with a dark colour
                // instead of white.
                zjl_la2_iv3.imageTintList = getColorStateList(R.color.ksad_text_black_222)

                zjl_la2_iv1.setImageResource(0)
                zjl_la2_iv2.setImageResource(0)
                zjl_la2_iv4.setImageResource(0)
            }
            3 -> {
                zjl_la2_iv4.setImageResource(R.mipmap.ic_yes)
                zjl_la2_iv4.imageTintList = getColorStateList(R.color.white)

                zjl_la2_iv1.setImageResource(0)
                zjl_la2_iv2.setImageResource(0)
                zjl_la2_iv3.setImageResource(0)
            }
        }

        // Keeps the preview background in step with the colour that getBitmapByView will paint.
        iv_mypic.setBackgroundColor(Color.parseColor(bgColors[selectBg]))
    }

    /**
     * Unselects both size buttons and restores their text colour; the caller then highlights the
     * chosen one.
     */
    private fun tvSizeReset() {
        selectCardSizeIndex = 0
        tv_size1.setBackgroundResource(R.mipmap.gwc_border)
        tv_size1.setTextColor(Color.parseColor("#333333"))
        tv_size2.setBackgroundResource(R.mipmap.gwc_border)
        tv_size2.setTextColor(Color.parseColor("#333333"))
    }

    override fun initData() {
        super.initData()
        iv_mypic.setBackgroundColor(Color.parseColor(bgColors[selectBg]))
        rv_cardsize.adapter = mAdapter
        initAdapter()
        // The flag is set before the dialog is shown, so it appears only on first use; later
        // launches call init directly.
        if (!MmkvUtilSI.getBoolean("showWmIDPhotoDialogWm")) {
            MmkvUtilSI.set("showWmIDPhotoDialogWm", true)
            with(dialog) {
                show()
            }
        } else {
            init()
        }
    }

    /**
     * Starts on cardSize1, matching the default selectCardSize of 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mAdapter.setList(mViewModel.cardSize1)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.root) {
                // Tapping an item on its root view updates the index, the millimetre labels and
                // the preview ratio; for example, wid 25 and hei 35 give "25mm", "35mm" and a
                // ratio of "25:35".
                selectCardSizeIndex = position
                mAdapter.index = selectCardSizeIndex
                (adapter.data[position] as CardSizeBean).apply {
                    tv_wid.text = "${wid}mm"
                    tv_hei.text = "${hei}mm"
                    iv_mypic.setProportion("${wid}:${hei}")
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun startObserve() {
        // Handles every template result; progress is closed before the payload is checked.
        mViewModel.wmTemplateUse.observe(this) { bean ->
            dismissProgressDialog()
            if (bean != null) {
                bean.foreground_image.apply {
                    // A null or empty foreground_image is shown as a failure toast and leaves the
                    // current image unchanged.
                    if (null == this || this.isEmpty()) {
                        ToastUtil.showToast("背景去除失败")
                    } else {
                        // With selectMy false this is the plain result; otherwise it is the
                        // beautified image sent back through getTemplateUse.
                        if (!selectMy) {
                            wmTemplateUseByte = Base64.decode(this, Base64.NO_WRAP)
                            crop_view.setBitmapBytes(wmTemplateUseByte)
                        } else {
                            intelligentBeautifulByte = Base64.decode(this, Base64.NO_WRAP)
                            crop_view.setBitmapBytes(intelligentBeautifulByte)
                        }
                    }
                }
            }
        }
        // A beautified image is Base64-encoded again and run through getTemplateUse, so both
        // images pass through the same template step.
        mViewModel.intelligentBeautiful.observe(this) {
            if (it != null) {
                it.image?.apply {
                    mViewModel.getTemplateUse(
                        ImgToDecumentRequestSI(
                            Base64.encodeToString(
                                this.toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                    )
                    // Set right after the request. It relies on the template result arriving
                    // later, so the wmTemplateUse observer stores it in intelligentBeautifulByte.
                    selectMy = true
                }
            } else {
                // A null result closes progress and drops the beautify state.
                dismissProgressDialog()
                selectMy = false
            }
            // Runs for both outcomes, so the button always shows the current selectMy state.
            iv_my.setBackgroundResource(if (selectMy) R.mipmap.json_btn_sel else R.mipmap.json_btn_nor)
        }
    }

    /**
     * The view model comes from Koin's getViewModel.
     */
    override fun initVM(): HsAiViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int = R.layout.activity_w_m_i_d_photo
}
