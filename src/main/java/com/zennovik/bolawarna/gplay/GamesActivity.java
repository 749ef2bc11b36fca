/*
 * Activity that handles Google Play Games sign-in, leaderboard display and sign-out. onCreate
 * creates the sign-in client. startSignIn launches its sign-in intent with request code 9001, and
 * showLeaderboard launches the intent it receives on success with 9004. onActivityResult matches
 * those codes: a failed sign-in shows a toast with the status message or a fallback text, and a
 * result of 10001 from the 9004 or 9003 screens leads to signOut.
 */
package com.zennovik.bolawarna.gplay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zennovik.bolawarna.BaseActivity;
import com.zennovik.bolawarna.R;

public class GamesActivity extends BaseActivity {

    private GoogleSignInClient signInClient;


    // Logs out of Play Games and reports the result in a toast.
    private void signOut() {
        // The toast text is chosen from the boolean that the completed task returns.
        signInClient.b().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Toast.makeText(GamesActivity.this,
                        task.a() ? "Game play service logout" : "Logout game play service gagal",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Nothing is launched unless the task succeeds, as only a success listener is attached;
     * starting the intent for a result lets onActivityResult see code 9004.
     */
    public void showLeaderboard() {
        Games.a(this,
                        GoogleSignIn.getLastSignedInAccount(this))
                .a(getString(R.string.leaderboard_skor_tertinggi))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, 9004);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            GoogleSignInResult result =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                result.getSignInAccount();
            } else {
                Status status = result.getStatus();
                // A missing or empty status message falls back to the fixed failure text.
                String msg = status.getStatusMessage();
                Toast.makeText(this,
                        msg != null && !msg.isEmpty() ? msg : "Login game play service gagal !",
                        Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 9004 || requestCode == 9003) {
            // A result code of 10001 from these screens leads to signOut.
            if (resultCode == 10001) signOut();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so startSignIn and signOut must not run before onCreate.
        signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.g);
    }

    public void startSignIn() {
        this.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }

    /**
     * Asks GoogleSignIn on each call instead of keeping a flag, so no state here can go stale.
     */
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


}
