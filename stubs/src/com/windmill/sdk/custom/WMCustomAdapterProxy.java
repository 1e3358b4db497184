// Stand-in for the Sigmob WindMill ad SDK's base of a custom ad network's set-up (com.windmill.sdk,
// not served). No mediation runs here: the results are only logged.
package com.windmill.sdk.custom;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public abstract class WMCustomAdapterProxy {
    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract String getNetworkSdkVersion();

    public abstract void notifyPrivacyStatusChange();

    public final void callInitSuccess() {
        Log.i("WindMill", getClass().getSimpleName() + " init success");
    }

    public final void callInitFail(int code, String message) {
        Log.i("WindMill", getClass().getSimpleName() + " init fail " + code + " " + message);
    }
}
