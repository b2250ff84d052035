// Stand-in for j.g.a.c.b.a.d.d.i_2, renamed Play-services sign-in helper (Google sign-in, not
// served). a(context, options) = the sign-in Intent, b(client, context, flag) = sign out,
// a_4 = its Logger.
// Nobody signs in here: a test hands in the account the user "chooses" by setting account. The
// sign-in Intent carries it, as the sign-in screen's answer would ("googleSignInAccount" and
// "googleSignInStatus"), so the test feeds that Intent back as the activity result
// (ShadowActivity.receiveResult(intent, RESULT_OK, intent)) and onActivityResult gets the account.
// With no account set the Intent carries none, and the sign-in fails.
package j.g.a.c.b.a.d.d;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import j.g.a.c.d.l.PendingResult;
import j.g.a.c.d.l.e;

public final class i_2 {
    public static final j.g.a.c.d.o.a a_4 = new j.g.a.c.d.o.a();

    /** The account the sign-in answers with; null = the user chooses none. */
    public static GoogleSignInAccount account;

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        if (account != null) {
            intent.putExtra("googleSignInAccount", account);
            intent.putExtra("googleSignInStatus", Status.i);
        }
        return intent;
    }

    /** Signing out always succeeds. */
    public static PendingResult<Status> b(e client, Context context, boolean flag) {
        PendingResult<Status> result = new PendingResult<>();
        result.setResult(Status.i);
        return result;
    }
}
