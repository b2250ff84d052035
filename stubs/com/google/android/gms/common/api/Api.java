// Stand-in for com.google.android.gms.common.api.Api (Play services, not served): its name, the
// builder of its client and the key of the client it builds. Nested: AbstractClientBuilder (the
// scopes the options imply, and building the client), its base BaseClientBuilder (its priority),
// Client (providesSignIn: it provides the sign-in), and ClientKey, which finds a built client again.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class Api<O> {
    public final AbstractClientBuilder<?, O> clientBuilder;
    private final String name;
    private final ClientKey<?> key;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.clientBuilder = builder;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public ClientKey<?> getClientKey() {
        return key;
    }

    public abstract static class BaseClientBuilder {
        public int getPriority() {
            return 0;
        }
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder {
        public List<Scope> getImpliedScopes(O options) {
            return Collections.emptyList();
        }

        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                                      GoogleApiClient.ConnectionCallbacks callbacks,
                                      GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    public interface Client {
        boolean providesSignIn();

        void connect();

        boolean isConnected();
    }

    public static final class ClientKey<C extends Client> {
    }
}
