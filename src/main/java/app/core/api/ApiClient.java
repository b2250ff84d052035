package app.core.api;

/**
 * The client a request is made on (the GoogleApiClient, j.g.a.c.d.l.e).
 */
public interface ApiClient {
}
