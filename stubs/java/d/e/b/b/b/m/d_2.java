package d.e.b.b.b.m;

import android.util.Log;

/**
 * Stand-in for the AdMob SDK's log: N1 warns, D1 reports an error.
 */
public class d_2 {

    public static void N1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void D1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
