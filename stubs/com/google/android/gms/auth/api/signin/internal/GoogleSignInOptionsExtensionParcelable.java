// Stand-in for com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
// (Google sign-in, not served): an extension of the sign-in options. The app only passes the
// (empty) list of them along.
package com.google.android.gms.auth.api.signin.internal;

public final class GoogleSignInOptionsExtensionParcelable {
}
