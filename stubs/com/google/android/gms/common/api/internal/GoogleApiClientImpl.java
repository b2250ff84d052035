// Stand-in for Play services' GoogleApiClient implementation (not served), made with its
// 13-argument constructor. It keeps the clients built for each Api; connecting connects them all
// and then tells the connection callbacks. enqueue(request) runs the request on the app's own
// client (the app.core.api.client.Connection among them), or fails it when there is none.
// getSignInMode(clients, flag) = 1 when a client provides the sign-in, else 0.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import app.core.api.client.Connection;
import app.feature.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class GoogleApiClientImpl extends GoogleApiClient {
    private final Context context;
    private final Map<Api.ClientKey<?>, Api.Client> clients;
    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private boolean connected;

    public GoogleApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings settings,
                               GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> signInClientBuilder,
                               Map<Api<?>, Boolean> optionalApis, List<ConnectionCallbacks> connectionCallbacks,
                               List<OnConnectionFailedListener> failedListeners, Map<Api.ClientKey<?>, Api.Client> clients,
                               int clientId, int signInMode, ArrayList<ClientCallbacks> callbackWrappers) {
        this.context = context;
        this.clients = clients;
        this.connectionCallbacks.addAll(connectionCallbacks);
    }

    public static int getSignInMode(Iterable<Api.Client> clients, boolean flag) {
        for (Api.Client client : clients) {
            if (client.providesSignIn()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends Api.Client> C getClient(Api.ClientKey<C> key) {
        return (C) clients.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ApiRequest> T enqueue(T request) {
        for (Api.Client client : clients.values()) {
            if (client instanceof Connection) {
                request.execute((Connection) client);
                return request;
            }
        }
        request.setResult(request.createFailedResult(Status.RESULT_INTERNAL_ERROR));
        return request;
    }

    @Override
    public void connect() {
        for (Api.Client client : clients.values()) {
            client.connect();
        }
        connected = true;
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    /** Connecting never fails here, so no failure listener is kept. */
    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
