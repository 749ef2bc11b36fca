package com.zennovik.bolawarna.ads;

/**
 * The abstract Class for the Ad Callbacks
 */
public abstract class AdCallbacks {
    /**
     * Both hooks do nothing, so subclasses override only the events they need.
     */
    public void onAdShown() {
        //empty method
    }

    public void onAdHidden() {
        //empty method
    }
}
