package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's entry point (no registry serves the SDK). Nothing is
 * initialised: every ad of this stand-in answers "no fill".
 */
public class AudienceNetworkAds {

    /**
     * The SDK initialises itself here; this does nothing.
     */
    public static void initialize(Context context) {
    }
}
