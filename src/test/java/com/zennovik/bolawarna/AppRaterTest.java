/*
 * Tests AppRater against its "apprater" preferences, a launch counter and a first-launch time,
 * which the tests write directly to fake past launches. The dialog needs both enough launches and
 * enough time since the first one, and the forget button stops both the dialog and the counting.
 */
package com.zennovik.bolawarna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.zennovik.bolawarna.gplay.GamesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * 345,600,000 ms, subtracted from now so the first launch lies more than three days in the
     * past.
     */
    private static final long FOUR_DAYS = 4L * 24 * 60 * 60 * 1000;
    private GamesActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        prefs = activity.getSharedPreferences("apprater", 0);
    }

    @Test
    public void showsFromTheThirdLaunchOnlyAfterThreeDays() {
        AppRater.checkAndShow(activity);
        AppRater.checkAndShow(activity);
        // The third call meets the launch count, but the first launch was only just recorded, so
        // no dialog appears yet.
        AppRater.checkAndShow(activity); // third launch, first launch just now
        assertNull(ShadowDialog.getLatestDialog());

        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
        AppRater.checkAndShow(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void neverStopsTheDialogAndTheCount() {
        // Two earlier launches are stored, so the next call is the third and, with the backdated
        // time, shows the dialog.
        prefs.edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
        AppRater.checkAndShow(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.forgetBtn).performClick();
        assertTrue(!dialog.isShowing());

        ShadowDialog.reset();
        AppRater.checkAndShow(activity);
        assertNull(ShadowDialog.getLatestDialog());
        // Still 3 after the fourth call: forget froze the counter as well as the dialog.
        assertEquals(3, prefs.getLong("launch_count", 0));
    }
}
