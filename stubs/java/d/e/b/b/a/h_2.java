package d.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMob SDK's banner view. It stays empty: a load (a) answers "no fill" (error
 * code 3) to the listener set by then, later on the main thread.
 */
public class h_2 extends FrameLayout {

    public c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.t(3));
    }
}
