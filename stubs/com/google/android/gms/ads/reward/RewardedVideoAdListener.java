package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Play services' RewardedVideoAdListener, under the obfuscated names the app
 * implements: t_() is "loaded".
 */
public interface RewardedVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void t_();

    void u_();

    void v_();

    void w_();

    void x_();

    void y_();
}
