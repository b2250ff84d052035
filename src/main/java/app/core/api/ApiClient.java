package app.core.api;

/**
 * The client a request is made on (the GoogleApiClient).
 */
public interface ApiClient {
}
