// Stand-in for the reward of the ad SDK facade sdk.ads.api (renamed SDK, not served).
package sdk.ads.api;

public class RewardItem {
}
