/*
 * Shows a banner ad, centred at the bottom of the screen, inside an overlay FrameLayout that is
 * stored on the AppActivity. The constructor adds that container to the activity's content,
 * hidden. startLoading records whether a finished load should reveal it, then either loads at once
 * or waits for the mediation SDK config through configCallback. loadBannerAd replaces bannerAd on
 * every call, loadCallback swaps the new banner view into the container, and a show failure in
 * bannerListener starts another load. destroyBanner unregisters the config callback, destroys the
 * ad, and empties and hides the container.
 */
package com.tortatix;

import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class BannerAdMgr {
    /**
     * Hosts adContainer. Every view change in this class goes through activity.adContainer, so the
     * container must be created (in setupAdContainer) before any callback runs.
     */
    private AppActivity activity;
    
    /**
     * Replaced by loadBannerAd and read by loadCallback. The callbacks read this field, so they
     * always see whichever instance was created last.
     */
    private GMBannerAd bannerAd;

    /**
     * Set only by startLoading and read only in onAdLoaded, where it decides whether the filled
     * container becomes visible.
     */
    private boolean showAfterLoad;

    public BannerAdMgr(AppActivity activity) {
        this.activity = activity;
        
        // The container is created once per manager, here in the constructor, so later callbacks
        // use activity.adContainer without a null check.
        setupAdContainer();
    }

    private void setupAdContainer() {
        activity.adContainer = new FrameLayout(activity);
        Resources resources = activity.getResources();
        float density = resources.getDisplayMetrics().density;
        // Converts 106 dp to pixels, rounded to the nearest pixel. At density 2.0, 106*2.0+0.5 =
        // 212.5, which casts to 212 px; at density 2.75, 291.5+0.5 = 292 px.
        int height = (int) (106 * density + 0.5F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        // The same params object is published through the static AppActivity.adLP, so the gravity
        // set on the next line also applies to that shared reference.
        AppActivity.adLP = params;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // addContentView layers the container over the existing content instead of replacing it;
        // the container starts invisible.
        activity.addContentView(activity.adContainer, params);
        activity.adContainer.setVisibility(View.INVISIBLE);
    }

    private void loadAdWhenConfigReady() {
        // If the config is already loaded, the load starts immediately; otherwise the load is
        // deferred until configCallback fires.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("GMBannerAdMgr", "load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Log.e("GMBannerAdMgr", "load ad 当前config配置不存在，正在请求config配置....");
            //注册config监听回调，config加载完成后再加载广告
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Starts loadBannerAd once the SDK config is ready. Unlike the full-video managers, it does
     * not unregister itself; only destroyBanner removes it.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("GMBannerAdMgr", "load ad 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    private GMBannerAdListener bannerListener = new GMBannerAdListener() {
        @Override
        public void onAdClicked() {
            Log.d("GMBannerAdMgr", "onAdClicked: ");
        }

        @Override
        public void onAdOpened() {
            Log.d("GMBannerAdMgr", "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("GMBannerAdMgr", "onAdLeftApplication: ");
        }

        @Override
        public void onAdClosed() {
            Log.d("GMBannerAdMgr", "onAdClosed: ");
        }

        @Override
        public void onAdShow() {
            Log.d("GMBannerAdMgr", "onAdShow: ");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d("GMBannerAdMgr", "onAdShowFail: ");
            // A failed show starts a fresh load, which destroys this bannerAd and creates a new
            // one.
            loadBannerAd();
        }
    };

    private GMBannerAdLoadCallback loadCallback = new GMBannerAdLoadCallback() {
        @Override
        public void onAdLoaded() {
            Log.d("GMBannerAdMgr", "onAdLoaded: ");
            logMultiBiddingEcpm();
            // Clears any previous banner view first, so the container holds at most one banner
            // view.
            activity.adContainer.removeAllViews();
            if (bannerAd != null) {
                View bannerView = bannerAd.getBannerView();
                // If the SDK returns no view, the container stays empty and its visibility is left
                // unchanged.
                if(bannerView != null) {
                    activity.adContainer.addView(bannerView);
                    Logger.e("GMBannerAdMgr", "adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + bannerAd.getAdNetworkRitId() + "   preEcpm: " + bannerAd.getPreEcpm());
                    // Visibility is raised only here; it is lowered only by setupAdContainer,
                    // startLoading(false) and destroyBanner.
                    if (showAfterLoad) {
                        activity.adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            Log.e("GMBannerAdMgr", "load banner ad error : " + adError.code + ", " + adError.message);
            // Removes the old view; destroyBanner then also unregisters configCallback and hides
            // the container, so a failed load leaves nothing on screen.
            activity.adContainer.removeAllViews();
            if (bannerAd != null) {
                Log.d("GMBannerAdMgr", "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                destroyBanner();
            }
        }

        private void logMultiBiddingEcpm() {
            // Logs one line per bidding entry; a null list logs nothing.
            List<GMAdEcpmInfo> showEcpmInfos = bannerAd.getMultiBiddingEcpm();
            if (showEcpmInfos != null) {
                for (GMAdEcpmInfo adEcpmInfo: showEcpmInfos) {
                    Log.e("GMBannerAdMgr", "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg() );
                }
            }
        }
    };

    /**
     * Each call destroys the previous GMBannerAd, with its view and refresh timer, and creates a new
     * one. The listener is attached before loadAd so that show events of this instance reach
     * bannerListener.
     */
    private void loadBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new GMBannerAd(activity, "YOUR_BANNER_AD_UNIT_ID");

        bannerAd.setAdBannerListener(bannerListener);

        // Slot settings: image size 640x100, refresh time 30 and a close button allowed.
        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(2).setImageAdSize(640, 100).setRefreshTime(30).setAllowShowCloseBtn(true)
                .build();

        bannerAd.loadAd(gmAdSlotBanner, loadCallback);
    }

    public void destroyBanner() {
        // Unregistering first stops a pending config-ready callback from starting a new load after
        // teardown.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        activity.adContainer.removeAllViews();//移除banner
        activity.adContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * visible decides whether a finished load makes the container visible. With false the
     * container is hidden at once; the banner view is still added, but the container stays hidden.
     */
    public void startLoading(boolean visible) {
        showAfterLoad = visible;
        if (!visible) {
            activity.adContainer.setVisibility(View.INVISIBLE);
        }
        // Every call reaches loadBannerAd and so replaces any banner that is currently shown.
        loadAdWhenConfigReady();
    }
}
