/*
 * The game activity. On creation it starts the ad SDK through AdSdkInitializer and then the
 * script-facing AdSdkProxy, in that order.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.tortatix.AdSdkInitializer;
import com.tortatix.AdSdkProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It initializes the ad SDK and the script bridge, which asks for the splash
 * ad and creates the ad managers; BannerAdMgr sets adContainer and adLP.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Public so that ad managers can attach their views here. After start, AdSdkProxyTest finds it
     * under the content view and invisible.
     */
    public FrameLayout adContainer;

    /**
     * Static, so it is shared by every instance and outlives a recreated activity.
     */
    public static FrameLayout.LayoutParams adLP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSdkInitializer.init(this);
        new AdSdkProxy().init(this);
    }
}
