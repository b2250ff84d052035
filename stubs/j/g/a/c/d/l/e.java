// Stand-in for j.g.a.c.d.l.e, renamed Play-services GoogleApiClient (not served): j() = its
// Context, i(key) = the client built for that key, g(request) = enqueue (runs the request on the
// client that serves it), d() = connect, o(..) / p(..) = register connection callbacks / a failure
// listener, l() = isConnected; a_4 = all clients made. Nested, renamed: a = ConnectionCallbacks,
// b = OnConnectionFailedListener. The app's requests take it as their app.core.api.ApiClient.
package j.g.a.c.d.l;

import android.content.Context;
import android.os.Bundle;

import app.core.api.ApiClient;
import app.feature.request.ApiRequest;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class e implements ApiClient {
    public static final Set<e> a_4 = Collections.newSetFromMap(new WeakHashMap<e, Boolean>());

    public abstract Context j();

    public abstract <C extends j.g.a.c.d.l.a.f> C i(j.g.a.c.d.l.a.ClientKey<C> key);

    public abstract <T extends ApiRequest> T g(T request);

    public abstract void d();

    public abstract void o(a callbacks);

    public abstract void p(b listener);

    public abstract boolean l();

    public interface a {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface b {
        void onConnectionFailed(j.g.a.c.d.b result);
    }
}
