/*
 * Listener whose C sets AdManager.adOpen to true, and whose t clears it, empties and hides
 * adContainer, and shows fallbackView in its place.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

public final class AdMobFallbackListener extends d.e.b.b.a.c_2 {

    public final LinearLayout adContainer;
    public final LinearLayout fallbackView;

    public AdMobFallbackListener(LinearLayout adContainer, LinearLayout fallbackView) {
        this.adContainer = adContainer;
        this.fallbackView = fallbackView;
    }

    public void C() {
        AdManager.adOpen = true;
    }

    public void t(int errorCode) {
        AdManager.adOpen = false;
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        fallbackView.setVisibility(View.VISIBLE);
    }
}
