// Stand-ins for the ad-config backend SDK's callback interfaces (support.sdk.common.callback).
package support.sdk.common.callback

import com.solrato.base.data.JPLuck
import com.solrato.base.data.TokenBean
import org.json.JSONObject

/** Given to the attribution poll. */
interface AdPlanCallback

interface LoadLuckCallback {
    fun success(conf: JPLuck.LuckConf)
    fun error()
}

interface RegionCallback {
    fun onResult(result: Boolean)
}

interface TokenCallback {
    fun onToken(token: TokenBean)
    fun error()
}

interface TrackTagsCallback {
    fun onTags(tags: JSONObject?)
    fun error(message: String?)
}
