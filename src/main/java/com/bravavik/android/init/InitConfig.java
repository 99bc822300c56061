/*
 * Holds startup settings: an enabled switch, debug and offline flags, an app key and a channel.
 * Outside code can read them but not change them. Instances come from create(), which leaves every
 * field at its Java default (false or null), or from Builder. The Builder gathers values through
 * chained calls and passes them to the private five-argument constructor on build().
 */
package com.bravavik.android.init;

public class InitConfig {
    private boolean enabled;
    private boolean debug;
    private String appKey;
    private boolean offline;
    private String channel;


    private InitConfig() {
    }

    private InitConfig(boolean enabled, String appKey, String channel, boolean debug, boolean offline) {
        this.enabled = enabled;
        this.appKey = appKey;
        this.channel = channel;
        this.debug = debug;
        this.offline = offline;
    }

    public static InitConfig create() {
        return new InitConfig();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isOffline() {
        return offline;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Each setter returns this so calls can chain. build() may be called more than once, and each
     * call makes a separate InitConfig from the builder's current values.
     */
    public static class Builder {
        private boolean enabled;
        private String appKey;
        private String channel;
        private boolean debug;
        private boolean offline;

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Takes no argument and can only turn debug on, so a builder that never calls it builds
         * with debug false; offline() behaves the same way.
         */
        public Builder debug() {
            this.debug = true;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder offline() {
            this.offline = true;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(enabled, appKey, channel, debug, offline);
        }
    }
}
