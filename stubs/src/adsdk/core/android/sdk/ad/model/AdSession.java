// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdSession {
    public static class Config {
        public List<String> getItems() {
            return Collections.emptyList();
        }
    }

    private final String templateId;
    private final String info;
    private final Map<String, String> reportData;

    public AdSession(String templateId, String info, Map<String, String> reportData) {
        this.templateId = templateId;
        this.info = info;
        this.reportData = reportData;
    }

    public AdSession getSlot() {
        return this;
    }

    public Config getConfig() {
        return new Config();
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getInfo() {
        return info;
    }

    public Map<String, String> getReportData() {
        return reportData;
    }
}
