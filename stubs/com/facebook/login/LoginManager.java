// Stand-in for com.facebook.login.LoginManager (Facebook login, not served); logIn is what the
// LoginButton stand-in calls.
// Nobody logs in to Facebook here: a test hands in the user (the Graph API fields: id, name,
// email, ...) by setting account. The login Intent carries it, as Facebook's login screen would
// answer, so the test feeds that Intent back as the activity result
// (ShadowActivity.receiveResult(intent, RESULT_OK, intent)); the callback then succeeds with a
// token for that user. A cancelled result cancels; a result without a user is an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final String EXTRA_USER = "facebookUser";
    private static final LoginManager INSTANCE = new LoginManager();

    /** The user the login answers with; null = nobody logs in. */
    public static JSONObject account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra(EXTRA_USER) == null) {
                callback.onError(new FacebookException("No Facebook user signed in"));
            } else {
                try {
                    callback.onSuccess(new LoginResult(new AccessToken(new JSONObject(data.getStringExtra(EXTRA_USER)))));
                } catch (JSONException exception) {
                    callback.onError(new FacebookException(exception.getMessage()));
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
