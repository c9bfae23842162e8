package app.appstore;

import android.app.Application;

import app.ads.AdConfig;

public class LightingApp extends Application {

    /**
     * Package name kept as a shared static value.
     */
    public static String appPackage = "com.borderlight2021";

    /**
     * Fills in the ad settings before any ad class is touched: AdManager copies adsEnabledFlag
     * once, and showAdOrProceed shows an ad on about one call in adFrequency.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.adsEnabledFlag = true;
        AdConfig.adFrequency = 3;
    }
}
