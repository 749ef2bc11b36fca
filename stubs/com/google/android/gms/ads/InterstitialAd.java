package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' InterstitialAd: no ad is shown. loadAd reports loaded on the
 * main looper when an ad unit id is set, else an invalid request. a() is "loaded and not shown
 * yet"; b() shows a loaded ad: it reports opened (c()), then closed (b()).
 */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    loaded = true;
                    adListener.a();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    /**
     * Showing runs synchronously here: opened and then closed both fire before b() returns. In the
     * Google SDK, closed comes only when the user dismisses the ad.
     */
    public void b() {
        if (loaded) {
            loaded = false;
            adListener.c();
            adListener.b();
        }
    }
}
