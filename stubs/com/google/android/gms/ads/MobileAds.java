package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Play services' MobileAds: hands out the rewarded video ad.
 */
public final class MobileAds {
    /**
     * Each call returns a new instance, unlike the Google SDK, which hands back one shared
     * instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
