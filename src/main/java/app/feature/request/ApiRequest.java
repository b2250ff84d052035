package app.feature.request;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import app.core.api.ApiClient;
import app.core.api.Result;
import app.core.api.client.Connection;

/**
 * A request made on an ApiClient, whose result arrives later. The client runs it through
 * execute on the connection that serves it; a request that cannot run gets
 * createFailedResult(status) as its result.
 */
public abstract class ApiRequest<R extends Result> extends PendingResult<R> {
    protected final ApiClient client;

    public ApiRequest(ApiClient client) {
        this.client = client;
    }

    /** Sends the request. A request with no call of its own sends nothing. */
    public void execute(Connection connection) {
    }

    public abstract R createFailedResult(Status status);
}
