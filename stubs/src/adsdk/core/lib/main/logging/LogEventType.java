// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.logging;

public enum LogEventType {
    INTO_METHOD, REWARD_VIDEO_NAVIGATE, TABLE_SCREEN_CLICK, SHAKE_NAVIGATE
}
