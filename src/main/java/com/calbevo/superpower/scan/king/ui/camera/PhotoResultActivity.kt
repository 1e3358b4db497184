/*
 * Shows the result of one recognition request and records it in history. initView reads an integer
 * type and the matching serializable result from the launching Intent, sets the title and, for
 * image-based types, loads the image with Glide. It then builds one multi-line text from whichever
 * fields of that result are non-empty and shows it. Next it saves that text as a history entry
 * with a counter-based id, the image path and a timestamp, and finally requests an interstitial
 * ad. The fields only carry the parsed result from the Intent-reading step to the text-building
 * step, so that order must be kept.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.CarResult
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.calbevo.superpower.scan.king.bean.ResultResponse
import com.calbevo.superpower.scan.king.bean.ResultsResponse
import com.calbevo.superpower.scan.king.bean.SealIdentyResponse
import com.calbevo.superpower.scan.king.bean.WordsResult
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.util.ScanResultUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.seldemex.luck.ext.showInterstitial
import com.bumptech.glide.Glide
import java.util.Calendar

/**
 * Extends BaseActivitySI, supplying a layout id and doing all setup in initView while initData
 * stays empty.
 */
class PhotoResultActivity : BaseActivitySI() {
    /**
     * Image location from the "image" extra, shown with Glide and stored in the history entry; it
     * stays null for types 0, 1 and 4, or when the extra is absent.
     */
    private var image: String? = null
    /**
     * Defaults to 0, the wine branch, when "typeResult" is missing; values other than 0–4 and
     * 10–12 leave the title unset and the text empty, yet a history entry is still saved.
     */
    private var type = 0
    private var redWineResult: ResultResponse? = null
    private var businessLicenseResult: ResultsResponse? = null
    private var carQualityWordsResult: WordsResult? = null
    /**
     * Types 2, 10, 11 and 12 all fill this from the same "carResult" extra, but only type 2 later
     * reads its colour and location data.
     */
    private var carIdentyResponse: CarIdentyResponse? = null
    /**
     * Filled during text building rather than while reading the Intent, and only element 0 is ever
     * displayed.
     */
    private var carResult: List<CarResult>? = null
    /**
     * Taken from the seal response's result list; the wrapper response itself is not kept.
     */
    private var sealResult: List<com.calbevo.superpower.scan.king.bean.SealResult>? = null

