// Stand-in base of the ad SDK facade sdk.ads.api (renamed SDK, not served): there is no ad network
// here, so a load ends, on the main thread, in "no fill"; nothing is ever ready to show.
package sdk.ads.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class NoFillAd {
    public static final int ERROR_NO_FILL = 204;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String placementId;

    protected NoFillAd(String placementId) {
        this.placementId = placementId;
    }

    protected static void post(Runnable r) {
        MAIN.post(r);
    }

    public void setLoadFlag(boolean loadFlag) {
    }

    public void show(Activity activity) {
    }

    public boolean isReady() {
        return false;
    }

    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, String reason, String winner) {
    }

    public void destroy() {
    }
}
