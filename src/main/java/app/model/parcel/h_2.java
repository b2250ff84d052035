package app.model.parcel;

import app.core.api.ApiClient;

/**
 * The load-people call: loads the people with the given ids.
 */
public final class h_2 extends NamedListRequest {
    public h_2(ApiClient client, String[] ids) {
        super(client, ids);
    }
}
