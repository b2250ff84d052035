// Stand-in for j.g.a.c.k.a, renamed Play-services SignInOptions (not served): the options of the
// SignIn Api; e = the default ones.
package j.g.a.c.k;

public final class a {
    public static final a e = new a();
}
