/*
 * Reads and writes app-wide boolean and integer flags in the SharedPreferences file app_config
 * through SPUtils, with each getter paired to a setter on the same key. Each getter supplies its
 * own default, so an unset key reads as false for agreement and notice visibility, and true for
 * first launch, day style and the two toutiao flags. Every call looks up the named SPUtils
 * instance again, so no state is cached in this object.
 */
package com.calbevo.superpower.scan.king.config

import com.blankj.utilcode.util.SPUtils

object AppConfigSI {
    private const val CONFIG_NAME = "app_config"

    ///////////
    //全局基本
    //////////
    // 隐私政策和用户协议同意状态
    private const val AGREEMENT_STATUS = "agreement_status"
    /**
     * Defaults to false, so a user counts as not having agreed until saveAgreement(true) has been
     * written.
     */
    fun isAgree(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(AGREEMENT_STATUS, false);
    }

    // 是否第一次启动
    private const val IS_FIRST_APP = "is_first_app"
    fun isFirstApp(): Boolean {
        //默认true
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(IS_FIRST_APP, true)
    }

    // 是否白天模式
    private const val NOTICE_STYLE = "notice_style"
    /**
     * NOTICE_STYLE holds true for day style; saveNotice writes it, and a never-written key reads
     * as day style.
     */
    fun isWhite(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(NOTICE_STYLE, true)
    }


    // 是否显示notice
    private const val NOTICE_SHOW = "notice_show"
    fun isShowNotice(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(NOTICE_SHOW, false)
    }

    //同意了 隐私政策
    fun saveAgreement(agree: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(AGREEMENT_STATUS, agree)
    }

    //是否第一次启动app
    fun saveFirstApp(first: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(IS_FIRST_APP, first)
    }

    //是否显示notice
    fun saveNoticeShow(isShow: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(NOTICE_SHOW, isShow)
    }

    //保存notice
    fun saveNotice(isWhite: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(NOTICE_STYLE, isWhite)
    }


    ///////////
    //频次次数控制
    //////////
    private const val IS_TOUTIAO_FIRST = "is_toutiao_first"
    fun isToutiaoFirst(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(IS_TOUTIAO_FIRST, true)
    }

    fun setToutiaoFirst(agree: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(IS_TOUTIAO_FIRST, agree)
    }

    private const val FIRST_TOUTIAO_TIME = "first_toutiao_time"
    /**
     * No default is passed here; SPUtils.getInt(key) returns -1 when FIRST_TOUTIAO_TIME has never
     * been set.
     */
    fun getToutiaoFirstTime(): Int {
        return SPUtils.getInstance(CONFIG_NAME).getInt(FIRST_TOUTIAO_TIME)
    }

    fun setToutiaoFirstTime(time: Int) {
        SPUtils.getInstance(CONFIG_NAME).put(FIRST_TOUTIAO_TIME, time)
    }


    /**
     * The key string keeps the scoend spelling; renaming it would orphan values already stored
     * under the old key.
     */
    private const val IS_TOUTIAO_SCOEND = "is_toutiao_scoend"
    fun isToutiaoScoend(): Boolean {
        return SPUtils.getInstance(CONFIG_NAME).getBoolean(IS_TOUTIAO_SCOEND, true)
    }

    fun setToutiaoScoend(agree: Boolean) {
        SPUtils.getInstance(CONFIG_NAME).put(IS_TOUTIAO_SCOEND, agree)
    }
}
