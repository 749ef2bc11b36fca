package com.zennovik.bolawarna.gplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    @Test
    public void failedSignInShowsItsToast() {
        GamesActivity activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);

        assertEquals("Login game play service gagal !", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSignedIn());
    }
}
