// Stand-in for com.google.android.gms.signin.SignInOptions (Play services, not served): the
// options of the SignIn Api.
package com.google.android.gms.signin;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
