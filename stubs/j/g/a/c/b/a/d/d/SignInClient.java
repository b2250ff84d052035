// Part of the Google sign-in stand-in (not served): the client the sign-in Api builds on a
// GoogleApiClient. E = the sign-in options it was built with (the renamed field the app reads).
package j.g.a.c.b.a.d.d;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClient implements j.g.a.c.d.l.a.f {
    public final GoogleSignInOptions E;
    private boolean connected;

    public SignInClient(GoogleSignInOptions options) {
        this.E = options;
    }

    /** This client provides the sign-in. */
    @Override
    public boolean k() {
        return true;
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
