/*
 * Turns the service's answer to a people load into the pending request's result by wrapping the
 * DataHolder in a PeopleResult.
 */
package app.feature.client;

import com.google.android.gms.common.data.DataHolder;

import app.feature.request.ApiRequest;
import app.feature.result.PeopleResult;
import app.model.parcel.RemoteCallbackStub;

/**
 * Receives the people a request loaded and makes them its result.
 */
public final class ListCallback extends RemoteCallbackStub implements RemoteCallbacks {
    private final ApiRequest request;

    public ListCallback(ApiRequest request) {
        // The name passed up is RemoteCallbacks' fully qualified interface name.
        super("app.feature.client.RemoteCallbacks");
        this.request = request;
    }

    public void onDataLoaded(DataHolder dataHolder, String nextPageToken) {
        request.setResult(new PeopleResult(dataHolder));
    }
}
