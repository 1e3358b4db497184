// Stand-in helper of the Sigmob WindMill ad SDK: there is no ad network here, so every load ends,
// on the main thread as the SDK's callbacks do, in "no fill".
package com.windmill.sdk;

import android.os.Handler;
import android.os.Looper;

public final class WMNoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WMNoAd() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
