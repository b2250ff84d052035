/*
 * A LoadResult that only carries a Status and is used by StatusResultBase for failed requests.
 * release has nothing to free.
 */
package app.model.parcel;

import com.google.android.gms.common.api.Status;

import app.feature.result.LoadResult;

public final class StatusResult implements LoadResult {
    public final Status status;

    @Override
    public final void release() {
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
