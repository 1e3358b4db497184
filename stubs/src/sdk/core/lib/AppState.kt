// Stand-in for the ad-config backend SDK's AppState (the app's state as the SDK tracks it).
package sdk.core.lib

class AppState private constructor() {
    /** Whether the start event was sent in this run. */
    var startAppTracked = false

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance() = instance
    }
}
