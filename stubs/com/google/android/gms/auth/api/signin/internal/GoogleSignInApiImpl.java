// Stand-in for Play services' implementation of the GoogleSignInApi (Google sign-in, not served).
// The app only casts Auth.GoogleSignInApi to it.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class GoogleSignInApiImpl implements GoogleSignInApi {
}
