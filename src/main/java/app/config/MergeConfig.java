package app.config;

/** The shop's settings merged from the build and the server; what the wallet reads of them. */
public final class MergeConfig {
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final Settings settings = new Settings();
        private final WalletSetting walletSetting = new WalletSetting();

        public Settings getSettings() {
            return settings;
        }

        public WalletSetting getWalletSetting() {
            return walletSetting;
        }
    }

    public static final class Settings {
        /** The wallet's publishable key (N1-PUBLISHABLE-KEY). */
        private String key = "";

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /** The shop's wallet switch. */
    public static final class WalletSetting {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
