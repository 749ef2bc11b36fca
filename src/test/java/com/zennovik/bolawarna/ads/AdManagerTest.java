/*
 * Tests AdManager under Robolectric, where ad loads complete once the main looper idles. It covers
 * the banner's visibility as loading succeeds and then fails, a rewarded request without an ad
 * unit id that must not throw, and the interstitial's callbacks and a() readings around a showing.
 */
package com.zennovik.bolawarna.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.zennovik.bolawarna.gplay.GamesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private AdManager adManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        adManager = new AdManager(activity);
    }

    @Test
    public void bannerIsHiddenUntilLoadedAndGoneOnFailure() {
        AdView banner = new AdView(activity, null);
        adManager.setBanner(banner, 0);
        // The banner is hidden from the moment it is attached, before any load result.
        assertEquals(View.GONE, banner.getVisibility());

        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A later load failure hides the banner again, even after it was shown.
        adManager.onAdFailedToLoad(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void rewardedAdRequestFailsWithoutAnAdUnitIdInsteadOfThrowing() {
        adManager.loadRewardedAd();
        ShadowLooper.idleMainLooper();
        // The test passes by not throwing; asking again after the failed request must also be
        // allowed.
        adManager.loadRewardedAd(); // not loaded, so asked again
    }

    @Test
    public void shownInterstitialReportsShownAndHiddenAndLoadsAgain() {
        final StringBuilder events = new StringBuilder();
        adManager.createInterstitial();
        ShadowLooper.idleMainLooper();
        assertTrue(adManager.getInterstitial().a());

        // Setting the listener is enough for both callbacks to arrive, shown before hidden, with
        // no other call.
        adManager.setListener(new AdCallbacks() {
            @Override
            public void onAdShown() {
                events.append("shown ");
            }

            @Override
            public void onAdHidden() {
                events.append("hidden");
            }
        });
        assertEquals("shown hidden", events.toString());
        // The test expects a() to read false straight after the callbacks and true again only
        // after the looper idles.
        assertFalse(adManager.getInterstitial().a());
        ShadowLooper.idleMainLooper();
        assertTrue(adManager.getInterstitial().a());
    }
}
