// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here).
// One bidding result of a load; the stand-in's loads have none.
package com.bytedance.msdk.api;

public interface GMAdEcpmInfo {
    String getAdNetworkPlatformId();
    String getAdNetworkRitId();
    int getReqBiddingType();
    String getPreEcpm();
    String getLevelTag();
    String getErrorMsg();
}
