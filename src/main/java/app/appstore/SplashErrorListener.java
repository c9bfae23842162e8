/*
 * Handles a failed app-list request. It dismisses the progress dialog that was shown during
 * loading, then shows a short "Server Error!!!" toast on the splash screen. The dialog is closed
 * first so that it does not stay on screen after the failure.
 */
package app.appstore;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import lordevel.lightingcolors.livewallpaper2021.Splash;

public class SplashErrorListener implements Response.ErrorListener {
    public final Splash splash;
    public final ProgressDialog dialog;

    public SplashErrorListener(Splash splash, ProgressDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        this.dialog.dismiss();
        Toast.makeText(this.splash, "Server Error!!!", Toast.LENGTH_SHORT).show();
    }
}
