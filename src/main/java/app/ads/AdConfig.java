/*
 * Keeps ad settings in static fields shared by the ad classes, plus one loading dialog that
 * hideLoadingDialog closes when it is open, ignoring any exception thrown while dismissing it.
 */
package app.ads;

import android.app.Dialog;
import android.content.SharedPreferences;

public class AdConfig {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public static String defaultPlacement = "";
    public static String lastAdStatus = "0";
    public static String adNotice = "";
    public static Dialog loadingDialog;
    public static boolean adsDebug;
    public static String appKey;

    public static String admobBannerId;
    public static String admobNativeId;
    public static String admobInterstitialId;
    public static String bannerAdUnitId;
    public static String nativeAdUnitId;
    public static String facebookInterstitialId;
    public static String facebookBannerId;
    public static String startAppId;
    public static String fallbackUrl = "";
    public static boolean adsEnabledFlag;
    /**
     * Used as the bound for Random.nextInt in showAdOrProceed, so it must be at least 1; with 3,
     * about one call in three reaches the ad path.
     */
    public static int adFrequency;

    public static void hideLoadingDialog() {
        System.out.println("Hide");
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
