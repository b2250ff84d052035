// Stand-in for j.g.a.c.b.a.d.d.a, renamed Play-services GoogleSignInOptionsExtensionParcelable
// (Google sign-in, not served): an extension of the sign-in options. The app only passes the
// (empty) list of them along.
package j.g.a.c.b.a.d.d;

public final class a {
}
