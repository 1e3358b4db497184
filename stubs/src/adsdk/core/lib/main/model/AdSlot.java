// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.model;

public class AdSlot {
    private final String id;
    private final String position;

    public AdSlot(String id, String position) {
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }
}
