/*
 * Builds the configuration for the GM mediation ad SDK and initializes that SDK once per process.
 * buildAdConfig fills a user-segment object with fixed values, reads the Android ID for the
 * publisher device id, and adds Pangle options and a privacy config. init goes through initSdk,
 * whose static flag turns every later call into a no-op.
 */
package com.tortatix;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {
    /**
     * Set to true only after initialize has returned, so later calls in the same process do
     * nothing.
     */
    private static boolean initialized = false;

    /**
     * A fixed user id that is sent with the segment info.
     */
    private static String userId = "user123";

    public static GMAdConfig buildAdConfig( Context context) {
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(userId);
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel("pangle");
        userInfoForSegment.setSubChannel("sub_pangle");
        userInfoForSegment.setAge(30);
        userInfoForSegment.setUserValueGroup("msdk-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("qs1","sample1");
        // This put reuses the key qs1, so it replaces the previous value and the map ends up
        // holding only qs1 = sample2.
        customInfos.put("qs1","sample2");
        userInfoForSegment.setCustomInfos(customInfos);

        Log.d("GM神一样的bug", "doInit: " + userInfoForSegment);
        // The Android ID is looked up here for logging and looked up again below for the builder.
        Log.d("GM神一样的bug", "buildV2Config: " + getAndroidId(context));

        return new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName("鬼怪乐园")
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)

                        .setTitleBarTheme(1)
                        //控制是否有推送信息
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        //是否使用textureView播放视频。
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPangleOption(new GMPangleOption.Builder()
                        .setTitleBarTheme(1)
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Only isCanUsePhoneState is overridden, to return true; every other privacy
                    // setting keeps the GMPrivacyConfig default.
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
    }

    private static void initSdk(Context context){
        if (!initialized) {
            // The configuration is built only on the first call, and the SDK is given the
            // application context the caller passes in.
            GMMediationAdSdk.initialize(context, buildAdConfig(context));
            initialized = true;
            Log.d("GM神一样的bug", "doInit: end");
        }
    }

    /**
     * Returns null if the settings lookup throws; the exception is printed and not passed on.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * The public entry point; it is safe to call repeatedly because initSdk checks the static
     * flag.
     */
    public static void init(Context context){
        initSdk(context);
    }

}
