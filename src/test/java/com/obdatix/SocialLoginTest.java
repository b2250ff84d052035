/*
 * Tests that Facebook and Google sign-in on LoginActivity end in a login. The test puts the
 * profile the sign-in returns in a static account field of LoginManager or GoogleSignInCommon
 * before clicking. answerSignIn clicks the button, returns the Intent it started as a RESULT_OK
 * result and runs the main looper. signInWith then waits until the ISUSERLOGIN flag in shared
 * preferences is true. Results are read from those preferences and from the server's store.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.activities.loginSignup.LoginActivity;
import com.obdatix.extensions.AppExtensionsKt;
import com.obdatix.utilsHelper.SharedPrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sahl.tech.obdatix.R;
import server.Store;

/** Signing in with Facebook and with Google ends in the server's social login, as a password login does. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends AppTestBase {

    @After
    public void nobodySignedIn() {
        // These static fields outlive a test, so both are cleared to keep one test's profile out
        // of the next.
        GoogleSignInCommon.account = null;
        LoginManager.account = null;
    }

    private static SharedPrefUtils prefs() {
        return AppExtensionsKt.getSharedPrefInstance();
    }

    /** Clicks the sign-in button and answers the service's screen with its own Intent, as the service would. */
    private static void answerSignIn(LoginActivity login, int button) {
        click(login, button);
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The Intent the button started comes back as its own result data.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // Runs what the result handling posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signInWith(LoginActivity login, int button) {
        answerSignIn(login, button);
        waitFor(() -> prefs().getBooleanValue("ISUSERLOGIN"));
    }

    @Test
    public void facebookSignInLogsInTheAccountOfItsEmail() throws Exception {
        Store.Account account = loggedIn();
        prefs().clear(); // the account is on the server, the device is logged out
        // The profile carries the email of the existing server account, so the login must land on
        // that account.
        LoginManager.account = new JSONObject().put("id", "10001").put("name", "Amina Warsame").put("email", account.email);
        LoginActivity login = start(LoginActivity.class);
        signInWith(login, R.id.facebookLoginBtn);

        assertEquals(account.id, prefs().getStringValue("user_id"));
        assertEquals("Amina Warsame", prefs().getStringValue("user_name"));
        // The phone number comes from the server account; the Facebook profile has none.
        assertEquals(account.phone, prefs().getStringValue("phone_number"));
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        // Still one account, so signing in made no new account for a known email.
        assertEquals(1, server.store().accounts.size());
    }

    @Test
    public void facebookSignInWithoutTheEmailPermissionShowsTheServersRefusal() throws Exception {
        LoginManager.account = new JSONObject().put("id", "10002").put("name", "Hodan Ali");
        LoginActivity login = start(LoginActivity.class);
        // Uses answerSignIn, not signInWith, because here the login flag is never set.
        answerSignIn(login, R.id.facebookLoginBtn);
        AccountTest.waitForDialog("No email was given by the sign-in");
        assertFalse(prefs().getBooleanValue("ISUSERLOGIN"));
    }

    @Test
    public void googleSignInLoadsThePersonThenLogsInANewAccountForItsEmail() {
        // An email with no account in the store, so the server must create one.
        GoogleSignInCommon.account = new GoogleSignInAccount("g-42", "Hodan Ali", "hodan@gmail.example",
                Uri.parse("https://photos.example/hodan.jpg"));
        LoginActivity login = start(LoginActivity.class);
        signInWith(login, R.id.googleLoginBtn);

        // the person came through the people load (LoginActivity logs its gender only when it has one)
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("OnGSignSuccess: gender")));
        Store.Account made = server.store().accountByEmail("hodan@gmail.example");
        assertEquals(made.id, prefs().getStringValue("user_id"));
        assertEquals("hodan@gmail.example", prefs().getStringValue("user_email"));
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        // After moving to the Dashboard, the login screen finishes.
        assertTrue(login.isFinishing());
    }
}
