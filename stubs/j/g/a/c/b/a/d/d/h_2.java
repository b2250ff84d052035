// Stand-in for j.g.a.c.b.a.d.d.h_2, renamed Play-services implementation of the GoogleSignInApi
// (Google sign-in, not served). The app only casts Auth.f to it.
package j.g.a.c.b.a.d.d;

public final class h_2 implements j.g.a.c.b.a.d.a {
}
