// Stand-in for j.g.a.c.d.l.m.p1, renamed Play-services AutoManageHelper (not served): registers on
// the activity's lifecycle fragment e2 and connects the clients it manages once the activity has
// started. j = the managed clients by id, g = a pending connection failure (never set here),
// f = started. Inner a = one managed client, which passes its failures to the given listener.
package j.g.a.c.d.l.m;

import android.util.SparseArray;

import j.g.a.c.d.b;
import j.g.a.c.d.l.e;

import java.util.concurrent.atomic.AtomicReference;

public final class p1 {
    public final SparseArray<a> j = new SparseArray<>();
    public final AtomicReference<t1> g = new AtomicReference<>();
    public boolean f;

    public p1(e2 fragment) {
        fragment.register("AutoManageHelper", this);
    }

    void onStart() {
        f = true;
        for (int index = 0; index < j.size(); index++) {
            j.valueAt(index).client.d();
        }
    }

    public class a implements e.b {
        public final int clientId;
        public final e client;
        public final e.b listener;

        public a(int clientId, e client, e.b listener) {
            this.clientId = clientId;
            this.client = client;
            this.listener = listener;
            client.p(this);
        }

        @Override
        public void onConnectionFailed(b result) {
            listener.onConnectionFailed(result);
        }
    }
}
