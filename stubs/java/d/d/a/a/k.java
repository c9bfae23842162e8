package d.d.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update checker's check, which asks the app store for a newer version. No store
 * can be reached from here, so it finds no newer version and its callback shows no dialog.
 */
public class k {

    public final Context context;
    public final String store;
    public final a callback;

    public k(Context context, Boolean fromUser, String store, String gitHubUser, a callback) {
        this.context = context;
        this.store = store;
        this.callback = callback;
    }

    public k execute(Void... params) {
        Log.i("AppUpdater", store + " store unreachable: no newer version");
        return this;
    }
}
