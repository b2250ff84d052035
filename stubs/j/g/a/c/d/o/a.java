// Stand-in for j.g.a.c.d.o.a, renamed Play-services Logger (not served). The app only reads the
// sign-in helper's instance.
package j.g.a.c.d.o;

public final class a {
}
