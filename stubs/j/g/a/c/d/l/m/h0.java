// Stand-in for j.g.a.c.d.l.m.h0, renamed Play-services GoogleApiClient implementation (not
// served), made with its 13-argument constructor. It keeps the clients built for each Api;
// connecting connects them all and then tells the connection callbacks. g(request) runs the
// request on the app's own client (the app.core.api.client.Connection among them), or fails it
// when there is none. s(clients, flag) = the sign-in mode: 1 when a client provides the sign-in,
// else 0.
package j.g.a.c.d.l.m;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import app.core.api.client.Connection;
import app.feature.request.ApiRequest;

import j.g.a.c.d.l.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public final class h0 extends e {
    private final Context context;
    private final Map<j.g.a.c.d.l.a.ClientKey<?>, j.g.a.c.d.l.a.f> clients;
    private final List<e.a> connectionCallbacks = new ArrayList<>();
    private boolean connected;

    public h0(Context context, Lock lock, Looper looper, j.g.a.c.d.n.c settings, j.g.a.c.d.e availability,
              j.g.a.c.d.l.a.a_2<?, ?> signInClientBuilder, Map<j.g.a.c.d.l.a<?>, Boolean> optionalApis,
              List<e.a> connectionCallbacks, List<e.b> failedListeners,
              Map<j.g.a.c.d.l.a.ClientKey<?>, j.g.a.c.d.l.a.f> clients, int clientId, int signInMode,
              ArrayList<w1> callbackWrappers) {
        this.context = context;
        this.clients = clients;
        this.connectionCallbacks.addAll(connectionCallbacks);
    }

    public static int s(Iterable<j.g.a.c.d.l.a.f> clients, boolean flag) {
        for (j.g.a.c.d.l.a.f client : clients) {
            if (client.k()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public Context j() {
        return context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends j.g.a.c.d.l.a.f> C i(j.g.a.c.d.l.a.ClientKey<C> key) {
        return (C) clients.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ApiRequest> T g(T request) {
        for (j.g.a.c.d.l.a.f client : clients.values()) {
            if (client instanceof Connection) {
                request.execute((Connection) client);
                return request;
            }
        }
        request.setResult(request.createFailedResult(Status.k));
        return request;
    }

    @Override
    public void d() {
        for (j.g.a.c.d.l.a.f client : clients.values()) {
            client.connect();
        }
        connected = true;
        for (e.a callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    @Override
    public void o(e.a callbacks) {
        connectionCallbacks.add(callbacks);
    }

    /** Connecting never fails here, so no failure listener is kept. */
    @Override
    public void p(e.b listener) {
    }

    @Override
    public boolean l() {
        return connected;
    }
}
