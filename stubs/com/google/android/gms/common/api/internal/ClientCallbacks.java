// Stand-in for Play services' per-Api connection callback wrapper (not served): given to each
// client as its connection callbacks and failure listener. It keeps its Api and whether that Api
// is optional; the events need no answer here.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientCallbacks implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public final Api<?> api;
    public final boolean optional;

    public ClientCallbacks(Api<?> api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
}
