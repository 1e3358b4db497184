// Stand-in for the Sigmob WindMill ad SDK's base of a custom reward adapter (com.windmill.sdk, not served).
package com.windmill.sdk.custom;

public abstract class WMCustomRewardAdapter extends WMCustomVideoAdapter {
    public final void callVideoAdPlayComplete() {
        report("play complete");
    }

    public final void callVideoAdReward(boolean rewarded) {
        report("reward " + rewarded);
    }
}
