// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.monitor;

import java.util.Map;

public interface AdMonitorCallback {
    void onProgress(long progress);

    void onComplete();

    void onEvent(Map<String, Object> params);
}
