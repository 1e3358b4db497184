// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.monitor;

import java.util.Map;

public interface AdMonitorListener {
    void onTick(long second);

    void onFinish();

    void onEvent(Map<String, Object> event);
}
