// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
package com.bytedance.sdk.openadsdk;

/** The settings given at init; kept only so they can be read back. */
public class TTAdConfig {

    private final Builder builder;

    /**
     * Only the app id and app name can be read back here; the SDK's TTAdConfig also has getters
     * for the other Builder settings, such as debug and the title bar theme.
     */
    private TTAdConfig(Builder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getAppName() {
        return builder.appName;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean debug;
        private boolean supportMultiProcess;
        private boolean asyncInit;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            this.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            this.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            this.supportMultiProcess = support;
            return this;
        }

        public Builder asyncInit(boolean async) {
            this.asyncInit = async;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
