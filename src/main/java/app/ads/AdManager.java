/*
 * Decides on each navigation whether to show an interstitial, then carries on to the next screen.
 * showAdOrProceed stores the activity, intent, context and finish flag in static fields. It skips
 * the ad at random or when ads are off, and otherwise posts an AdDisplayTask. loadInterstitial
 * prepares the Facebook interstitial and falls back to admobInterstitial on a load error. Every
 * path ends the same way: start pendingIntent if it is set, then either finish currentActivity or
 * call loadInterstitial again, so each shown ad queues the next one.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import d.e.b.b.a.l;

import java.io.File;
import java.util.Random;

public class AdManager {

    public static Activity currentActivity;
    public static Intent pendingIntent;
    public static Context appContext;
    public static boolean finishOnClose;
    public static l admobInterstitial;
    public static InterstitialAd facebookInterstitial;
    public static InterstitialAdListener facebookListener;

    /**
     * Copied from AdConfig.adsEnabledFlag once, when this class initializes; later changes to that
     * flag do not reach this field by themselves.
     */
    public static Boolean adsEnabled;
    public static boolean adShowing;
    public static boolean adOpen;
    public static boolean adPending;

    static {
        new File(Environment.getExternalStorageDirectory() + "//WhatsappStatus");
        adsEnabled = AdConfig.adsEnabledFlag;
        adShowing = false;
        adPending = false;
    }

    /**
     * Replaces facebookInterstitial and facebookListener on every call and starts the load; the
     * return value is always false. With ads off, it only records the context.
     */
    public static boolean loadInterstitial(Context pContext) {
        appContext = pContext;
        if (adsEnabled) {
            facebookInterstitial = new InterstitialAd(pContext, AdConfig.facebookInterstitialId);
            facebookListener = new InterstitialAdListener() {
                public void onError(Ad ad, AdError adError) {
                    // Runs only after a Facebook load error: builds admobInterstitial from
                    // AdConfig.admobInterstitialId, and its r callback performs the same
                    // continuation as onInterstitialDismissed.
                    admobInterstitial = new l(appContext);
                    admobInterstitial.c(AdConfig.admobInterstitialId);
                    d.e.b.b.a.e_2.a localBuilder = new d.e.b.b.a.e_2.a();
                    localBuilder.a.d.add("5186C6A964A218A7D3A51F4E3D7C6251");
                    admobInterstitial.a(new d.e.b.b.a.e_2(localBuilder));
                    admobInterstitial.b(new d.e.b.b.a.c_2() {
                        public void r() {
                            if (pendingIntent != null) {
                                appContext.startActivity(pendingIntent);
                            }
                            if (finishOnClose) {
                                adShowing = false;
                                adOpen = false;
                                currentActivity.finish();
                            } else {
                                loadInterstitial(appContext);
                            }
                        }

                        public void t(int errorCode) {
                        }
                    });
                }

                public void onInterstitialDismissed(Ad ad) {
                    if (pendingIntent != null) {
                        // Uses pContext captured from the load call, while the reload below reads
                        // appContext as it stands when the ad is dismissed.
                        pContext.startActivity(pendingIntent);
                    }
                    if (finishOnClose) {
                        adShowing = false;
                        adOpen = false;
                        currentActivity.finish();
                    } else {
                        loadInterstitial(appContext);
                    }
                }

                public void onAdLoaded(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onInterstitialDisplayed(Ad ad) {
                }
            };
            facebookInterstitial.loadAd(facebookInterstitial
                    .buildLoadAdConfig()
                    .withAdListener(facebookListener)
                    .build());
        }
        return false;
    }


    /**
     * Returns false when the random check skips the ad, and adPending otherwise.
     */
    public static boolean showAdOrProceed(Activity activity, Intent nextIntent, Context context, boolean finishAfter) {
        currentActivity = activity;
        pendingIntent = nextIntent;
        appContext = context;
        finishOnClose = finishAfter;
        // nextInt(adFrequency) is 0 with a chance of 1 in adFrequency, and every other value skips
        // the ad; with 4, values 1 to 3 skip. It throws when adFrequency is 0 or negative.
        if (new Random().nextInt(AdConfig.adFrequency) != 0) {
            if (AdConfig.adNotice.equals("1")||(!AdConfig.adNotice.equals(""))) {
                Toast.makeText(currentActivity, "No Ads to show", Toast.LENGTH_LONG).show();
            }
            if (pendingIntent != null) {
                appContext.startActivity(pendingIntent);
            }
            if (finishOnClose) {
                adShowing = false;
                currentActivity.finish();
            } else {
                loadInterstitial(appContext);
            }
            return false;
        }
        // With ads off, the intent is started and currentActivity is finished if asked, but no
        // interstitial is reloaded.
        if (!adsEnabled) {
            Log.i("ADS", "Ads not enabled");
            if (pendingIntent != null) {
                appContext.startActivity(pendingIntent);
            }
            if (finishOnClose) {
                currentActivity.finish();
            }
            return adPending;
        }
        // The dialog stays up for the 1000 ms delay, and AdDisplayTask dismisses it before
        // choosing an ad; new Handler() binds to the calling thread's looper.
        ProgressDialog dialog = new ProgressDialog(appContext);
        dialog.setMessage("Loading Ad..!");
        dialog.show();
        new Handler().postDelayed(new AdDisplayTask(dialog, finishAfter), 1000L);
        return adPending;
    }
}
