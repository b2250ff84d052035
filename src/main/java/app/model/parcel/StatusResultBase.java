/*
 * Base for ApiRequests whose failure result is a StatusResult wrapping the Status it is given.
 */
package app.model.parcel;

import com.google.android.gms.common.api.Status;

import app.core.api.ApiClient;
import app.core.api.Result;
import app.feature.request.ApiRequest;

public abstract class StatusResultBase extends ApiRequest {
    public StatusResultBase(ApiClient client, PlaceholderResult placeholderResult) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        return new StatusResult(status);
    }
}
