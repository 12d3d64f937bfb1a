/*
 * Shows a splash ad before the game, then starts AppActivity and closes itself. onCreate sets the
 * layout and a fixed slot id, and loadSplashAd requests the ad and shows it in the container when
 * it loads. A load failure, a skip or a dismiss leads to finishSplash. The flags stopped, isPause,
 * adClicked and isPlatformSix are set from lifecycle and listener callbacks; together they decide
 * whether a dismiss closes the splash at once or leaves the closing to onResume.
 */
package com.tortatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.R;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class SplashAdActivity extends Activity {

    private FrameLayout container;

    /**
     * Set in onStop and never cleared, so after the first stop every resume closes the splash.
     */
    private boolean stopped;
    private boolean loadFailed;

    private String adSlotId = null;

    private GMSplashAd splashAd;


    /**
     * Set only after a successful load, from the network platform id of the ad that was shown.
     */
    private boolean isPlatformSix = false;
    private boolean adClicked= false;
    private void loadSplashAd() {
        // The slot id is set in onCreate only when an intent is present, so without one no ad is
        // ever requested.
        if (adSlotId == null) {
            return;
        }

        // Each call, including the retry from onAdShowFail, destroys the previous splashAd before
        // replacing it, and onDestroy destroys the latest one.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new GMSplashAd(this, adSlotId);
        splashAd.setAdSplashListener(adListener);

        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                //设置开屏广告希望获取的图片宽高
                .setImageAdSize(1080, 1920)
                .setTimeOut(4000)
                .setSplashButtonType(1)
                .setDownloadType(0)
                .build();

        splashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    //打印多阶bidding相关信息
                    List<GMAdEcpmInfo> prices = splashAd.getMultiBiddingEcpm();
                    if (prices != null) {
                        for (GMAdEcpmInfo price : prices) {
                            Log.e("SplashAdActivity", "多阶+client相关信息 AdNetworkPlatformId" + price.getAdNetworkPlatformId() + "  " +
                                    "AdNetworkRitId:" + price.getAdNetworkRitId() + "  ReqBiddingType:" +
                                    price.getReqBiddingType() + "  PreEcpm:" + price.getPreEcpm() + "  " +
                                    "LevelTag:" + price.getLevelTag() + "  ErrorMsg:" + price.getErrorMsg());
                        }
                    }
                    // 展示广告，并传入广告展示的container
                    splashAd.showAd(container);
                    // Read after showAd so that onResume and onAdDismiss know whether to wait for
                    // the user to return after a click.
                    isPlatformSix = splashAd.getAdNetworkPlatformId()==6;
                    if (splashAd != null) {
                        Log.d("SplashAdActivity", "ad load infos: " + splashAd.getAdLoadInfoList());
                    }
                }

                Log.e("SplashAdActivity", "load splash ad success ");
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d("SplashAdActivity", adError.message);
                loadFailed = true;
                Log.e("SplashAdActivity", "load splash ad error : " + adError.code + ", " + adError.message);

                if (splashAd != null) {
                    Log.d("SplashAdActivity", "ad load infos: " + splashAd.getAdLoadInfoList());
                }

                // 加载失败，直接调用finishSplash
                finishSplash();
            }

            @Override
            public void onAdLoadTimeout() {
            }
        });
    }

    /**
     * Starts the game activity, empties the container and finishes this activity.
     */
    private void finishSplash() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);

        container.removeAllViews();
        finish();

    }

    private void handleIntent() {
        getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开屏页布局
        setContentView(2131296284);
        container = findViewById(R.id.parent);

        // Returning here leaves adSlotId null, so loadSplashAd is never called and no load result
        // ever closes the splash.
        if (getIntent() == null) {
            return;
        }

        adSlotId = "YOUR_SPLASH_AD_UNIT_ID";
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the most recent ad object; loadSplashAd has already destroyed any earlier ones.
        if (splashAd!= null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        this.setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on the first pause and never cleared.
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Once the activity has been stopped, any later resume closes the splash instead of
        // showing it again. Otherwise, for platform id 6, after a click has taken the user away,
        // closing waits until the user is back here.
        if (stopped) {
            finishSplash();
        } else if (isPlatformSix && isPause && adClicked) {
            finishSplash();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    private boolean isPause = false;

    private GMSplashAdListener adListener = new GMSplashAdListener() {

        @Override
        public void onAdClicked() {
            Log.e("SplashAdActivity", "onAdClicked: " );
            // Stays true from then on and is read together with isPlatformSix and isPause.
            adClicked = true;
        }

        @Override
        public void onAdDismiss() {
            Log.i("SplashAdActivity", "onAdDismiss: " );

            // Closing waits only when all three flags are true, for example when a platform-6 ad
            // was clicked and the activity was paused; in that case onResume closes it. In every
            // other case the dismiss closes it at once.
            if (!(isPlatformSix && isPause && adClicked)) {
                finishSplash();
            }
        }

        @Override
        public void onAdShow() {
            Log.i("SplashAdActivity", "onAdShow: " );
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.i("SplashAdActivity", "onAdShowFail: " + adError);
            // Each show failure destroys the ad object and starts a new load with a new one.
            loadSplashAd();
        }

        @Override
        public void onAdSkip() {
            Log.i("SplashAdActivity", "onAdSkip: " );
            // A skip always closes at once, whatever the flags say.
            finishSplash();
        }

    };

}
