package app.feature.client;

import app.core.api.client.Connection;

/**
 * The connection to the people service (FeatureService), built by the Plus Api.
 */
public final class FeatureClient implements Connection {
    private final FeatureService service;
    private boolean connected;

    public FeatureClient(FeatureService service) {
        this.service = service;
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** It does not provide the sign-in. */
    @Override
    public boolean providesSignIn() {
        return false;
    }

    public FeatureService getService() {
        return service;
    }
}
