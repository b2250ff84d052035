// Stand-in for j.g.a.c.k.d, renamed Play-services SignIn (not served): c = the builder of its
// client, e = its Api.
package j.g.a.c.k;

import android.content.Context;
import android.os.Looper;

public final class d {
    public static final j.g.a.c.d.l.a.a_2<j.g.a.c.k.b.a, a> c = new j.g.a.c.d.l.a.a_2<j.g.a.c.k.b.a, a>() {
        @Override
        public j.g.a.c.k.b.a c(Context context, Looper looper, j.g.a.c.d.n.c settings, a options,
                                 j.g.a.c.d.l.e.a callbacks, j.g.a.c.d.l.e.b failedListener) {
            return new j.g.a.c.k.b.a();
        }
    };

    public static final j.g.a.c.d.l.a<a> e = new j.g.a.c.d.l.a<>("SignIn.API", c,
            new j.g.a.c.d.l.a.ClientKey<j.g.a.c.k.b.a>());
}
