// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (Google sign-in, not
// served). The app only reads it from Auth.GoogleSignInApi and casts it to its implementation.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInApi {
}
