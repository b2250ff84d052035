// Stand-in for j.g.a.c.d.e, renamed Play-services GoogleApiAvailability (not served):
// d_3 = the instance; c_3 is read by the app and not used.
package j.g.a.c.d;

public final class e {
    public static final e d_3 = new e();
    public static final Object c_3 = new Object();
}
