package d.e.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.e.b.b.a.u.k;

/**
 * Stand-in for the AdMob SDK's native ad object. NativeAdBinder reads the headline through a (its
 * remote ad, d) and the icon through c (its drawable b, or no icon when c is null). Only a test
 * makes one, to hand to AdLoader.
 */
public class a5 extends k {

    public final RemoteAd a;
    public final Image c;
    public final String body;
    public final String callToAction;
    public final Double starRating;
    public final String advertiser;

    public a5(String headline, String body, String callToAction, Double starRating, String advertiser, Drawable icon) {
        this.a = () -> headline;
        this.c = icon == null ? null : new Image(icon);
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    @Override
    public String a() {
        return advertiser;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public Double d() {
        return starRating;
    }

    public interface RemoteAd {
        String d() throws RemoteException;
    }

    public static class Image {
        public final Drawable b;

        public Image(Drawable b) {
            this.b = b;
        }
    }
}
