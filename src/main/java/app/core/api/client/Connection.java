package app.core.api.client;

/**
 * A connection to one of the services a request can run on: the client an Api builds.
 */
public interface Connection extends j.g.a.c.d.l.a.f {
}
