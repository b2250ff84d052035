// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Play services, not served):
// enqueue(request) runs the request on the client that serves it; ALL_CLIENTS = all clients made.
// The app's requests take it as their app.core.api.ApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import app.core.api.ApiClient;
import app.feature.request.ApiRequest;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient implements ApiClient {
    public static final Set<GoogleApiClient> ALL_CLIENTS = Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    public abstract Context getContext();

    public abstract <C extends Api.Client> C getClient(Api.ClientKey<C> key);

    public abstract <T extends ApiRequest> T enqueue(T request);

    public abstract void connect();

    public abstract void registerConnectionCallbacks(ConnectionCallbacks callbacks);

    public abstract void registerConnectionFailedListener(OnConnectionFailedListener listener);

    public abstract boolean isConnected();

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
