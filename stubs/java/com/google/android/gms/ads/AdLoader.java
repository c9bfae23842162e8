package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.b.a.c_2;
import d.e.b.b.a.e_2;
import d.e.b.b.a.u.k;

/**
 * Stand-in for the AdMob SDK's native ad loader. A load answers "no fill" (error code 3) to its ad
 * listener later on the main thread, unless a test's own call handed it an ad first (handAd): then
 * that ad goes to its native ad listener instead.
 */
public class AdLoader {

    static k handedAd;

    public final k.a nativeListener;
    public final c_2 adListener;

    AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * For a test's own call only: the next load delivers this ad.
     */
    public static void handAd(k ad) {
        handedAd = ad;
    }

    /**
     * AdMob's loader asks the network; this only posts the handed ad or no-fill code 3.
     */
    public void loadAd(e_2 request) {
        k ad = handedAd;
        handedAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeListener.q(ad);
            } else {
                adListener.t(3);
            }
        });
    }

    public static class Builder {
        k.a nativeListener;
        c_2 adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(k.a listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
