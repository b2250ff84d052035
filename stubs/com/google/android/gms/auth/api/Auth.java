// Stand-in for com.google.android.gms.auth.api.Auth (Google sign-in, not served): the Google
// sign-in Api (its client keeps the sign-in options) and the key of that client.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;
import com.google.android.gms.auth.api.signin.internal.SignInClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;

public final class Auth {
    public static final Api.ClientKey<SignInClient> GOOGLE_SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public List<Scope> getImpliedScopes(GoogleSignInOptions options) {
                    return new ArrayList<>(options.scopes);
                }

                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options,
                                                GoogleApiClient.ConnectionCallbacks callbacks,
                                                GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // Only the options are kept; the context, looper, settings and connection
                    // callbacks are ignored. Play services builds its sign-in client with them.
                    return new SignInClient(options);
                }
            }, GOOGLE_SIGN_IN_CLIENT_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApiImpl();
}
