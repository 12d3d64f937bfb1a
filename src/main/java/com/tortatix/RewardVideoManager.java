/*
 * Manages two rewarded-video ad units side by side, each with its own ad object and ready flag. A
 * preload starts a load, first waiting for the mediation SDK's config if it has not arrived. A
 * show either displays a ready ad and forwards each outcome to the callback as a type code, or
 * reports failure at once and starts a fresh load. All per-unit state lives in the RewardUnit
 * instances, which share the activity and the user id.
 */
package com.tortatix;

import android.util.Log;
import android.webkit.ValueCallback;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preloads and shows two rewarded-video ads, each on its own ad unit. The callback given to a show
 * gets {"type": code} for each outcome: "1" reward earned, "2" closed, "3" failed, "4" skipped.
 */
public class RewardVideoManager {
    private AppActivity activity;

    /**
     * Sent as the user ID in every ad slot request of both units.
     */
    private String userId = "user123";

    /**
     * Each unit keeps its own ad and readiness, so loading or showing one unit never touches the
     * other.
     */
    private final RewardUnit firstUnit = new RewardUnit("YOUR_REWARD_VIDEO_AD_UNIT_ID");
    private final RewardUnit secondUnit = new RewardUnit("YOUR_REWARD_VIDEO_AD_UNIT_ID_2");

    public RewardVideoManager(AppActivity activity) {
        this.activity = activity;
    }

    public void preloadFirstAd() {
        firstUnit.loadAdWhenConfigReady();
    }

    public void preloadSecondAd() {
        secondUnit.loadAdWhenConfigReady();
    }

    public void showFirstAd(ValueCallback<JSONObject> callback) {
        firstUnit.showRewardAd(callback);
    }

    public void showSecondAd(ValueCallback<JSONObject> callback) {
        secondUnit.showRewardAd(callback);
    }

    /**
     * Calls the callback synchronously on the caller's thread. org.json's put only throws for a
     * null key or a non-finite number, so in practice the object always carries the type.
     */
    private static void report(ValueCallback<JSONObject> callback, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onReceiveValue(object);
    }

    /**
     * One ad unit with its own ad and ready flag, loaded as FullVideoAdMgr loads its ad.
     */
    private class RewardUnit {
        /**
         * The ad unit id. It is also appended to the load log lines, which lets the logs tell the
         * two units apart.
         */
        private final String slotId;

        private GMRewardAd rewardAd;
        /**
         * Set true by a load or cache callback and false by a failure. showRewardAd also checks
         * the ad's own isReady().
         */
        private boolean adReady;

        RewardUnit(String slotId) {
            this.slotId = slotId;
        }

        /**
         * Loads at once when the config is already present. Otherwise the load waits for the SDK
         * to report the config through configCallback.
         */
        private void loadAdWhenConfigReady() {
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e("GMRewardVideoManager", "load ad 当前config配置存在，直接加载广告");
                loadRewardAd();
            } else {
                Log.e("GMRewardVideoManager", "load ad 当前config配置不存在，正在请求config配置....");
                //注册config监听回调，config加载完成后再加载广告
                GMMediationAdSdk.registerConfigCallback(configCallback);
            }
        }

        /**
         * Unregisters itself before loading, so each registration leads to one load.
         */
        private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                Log.e("GMRewardVideoManager", "load ad 在config 回调中加载广告");
                GMMediationAdSdk.unregisterConfigCallback(this);
                loadRewardAd();
            }
        };

        /**
         * One callback object serves every load of this unit and updates the flag that
         * showRewardAd checks.
         */
        private GMRewardedAdLoadCallback loadCallback = new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                adReady = true;
                Log.d("GMRewardVideoManager", "onRewardVideoAdLoad....加载成功！" + slotId);
            }

            @Override
            public void onRewardVideoCached() {
                // A cache completion also marks the unit ready, so either the load event or the
                // cache event is enough.
                adReady = true;
                Log.d("GMRewardVideoManager", "onRewardVideoCached....缓存成功！" + slotId);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                adReady = false;
                Log.e("GMRewardVideoManager", "onRewardVideoLoadFail....激励视频加载失败！" + adError.code + ", " + adError.message);
            }
        };

        /**
         * Destroys the previous ad before replacing it, so each unit holds at most one live
         * GMRewardAd. The activity is the new ad's context.
         */
        private void loadRewardAd() {
            if (rewardAd != null) {
                rewardAd.destroy();
            }
            rewardAd = new GMRewardAd(activity, slotId);

            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setUserID(userId)
                    .setOrientation(2)
                    .build();

            // The load is asynchronous; its result arrives through loadCallback.
            rewardAd.loadAd(adSlot, loadCallback);
        }

        /**
         * Without a ready ad the callback gets "3" at once and a new load starts.
         */
        private void showRewardAd(final ValueCallback<JSONObject> callback) {
            // All three conditions must hold. A null ad means no load has started yet for this
            // unit.
            if (adReady && rewardAd != null && rewardAd.isReady()) {
                // A new listener for each show binds this call's callback, so the outcomes go to
                // the caller that asked for this show.
                rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        Log.d("GMRewardVideoManager", "onRewardedAdShow");
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        Log.d("GMRewardVideoManager", "onRewardedAdShowFail");
                        // A show failure and a video error both report 3, the same code as showing
                        // with nothing ready.
                        report(callback, "3");
                    }

                    @Override
                    public void onRewardClick() {
                        Log.d("GMRewardVideoManager", "onRewardClick");
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        Log.d("GMRewardVideoManager", "onRewardedAdClosed");
                        // A watched ad can reach the callback twice: 1 from onRewardVerify, then 2
                        // here. AdSdkProxyTest expects that order.
                        report(callback, "2");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("GMRewardVideoManager", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("GMRewardVideoManager", "onVideoError");
                        report(callback, "3");
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        Log.d("GMRewardVideoManager", "onRewardVerify");
                        // Reports 1 only when the SDK marks the reward as verified. A null or
                        // unverified item reports nothing.
                        if (rewardItem != null && rewardItem.rewardVerify()) {
                            report(callback, "1");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("GMRewardVideoManager", "onSkippedVideo");
                        report(callback, "4");
                    }
                });
                // Displays the ad over the activity; from here the outcomes arrive through the
                // listener above.
                rewardAd.showRewardAd(activity);
            } else {
                // Failure is reported before the reload starts, so the caller hears back at once
                // and a later show may find the new ad ready.
                report(callback, "3");
                loadAdWhenConfigReady();
            }
        }
    }
}
