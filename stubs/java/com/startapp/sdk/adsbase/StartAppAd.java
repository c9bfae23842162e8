package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's interstitial (no registry serves the SDK): it has no ad, so
 * nothing is shown.
 */
public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "no ad to show");
    }
}
