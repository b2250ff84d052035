// Stand-in for j.g.a.c.b.a.d.c, renamed Play-services GoogleSignInResult (Google sign-in, not
// served): e = the status, f = the signed-in account (null when the sign-in failed).
package j.g.a.c.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class c {
    public final Status e;
    public final GoogleSignInAccount f;

    public c(GoogleSignInAccount account, Status status) {
        this.f = account;
        this.e = status;
    }
}
