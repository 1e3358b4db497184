// Stand-in for the settings of the ad network SDK adnet.sdk (renamed SDK, not served).
package adnet.sdk.open.api.settings.setup.config;

/**
 * build() copies the Builder's four settings into final fields, and setLogDebug turns a null
 * Boolean into false.
 */
public class SdkConfig {
    private final String appId;
    private final String appKey;
    private final boolean logDebug;
    private final PrivateController privateController;

    private SdkConfig(Builder b) {
        appId = b.appId;
        appKey = b.appKey;
        logDebug = b.logDebug;
        privateController = b.privateController;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean logDebug;
        private PrivateController privateController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setLogDebug(Boolean logDebug) {
            this.logDebug = logDebug != null && logDebug;
            return this;
        }

        public Builder setPrivateController(PrivateController privateController) {
            this.privateController = privateController;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
