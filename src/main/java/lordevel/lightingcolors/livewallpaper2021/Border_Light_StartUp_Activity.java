/*
 * Builds the start-up menu. On create it shows a loading dialog and keeps it in AdConfig, and
 * schedules a DialogDismissTask 2000 ms later. It then asks AdManager to load an interstitial and
 * starts a banner load and a native ad load, each with a listener that is given its fallback view.
 * Each of the three buttons gets an OpenClickListener, which hands an intent for its screen to
 * AdManager.showAdOrProceed instead of starting the screen itself.
 */
package lordevel.lightingcolors.livewallpaper2021;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;

import d.e.b.b.a.e_2;

import app.ads.AdConfig;
import app.ads.AdContextHolder;
import app.ads.AdManager;
import app.ads.AdMobFallbackListener;
import app.ads.BannerAdListener;
import app.ads.DialogDismissTask;
import app.ads.NativeAdBinder;

/**
 * Start-up menu: opens the preview, settings and background screens, each through an
 * interstitial, and shows a banner and a native ad while the loading dialog covers their load.
 */
public class Border_Light_StartUp_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_light_activity_startup);

        ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        // Stored in a static field so code outside this activity can reach the same dialog;
        // BackTest reads it from there after a back press.
        AdConfig.loadingDialog = loadingDialog;
        // Posted on a Handler for this thread with a 2000 ms delay, so the task runs only after
        // the ad loads below have been started.
        new Handler().postDelayed(new DialogDismissTask(this), 2000);

        AdManager.loadInterstitial(this);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The banner is added to its container before loadAd, and its listener is given both
        // banner_container and the banner_fallback view.
        AdView bannerAd = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new BannerAdListener(findViewById(R.id.banner_fallback), bannerContainer, this)).build());

        // NativeAdBinder gets native_container to fill, while AdMobFallbackListener is handed
        // native_layout and native_fallback.
        new AdLoader.Builder(this, AdConfig.admobNativeId)
                .forUnifiedNativeAd(new NativeAdBinder(new AdContextHolder(this), findViewById(R.id.native_container)))
                .withAdListener(new AdMobFallbackListener(findViewById(R.id.native_layout), findViewById(R.id.native_fallback)))
                .build().loadAd(new e_2(new e_2.a()));

        findViewById(R.id.btn_preview).setOnClickListener(new OpenClickListener(Border_Light_Preview_Activity.class));
        findViewById(R.id.btn_setting).setOnClickListener(new OpenClickListener(Border_Light_Setting_Activity.class));
        findViewById(R.id.btn_background).setOnClickListener(new OpenClickListener(Border_Light_Set_Bg_Activity.class));
    }

    /**
     * One listener per target screen: it keeps only the activity class and builds a fresh Intent
     * on each click.
     */
    public class OpenClickListener implements View.OnClickListener {
        public final Class<? extends Activity> screen;

        public OpenClickListener(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            Border_Light_StartUp_Activity activity = Border_Light_StartUp_Activity.this;
            // Navigation is left to AdManager, which receives the intent; this listener never
            // calls startActivity itself.
            AdManager.showAdOrProceed(activity, new Intent(activity, screen), activity, true);
        }
    }
}
