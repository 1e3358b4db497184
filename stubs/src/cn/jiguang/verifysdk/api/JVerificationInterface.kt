// Stand-in for the one-tap phone login SDK (a sign-in service, not to be had here). It never
// initialises, and a login attempt answers through its callback that the service is not
// available, as the SDK reports a failure.
package cn.jiguang.verifysdk.api

import android.content.Context

object JVerificationInterface {
    const val CODE_NOT_AVAILABLE = -1

    @JvmStatic
    fun init(context: Context) {
    }

    @JvmStatic
    fun isInitSuccess(): Boolean = false

    @JvmStatic
    fun preLogin(context: Context, timeout: Int, listener: (Int, String?, String?) -> Unit) {
        listener(CODE_NOT_AVAILABLE, "一键登录不可用", null)
    }

    @JvmStatic
    fun setCustomUIWithConfig(config: JVerifyUIConfig) {
    }

    @JvmStatic
    fun loginAuth(context: Context, listener: (Int, String?, String?, String?) -> Unit) {
        listener(CODE_NOT_AVAILABLE, "一键登录不可用", null, null)
    }
}
