package com.zennovik.bolawarna.ads;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The interface for Rewarded Ad
 */
public interface RewardListener {
    /**
     * Called from AdManager.onRewarded only when a listener is set.
     */
    void onRewarded(RewardItem item);
}
