// Stand-in for com.facebook.AccessToken (Facebook login, not served). The
// stand-in's token stands for the signed-in user: user = that user's Graph API fields, which a
// "me" request answers with.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    public final JSONObject user;

    public AccessToken(JSONObject user) {
        this.user = user;
    }
}
