// Stand-in for j.d.v, renamed Facebook SDK GraphRequest (Facebook login, not served):
// m(token, callback) = newMeRequest, f = the request's parameters, e() = executeAsync. Nested,
// renamed: e = GraphJSONObjectCallback. The stand-in answers a "me" request with the token's
// user, on the main thread after the call returns.
package j.d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class v {
    public Bundle f;
    private final a token;
    private final e callback;

    private v(a token, e callback) {
        this.token = token;
        this.callback = callback;
    }

    public static v m(a token, e callback) {
        return new v(token, callback);
    }

    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(token.user, new z(token.user)));
    }

    public interface e {
        void onCompleted(JSONObject object, z response);
    }
}
