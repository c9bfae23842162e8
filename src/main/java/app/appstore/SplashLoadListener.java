/*
 * Parses the app-list response and shows it. It dismisses the dialog, clears the three static
 * lists on Splash and refills them in step from the "message" array. It then builds an
 * AppListAdapter over those same lists and sets it on the UI thread through SetAdapterTask. The
 * response must be a JSON string.
 */
package app.appstore;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import lordevel.lightingcolors.livewallpaper2021.Splash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashLoadListener implements Response.Listener {
    public final Splash splash;
    public final ProgressDialog dialog;

    public SplashLoadListener(Splash splash, ProgressDialog dialog) {
        this.splash = splash;
        this.dialog = dialog;
    }

    @Override // Response.Listener
    public void onResponse(Object response) {
        this.dialog.dismiss();
        try {
            // Clearing first keeps the three lists parallel, and it stops a repeated response from
            // appending duplicate entries.
            Splash.iconUrls.clear();
            Splash.appNames.clear();
            Splash.appLinks.clear();
            JSONArray jsonArray = new JSONObject((String) response).getJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appName = jsonObject.getString("AppName");
                String appLink = jsonObject.getString("AppLink");
                // The icon value is relative, so each one is prefixed with the base URL.
                String iconUrl = "https://appstore.example/apps/" + jsonObject.getString("AppIcon");
                Splash.iconUrls.add(iconUrl);
                Splash.appNames.add(appName);
                Splash.appLinks.add(appLink);
            }
            AppListAdapter adapter = new AppListAdapter(this.splash, Splash.appLinks, Splash.iconUrls, Splash.appNames);
            this.splash.runOnUiThread(new SetAdapterTask(this, adapter));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.splash, "Server Error!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
