// Stand-in for the ad-config backend SDK's callback of a configuration fetch.
package sdk.core.lib.callback

import com.solrato.base.data.JPLuck

interface LuckConfCallback {
    fun success(conf: JPLuck.LuckConf)
    fun error()
}
