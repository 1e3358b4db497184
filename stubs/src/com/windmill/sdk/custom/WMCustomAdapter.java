// Stand-in for the Sigmob WindMill ad SDK's base of custom ad adapters (com.windmill.sdk, not
// served). No mediation runs here: what an adapter reports is only logged.
package com.windmill.sdk.custom;

import android.util.Log;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

public abstract class WMCustomAdapter {
    public abstract void destroyAd();

    public abstract boolean isReady();

    public abstract void notifyBiddingResult(boolean win, String price);

    protected final void report(String event) {
        Log.i("WindMill", getClass().getSimpleName() + " " + event);
    }

    public final void callLoadSuccess() {
        report("load success");
    }

    public final void callLoadFail(WMAdapterError error) {
        report("load fail " + error);
    }

    public final void callLoadBiddingSuccess(BidPrice price) {
        report("bid " + price.getPrice());
    }
}
