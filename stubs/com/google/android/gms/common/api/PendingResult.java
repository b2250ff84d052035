// Stand-in for com.google.android.gms.common.api.PendingResult (Play services, not served): a
// result that arrives later. The callback gets the result when it is set, or at once if it is
// already there.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private R result;
    private ResultCallback<? super R> callback;

    public final void setResultCallback(ResultCallback<? super R> callback) {
        if (result != null) {
            callback.onResult(result);
        } else {
            this.callback = callback;
        }
    }

    public final void setResult(R result) {
        this.result = result;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
