package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services' GoogleSignInOptions; g is the games sign-in the app asks for.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();
}
