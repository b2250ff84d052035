// Stand-in for j.g.a.c.b.a.d.a, renamed Play-services GoogleSignInApi (Google sign-in, not
// served). The app only reads it from Auth.f and casts it to its implementation h_2.
package j.g.a.c.b.a.d;

public interface a {
}
