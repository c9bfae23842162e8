/*
 * Facebook AdListener whose error path swaps in a second banner. It clears AdManager.adShowing,
 * then either shows fallbackView when bannerAdUnitId is null, or builds an h_2 view in
 * bannerContainer with that id and a listener whose t hides the container and reveals
 * fallbackView. The other callbacks do nothing.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class BannerAdListener implements AdListener {

    public final LinearLayout fallbackView;
    public final LinearLayout bannerContainer;
    public final Activity activity;

    public BannerAdListener(LinearLayout fallbackView, LinearLayout bannerContainer, Activity activity) {
        this.fallbackView = fallbackView;
        this.bannerContainer = bannerContainer;
        this.activity = activity;
    }

    @Override
    public void onError(Ad pAd, AdError pAdError) {
        AdManager.adShowing = false;
        if (AdConfig.bannerAdUnitId == null) {
            fallbackView.setVisibility(View.VISIBLE);
            return;
        }
        // Old views are removed first so that only the new h_2 view sits in bannerContainer; its
        // request is built from an empty builder.
        bannerContainer.removeAllViews();
        d.e.b.b.a.h_2 bannerAdView = new d.e.b.b.a.h_2(activity);
        bannerAdView.setAdUnitId(AdConfig.bannerAdUnitId);
        bannerAdView.setAdSize(d.e.b.b.a.f_2.l);
        bannerContainer.addView(bannerAdView);
        d.e.b.b.a.e_2.a builder = new d.e.b.b.a.e_2.a();
        bannerAdView.a(new d.e.b.b.a.e_2(builder));
        // Behaves the same as AdMobFallbackListener, written inline.
        bannerAdView.setAdListener(new d.e.b.b.a.c_2() {
            public void C() {
                AdManager.adOpen = true;
            }

            public void t(int errorCode) {
                AdManager.adOpen = false;
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
                fallbackView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAdLoaded(Ad pAd) {
    }

    @Override
    public void onAdClicked(Ad pAd) {
    }

    @Override
    public void onLoggingImpression(Ad pAd) {
    }
}
