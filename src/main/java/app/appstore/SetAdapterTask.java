/*
 * Attaches a prepared adapter to the splash screen's app list when run, so the caller can post the
 * change to the UI thread, where views may be touched.
 */
package app.appstore;

public class SetAdapterTask implements Runnable {
    public final SplashLoadListener owner;
    public final AppListAdapter adapter;

    public SetAdapterTask(SplashLoadListener owner, AppListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override // Runnable
    public void run() {
        owner.splash.appListView.setAdapter(this.adapter);
    }
}
