/*
 * Passes a score and a string-resource value to Play Games for the last signed-in account, and
 * does nothing when GoogleSignIn reports no account.
 */
package com.zennovik.bolawarna.gplay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

public class GamesHelper {
    private Activity activity;
    private Context context;

    public GamesHelper(Activity act) {
        this.activity = act;
        this.context = act.getBaseContext();
    }

    /**
     * resId must be a string resource, resolved with activity.getString.
     */
    public void submitScore(int resId, int totalScores) {
        if (isSignedIn()) {
            Games.a(activity, GoogleSignIn.getLastSignedInAccount(context))
                    .a(activity.getString(resId), totalScores);
        }
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;

    }
}
