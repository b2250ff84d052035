package app.model.parcel;

import app.core.api.ApiClient;

/**
 * The load-people call: loads the people with the given ids.
 */
public final class LoadPeopleRequest extends NamedListRequest {
    public LoadPeopleRequest(ApiClient client, String[] ids) {
        super(client, ids);
    }
}
