package d.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.b.e.a.bo2;

/**
 * Stand-in for the AdMob SDK's interstitial: c sets the unit id, b the listener, a loads, e shows.
 * A load answers "no fill" (error code 3) to the listener set by then, later on the main thread, so
 * the ad is never ready and e has nothing to show.
 */
public class l {

    public final bo2 a = new bo2();
    public c_2 listener;

    public l(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.t(3));
    }

    public void e() {
    }
}
