package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' AdSize; g is the banner size the app asks for.
 */
public final class AdSize {
    public static final AdSize g = new AdSize();
}
