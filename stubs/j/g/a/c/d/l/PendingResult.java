// Part of the Play-services stand-in (not served): a result that arrives later. c(callback) =
// setResultCallback (renamed); the callback gets the result when it is set, or at once if it is
// already there.
package j.g.a.c.d.l;

public class PendingResult<R> {
    private R result;
    private k_2<? super R> callback;

    public final void c(k_2<? super R> callback) {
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
