package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' AdListener (no ads are served here). Its callbacks carry
 * the obfuscated names the app calls: a() loaded, b() closed, c() opened.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
