// Stand-in for j.g.a.c.b.a.a, renamed Play-services Auth (Google sign-in, not served):
// f = the GoogleSignInApi, e = the Google sign-in Api (its client keeps the sign-in options in E),
// b_3 = the key of that client.
package j.g.a.c.b.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import j.g.a.c.b.a.d.d.SignInClient;
import j.g.a.c.b.a.d.d.h_2;

import java.util.ArrayList;
import java.util.List;

public final class a {
    public static final j.g.a.c.d.l.a.ClientKey<SignInClient> b_3 = new j.g.a.c.d.l.a.ClientKey<>();

    public static final j.g.a.c.d.l.a<GoogleSignInOptions> e = new j.g.a.c.d.l.a<>("Auth.GOOGLE_SIGN_IN_API",
            new j.g.a.c.d.l.a.a_2<SignInClient, GoogleSignInOptions>() {
                @Override
                public List<Scope> a(GoogleSignInOptions options) {
                    return new ArrayList<>(options.f);
                }

                @Override
                public SignInClient c(Context context, Looper looper, j.g.a.c.d.n.c settings, GoogleSignInOptions options,
                                      j.g.a.c.d.l.e.a callbacks, j.g.a.c.d.l.e.b failedListener) {
                    return new SignInClient(options);
                }
            }, b_3);

    public static final j.g.a.c.b.a.d.a f = new h_2();
}
