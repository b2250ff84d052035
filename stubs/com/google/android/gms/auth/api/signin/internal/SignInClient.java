// Part of the Google sign-in stand-in (not served): the client the sign-in Api builds on a
// GoogleApiClient, with the sign-in options it was built with.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class SignInClient implements Api.Client {
    private final GoogleSignInOptions signInOptions;
    private boolean connected;

    public SignInClient(GoogleSignInOptions options) {
        this.signInOptions = options;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    /** This client provides the sign-in. */
    @Override
    public boolean providesSignIn() {
        return true;
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
