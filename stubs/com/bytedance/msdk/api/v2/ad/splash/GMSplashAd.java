// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here): the splash is a
// placeholder with a Skip button; unless skipped, it is dismissed a few seconds after it shows.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private static final long SHOW_MILLIS = 3000;

    private GMSplashAdListener listener;
    private boolean ended;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** networkRequestInfo names a fallback network; the stand-in has none. */
    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        // The load never times out here, so onAdLoadTimeout is never called, unlike the SDK, which
        // calls it when loading outlasts the slot's timeout.
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        shown();
        FrameLayout ad = new FrameLayout(activity);
        ad.addView(placeholder("Splash ad", Color.rgb(106, 27, 154), () -> listener.onAdClicked()));
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> end(true));
        ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = ad;
        container.addView(ad);
        listener.onAdShow();
        mainHandler.postDelayed(() -> end(false), SHOW_MILLIS);
    }

    private void end(boolean skipped) {
        // Once skipped, dismissed or destroyed, the splash tells nothing more.
        if (ended || adView == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdDismiss();
        }
    }
}
