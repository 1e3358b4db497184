// Stand-in for the one-tap phone login SDK's login settings (see JVerificationInterface).
package cn.jiguang.verifysdk.api

class LoginSettings {
    private var autoFinish = false
    private var timeout = 0
    private var listener: AuthPageEventListener? = null

    fun setAutoFinish(autoFinish: Boolean) { this.autoFinish = autoFinish }
    fun setTimeout(timeout: Int) { this.timeout = timeout }
    fun setAuthPageEventListener(listener: AuthPageEventListener) { this.listener = listener }
}

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String?)
}
