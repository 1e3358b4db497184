// Stand-in for the device-info hook of the ad SDK facade vendor.ads.api (renamed SDK, not served).
package vendor.ads.api;

public abstract class DeviceInfoController {
    public String getImei() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
