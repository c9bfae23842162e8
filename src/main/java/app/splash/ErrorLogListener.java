/*
 * When the ad-data request fails, it calls the splash screen's loadAdData again, then logs the
 * error under the tag "Error=".
 */
package app.splash;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import lordevel.lightingcolors.livewallpaper2021.Border_Light.Border_Light_Splash_screen;

public class ErrorLogListener implements Response.ErrorListener {
    public final Border_Light_Splash_screen splashScreen;

    public ErrorLogListener(Border_Light_Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        Border_Light_Splash_screen.loadAdData(this.splashScreen);
        Log.d("Error=", String.valueOf(error));
    }
}
