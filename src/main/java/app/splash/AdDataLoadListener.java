/*
 * Handles the ad-settings response. It stores each entry's trimmed fields in static AdConfig
 * fields and replaces the rows of the adview table with them. It then saves the "Allowtype" value
 * to preferences under "AllowType". On a JSON error it calls Border_Light_Splash_screen.loadAdData
 * again. The splash screen's adDatabaseHelper and preferEditor must both exist before a response
 * arrives.
 */
package app.splash;

import android.database.sqlite.SQLiteOpenHelper;

import com.android.volley.Response;

import app.ads.AdConfig;

import lordevel.lightingcolors.livewallpaper2021.Border_Light.Border_Light_Splash_screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDataLoadListener implements Response.Listener {
    public final Border_Light_Splash_screen splashScreen;

    public AdDataLoadListener(Border_Light_Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(Object response) {
        String adKey;
        try {
            JSONArray jsonArray = new JSONObject((String) response).getJSONArray("message");
            SQLiteOpenHelper databaseHelper = this.splashScreen.adDatabaseHelper;
            if (databaseHelper == null) {
                // Throwing null raises a NullPointerException, which the JSONException handler
                // below does not catch.
                throw null;
            }
            try {
                // Old rows are removed so the table holds only this response's entries. Any
                // failure here is swallowed, and insertion still goes ahead.
                databaseHelper.getWritableDatabase().execSQL("delete from adview");
            } catch (Exception e) {
            }
            // Every entry overwrites the same AdConfig fields, so with several entries the last
            // one decides AdConfig and the saved preference, while each entry still gets its own
            // row. With an empty array the table stays empty and the previous AdConfig.appKey is
            // saved.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AdConfig.admobBannerId = jsonObject.getString("AdMob_AppID").trim();
                AdConfig.bannerAdUnitId = jsonObject.getString("AdMob_BannerID").trim();
                AdConfig.admobInterstitialId = jsonObject.getString("AdMob_InterstitialID").trim();
                AdConfig.admobNativeId = jsonObject.getString("AdMob_NativeID").trim();
                AdConfig.startAppId = jsonObject.getString("FB_BannerID").trim();
                AdConfig.facebookInterstitialId = jsonObject.getString("FB_InterstitialID").trim();
                AdConfig.facebookBannerId = jsonObject.getString("FB_NativeID").trim();
                AdConfig.fallbackUrl = jsonObject.getString("Ironsorsource").trim();
                AdConfig.nativeAdUnitId = jsonObject.getString("StartApp").trim();
                AdConfig.appKey = jsonObject.getString("Allowtype").trim();
                AdConfig.lastAdStatus = jsonObject.getString("admob_stop").trim();
                AdConfig.defaultPlacement = jsonObject.getString("App_Version").trim();
                AdConfig.adNotice = jsonObject.getString("under_development").trim();
                this.splashScreen.adDatabaseHelper.insertAdIds(AdConfig.admobBannerId, AdConfig.bannerAdUnitId, AdConfig.admobInterstitialId, AdConfig.admobNativeId, AdConfig.startAppId, AdConfig.facebookInterstitialId, AdConfig.facebookBannerId, AdConfig.fallbackUrl, AdConfig.nativeAdUnitId, AdConfig.appKey, AdConfig.lastAdStatus, AdConfig.adNotice, AdConfig.defaultPlacement);
            }
            adKey = AdConfig.appKey;
            this.splashScreen.preferEditor.putString("AllowType", adKey);
            // commit writes the preference synchronously before onResponse returns.
            this.splashScreen.preferEditor.commit();
        } catch (JSONException e) {
            Border_Light_Splash_screen.loadAdData(this.splashScreen);
            e.printStackTrace();
        }

    }
}
