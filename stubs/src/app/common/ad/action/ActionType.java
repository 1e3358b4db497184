// Stand-in for the Tanx ad SDK common internals (renamed app.common.ad, not served).
package app.common.ad.action;

public enum ActionType {
    CLICK, EXPOSE
}
