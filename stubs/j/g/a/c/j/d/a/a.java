// Stand-in for j.g.a.c.j.d.a.a, renamed Play-services Plus Person (not served): a() = the gender
// (0 male, 1 female). The app's app.model.parcel.ResultModel is the person it loads.
package j.g.a.c.j.d.a;

public interface a {
    int a();
}
