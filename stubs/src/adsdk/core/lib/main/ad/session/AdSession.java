// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.session;

public class AdSession {
    public static class Config {
        private final String code;

        public Config(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private final Config config;

    public AdSession(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public AdSession snapshot() {
        return new AdSession(config);
    }
}
