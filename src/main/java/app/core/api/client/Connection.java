package app.core.api.client;

import com.google.android.gms.common.api.Api;

/**
 * A connection to one of the services a request can run on: the client an Api builds.
 */
public interface Connection extends Api.Client {
}
