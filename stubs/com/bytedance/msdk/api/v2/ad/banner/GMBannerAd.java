// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here).
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        // Builds a local placeholder view instead of fetching a banner, and ignores the slot
        // argument, unlike the real SDK.
        load(() -> {
            adView = placeholder("Banner ad", Color.rgb(21, 101, 192), () -> listener.onAdClicked());
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return adView;
    }
}
