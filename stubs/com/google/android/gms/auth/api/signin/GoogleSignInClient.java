package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' GoogleSignInClient. The sign-in intent is answered by nothing
 * here; b() signs out: it forgets the account and succeeds.
 */
public final class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Sign-out here succeeds at once and contacts no server.
     */
    public Task<Void> b() {
        GoogleSignIn.lastSignedInAccount = null;
        return new Task<Void>(null, true);
    }
}
