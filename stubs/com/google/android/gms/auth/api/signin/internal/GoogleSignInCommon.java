// Stand-in for Play services' common sign-in code (Google sign-in, not served): the sign-in
// Intent, signing out, and its Logger.
// Nobody signs in here: a test hands in the account the user "chooses" by setting account. The
// sign-in Intent carries it, as the sign-in screen's answer would ("googleSignInAccount" and
// "googleSignInStatus"), so the test feeds that Intent back as the activity result
// (ShadowActivity.receiveResult(intent, RESULT_OK, intent)) and onActivityResult gets the account.
// With no account set the Intent carries none, and the sign-in fails.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;

public final class GoogleSignInCommon {
    public static final Logger LOGGER = new Logger();

    /** The account the sign-in answers with; null = the user chooses none. */
    public static GoogleSignInAccount account;

    public static Intent getSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        if (account != null) {
            intent.putExtra("googleSignInAccount", account);
            intent.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        return intent;
    }

    /** Signing out always succeeds. */
    public static PendingResult<Status> signOut(GoogleApiClient client, Context context, boolean flag) {
        PendingResult<Status> result = new PendingResult<>();
        result.setResult(Status.RESULT_SUCCESS);
        return result;
    }
}
