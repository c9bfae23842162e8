/*
 * Shows a full-screen splash layout and schedules StartSplashRunnable for 3000 ms later. Meanwhile
 * it starts the Audience Network SDK, an update prompt and a POST request for app data. loadAdData
 * copies the adview table from adDatabaseHelper into static AdConfig fields and stores appKey in
 * default shared preferences under "AllowType". It reads the helper and editor fields, so onCreate
 * must have set them before it runs.
 */
package lordevel.lightingcolors.livewallpaper2021.Border_Light;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;

import d.d.a.a.b_2;
import d.d.a.a.k;

import app.ads.AdConfig;
import app.ads.AdDatabaseHelper;
import app.splash.AdDataLoadListener;
import app.splash.ErrorLogListener;
import app.splash.StartSplashRunnable;

import lordevel.lightingcolors.livewallpaper2021.R;

public class Border_Light_Splash_screen extends Activity {
    public AdDatabaseHelper adDatabaseHelper;
    public SharedPreferences.Editor preferEditor;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any setContentView call, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.border_light_activity_splash);
        // The no-argument Handler binds to the looper of the current thread, the main one in
        // onCreate. The 3000 ms delay is fixed and does not depend on the request sent below.
        new Handler().postDelayed(new StartSplashRunnable(this), 3000);
        AudienceNetworkAds.initialize(this);

        b_2 updator = new b_2(this);
        updator.h = "New Update Available";
        updator.i_3 = "Check out the latest version available to get the latest features";
        updator.u = Boolean.FALSE;
        updator.l = null;
        updator.k = "Update Now";
        updator.j = "Later";
        // Starts the update check with the settings above
        (updator.o = new k(updator.a, Boolean.FALSE, updator.d_4, null, new d.d.a.a.a(updator))).execute(new Void[0]);

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is kept in a field so the static loadAdData can write through the activity
        // passed to it.
        this.preferEditor = this.sharedPreferences.edit();
        this.adDatabaseHelper = new AdDatabaseHelper(this);
        // The request is a POST. Success goes to AdDataLoadListener and failure to
        // ErrorLogListener. The app id from resources is appended to the query string unencoded.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, "https://appdata.example/apps/api_get_appData.php?appid=" + getResources().getString(R.string.app_id), new AdDataLoadListener(this), new ErrorLogListener(this)));
        setContentView(R.layout.border_light_activity_splash);
    }

    public static void loadAdData(Border_Light_Splash_screen border_Light_Splash_screen) {
        // Values are read by column index, so indices 0 to 12 rely on the column order of the
        // adview table.
        Cursor cursor = border_Light_Splash_screen.adDatabaseHelper.getReadableDatabase().rawQuery("select * from adview", null);
        // Each row overwrites every field, so with several rows the last one wins. With no rows
        // AdConfig keeps its earlier values, and "AllowType" gets whatever appKey held before.
        while (cursor.moveToNext()) {
            AdConfig.admobBannerId = cursor.getString(0);
            AdConfig.bannerAdUnitId = cursor.getString(1);
            AdConfig.admobInterstitialId = cursor.getString(2);
            AdConfig.admobNativeId = cursor.getString(3);
            AdConfig.startAppId = cursor.getString(4);
            AdConfig.facebookInterstitialId = cursor.getString(5);
            AdConfig.facebookBannerId = cursor.getString(6);
            AdConfig.fallbackUrl = cursor.getString(7);
            AdConfig.nativeAdUnitId = cursor.getString(8);
            AdConfig.appKey = cursor.getString(9);
            AdConfig.lastAdStatus = cursor.getString(10);
            AdConfig.adNotice = cursor.getString(11);
            AdConfig.defaultPlacement = cursor.getString(12);
        }
        cursor.close();
        border_Light_Splash_screen.preferEditor.putString("AllowType", AdConfig.appKey);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        border_Light_Splash_screen.preferEditor.commit();
    }
}
