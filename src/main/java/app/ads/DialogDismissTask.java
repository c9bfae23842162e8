/*
 * Runnable that closes the shared loading dialog through AdConfig.hideLoadingDialog when it runs.
 */
package app.ads;

import android.app.Activity;

public final class DialogDismissTask implements Runnable {

    public final Activity activity;

    public DialogDismissTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdConfig.hideLoadingDialog();
    }
}
