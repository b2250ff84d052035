// Stand-in for j.g.a.c.k.b.a, renamed Play-services sign-in client of the SignIn Api (not served).
// The app only names its type; nothing builds one here.
package j.g.a.c.k.b;

public final class a implements j.g.a.c.d.l.a.f {
    private boolean connected;

    @Override
    public boolean k() {
        return false;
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
