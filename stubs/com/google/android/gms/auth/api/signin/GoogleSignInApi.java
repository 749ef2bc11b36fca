package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInApi; no Google account is reached. A sign-in
 * result succeeds only when its data carries a GoogleSignInAccount under the extra
 * "googleSignInAccount"; that account becomes the last signed-in one. A failure has no message.
 */
public final class GoogleSignInApi {
    /**
     * Success here depends only on the intent's extra, never on Google, and the status message is
     * always null.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount");
        if (account != null) {
            GoogleSignIn.lastSignedInAccount = account;
        }
        return new GoogleSignInResult(account, new Status(null));
    }
}
