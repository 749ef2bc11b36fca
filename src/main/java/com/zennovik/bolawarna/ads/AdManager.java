/*
 * Loads and shows banner, interstitial and rewarded video ads, and acts itself as the listener for
 * all three. The constructor reads unit ids from string resources and registers for rewarded video
 * events. setBanner, loadInterstitial and loadRewardedAd each start a load with a new AdRequest
 * kept in the shared adRequest field. Interstitial events go to an AdCallbacks listener and
 * rewards go to a RewardListener, each only when one is set. createInterstitial must run before
 * setListener or loadInterstitial, because both use interstitialAd without a null check.
 */
package com.zennovik.bolawarna.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zennovik.bolawarna.R;
import com.zennovik.bolawarna.SharedPrefs;

/**
 * The Advertising manager
 */
public class AdManager extends AdListener implements RewardedVideoAdListener {

    private Context context;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedAd;
    private AdView bannerView;
    private AdRequest adRequest;
    private AdCallbacks listener;
    private String interstitialUnitId;
    private String bannerUnitId;
    private String rewardUnitId;
    private RewardListener rewardListener;
    private int bannerPosition;

    public AdManager(Context context) {
        this.context = context;
        bannerUnitId = context.getString(R.string.unit_banner_tes);
        interstitialUnitId = context.getString(R.string.unit_interstitial_tes);
        rewardUnitId = context.getString(R.string.unit_rewarded_video_tes);
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(this);
        // When the package check passes, the unit ids read from resources above are overwritten
        // with the fixed strings below.
        if (SharedPrefs.isOwnPackage(context)){
            bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
            interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            rewardUnitId = "";

        }

    }

    @Override
    public void a() {
        super.a();
        // The banner and the interstitial both report to this same listener, so each is checked
        // for null separately; the banner, hidden in setBanner, is made visible here.
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
            Log.e("AdView", "is Loaded...");
        }

        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                Log.e("Interstitial Ad", "is Loaded...");
            }
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Hides the banner on any failure, including one reported by the interstitial, because
        // both share this listener.
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        Log.e("Failed ADS", "FFFFFF");

    }

    @Override
    public void b() {
        super.b();
        if (interstitialAd != null && listener != null) {
            listener.onAdHidden();

        }
    }

    @Override
    public void c() {
        super.c();
        // Notifies onAdShown and starts the next interstitial load, but only when both a listener
        // and an interstitial exist.
        if (listener != null && interstitialAd != null) {
            listener.onAdShown();
            loadInterstitial();
        }
    }

    @Override
    public void d() {
        super.d();
        loadInterstitial();
    }


    public void setBanner(AdView bannerView, int gravity){
        this.bannerView = bannerView;
        this.bannerPosition = gravity;

        // Stays GONE until a() makes it visible, so an unfilled slot takes no space.
        bannerView.setVisibility(View.GONE);
        bannerView.setAdUnitId(bannerUnitId);
        bannerView.setAdSize(AdSize.g);
        bannerView.setAdListener(this);

        adRequest = new AdRequest.Builder().build();

        bannerView.loadAd(adRequest);
    }


    public void setListener(AdCallbacks listener) {
        this.listener = listener;
        interstitialAd.b();
    }


    // Rewarded video callbacks

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // A new rewarded ad is requested here only when a RewardListener is set.
        if (rewardListener != null) {
            rewardListener.onRewarded(rewardItem);
            loadRewardedAd();
        }
    }

    @Override
    public void t_() {

    }

    @Override
    public void u_() {

    }

    @Override
    public void v_() {

    }

    @Override
    public void w_() {
        loadRewardedAd();
    }

    @Override
    public void x_() {

    }

    @Override
    public void y_() {

    }

    public void loadRewardedAd() {
        if (!rewardedAd.a()) {
            adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(rewardUnitId, adRequest);
        }
    }


    /**
     * Creates the Interstitial object and starts loading it
     */
    public void createInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialUnitId);
        interstitialAd.setAdListener(this);
        loadInterstitial();
    }

    /**
     * Method for loading the Interstitial request
     */
    public void loadInterstitial() {
        // Each load builds a fresh request and overwrites the shared adRequest field, which banner
        // and rewarded loads also replace.
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns the Interstitial object
     */
    public InterstitialAd getInterstitial() {
        return interstitialAd;
    }


}
