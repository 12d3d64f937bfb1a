// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here).
// The stand-in reads none of the settings.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPublisherDid(String publisherDid) { return this; }
        public Builder setOpenAdnTest(boolean openAdnTest) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { return this; }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
