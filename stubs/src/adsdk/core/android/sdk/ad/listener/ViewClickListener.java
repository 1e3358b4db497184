// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.listener;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
