package app.appstore;

import android.app.ProgressDialog;
import android.widget.Toast;

import d.a.b.o;
import d.a.b.s;

import lordevel.lightingcolors.livewallpaper2021.Splash;

public class SplashErrorListener implements o.a {
    public final Splash splash;
    public final ProgressDialog dialog;

    public SplashErrorListener(Splash splash, ProgressDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override // a
    public void a(s error) {
        this.dialog.dismiss();
        Toast.makeText(this.splash, "Server Error!!!", Toast.LENGTH_SHORT).show();
    }
}
