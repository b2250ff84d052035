// Stand-in for Play services' AutoManageHelper (not served): registers on the activity's
// SupportLifecycleFragmentImpl and connects the clients it manages once the activity has started.
// managedClients = the managed clients by id, failedConnection = a connection failure waiting to
// be resolved (never set here). Inner ManagedClient = one managed client, which passes its
// failures to the given listener.
package com.google.android.gms.common.api.internal;

import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.atomic.AtomicReference;

public final class AutoManageHelper {
    public final SparseArray<ManagedClient> managedClients = new SparseArray<>();
    public final AtomicReference<ConnectionFailure> failedConnection = new AtomicReference<>();
    public boolean started;

    public AutoManageHelper(SupportLifecycleFragmentImpl fragment) {
        fragment.register("AutoManageHelper", this);
    }

    void onStart() {
        started = true;
        for (int index = 0; index < managedClients.size(); index++) {
            managedClients.valueAt(index).client.connect();
        }
    }

    public class ManagedClient implements GoogleApiClient.OnConnectionFailedListener {
        public final int clientId;
        public final GoogleApiClient client;
        public final GoogleApiClient.OnConnectionFailedListener listener;

        public ManagedClient(int clientId, GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener listener) {
            this.clientId = clientId;
            this.client = client;
            this.listener = listener;
            client.registerConnectionFailedListener(this);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            listener.onConnectionFailed(result);
        }
    }
}
