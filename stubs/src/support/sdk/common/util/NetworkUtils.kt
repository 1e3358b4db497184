// Stands in for the unpublished support.sdk.common.util.NetworkUtils: getWifiState(ctx) tells whether
// the active network is Wi-Fi.
package support.sdk.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    @JvmStatic
    fun getWifiState(context: Context): Boolean = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    } catch (e: Exception) {
        false
    }
}
