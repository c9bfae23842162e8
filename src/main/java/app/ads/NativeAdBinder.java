/*
 * Fills an inflated medium_banner UnifiedNativeAdView from the object passed to q and places it in
 * container, replacing whatever was there. Each asset view is first registered on the ad view,
 * then filled, or hidden when its value is null. setNativeAd comes last so the ad is attached to
 * views that are already registered.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.e.b.b.a.u.k;
import d.e.b.b.e.a.a5;

import lordevel.lightingcolors.livewallpaper2021.R;

public class NativeAdBinder implements k.a {

    public final AdContextHolder holder;
    public final RelativeLayout container;

    public NativeAdBinder(AdContextHolder context, RelativeLayout container) {
        this.holder = context;
        this.container = container;
    }

    @Override
    public void q(k admobAd) {
        LayoutInflater inflater = (LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String headline = null;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.medium_banner, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) adView.getHeadlineView();
        // q expects an a5 here; any other implementation of k throws ClassCastException.
        a5 nativeAdImpl = (a5) admobAd;
        // A RemoteException while reading the headline is logged, and the headline stays null when
        // it is passed to setText.
        try {
            headline = nativeAdImpl.a.d();
        } catch (RemoteException e) {
            d.e.b.b.b.m.d_2.D1("", e);
        }
        headlineView.setText(headline);
        // Every optional asset follows one rule: a null value hides its view, otherwise the value
        // is written into it. The body view takes b(), the button takes c(), the icon takes
        // nativeAdImpl.c.b, the rating bar takes d(), and the advertiser view takes a().
        if (admobAd.b() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(admobAd.b());
        }
        if (admobAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(admobAd.c());
        }
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
        }
        if (admobAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(admobAd.d().floatValue());
        }
        if (admobAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(admobAd.a());
        }
        adView.setNativeAd(admobAd);
        // The container is cleared first, so repeated q calls leave one ad view rather than a
        // stack of them.
        container.removeAllViews();
        container.addView(adView);
    }
}
