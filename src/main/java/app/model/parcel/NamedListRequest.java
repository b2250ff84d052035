/*
 * Sends a list of names to the connected feature service and routes the answer to a ListCallback
 * bound to this request. Failed results become a StatusResult through the base class.
 */
package app.model.parcel;

import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

import app.core.api.ApiClient;
import app.core.api.client.Connection;
import app.feature.client.FeatureClient;
import app.feature.client.ListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NamedListRequest extends StatusResultBase {
    public final String[] names;

    @Override
    public final void execute(Connection connection) {
        // The connection must be a FeatureClient. Any other Connection type fails this cast with a
        // ClassCastException.
        FeatureClient client = (FeatureClient) connection;
        List asList = Arrays.asList(this.names);
        if (client.isConnected()) {
            ListCallback callback = new ListCallback(this);
            try {
                // The names are copied into a new ArrayList before they are sent.
                client.getService().load(callback, new ArrayList(asList));
            } catch (RemoteException unused) {
                // A RemoteException becomes an empty DataHolder passed to the same callback, so
                // the failure reaches the request by the same path as a normal result.
                callback.onDataLoaded(new DataHolder(DataHolder.EMPTY_BUILDER, 8), null);
            }
        } else {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public NamedListRequest(ApiClient client, String[] names) {
        super(client, null);
        this.names = names;
    }
}
