package com.calbevo.superpower.scan.king.config

import ua814.ua9a8.ua960.ua960.uaa0f_2

/**
 * Every key lives in the single "app_config" store; renaming a key constant orphans values already
 * saved under the old name.
 */
object AppConfigSI {
    private const val CONFIG_NAME = "app_config"

    ///////////
    //全局基本
    //////////
    // 隐私政策和用户协议同意状态
    private const val AGREEMENT_STATUS = "agreement_status"
    fun isAgree(): Boolean {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(AGREEMENT_STATUS, false);
    }

    // 是否第一次启动
    private const val IS_FIRST_APP = "is_first_app"
    fun isFirstApp(): Boolean {
        //默认true
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(IS_FIRST_APP, true)
    }

    // 是否白天模式
    private const val NOTICE_STYLE = "notice_style"
    fun isWhite(): Boolean {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(NOTICE_STYLE, true)
    }


    // 是否显示notice
    private const val NOTICE_SHOW = "notice_show"
    fun isShowNotice(): Boolean {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(NOTICE_SHOW, false)
    }

    //同意了 隐私政策
    fun saveAgreement(agree: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(AGREEMENT_STATUS, agree)
    }

    //是否第一次启动app
    fun saveFirstApp(first: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(IS_FIRST_APP, first)
    }

    //是否显示notice
    fun saveNoticeShow(isShow: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(NOTICE_SHOW, isShow)
    }

    //保存notice
    fun saveNotice(isWhite: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(NOTICE_STYLE, isWhite)
    }


    ///////////
    //频次次数控制
    //////////
    private const val IS_TOUTIAO_FIRST = "is_toutiao_first"
    fun isToutiaoFirst(): Boolean {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(IS_TOUTIAO_FIRST, true)
    }

    fun setToutiaoFirst(agree: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(IS_TOUTIAO_FIRST, agree)
    }

    private const val FIRST_TOUTIAO_TIME = "first_toutiao_time"
    /**
     * Unlike the boolean reads, no fallback argument is passed here.
     */
    fun getToutiaoFirstTime(): Int {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꫲ(FIRST_TOUTIAO_TIME)
    }

    /**
     * The name says time but the value is an Int, so a millisecond clock reading will not fit.
     */
    fun setToutiaoFirstTime(time: Int) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꤙ(FIRST_TOUTIAO_TIME, time)
    }


    /**
     * The key keeps this spelling; changing it would lose flags already stored.
     */
    private const val IS_TOUTIAO_SCOEND = "is_toutiao_scoend"
    fun isToutiaoScoend(): Boolean {
        return uaa0f_2.ꦜ(CONFIG_NAME).ꥠ(IS_TOUTIAO_SCOEND, true)
    }

    fun setToutiaoScoend(agree: Boolean) {
        uaa0f_2.ꦜ(CONFIG_NAME).ꭋ(IS_TOUTIAO_SCOEND, agree)
    }
}
