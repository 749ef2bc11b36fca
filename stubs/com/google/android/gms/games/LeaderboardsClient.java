package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' LeaderboardsClient; no server is reached. a(id, score) keeps
 * the best score submitted per leaderboard on the device; a(id) is the intent that shows that
 * leaderboard, with its id and best score as extras.
 */
public final class LeaderboardsClient {
    private final SharedPreferences scores;

    LeaderboardsClient(Activity activity) {
        scores = activity.getSharedPreferences("leaderboards", Activity.MODE_PRIVATE);
    }

    public Task<Intent> a(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("score", scores.getLong(leaderboardId, 0));
        return new Task<Intent>(intent, true);
    }

    /**
     * Scores are kept only in local shared preferences with a default of 0. A score equal to or
     * below the stored best is dropped, so a first score of -5 is never stored.
     */
    public void a(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, 0)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }
}
