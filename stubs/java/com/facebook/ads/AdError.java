package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's load error; the stand-in ads only ever answer NO_FILL.
 */
public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
