// Stand-in for com.google.android.gms.signin.internal.SignInClientImpl, the client of the SignIn
// Api (Play services, not served). The app only names its type; nothing builds one here.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.api.Api;

public final class SignInClientImpl implements Api.Client {
    private boolean connected;

    @Override
    public boolean providesSignIn() {
        return false;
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
