/*
 * When run, it starts the Splash activity from the border-light splash screen. It then finishes
 * the current screen, so that pressing back from Splash does not return to it.
 */
package app.splash;

import android.content.Intent;

import lordevel.lightingcolors.livewallpaper2021.Border_Light.Border_Light_Splash_screen;
import lordevel.lightingcolors.livewallpaper2021.Splash;

public class StartSplashRunnable implements Runnable {
    public final Border_Light_Splash_screen splashScreen;

    public StartSplashRunnable(Border_Light_Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.splashScreen, Splash.class);
        this.splashScreen.startActivity(intent);
        this.splashScreen.finish();
    }
}
