// Stand-in for j.d.a, renamed Facebook SDK AccessToken (Facebook login, not served). The
// stand-in's token stands for the signed-in user: user = that user's Graph API fields, which a
// "me" request answers with.
package j.d;

import org.json.JSONObject;

public final class a {
    public final JSONObject user;

    public a(JSONObject user) {
        this.user = user;
    }
}
