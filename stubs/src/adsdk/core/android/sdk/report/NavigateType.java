// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.report;

public enum NavigateType {
    INTO_METHOD, SHAKE_NAVIGATE, SCREEN_VIEW_CLICK
}
