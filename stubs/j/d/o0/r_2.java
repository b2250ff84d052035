// Stand-in for j.d.o0.r_2, renamed Facebook SDK LoginManager (Facebook login, not served):
// b() = getInstance, g(manager, callback) = registerCallback; logIn is what the LoginButton
// stand-in calls.
// Nobody logs in to Facebook here: a test hands in the user (the Graph API fields: id, name,
// email, ...) by setting account. The login Intent carries it, as Facebook's login screen would
// answer, so the test feeds that Intent back as the activity result
// (ShadowActivity.receiveResult(intent, RESULT_OK, intent)); the callback then succeeds with a
// token for that user. A cancelled result cancels; a result without a user is an error.
package j.d.o0;

import android.app.Activity;
import android.content.Intent;

import j.d.k_2;
import j.d.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public final class r_2 {
    public static final int REQUEST_CODE = 0xface;
    private static final String EXTRA_USER = "facebookUser";
    private static final r_2 INSTANCE = new r_2();

    /** The user the login answers with; null = nobody logs in. */
    public static JSONObject account;

    public static r_2 b() {
        return INSTANCE;
    }

    public void g(j.d.g_2 callbackManager, k_2<u> callback) {
        ((j.d.n0.e) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra(EXTRA_USER) == null) {
                callback.onError(new n_2("No Facebook user signed in"));
            } else {
                try {
                    callback.onSuccess(new u(new j.d.a(new JSONObject(data.getStringExtra(EXTRA_USER)))));
                } catch (JSONException exception) {
                    callback.onError(new n_2(exception.getMessage()));
                }
            }
        });
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        if (account != null) {
            intent.putExtra(EXTRA_USER, account.toString());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
