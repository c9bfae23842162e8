/*
 * Shows the apps that a server lists, next to a start button. On create it routes list item clicks
 * to SplashItemClickListener, shows a loading dialog, and queues one Volley GET whose success and
 * error listeners are both handed that dialog. The three lists are public and static, so their
 * contents outlive any one Splash instance. The start button opens Border_Light_StartUp_Activity.
 */
package lordevel.lightingcolors.livewallpaper2021;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.appstore.SplashErrorListener;
import app.appstore.SplashItemClickListener;
import app.appstore.SplashLoadListener;

import java.util.ArrayList;

/**
 * Lists the apps that the app-store server offers, with their icons; a tap opens an app's link,
 * and the start button goes on to the start-up menu.
 */
public class Splash extends Activity {
    /**
     * Static: these lists belong to the class, not to each activity, so entries stay for as long
     * as the process does.
     */
    public static ArrayList<String> appLinks = new ArrayList<String>();
    public static ArrayList<String> iconUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public ListView appListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appListView = findViewById(R.id.appList);
        appListView.setOnItemClickListener(new SplashItemClickListener(this));
        findViewById(R.id.btn_start).setOnClickListener(new StartClickListener());

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        // The dialog is shown before the request is queued, so it is already up when either
        // listener runs.
        dialog.show();
        // The listeners close the dialog.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, "https://appstore.example/apps/api_get_apps.php", new SplashLoadListener(this, dialog), new SplashErrorListener(this, dialog)));
    }

    /**
     * An inner class, so it can use Splash.this as the intent's context.
     */
    public class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Splash.this, Border_Light_StartUp_Activity.class));
        }
    }
}
