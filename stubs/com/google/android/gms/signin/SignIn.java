// Stand-in for Play services' SignIn (not served): the builder of its client and its Api.
package com.google.android.gms.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignIn {
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings settings, SignInOptions options,
                                            GoogleApiClient.ConnectionCallbacks callbacks,
                                            GoogleApiClient.OnConnectionFailedListener failedListener) {
            // Every argument is ignored here; the real builder hands the settings, options and
            // callbacks to the client.
            return new SignInClientImpl();
        }
    };

    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER,
            new Api.ClientKey<SignInClientImpl>());
}
