/*
 * Shows a once-per-second countdown of the remaining time, then restores its default text and
 * calls the listener. countDownTime disposes any running countdown before starting a new one.
 * Detaching from the window disposes it too, so ticks stop when the view leaves the window.
 * isClick is false while ticking and true after completion.
 */
package com.calbevo.superpower.scan.king.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("AppCompatCustomView")
class TextCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    var isClick = true
    // 倒计时量
    private var countdownDisposable: Disposable? = null
    private  var textDefault = ""
    fun getTextDefault():String{return textDefault}
    fun setTextDefault(textDefault: String) {
        this.textDefault = textDefault
    }
    fun setCountText(text: String) {
        this.textDefault = text
        this.setText(text)
    }

    fun setCountTime(hours: String, minutes: String, seconds: String) {
        // With zero hours and zero minutes, only the seconds appear in the acknowledgement label.
        // Otherwise an hours:minutes:seconds form is shown.
        if (hours == "00" && minutes == "00") {
            setText("我已知晓" + "(" + seconds + "s)")
        } else {
            setText(hours + ":" + minutes + ":" + seconds)
        }
    }

    //倒计时
    fun countDownTime(time: Long) {
        cancelDispose()
        // Emits time+1 ticks, the first one at once, so the display steps from time down to 0.
        val flowable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        countdownDisposable = flowable.doOnNext {
            isClick = false
            val mill = time - it
            // For example, time 3730 gives day 0, hour 1, minute 2 and second 10, shown as
            // 01:02:10. Whole days are split off and not displayed.
            val day = mill / (60 * 60 * 24)
            val hour = (mill - day * 24 * 60 * 60) / 3600
            val minute = (mill - day * 24 * 60 * 60 - hour * 3600) / 60
            val second = mill - day * 24 * 60 * 60 - hour * 3600 - minute * 60
            val txtHour = if (hour < 10) "0$hour" else "" + hour
            val txtMinute = if (minute < 10) "0$minute" else "" + minute
            val txtSecond = if (second < 10) "" + second else "" + second
            setCountTime(txtHour, txtMinute, txtSecond)
        }.doOnComplete {
            // Runs only after the last tick. Disposing through cancelDispose skips this block, so
            // the default text and onFinish are not applied in that case.
            isClick = true
            this.text = textDefault
            listener?.onFinish()
        }.subscribe()
    }

    fun cancelDispose() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed()) {
            countdownDisposable?.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelDispose()
    }

    fun setStyle(color: String?, fontSizeSp: Int) {
        this.textSize = fontSizeSp.toFloat()
        // Color.parseColor throws when the string is null or cannot be parsed.
        this.setTextColor(Color.parseColor(color))
    }

    private var listener: CountDownListener? = null

    //Declare the interface
    interface CountDownListener {
        fun onFinish()
    }

    //Declare listener
    fun setCountDownListener(listener: CountDownListener) {
        this.listener = listener
    }
}
