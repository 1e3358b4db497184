/*
 * Holds the app's shared string constants: addresses for the points-history, invite, store and
 * guide web pages, flag and extra names, fully qualified class names and a web route. Every member
 * is a const val inside an object, so the compiler inlines each value into its callers; changing a
 * value means rebuilding every module that reads it.
 */
package com.calbevo.superpower.scan.king.ext

object ConstansSI {
    const val OPPO_ID = "channel_01"

    const val APPID = "YOUR_APP_ID"

    /**
     * All four page addresses share one host and port; ED_STORE is the bare root ending in a
     * slash, so any path added to it should not start with another slash.
     */
    const val ED_HISTORY = "http://203.0.113.10:7005/points-history"
    const val ED_INVITE = "http://203.0.113.10:7005/invite-info"
    const val ED_STORE = "http://203.0.113.10:7005/"
    const val GL = "http://203.0.113.10:7005/e-guide"
    const val VIP_GG = "vip_clear"
    /**
     * Constant names do not always match their values (IS_SHOW holds "isShortcutCreated"), so
     * search by the value when tracing where a flag is read or written.
     */
    const val IS_SHOW = "isShortcutCreated"
    const val SHOW_TIME = "showTime"

    const val FROM_STATU = "from_statu"
    const val PRE = "pre"
    const val BADG = "badg"
    const val STATU = "statu"
    const val YUNCLEAR_LOCK = "lock"
    const val AGREEMENT_USER = "user_agreement"
    const val AGREEMENT_PRIVACY = "privacy_agreement"
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"
    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"
    const val LOCK_FROM_FINISH = "lock_from_finish"
    const val LOCK_IS_HIDE_LINE = "lock_is_hide_line"
    const val LOCK_IS_INIT_FAVITER = "lock_is_init_faviter"
    const val LOCK_FROM = "lock_from"
    const val LOCK_PACKAGE_NAME = "lock_package_name"
    const val LOCK_IS_INIT_DB = "lock_is_init_db"


    const val A_Time = "atime"


    const val NONE_OPTION = "none_option"
    const val BUTTON_BIND_TO_CUSTOM_VIEW = "button_bind_to_custom_view"
    const val MOB_PUSH_DEMO_INTENT = "intent"
    const val CLOUD_PUSH_KEY = "cloud_push_key"
    const val NOTIFICATION_ACTION_BTN = "notification_action_btn"
    const val appNotifa = "Notifa"
    const val APP_SOURCE = "yx_cnsmw"
    const val TOKEN = "token"

    /**
     * These three are class names kept as plain strings, so the compiler never checks them against
     * real classes, and renaming a class leaves them unchanged.
     */
    const val ZM_SSR3 = "com.tianqi.scan.intellect.service.WFWServiceScan"

    const val ZM_SSR2 = "com.tianqi.scan.intellect.receiver.AppUtils"

    const val ZM_SSR1 = "com.tianqi.scan.intellect.receiver.WSCReceiverScan"

    const val ENABLE_DETAIL_PAGE = "enable_detail_page"

    const val ENABLE_USER_CONTROL = "enable_user_control"

    const val DETAIL_PAGE_MUTED = "detail_page_muted"

    //设置静音
    const val PLAY_MUTE = "mute"

    //是否网络播放
    const val PLAY_NETWORK = "network"

    const val NEED_COVER = "need_cover"

    //是否需要进度
    const val NEED_PROGRESS = "need_progress"


    /**
     * Starts with a slash and a hash route, so it is a path to append to a base address, not a
     * complete URL.
     */
    const val WEB_URL = "/#/pages/page58/index"


    const val APP_PACKAGE_NAME = "com.xiya.cloudclear"
}
