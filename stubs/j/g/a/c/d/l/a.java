// Stand-in for j.g.a.c.d.l.a, renamed Play-services Api (not served): a_4 = its client builder,
// c = its name, a() = the key of the client it builds. Nested, renamed: a_2 = the client builder
// (a(options) = the scopes the options imply, c(..) = build the client), e = its base (b() = its
// priority), f = a client (k() = it provides the sign-in). ClientKey finds a built client again.
package j.g.a.c.d.l;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

public final class a<O> {
    public final a_2<?, O> a_4;
    public final String c;
    private final ClientKey<?> key;

    public <C extends f> a(String name, a_2<C, O> builder, ClientKey<C> key) {
        this.c = name;
        this.a_4 = builder;
        this.key = key;
    }

    public ClientKey<?> a() {
        return key;
    }

    public abstract static class e {
        public int b() {
            return 0;
        }
    }

    public abstract static class a_2<T extends f, O> extends e {
        public List<Scope> a(O options) {
            return Collections.emptyList();
        }

        public abstract T c(Context context, Looper looper, j.g.a.c.d.n.c settings, O options,
                            j.g.a.c.d.l.e.a callbacks, j.g.a.c.d.l.e.b failedListener);
    }

    public interface f {
        boolean k();

        void connect();

        boolean isConnected();
    }

    public static final class ClientKey<C extends f> {
    }
}
