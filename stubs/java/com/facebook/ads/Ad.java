package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's ad type: what the listeners are handed.
 */
public interface Ad {
}
