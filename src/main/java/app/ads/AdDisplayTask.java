/*
 * showAdOrProceed posts this task one second after showing its progress dialog, and the task
 * closes that dialog before trying ad sources in turn. The order is a loaded Facebook
 * interstitial, then admobInterstitial when its readiness check passes, and otherwise StartApp
 * followed at once by the pending navigation. For the first two, navigation continues later in the
 * listeners set up in loadInterstitial, which read AdManager.finishOnClose rather than this task's
 * finishAfter.
 */
package app.ads;

import android.app.ProgressDialog;
import android.os.RemoteException;

import com.facebook.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import d.e.b.b.a.l;
import d.e.b.b.e.a.bo2;

import static app.ads.AdManager.adOpen;
import static app.ads.AdManager.adShowing;
import static app.ads.AdManager.admobInterstitial;
import static app.ads.AdManager.appContext;
import static app.ads.AdManager.currentActivity;
import static app.ads.AdManager.facebookInterstitial;
import static app.ads.AdManager.loadInterstitial;
import static app.ads.AdManager.pendingIntent;

public final class AdDisplayTask implements Runnable {

    public final ProgressDialog dialog;
    public final boolean finishAfter;

    public AdDisplayTask(ProgressDialog dialog, boolean finishAfter) {
        this.dialog = dialog;
        this.finishAfter = finishAfter;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) dialog.dismiss();
        InterstitialAd facebookAd = facebookInterstitial;
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            l admobAd = admobInterstitial;
            if (admobAd != null) {
                // ask the AdMob interstitial whether it has an ad ready
                bo2 internalAd = admobAd.a;
                boolean ready;
                // A RemoteException from the readiness check is logged and counted as not ready,
                // so the code falls through to StartApp.
                try {
                    if (internalAd.e != null) {
                        ready = internalAd.e.isReady();
                    } else {
                        ready = false;
                    }
                } catch (RemoteException e) {
                    d.e.b.b.b.m.d_2.N1("#007 Could not call remote method.", e);
                    ready = false;
                }
                if (ready) {
                    admobInterstitial.e();
                    return;
                }
            }
            // Only this path continues straight away: it starts pendingIntent, then either
            // finishes currentActivity or loads a fresh interstitial for the next call.
            StartAppAd.showAd(appContext);
            if (pendingIntent != null) {
                appContext.startActivity(pendingIntent);
            }
            if (finishAfter) {
                adShowing = false;
                adOpen = false;
                currentActivity.finish();
            } else {
                loadInterstitial(appContext);
            }
        }
    }
}
