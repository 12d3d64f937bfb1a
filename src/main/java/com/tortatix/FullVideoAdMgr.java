/*
 * Loads and shows a full-screen video ad through the mediation SDK. The constructor reads the slot
 * ids, then loads either at once or after configCallback reports that the config is ready; that
 * callback removes itself before loading, so each registration triggers one load. loadCallback
 * sets adReady on load or cache and clears it on failure. showFullVideoAd displays the ad only
 * when adReady and the ad's own isReady agree; otherwise it starts a new load instead of showing.
 * adListener is attached just before showing, and a show failure triggers a reload.
 */
package com.tortatix;

import android.content.Intent;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class FullVideoAdMgr {
    /**
     * Serves as the context for each GMFullVideoAd and as the host passed to showFullAd.
     */
    private AppActivity activity;

    /**
     * Both slot ids are assigned only when the activity has an Intent; with a null Intent they
     * stay null and are passed to GMFullVideoAd as they are.
     */
    private String slotId;
    private String expressSlotId;

    /**
     * Fixed user id sent with every load request through setUserID.
     */
    private String userId = "user123";

    private GMFullVideoAd fullVideoAd;
    private boolean isExpress;
    /**
     * Set true by onFullVideoAdLoad or onFullVideoCached and false by onFullVideoLoadFail;
     * showFullVideoAd checks it together with isReady.
     */
    private boolean adReady;
    /**
     * Written only in the constructor, as false, so loadFullVideoAd always takes the slotId
     * branch.
     */
    private boolean useExpressSlot;

    public FullVideoAdMgr(AppActivity activity) {
        this.activity = activity;

        // readIntent must run before loadAdWhenConfigReady, because a load that starts immediately
        // reads slotId.
        readIntent();

        useExpressSlot = false;

        loadAdWhenConfigReady();
    }


    private void readIntent() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        slotId = "YOUR_FULL_VIDEO_AD_UNIT_ID";
        expressSlotId = "YOUR_FULL_VIDEO_AD_UNIT_ID";

        // Defaults to true when the Intent lacks the is_express extra.
        isExpress = intent.getBooleanExtra("is_express", true);
    }

    private void loadAdWhenConfigReady() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("GMFullVideoAdMgr", "load ad 当前config配置存在，直接加载广告");
            loadFullVideoAd();
        } else {
            Log.e("GMFullVideoAdMgr", "load ad 当前config配置不存在，正在请求config配置....");
            //注册config监听回调，config加载完成后再加载广告
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("GMFullVideoAdMgr", "load ad 在config 回调中加载广告");
            // Removes itself before loading, so a later config notification does not start a
            // second load.
            GMMediationAdSdk.unregisterConfigCallback(this);
            loadFullVideoAd();
        }
    };

    private GMFullVideoAdLoadCallback loadCallback = new GMFullVideoAdLoadCallback() {
        @Override
        public void onFullVideoAdLoad() {
            adReady = true;
            // Logs one line per bidding entry of the current instance; a null list logs nothing.
            List<GMAdEcpmInfo> ecpmInfos = fullVideoAd.getMultiBiddingEcpm();
            if (ecpmInfos != null) {
                for (GMAdEcpmInfo adEcpmInfo: ecpmInfos) {
                    Log.e("GMFullVideoAdMgr", "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() + "  PreEcpm:" + adEcpmInfo.getPreEcpm() + "  LevelTag:" + adEcpmInfo.getLevelTag() + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                }
            }
            Log.d("GMFullVideoAdMgr", "onFullVideoAdLoad....加载成功！");
            if (fullVideoAd != null) {
                Log.d("GMFullVideoAdMgr", "ad load infos: " + fullVideoAd.getAdLoadInfoList());
            }
        }

        @Override
        public void onFullVideoCached() {
            // Caching also marks the ad ready, so either this callback or onFullVideoAdLoad sets
            // the flag that showFullVideoAd checks.
            adReady = true;
            Log.d("GMFullVideoAdMgr", "onFullVideoCached....缓存成功！");
        }

        @Override
        public void onFullVideoLoadFail(AdError adError) {
            // Clears the flag, so the next showFullVideoAd call starts a load instead of showing.
            adReady = false;
            Log.e("GMFullVideoAdMgr", "onFullVideoLoadFail....全屏加载失败！");
            if (fullVideoAd != null) {
                Log.e("GMFullVideoAdMgr", "ad load infos: " + fullVideoAd.getAdLoadInfoList());
            }
        }
    };

    private GMFullVideoAdListener adListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            Log.d("GMFullVideoAdMgr", "onFullVideoAdShow");
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            Log.d("GMFullVideoAdMgr", "onFullVideoAdClick");
            // A failed show starts a new load through loadFullVideoAd, which replaces the failed
            // instance.
            loadFullVideoAd();
        }

        @Override
        public void onFullVideoAdClick() {
            Log.d("GMFullVideoAdMgr", "onFullVideoAdClick");
        }

        @Override
        public void onFullVideoAdClosed() {
            Log.d("GMFullVideoAdMgr", "onFullVideoAdClosed");
        }

        @Override
        public void onVideoComplete() {
            Log.d("GMFullVideoAdMgr", "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d("GMFullVideoAdMgr", "onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            Log.d("GMFullVideoAdMgr", "onSkippedVideo");
            JSONObject object = new JSONObject();
            try {
                object.put("type", "4");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Destroys and replaces fullVideoAd without resetting adReady, so a flag left true by an
     * earlier ad can remain while the new one loads. Because of this, showFullVideoAd also relies
     * on isReady of the current instance.
     */
    private void loadFullVideoAd() {
        String slot;
        int orientation;
        // With useExpressSlot false, slotId and orientation 2 are used; the other branch uses
        // expressSlotId and orientation 1.
        if(useExpressSlot){
             slot = expressSlotId;
             orientation = 1;
        } else {
            slot = slotId;
            orientation = 2;
        }
        // The previous instance is destroyed before it is reassigned, so only one GMFullVideoAd is
        // held at a time.
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        fullVideoAd = new GMFullVideoAd(activity, slot);

        //设置广告参数
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setOrientation(orientation)
                .build();

        //加载全屏视频广告
        fullVideoAd.loadAd(adSlot, loadCallback);
    }


    public void showFullVideoAd() {
        // All three checks must pass. For example, after a load failure adReady is false, so this
        // call reloads instead of showing.
        if (adReady && fullVideoAd != null && fullVideoAd.isReady()) {

            // The listener is set right before showing, so the show, click, close and skip events
            // of this instance reach adListener.
            fullVideoAd.setFullVideoAdListener(adListener);
            fullVideoAd.showFullAd(activity);

        } else {
            // A call made while the ad is not ready shows nothing; it only starts a new load, so
            // the caller must call again after loading finishes.
            loadFullVideoAd();
        }
    }

}
