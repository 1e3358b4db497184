// Stand-in for the Sigmob WindMill ad SDK's info on a shown ad (com.windmill.sdk, not served).
package com.windmill.sdk.models;

public class AdInfo {
    private final String eCPM;

    public AdInfo(String eCPM) {
        this.eCPM = eCPM;
    }

    public String geteCPM() {
        return eCPM;
    }
}
