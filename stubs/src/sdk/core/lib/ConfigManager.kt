// Stand-in for the ad-config backend SDK's ConfigManager. There is no ad backend here: every fetch
// answers at once that no configuration could be had, so the ad switch stays off.
package sdk.core.lib

import sdk.core.lib.callback.LuckConfCallback

class ConfigManager private constructor() {

    fun fetchConfig(flags: Int, callback: LuckConfCallback, timeout: Long) {
        callback.error()
    }

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
