// Stand-in for the Sigmob WindMill ad SDK's base of a custom interstitial adapter (com.windmill.sdk, not served).
package com.windmill.sdk.custom;

public abstract class WMCustomInterstitialAdapter extends WMCustomVideoAdapter {
}
