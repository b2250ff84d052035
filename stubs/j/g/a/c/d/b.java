// Stand-in for j.g.a.c.d.b, renamed Play-services ConnectionResult (not served): why a client
// could not connect. The app only receives and logs it.
package j.g.a.c.d;

public final class b {
}
