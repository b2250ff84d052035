// Stand-in for j.g.a.c.d.l.k_2, renamed Play-services ResultCallback (not served): gets the result
// of a PendingResult.
package j.g.a.c.d.l;

public interface k_2<R> {
    void onResult(R result);
}
