package app.splash;

import android.util.Log;

import d.a.b.o;
import d.a.b.s;

import lordevel.lightingcolors.livewallpaper2021.Border_Light.Border_Light_Splash_screen;

public class ErrorLogListener implements o.a {
    public final Border_Light_Splash_screen splashScreen;

    public ErrorLogListener(Border_Light_Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override // a
    public void a(s error) {
        // A network error restarts the ad data load, then logs the error under the "Error=" tag.
        Border_Light_Splash_screen.loadAdData(this.splashScreen);
        Log.d("Error=", String.valueOf(error));
    }
}
