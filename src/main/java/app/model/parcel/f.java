package app.model.parcel;

/**
 * The People Api (j.g.a.c.j.b.d). GooglePlusSignInHelper enqueues its load-people call, h_2,
 * itself.
 */
public final class f implements j.g.a.c.j.a {
}
