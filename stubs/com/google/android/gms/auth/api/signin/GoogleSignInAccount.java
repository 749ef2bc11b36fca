package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Stand-in for Google Play services' GoogleSignInAccount: a signed-in player.
 */
public final class GoogleSignInAccount implements Serializable {
}
