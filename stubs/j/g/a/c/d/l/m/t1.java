// Stand-in for j.g.a.c.d.l.m.t1, renamed Play-services record of a connection failure waiting to
// be resolved (not served). Nothing fails here, so none is ever made; the app reads the empty slot.
package j.g.a.c.d.l.m;

public final class t1 {
}
