package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Play services' Games: a(activity, account) is the leaderboards client.
 */
public final class Games {
    /**
     * The account is ignored here.
     */
    public static LeaderboardsClient a(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity);
    }
}
