// Stand-in for j.g.a.c.d.l.m.w1, renamed Play-services per-Api connection callback wrapper (not
// served): given to each client as its connection callbacks and failure listener. It keeps its
// Api and whether that Api is optional; the events need no answer here.
package j.g.a.c.d.l.m;

import android.os.Bundle;

import j.g.a.c.d.l.a;
import j.g.a.c.d.l.e;

public final class w1 implements e.a, e.b {
    public final a<?> api;
    public final boolean optional;

    public w1(a<?> api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(j.g.a.c.d.b result) {
    }
}
