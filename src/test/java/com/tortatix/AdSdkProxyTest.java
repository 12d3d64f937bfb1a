/*
 * Robolectric tests that start AppActivity and drive AdSdkProxy as the game script would. They
 * cover the splash on start, banner toggling, interstitial and feed full-screen videos, and both
 * rewarded-video units with their results passed back to the script. Reflection resets the static
 * state of the SDK and the initializer between tests and reads private fields. Outcomes are
 * checked through started intents, view trees, and the log lines recorded by ShadowLog.
 */
package com.tortatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's ads, as the script asks for them through AdSdkProxy once AppActivity started. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkProxyTest {
    private final AdSdkProxy proxy = new AdSdkProxy();
    private AppActivity app;

    /** The SDK and the proxy keep static state, which a test run would carry from test to test. */
    @Before
    public void freshProcess() throws Exception {
        // Clears the config flag and the pending config callbacks, so each test starts with the
        // SDK config unloaded.
        setStatic(GMMediationAdSdk.class, "configLoaded", false);
        ((Collection<?>) getStatic(GMMediationAdSdk.class, "callbacks")).clear();
        // Lets AdSdkInitializer.init run again on the next activity start.
        setStatic(AdSdkInitializer.class, "initialized", false);
        // The static managers are nulled so that each test sees them created by its own start.
        AdSdkProxy.bannerManager = null;
        AdSdkProxy.rewardVideoManager = null;
        AdSdkProxy.interstitialManager = null;
        AdSdkProxy.feedManager = null;
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        return getField(type, null, name);
    }

    /**
     * setAccessible opens private fields; a null owner reads a static field.
     */
    private static Object getField(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        setField(type, null, name, value);
    }

    private static void setField(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private void startGame() {
        // setup() runs create, start and resume, so the SDK and proxy initialization in onCreate
        // has finished when this returns.
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle(long seconds) {
        // Advances the main looper's clock, running tasks posted up to that many seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The messages logged under one tag, in order, for checking which callbacks fired.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startInitializesSdkAsksForSplashAndHidesBannerContainer() {
        startGame();
        // The splash request shows up as the next activity the game started.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(app.findViewById(android.R.id.content), app.adContainer.getParent());
        assertEquals(View.INVISIBLE, app.adContainer.getVisibility());
        assertNotNull(AdSdkProxy.rewardVideoManager);
        // The config is loaded after start, so later ad loads skip the wait in
        // loadAdWhenConfigReady.
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }

    private ActivityController<SplashAdActivity> showSplash(Intent intent) {
        ActivityController<SplashAdActivity> splash =
                Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
        idle(0);
        return splash;
    }

    private static void assertBackToGame(SplashAdActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheAdThenReturnsToTheGameOnDismissOrSkip() {
        startGame();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SplashAdActivity dismissed = showSplash(intent).get();
        ViewGroup container = dismissed.findViewById(android.support.constraint.R.id.parent);
        // After the load, the splash container holds exactly one ad view.
        assertEquals(1, container.getChildCount());
        assertFalse(dismissed.isFinishing());
        // Five seconds of looper time pass with no user action, after which the splash is expected
        // to have returned to the game.
        idle(5);
        assertBackToGame(dismissed);

        SplashAdActivity skipped = showSplash(intent).get();
        // The ad view's second child is a button; clicking it is expected to return to the game at
        // once.
        ViewGroup ad = (ViewGroup) ((ViewGroup) skipped.findViewById(
                android.support.constraint.R.id.parent)).getChildAt(0);
        ((Button) ad.getChildAt(1)).performClick();
        assertBackToGame(skipped);
    }

    /** A platform-six ad clicked away from: coming back after the stop returns to the game once. */
    @Test
    public void splashClickedAwayReturnsToTheGameOnce() throws Exception {
        startGame();
        ActivityController<SplashAdActivity> controller = showSplash(shadowOf(app).getNextStartedActivity());
        SplashAdActivity splash = controller.get();
        setField(SplashAdActivity.class, splash, "isPlatformSix", true);
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(
                android.support.constraint.R.id.parent)).getChildAt(0);
        // Clicks the ad view's first child.
        ad.getChildAt(0).performClick();
        // Pause, stop and resume stand for leaving the app for the clicked ad and coming back.
        controller.pause().stop().resume();
        assertBackToGame(splash);
        // No second start follows, so the return happens only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashReturnsToTheGameWhenTheLoadFails() {
        // An empty intent, unlike the one the game sends, leads to a failed load, and the splash
        // must still return.
        SplashAdActivity splash = showSplash(new Intent()).get();
        assertBackToGame(splash);
    }

    @Test
    public void bannerShowsThenHidesAndIsTornDown() throws Exception {
        startGame();
        // Idles once so that work posted during start runs before the banner request.
        idle(0);
        proxy.setBannerVisible(true);
        idle(0);
        assertEquals(1, app.adContainer.getChildCount());
        assertEquals(View.VISIBLE, app.adContainer.getVisibility());
        // Keeps the current banner so the test can check later that hiding replaced and destroyed
        // it.
        GMBannerAd shown = (GMBannerAd) getField(BannerAdMgr.class, AdSdkProxy.bannerManager, "bannerAd");

        proxy.setBannerVisible(false);
        // Hiding takes effect at once, before the looper runs.
        assertEquals(View.INVISIBLE, app.adContainer.getVisibility());
        idle(0);
        // After idling, a replacement banner sits in the container but stays hidden.
        assertEquals(1, app.adContainer.getChildCount());
        assertEquals(View.INVISIBLE, app.adContainer.getVisibility());
        assertNull("the replaced banner is destroyed", shown.getBannerView());

        // A later showBanner call is expected to leave the container empty and hidden.
        proxy.showBanner();
        assertEquals(0, app.adContainer.getChildCount());
        assertEquals(View.INVISIBLE, app.adContainer.getVisibility());
    }

    /** The first request finds no ad ready and loads one; the second shows it. */
    private void assertShowsFullVideo(Runnable show) {
        startGame();
        show.run();
        // No show is logged yet: nothing was ready, so the first request only started a load.
        assertFalse(logs("GMFullVideoAdMgr").contains("onFullVideoAdShow"));
        idle(0);
        // Idling lets the load finish and the ad be cached.
        assertTrue(logs("GMFullVideoAdMgr").contains("onFullVideoCached....缓存成功！"));
        show.run();
        List<String> shown = logs("GMFullVideoAdMgr");
        // The last three log lines show a full playback that ends in a close.
        assertEquals(List.of("onFullVideoAdShow", "onVideoComplete", "onFullVideoAdClosed"),
                shown.subList(shown.size() - 3, shown.size()));
    }

    @Test
    public void interstitialLoadsThenShows() {
        assertShowsFullVideo(proxy::showInterstitial);
        assertNotNull(AdSdkProxy.interstitialManager);
    }

    @Test
    public void feedVideoLoadsThenShows() {
        assertShowsFullVideo(proxy::showFeedAd);
        assertNotNull(AdSdkProxy.feedManager);
    }

    @Test
    public void rewardVideoPreloadsFirstOrSecondAd() {
        startGame();
        // Index 0 selects the first unit. Only that unit's cache log appears, with its unit id
        // appended.
        proxy.showRewardVideo(0);
        idle(0);
        assertTrue(logs("GMRewardVideoManager").contains("onRewardVideoCached....缓存成功！YOUR_REWARD_VIDEO_AD_UNIT_ID"));
        assertFalse(logs("GMRewardVideoManager").contains("onRewardVideoCached....缓存成功！YOUR_REWARD_VIDEO_AD_UNIT_ID_2"));
        // Index 1 preloads the second unit, which shows up in its own log line.
        proxy.showRewardVideo(1);
        idle(0);
        assertTrue(logs("GMRewardVideoManager").contains("onRewardVideoCached....缓存成功！YOUR_REWARD_VIDEO_AD_UNIT_ID_2"));
    }

    @Test
    public void rewardVideoResultReachesTheScript() {
        startGame();
        // Preloads the second unit so that it is ready for the first show below.
        proxy.showRewardVideo(1);
        idle(0);
        proxy.showRewardVideoWithCallback(1);
        proxy.showRewardVideoWithCallback(0);
        // Nothing reaches the script bridge before idling, so the results are queued rather than
        // evaluated inline.
        assertEquals(List.of(), logs("Cocos2dxJavascriptJavaBridge"));
        idle(0);
        // The ready second unit yields reward then close, and the unloaded first unit yields
        // failure. Each result is wrapped in a GMAdSdkCallBack call.
        assertEquals(List.of(
                "evalString: window.grMoreSDK.GMAdSdkCallBack({\"type\":\"1\"})",
                "evalString: window.grMoreSDK.GMAdSdkCallBack({\"type\":\"2\"})",
                "evalString: window.grMoreSDK.GMAdSdkCallBack({\"type\":\"3\"})"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }
}
