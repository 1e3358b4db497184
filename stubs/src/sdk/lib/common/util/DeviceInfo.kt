// Stands in for the unpublished device-info facades DeviceInfo (5 invented packages) and DeviceUtils
// (sdk.core.lib.device, support.sdk.common.util; callers now import this one): manufacturer, a device
// id (blankj utilcode's DeviceUtils), the MAC address of a network interface and a per-install salt.
package sdk.lib.common.util

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import java.net.NetworkInterface
import java.util.UUID

object DeviceInfo {
    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun manufacturer(): String = getManufacturer()

    @JvmStatic
    fun getDeviceId(): String = DeviceUtils.getUniqueDeviceId()

    @JvmStatic
    fun getUniqueDeviceId(): String = getDeviceId()

    /** A random salt made once per install and kept. */
    @JvmStatic
    fun salt(): String {
        val sp = SPUtils.getInstance("device_info")
        return sp.getString("salt", null) ?: UUID.randomUUID().toString().also { sp.put("salt", it) }
    }

    /** The hardware address of [interfaceName] (wlan0 when null) as "aa:bb:..", or "" when unknown. */
    @JvmStatic
    fun macAddress(interfaceName: String?): String = try {
        val bytes = NetworkInterface.getByName(interfaceName ?: "wlan0")?.hardwareAddress
        bytes?.joinToString(":") { "%02x".format(it) } ?: ""
    } catch (e: Exception) {
        ""
    }
}