    /**
     * Supplies the layout that must contain the title, image, back button and result text views
     * looked up in initView.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_photo_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the title bar by the status bar height, then passes false to the status bar's
        // dark-mode setting.
        StatusBarUtilSI.setPaddingSmart(this, findViewById(R.id.ll_result_top_title))
        StatusBarUtilSI.darkMode(this, false)

        // "typeResult" selects which recognition result was passed in
        if (intent != null) {
            type = intent.getIntExtra("typeResult", 0)
            if (type == 0) {
                // The non-null cast requires the caller to put the key that matches the type; if
                // getSerializableExtra returns null, the cast throws.
                redWineResult = intent.getSerializableExtra("redWineResult") as ResultResponse
                (findViewById<TextView>(R.id.tv_title)).text = "红酒识别"
            } else if (type == 1) {
                businessLicenseResult = intent.getSerializableExtra("businessLicenseResult") as ResultsResponse
                (findViewById<TextView>(R.id.tv_title)).text = "营业执照核验结果"
            } else if (type == 2) {
                (findViewById<ImageView>(R.id.iv_img)).visibility = View.VISIBLE
                // Types 2, 10, 11 and 12 share this key and response class and differ only in
                // their title and in what the text block prints.
                carIdentyResponse = intent.getSerializableExtra("carResult") as CarIdentyResponse
                image = intent.getStringExtra("image")
                // The null check skips Glide when no "image" extra was sent, leaving the ImageView
                // visible but empty.
                if (image != null) {
                    Glide.with(this).load(image).into(findViewById<ImageView>(R.id.iv_img))
                }
                (findViewById<TextView>(R.id.tv_title)).text = "车辆识别结果"
            } else if (type == 3) {
                (findViewById<ImageView>(R.id.iv_img)).visibility = View.VISIBLE
                // The same non-null cast rule applies to "sealResult", and only its result list is
                // kept in sealResult.
                val sealIdentyResponse = intent.getSerializableExtra("sealResult") as SealIdentyResponse
                sealResult = sealIdentyResponse.result
                image = intent.getStringExtra("image")
                if (image != null) {
                    Glide.with(this).load(image).into(findViewById<ImageView>(R.id.iv_img))
                }
                (findViewById<TextView>(R.id.tv_title)).text = "印章识别结果"
            } else if (type == 4) {
                // Type 4 shows no image, so image stays null and the history entry has no picture.
                carQualityWordsResult = intent.getSerializableExtra("carQualityResult") as WordsResult
                (findViewById<TextView>(R.id.tv_title)).text = "车辆合格证识别结果"
            } else if (type == 10) {
                (findViewById<ImageView>(R.id.iv_img)).visibility = View.VISIBLE
                carIdentyResponse = intent.getSerializableExtra("carResult") as CarIdentyResponse
                image = intent.getStringExtra("image")
                if (image != null) {
                    Glide.with(this).load(image).into(findViewById<ImageView>(R.id.iv_img))
                }
                (findViewById<TextView>(R.id.tv_title)).text = "植物识别结果"
            } else if (type == 11) {
                (findViewById<ImageView>(R.id.iv_img)).visibility = View.VISIBLE
                carIdentyResponse = intent.getSerializableExtra("carResult") as CarIdentyResponse
                image = intent.getStringExtra("image")
                if (image != null) {
                    Glide.with(this).load(image).into(findViewById<ImageView>(R.id.iv_img))
                }
                (findViewById<TextView>(R.id.tv_title)).text = "果蔬识别结果"
            } else if (type == 12) {
                (findViewById<ImageView>(R.id.iv_img)).visibility = View.VISIBLE
                carIdentyResponse = intent.getSerializableExtra("carResult") as CarIdentyResponse
                image = intent.getStringExtra("image")
                if (image != null) {
                    Glide.with(this).load(image).into(findViewById<ImageView>(R.id.iv_img))
                }
                (findViewById<TextView>(R.id.tv_title)).text = "品牌识别结果"
            }
        }

        (findViewById<ImageView>(R.id.iv_back)).setOnClickListener {
            // Back opens MainActivity with a plain Intent instead of calling finish.
            startActivity(Intent(this, MainActivity::class.java))
        }

        // Collects one "label：value" line per present field, each ended by a newline; it stays
        // empty if no branch adds anything.
        var photoResult = ""

        if (type == 0) {
            val resultResponse = redWineResult
            // TextUtils.isEmpty treats null and "" alike, so absent and blank fields are both
            // skipped. The ?. calls turn a null result into skipped lines, so with only wineNameCn
            // set to X the text is just the name label, X and a newline.
            if (!TextUtils.isEmpty(resultResponse?.wineNameCn)) {
                photoResult += "红酒名称：" + resultResponse?.wineNameCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.countryCn)) {
                photoResult += "国家：" + resultResponse?.countryCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.regionCn)) {
                photoResult += "产地：" + resultResponse?.regionCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.subRegionCn)) {
                photoResult += "子产地：" + resultResponse?.subRegionCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.wineryCn)) {
                photoResult += "酒庄名：" + resultResponse?.wineryCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.classifyByColor)) {
                photoResult += "酒类型：" + resultResponse?.classifyByColor + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.classifyBySugar)) {
                photoResult += "糖分类型：" + resultResponse?.classifyBySugar + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.color)) {
                photoResult += "色泽：" + resultResponse?.color + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.grapeCn)) {
                photoResult += "葡萄品种：" + resultResponse?.grapeCn + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.tasteTemperature)) {
                photoResult += "品尝温度：" + resultResponse?.tasteTemperature + "\n"
            }
            if (!TextUtils.isEmpty(resultResponse?.description)) {
                // The description is the last wine line, so it always ends the text when present.
                photoResult += "酒品描述：" + (resultResponse?.description) + "\n"
            }
        } else if (type == 1) {
            val resultsResponse = businessLicenseResult
            // Each licence field is an object whose words property holds the text; a null field
            // object short-circuits to null and its line is skipped.
            if (!TextUtils.isEmpty(resultsResponse?.社会信用代码?.words)) {
                photoResult += "社会信用代码：" + resultsResponse?.社会信用代码?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.组成形式?.words)) {
                photoResult += "组成形式：" + resultsResponse?.组成形式?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.经营范围?.words)) {
                photoResult += "经营范围：" + resultsResponse?.经营范围?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.成立日期?.words)) {
                photoResult += "成立日期：" + resultsResponse?.成立日期?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.法人?.words)) {
                photoResult += "法人：" + resultsResponse?.法人?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.注册资本?.words)) {
                photoResult += "注册资本：" + resultsResponse?.注册资本?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.证件编号?.words)) {
                photoResult += "证件编号：" + resultsResponse?.证件编号?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.地址?.words)) {
                photoResult += "地址：" + resultsResponse?.地址?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.单位名称?.words)) {
                photoResult += "单位名称：" + resultsResponse?.单位名称?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.有效期?.words)) {
                photoResult += "有效期：" + resultsResponse?.有效期?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.核准日期?.words)) {
                photoResult += "核准日期：" + resultsResponse?.核准日期?.words + "\n"
            }
            if (!TextUtils.isEmpty(resultsResponse?.类型?.words)) {
                photoResult += "类型：" + resultsResponse?.类型?.words + "\n"
            }
        } else if (type == 2) {
            // The "carResult" extra read in the first block is read again here to obtain its
            // candidate list.
            val result = intent.getSerializableExtra("carResult") as CarIdentyResponse

            carResult = result.result
            // Only the first candidate's name is printed; a null or empty list adds no name line.
            if (carResult != null && carResult!!.isNotEmpty() && carResult!![0] != null) {
                photoResult += "车型名称：" + carResult!![0].name + "\n"
            }
            if (carIdentyResponse != null && carIdentyResponse?.color_result != null && carIdentyResponse?.color_result?.isNotEmpty() != false) {
                // The confidence comes from carResult[0], not from the colour data; it is left
                // blank when carResult has no entry.
                photoResult += "车型颜色：" + carIdentyResponse?.color_result + "       " + "置信度：" + (carResult?.firstOrNull()?.score ?: "") + "\n"
            }
            if (carIdentyResponse != null && carIdentyResponse?.location_result != null) {
                // The year comes from carResult[0] and the width from location_result, joined on
                // one line. With year 2018 and width 180, the line reads the year label, 2018,
                // seven spaces, then the width label and 180cm.
                photoResult += "年份：" + (carResult?.firstOrNull()?.year ?: "") + "       " + "车辆宽度：" + carIdentyResponse?.location_result?.width + "cm\n"
            }
            // Height is gated on the same location_result check as the width line but printed on
            // its own line, with cm appended literally.
            if (carIdentyResponse != null && carIdentyResponse?.location_result != null) {
                photoResult += "车辆高度：" + carIdentyResponse?.location_result?.height + "cm\n"
            }
            // The description needs both a first candidate and its baike_info; otherwise no
            // description line appears.
            if (carResult != null && carResult!!.isNotEmpty() && carResult!![0] != null && carResult!![0].baike_info != null) {
                photoResult += "车辆描述：" + carResult!![0].baike_info?.description + "\n"
            }
        } else if (type == 3) {
            // All seal output is gated on a non-empty list, and only the first detected seal is
            // described.
            if (sealResult != null && sealResult!!.isNotEmpty() && sealResult!![0] != null) {
                if (!TextUtils.isEmpty(sealResult!![0].type)) {
                    // The when maps "ellipse" and "rectangle" to their own labels, and every other
                    // non-empty value, including unknown ones, gets the round-seal label.
                    photoResult += "印章类型：" + when (sealResult!![0].type) {
                        "ellipse" -> {
                            "椭圆章"
                        }
                        "rectangle" -> {
                            "方章"
                        }
                        else -> {
                            "圆章"
                        }
                    } + "\n"
                }

                if (sealResult!![0].location != null) {
                    // Width and height share one line and are printed whenever location exists.
                    photoResult += "宽度：" + sealResult!![0].location?.width + "       " + "高度：" + sealResult!![0].location?.height + "\n"
                }
                if (sealResult!![0].major != null) {
                    // Only the major object's words are printed, on the upper-ring line.
                    photoResult += "上环主要文字：" + sealResult!![0].major?.words + "\n"
                }
                if (sealResult!![0].minor != null && !sealResult!![0].minor?.isEmpty()!!) {
                    // When several minor text entries exist, only the first one's words are
                    // printed.
                    photoResult += "其他位置文字：" + sealResult!![0].minor!![0].words + "\n"
                }
            }


        } else if (type == 4) {
            // Each line is gated on its first field only; a paired field on the same line, such as
            // the brand after the date, is appended without its own check.
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.certificationNo)) {
                photoResult += "合格证编号：" + carQualityWordsResult?.certificationNo + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.manufacturer)) {
                photoResult += "车辆制造企业名称：" + carQualityWordsResult?.manufacturer + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.certificateDate)) {
                photoResult += "发证日期：" + carQualityWordsResult?.certificateDate + "       " + "车辆品牌：" + carQualityWordsResult?.carBrand + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.carName)) {
                photoResult += "车辆名称：" + carQualityWordsResult?.carName + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.carModel)) {
                photoResult += "车辆型号：" + carQualityWordsResult?.carModel + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.vinNo)) {
                photoResult += "车架号：" + carQualityWordsResult?.vinNo + "       " + "车身颜色：" + carQualityWordsResult?.carColor + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.engineType)) {
                photoResult += "发动机型号：" + carQualityWordsResult?.engineType + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.engineNo)) {
                photoResult += "发动机号：" + carQualityWordsResult?.engineNo + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.fuelType)) {
                photoResult += "燃料种类：" + carQualityWordsResult?.fuelType + "       " + "排量：" + carQualityWordsResult?.displacement + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.emissionStandard)) {
                photoResult += "排放标准：" + carQualityWordsResult?.emissionStandard + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.power)) {
                photoResult += "功率：" + carQualityWordsResult?.power + "       " + "轮胎数：" + carQualityWordsResult?.tyreNum + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.wheelbase)) {
                photoResult += "轴距：" + carQualityWordsResult?.wheelbase + "       " + "轴数：" + carQualityWordsResult?.axleNum + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.steeringType)) {
                photoResult += "转向形式：" + carQualityWordsResult?.steeringType + "       " + "总质量(kg)：" + carQualityWordsResult?.totalWeight + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.saddleMass)) {
                photoResult += "整备质量(kg)：" + carQualityWordsResult?.saddleMass + "       " + "驾驶室准乘人数：" + carQualityWordsResult?.limitPassenger + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.speedLimit)) {
                photoResult += "最高设计车速(km/h)：" + carQualityWordsResult?.speedLimit + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.manufactureDate)) {
                photoResult += "车辆制造日期：" + carQualityWordsResult?.manufactureDate + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.chassisModel)) {
                photoResult += "底盘型号：" + carQualityWordsResult?.chassisModel + "       " + "底盘ID：" + carQualityWordsResult?.chassisID + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.seatingCapacity)) {
                // qualifySeal is compared with the string "1": exactly "1" prints the yes label,
                // and any other value prints the no label.
                photoResult += "额定载客人数：" + carQualityWordsResult?.seatingCapacity + "       " + "合格印章：" + (if (carQualityWordsResult?.qualifySeal == "1") "有" else "无") + "\n"
            }
            if (carQualityWordsResult != null && !TextUtils.isEmpty(carQualityWordsResult?.cgsSeal)) {
                // This line appears only when cgsSeal is non-empty, so "0" prints the no label
                // while a missing value prints no line at all.
                photoResult += "CGS印章：" + (if (carQualityWordsResult?.cgsSeal == "1") "有" else "无") + "\n"
            }
        } else if (type == 10 || type == 11 || type == 12) {
            // Types 10, 11 and 12 print only the first candidate's name, under a generic name
            // label.
            val result = intent.getSerializableExtra("carResult") as CarIdentyResponse
            carResult = result.result
            if (carResult != null && carResult!!.isNotEmpty() && carResult!![0] != null) {
                photoResult += "名称：" + carResult!![0].name + "\n"
            }
        }


        (findViewById<TextView>(R.id.tv_photo_result_message)).text = photoResult

        // The history entry is built after the text is final, so it stores exactly what the screen
        // shows.
        val historyBeanSI = HistoryBeanSI()
        // The id counter is kept in MMKV under "history_id"; the next id is the stored value plus
        // one and is written back before the insert, so a stored 7 gives this entry id 8.
        val id = MmkvUtilSI.getInt("history_id") + 1
        MmkvUtilSI.set("history_id", id)
        historyBeanSI.id = id
        // image is null for types 0, 1 and 4, so those entries carry no image.
        historyBeanSI.imageUrl = image
        historyBeanSI.isSelected = false
        historyBeanSI.result = photoResult
        // The current time is formatted to the minute with the pattern yyyy/MM/dd HH:mm.
        historyBeanSI.time = DateUtilSI.dateToStr(Calendar.getInstance().time, "yyyy/MM/dd HH:mm")
        // The insert runs whatever the type, so an entry is written even when photoResult is
        // empty.
        ScanResultUtilsSI.insertHistory(historyBeanSI)

        // The ad is requested only after the history insert, so the entry is already saved when
        // this call is made.
        showInterstitial(this@PhotoResultActivity)

    }

    /**
     * Left empty because all loading and display happen in initView.
     */
    override fun initData() {

    }
}
