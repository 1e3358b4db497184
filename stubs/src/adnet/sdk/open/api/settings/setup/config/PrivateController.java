// Stand-in for the privacy hook of the ad network SDK adnet.sdk (renamed SDK, not served).
package adnet.sdk.open.api.settings.setup.config;

public abstract class PrivateController {
}
