/*
 * Wraps one Context so NativeAdBinder can inflate its ad layout.
 */
package app.ads;

import android.content.Context;

public class AdContextHolder {

    public Context context;

    public AdContextHolder(Context context) {
        this.context = context;
    }
}
