// Stand-in for the GroMore mediation ad SDK (an ad service, not rebuilt here): what its ads share.
// A load answers on the main looper. It fails without an ad unit id or before the SDK's settings
// have loaded; otherwise the ad is ready until it is shown. Ad views are plain placeholders.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class GMBaseAd {
    protected final Activity activity;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected View adView;
    private final String adUnitId;
    private boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected void load(Runnable onLoaded, Consumer<AdError> onFailed) {
        mainHandler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new AdError(1, "no ad unit id"));
            } else if (!GMMediationAdSdk.configLoadSuccess()) {
                onFailed.accept(new AdError(2, "the SDK has not loaded its settings"));
            } else {
                ready = true;
                onLoaded.run();
            }
        });
    }

    /** Marks the ad as shown: it is no longer ready. */
    protected void shown() {
        ready = false;
    }

    protected TextView placeholder(String words, int colour, Runnable onTap) {
        TextView view = new TextView(activity);
        view.setText(words);
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }

    public boolean isReady() {
        return ready;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    /**
     * Always 1 in this stub, whatever served the ad, unlike the SDK, which reports the ad network
     * that filled the load.
     */
    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Always "0" here, where the SDK gives the loaded ad's eCPM.
     */
    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        ready = false;
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
