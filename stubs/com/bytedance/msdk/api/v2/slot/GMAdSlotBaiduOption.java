// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here).
// A slot describes the ad wanted; the stand-in reads none of it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
