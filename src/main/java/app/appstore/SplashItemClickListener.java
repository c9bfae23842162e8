/*
 * Opens the tapped app's link with a VIEW intent. The position indexes Splash.appLinks, which is
 * the same list handed to the adapter as links, so each row lines up with its link.
 */
package app.appstore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import lordevel.lightingcolors.livewallpaper2021.Splash;

public class SplashItemClickListener implements AdapterView.OnItemClickListener {
    public final Splash splash;

    public SplashItemClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override // AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            this.splash.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Splash.appLinks.get(position))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.splash, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
