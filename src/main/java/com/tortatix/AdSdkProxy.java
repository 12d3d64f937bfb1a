/*
 * Links the Cocos2d-x game to the ad managers. The game calls instance methods on this class; they
 * create the static managers on demand, bound to the static activity, and post the ad work to the
 * UI thread. Ad results come back through onAdSdkCallback, which runs a JavaScript call on the GL
 * thread. init must be called first, because every other method uses the activity it sets, and
 * init itself opens the splash screen and creates the banner and reward managers.
 */
package com.tortatix;

import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AdSdkProxy {
    

    /**
     * Static and therefore shared by all instances; it stays null until init is called.
     */
    public static AppActivity activity;

    public static BannerAdMgr bannerManager;

    public static RewardVideoManager rewardVideoManager;

    public static FullVideoAdMgr interstitialManager;

    public static FullVideoAdMgr2 feedManager;



    /**
     * The JSON's text form is inserted into the script as the argument, so
     * window.grMoreSDK.GMAdSdkCallBack receives it as an object literal. The call is posted to the
     * GL thread, where the Cocos JavaScript engine runs.
     */
    public static void onAdSdkCallback(final JSONObject json) {
        Log.d("GMAdSdkProxy", "GMAdSdkCallBack: " + json);
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.grMoreSDK.GMAdSdkCallBack(" + json + ")");
            }
        });

    }


    public AdSdkProxy(){

    }

    /**
     * Opens SplashAdActivity on top of the game activity.
     */
    public void showSplashAd() {
        Log.e("GMAdSdkProxy", "ShowSplashAd: ");
        Intent splash = new Intent(activity, SplashAdActivity.class);
        activity.startActivity(splash);
    }

    public void showBanner() {
        if (bannerManager == null) {
            bannerManager = new BannerAdMgr(activity);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerManager.destroyBanner();
            }
        });
    }

    /**
     * Always replaces any existing banner and reward managers with new ones bound to the current
     * activity.
     */
    public void initManagers(){
        bannerManager = new BannerAdMgr(activity);
        rewardVideoManager = new RewardVideoManager(activity);

    }

    public void init(AppActivity activity){
        AdSdkProxy.activity = activity;

        Log.e("GMAdSdkProxy", "初始化" + activity);

        // The splash screen is started before the managers exist, so the managers are created
        // while the splash activity is opening.
        showSplashAd();
        
        initManagers();
    }

    public void showRewardVideo(final int isSecond) {

        // Created here if init did not create it; this still needs the static activity.
        if (rewardVideoManager == null) {
            rewardVideoManager = new RewardVideoManager(activity);
        }

        // A value of 1 preloads the second reward ad, and any other value preloads the first.
        if (isSecond == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoManager.preloadSecondAd();
                }
            });

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoManager.preloadFirstAd();
                }
            });
        }
    }

    public void setBannerVisible(final boolean visible) {
        if (bannerManager == null) {
            bannerManager = new BannerAdMgr(activity);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The visibility flag is passed straight to startLoading on the UI thread.
                bannerManager.startLoading(visible);
            }
        });
    }

    public void showInterstitial() {
        if (interstitialManager == null) {
            // Interstitials use FullVideoAdMgr, while showFeedAd uses FullVideoAdMgr2; both call
            // showFullVideoAd.
            interstitialManager = new FullVideoAdMgr(activity);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialManager.showFullVideoAd();
            }
        });
    }

    public void showFeedAd() {
        if (feedManager == null) {
            feedManager = new FullVideoAdMgr2(activity);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedManager.showFullVideoAd();
            }
        });
    }

    /**
     * As with the preload method, 1 selects the second ad and any other value the first. The
     * result from either ad is sent back to the game through onAdSdkCallback.
     */
    public void showRewardVideoWithCallback(final int isSecond) {
        if (rewardVideoManager == null) {
            rewardVideoManager = new RewardVideoManager(activity);
        }

        Log.e("GMAdSdkProxy", "showReweardVideo: star" + isSecond);

        if (isSecond == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoManager.showSecondAd(new ValueCallback<JSONObject>() {
                        @Override
                        public void onReceiveValue(JSONObject s) {
                            onAdSdkCallback(s);
                        }
                    });
                }
            });

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoManager.showFirstAd(new ValueCallback<JSONObject>() {
                        @Override
                        public void onReceiveValue(JSONObject s) {
                            onAdSdkCallback(s);
                        }
                    });
                }
            });

        }
    }

}
