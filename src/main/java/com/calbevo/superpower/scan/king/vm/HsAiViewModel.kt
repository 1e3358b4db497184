/*
 * Holds result streams for AI image operations and two preset photo size lists. Each fetch method
 * starts a coroutine through launchUI, runs the repository call on Dispatchers.IO, then writes the
 * outcome to its LiveData after withContext returns, so the write happens on launchUI's context
 * rather than on the IO thread. A ResultDataSR.Success publishes its data, and every other result
 * publishes null, so observers must treat null as a failed request.
 */
package com.calbevo.superpower.scan.king.vm

import androidx.lifecycle.MutableLiveData

import com.calbevo.superpower.scan.king.bean.CardSizeBean
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.WmHsImageBean
import com.calbevo.superpower.scan.king.bean.WmTemplateImageBean
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.WmHsAiRepository
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HsAiViewModel(private val wmHsAiRepository: WmHsAiRepository) : BaseViewModel() {

    //人像留色
    val portraitLeaveColor = MutableLiveData<WmHsImageBean>()

    //智能美颜
    val intelligentBeautiful = MutableLiveData<WmHsImageBean>()

    //图片清晰度增强
    val imageEnhanceWm = MutableLiveData<WmHsImageBean>()

    //图片年龄变换接口
    val imageAgeWm = MutableLiveData<WmHsImageBean>()

    val imageHzpWm = MutableLiveData<WmHsImageBean>()

    //换发型
    val changeHair = MutableLiveData<WmHsImageBean>()

    //表情
    val expression = MutableLiveData<WmHsImageBean>()

    //一键换脸接口
    val faceFusion = MutableLiveData<WmHsImageBean>()

    //模板使用结果
    val wmTemplateUse = MutableLiveData<WmTemplateImageBean>()

    fun getTemplateUse(map: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            wmHsAiRepository.getTemplateUse(map)
        }
        // There is no separate error branch: any result that is not Success clears the stream to
        // null rather than keeping the previous image.
        when (result) {
            is ResultDataSR.Success -> {
                wmTemplateUse.value = result.data
            }

            else -> wmTemplateUse.value = null
        }
    }

    fun getIntelligentBeautiful(map: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            wmHsAiRepository.getIntelligentBeautiful(map)
        }
        // This uses the same success-or-null rule as the template request above.
        when (result) {
            is ResultDataSR.Success -> {
                intelligentBeautiful.value = result.data
            }

            else -> intelligentBeautiful.value = null
        }
    }

    /**
     * Each entry pairs a label with two integers. The list is mutable, so changes made through
     * this reference affect every later reader.
     */
    val cardSize1 = mutableListOf(
        CardSizeBean("一寸", 25, 35),
        CardSizeBean("二寸", 35, 49),
        CardSizeBean("小一寸", 22, 32),
        CardSizeBean("大一寸", 33, 48),
        CardSizeBean("小二寸", 35, 45),
    )

    val cardSize2 = mutableListOf(
        CardSizeBean("求职简历照", 33, 48),
        CardSizeBean("英语四六级考试", 33, 48),
        CardSizeBean("卫生资格考试", 25, 35),
        CardSizeBean("护士资格考试", 25, 35),
        CardSizeBean("身份证(无回执)", 35, 45),
        CardSizeBean("全国证件", 35, 45),
        CardSizeBean("美国签证", 55, 55),
        CardSizeBean("各国签证", 55, 55),
    )

}
