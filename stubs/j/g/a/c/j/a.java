// Stand-in for j.g.a.c.j.a, renamed Play-services People (Google people, not served); the app's
// app.model.parcel.f implements it. Nested, renamed: a_2 = LoadPeopleResult, the result of a
// people load; getPerson() = the first person loaded, none by default.
package j.g.a.c.j;

public interface a {
    interface a_2 {
        default j.g.a.c.j.d.a.a getPerson() {
            return null;
        }
    }
}
