// Stand-in for the ad SDK's interaction listener of a self-rendered native ad (renamed SDK
// internals, not served). The stand-in SDK never renders an ad, so it hears nothing.
package common.ads.base.base.base.base;

public class AdInteractionListener {
}
