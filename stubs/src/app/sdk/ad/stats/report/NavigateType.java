// Stand-in for the Tanx ad SDK stats internals (renamed app.sdk, not served).
package app.sdk.ad.stats.report;

public enum NavigateType {
    CLICK_REQUEST("click", "ad_click"),
    IMP_REQUEST("imp", "ad_imp");

    public final String arg1;
    public final String eventId;

    NavigateType(String arg1, String eventId) {
        this.arg1 = arg1;
        this.eventId = eventId;
    }
}
