/*
 * Robolectric tests that drive the account screens against the backend server and the shared
 * preferences AppTestBase sets up before each test. Each test seeds the server store or the
 * logged-in preferences, starts activities, types into fields, clicks, and runs the main looper so
 * server answers arrive. It then checks the visible texts of the latest dialog, the stored
 * preferences, the server store or the next started screen. The dialog helpers read the latest
 * dialog by walking its view tree, and expectDialog closes each message with OK so that the next
 * check starts with no dialog open.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.MyProfileActivity;
import com.obdatix.activities.NotificationActvity;
import com.obdatix.activities.SettingActivity;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.activities.launcher.SplashActivity;
import com.obdatix.activities.loginSignup.ForgetPasswordActivity;
import com.obdatix.activities.loginSignup.LoginActivity;
import com.obdatix.activities.loginSignup.SignUpActivity;
import com.obdatix.extensions.AppExtensionsKt;
import com.obdatix.utilsHelper.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.R;
import server.Store;

/** The account screens: log in, sign up, forgotten password, profile, notifications, language, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * The same preference wrapper the activities write, so tests read login state from the place
     * the app keeps it.
     */
    private static SharedPrefUtils prefs() {
        return AppExtensionsKt.getSharedPrefInstance();
    }

    /** The visible texts of the dialog shown last (the message dialog: title, message, buttons); none when closed. */
    static List<String> dialog() {
        // Stays empty when no dialog was ever shown or the latest one has been dismissed, which is
        // how a closed dialog is detected.
        List<String> texts = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        // The depth-first walk yields texts in tree order, for example title, message, then the
        // buttons, which is the order the logout test expects.
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Returning here skips a hidden view and its whole subtree, so labels inside a hidden
        // parent are not reported either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks the button of the latest dialog that reads label. */
    static void clickDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        // A match is any view whose text contains label regardless of case, so the title "Logout"
        // and the "Logout" button both match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Taking the last match in tree order picks the button after a title that reads the same;
        // the call throws when nothing matches and fails when the view has no click handler.
        assertTrue(found.get(found.size() - 1).performClick());
        // Runs the work the click posted, such as the dismissal, so dialog() is empty right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button, then expects the dialog showing message. */
    private static void expectDialog(Activity activity, int button, String message) {
        // The click must be handled, then the message must appear within waitFor's time limit,
        // then OK must close it before the next step.
        click(activity, button);
        waitForDialog(message);
        clickDialog("OK");
    }

    static void waitForDialog(String message) {
        try {
            // waitFor polls the looper for up to ten seconds; dialogs raised after a server answer
            // only appear after that answer is handled.
            waitFor(() -> dialog().contains(message));
        } catch (AssertionError e) {
            // The failure reports the texts the dialog actually shows, so a wrong validation
            // message is visible in the test output.
            throw new AssertionError("expected \"" + message + "\" in the dialog, it shows " + dialog(), e);
        }
    }

    /** An account on the server; the device is logged out. */
    private Store.Account serverAccount() {
        // loggedIn writes the account both to the server and to the preferences, so clearing the
        // preferences afterwards leaves only the server copy.
        Store.Account account = loggedIn();
        prefs().clear();
        return account;
    }

    @Test
    public void loginChecksTheFormThenShowsTheServersRefusal() {
        // Each click below stops at the next check in order: empty id, empty password, a password
        // shorter than six characters, then "amina" failing the id format.
        Store.Account account = serverAccount();
        LoginActivity login = start(LoginActivity.class);
        expectDialog(login, R.id.btnLogin, "Please Enter Email Id/Mobile Number");
        type(login, R.id.emailEdt, "amina");
        expectDialog(login, R.id.btnLogin, "Enter Password");
        type(login, R.id.passwordEdt, "12345");
        expectDialog(login, R.id.btnLogin, "Password must be 6 character long.");
        type(login, R.id.passwordEdt, "wrong-password");
        // Here the fourteen-character password passes the length check, so only the id can be
        // refused.
        expectDialog(login, R.id.btnLogin, "Please Enter Valid Email Id/Mobile Number");
        // a mobile number with its dial code, as the server knows it
        type(login, R.id.emailEdt, account.dial_code + account.phone);
        // "252" plus "615000111" passes the local checks, so the refusal shown comes from the
        // server.
        expectDialog(login, R.id.btnLogin, "Wrong password");
        assertFalse(prefs().getBooleanValue("ISUSERLOGIN"));
        // No screen is started after any of the refusals.
        assertNull(nextScreen(login));
    }

    @Test
    public void loginWithEmailStoresTheProfileAndOpensTheDashboardWithTheNameInTheDrawer() {
        Store.Account account = serverAccount();
        // The store holds this same account object, so the city set here reaches the login answer
        // and ends up in "user_city".
        account.city = "Hargeisa";
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailEdt, account.email);
        type(login, R.id.passwordEdt, account.password);
        click(login, R.id.btnLogin);
        // The server answer is handled on the main looper, so the test polls until the login flag
        // is written.
        waitFor(() -> prefs().getBooleanValue("ISUSERLOGIN"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account.id, prefs().getStringValue("user_id"));
        // The dial code and the local number are stored under separate keys, with the values
        // loggedIn gave the account.
        assertEquals("252", prefs().getStringValue("country_code"));
        assertEquals("615000111", prefs().getStringValue("phone_number"));
        assertEquals("Hargeisa", prefs().getStringValue("user_city"));

        // The dashboard is started with the intent that login produced.
        DashboardActivity dashboard = start(DashboardActivity.class, next);
        // The drawer shows the first and last name joined by a space.
        assertEquals("Amina Warsame", text(dashboard, R.id.userNameTv));
        assertEquals("amina@example.com", text(dashboard, R.id.emailId));
    }

    @Test
    public void signUpChecksInOrderThenRegistersAndRefusesTheSameEmailAgain() {
        SignUpActivity signUp = start(SignUpActivity.class);
        // The country field is emptied so that the chain below can end on the country check.
        type(signUp, R.id.country, "");
        expectDialog(signUp, R.id.registerBtn, "Enter First Name.");
        type(signUp, R.id.fName, "Hodan");
        expectDialog(signUp, R.id.registerBtn, "Enter Last Name.");
        type(signUp, R.id.lName, "Ali");
        expectDialog(signUp, R.id.registerBtn, "Enter Email Address");
        type(signUp, R.id.emailEdt, "hodan@mail");
        expectDialog(signUp, R.id.registerBtn, "Enter Valid Email Address");
        type(signUp, R.id.emailEdt, "hodan@mail.so");
        expectDialog(signUp, R.id.registerBtn, "Enter Mobile Number");
        type(signUp, R.id.mobileEdt, "61500");
        expectDialog(signUp, R.id.registerBtn, "Mobile number must be of 9 digits");
        type(signUp, R.id.mobileEdt, "615000222");
        expectDialog(signUp, R.id.registerBtn, "Enter Password");
        type(signUp, R.id.passwordEdt, "1234567");
        expectDialog(signUp, R.id.registerBtn, "Password must be 8 character long.");
        type(signUp, R.id.passwordEdt, "12345678");
        expectDialog(signUp, R.id.registerBtn, "Enter Country Name.");
        // No failed validation reached the server.
        assertTrue(server.store().accounts.isEmpty());

        type(signUp, R.id.country, "Somalia");
        type(signUp, R.id.cityEdt, "Mogadishu");
        click(signUp, R.id.registerBtn);
        waitForDialog("Registration successful. Please log in.");
        assertEquals(LoginActivity.class.getName(), nextScreen(signUp));
        Store.Account made = server.store().accountByEmail("hodan@mail.so");
        assertEquals("Hodan", made.fname);
        assertEquals("615000222", made.phone);
        assertEquals("12345678", made.password);
        // "1" is what the server holds for Somalia, the first entry of the profile screen's
        // country spinner.
        assertEquals("1", made.country);
        assertEquals("Mogadishu", made.city);

        SignUpActivity again = start(SignUpActivity.class);
        type(again, R.id.fName, "Hodan");
        type(again, R.id.lName, "Ali");
        type(again, R.id.emailEdt, "hodan@mail.so");
        // Only the email repeats; the other mobile number does not avoid the server's duplicate
        // check.
        type(again, R.id.mobileEdt, "615000333");
        type(again, R.id.passwordEdt, "12345678");
        type(again, R.id.country, "Somalia");
        click(again, R.id.registerBtn);
        waitForDialog("The email hodan@mail.so is already registered");
        assertNull(nextScreen(again));
        // The refused attempt added no second account.
        assertEquals(1, server.store().accounts.size());
    }

    @Test
    public void forgottenPasswordRefusesAnInvalidEmailAndShowsTheServersAnswer() {
        Store.Account account = serverAccount();
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        expectDialog(forget, R.id.btnLogin, "Please Enter Email Id/Mobile Number");
        type(forget, R.id.emailEdt, "amina@");
        // This screen takes only email addresses; the number typed next is refused locally
        // although login accepts numbers.
        expectDialog(forget, R.id.btnLogin, "Please Enter Valid Email Id");
        type(forget, R.id.emailEdt, "+252615000111");
        expectDialog(forget, R.id.btnLogin, "Please Enter Valid Email Id");

        type(forget, R.id.emailEdt, "nobody@example.com");
        expectDialog(forget, R.id.btnLogin, "No account found for nobody@example.com");
        // An unknown email is answered with a message and records no reset.
        assertTrue(server.store().passwordResets.isEmpty());

        type(forget, R.id.emailEdt, account.email);
        expectDialog(forget, R.id.btnLogin, "We have sent the instructions to reset your password to amina@example.com");
        // The store records the email of each reset it accepts.
        assertEquals(List.of(account.email), server.store().passwordResets);
    }

    @Test
    public void profileLoadsTheUserAndCountriesAndAnUpdateChangesWhatTheServerHolds() {
        Store.Account account = loggedIn();
        // These values are set on the server record after login, so the profile screen can only
        // show them by loading them from the server.
        account.address = "Maka Al Mukarama Road";
        account.city = "Mogadishu";
        account.state = "Banaadir";
        account.country = "3";
        MyProfileActivity profile = start(MyProfileActivity.class);
        // The profile loads asynchronously, so the first name is polled before anything is read.
        waitFor(() -> text(profile, R.id.fName).equals("Amina"));
        assertEquals("Warsame", text(profile, R.id.lName));
        assertEquals("amina@example.com", text(profile, R.id.emailEdt));
        assertEquals("615000111", text(profile, R.id.mobileEdt));
        assertEquals("Maka Al Mukarama Road", text(profile, R.id.addressEdt));
        assertEquals("Banaadir", text(profile, R.id.stateEdt));
        Spinner countries = profile.findViewById(R.id.country);
        // The spinner lists every country the server holds; stored country "3" selects Ethiopia.
        assertEquals(server.store().countries.size(), countries.getCount());
        assertEquals("Somalia", countries.getItemAtPosition(0));
        assertEquals("Ethiopia", countries.getSelectedItem());

        type(profile, R.id.fName, "");
        // The validation order is first name, email format, password length, then state; each
        // missing or bad value stops the update.
        expectDialog(profile, R.id.updateBtn, profile.getString(R.string.enter_fname));
        type(profile, R.id.fName, "Amina");
        type(profile, R.id.emailEdt, "amina.example.com");
        expectDialog(profile, R.id.updateBtn, profile.getString(R.string.enter_valid_email));
        // Plus signs, capital letters and a hyphenated host pass the email check, and the address
        // is later stored exactly as typed.
        type(profile, R.id.emailEdt, "Amina+bus@Mail.example-host.so");
        type(profile, R.id.passwordEdt, "short");
        expectDialog(profile, R.id.updateBtn, profile.getString(R.string.password_mustbe));
        type(profile, R.id.passwordEdt, "new-secret");
        type(profile, R.id.stateEdt, "");
        expectDialog(profile, R.id.updateBtn, profile.getString(R.string.enter_state));
        // None of the refused attempts changed the server record.
        assertEquals("secret123", account.password);

        type(profile, R.id.stateEdt, "Rift Valley");
        type(profile, R.id.cityEdt, "Nairobi");
        type(profile, R.id.companyNameEdt, "Warsame Trading");
        // With real spinner selection the listener gets the chosen row's view; settle runs the
        // posted selection before the update is sent.
        countries.setSelection(1, false);
        settle();
        click(profile, R.id.updateBtn);
        waitForDialog("Profile Update Successfully");
        assertEquals("new-secret", account.password);
        assertEquals("Nairobi", account.city);
        assertEquals("Rift Valley", account.state);
        assertEquals("Warsame Trading", account.company);
        assertEquals("Amina+bus@Mail.example-host.so", account.email);
        // Position 1 becomes country "2" on the server, while the dial code stays "252".
        assertEquals("2", account.country);
        assertEquals("252", account.dial_code);
        // The update neither reloads nor duplicates the spinner entries.
        assertEquals(server.store().countries.size(), countries.getCount());
        clickDialog("OK");
        // Confirming the success message closes the profile screen.
        assertTrue(profile.isFinishing());

        // A fresh screen shows what the server now holds, including Kenya as the selected country.
        MyProfileActivity later = start(MyProfileActivity.class);
        waitFor(() -> text(later, R.id.cityEdt).equals("Nairobi"));
        assertEquals("Warsame Trading", text(later, R.id.companyNameEdt));
        assertEquals("new-secret", text(later, R.id.passwordEdt));
        assertEquals("Kenya", ((Spinner) later.findViewById(R.id.country)).getSelectedItem());
    }

    @Test
    public void notificationsListTheUsersAndDeletingOneRemovesIt() {
        Store.Account account = loggedIn();
        server.store().notify(account.id, "Bus ticket B1", "Seats 3, 4 on 05-03-2025");
        // This notification belongs to another user and must not be listed.
        server.store().notify("someone-else", "Hotel booking H9", "Not for Amina");
        server.store().notify(account.id, "Parcel P2", "Your parcel goes with Sahan Express");
        NotificationActvity screen = start(NotificationActvity.class);
        RecyclerView list = screen.findViewById(R.id.notificationRv);
        // Two rows remain; Parcel P2 was added last and is shown first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // This extra pass lets the list lay out its rows, so the view holder below exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.notinotFound).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> row = new ArrayList<>();
        collect(first, row);
        assertTrue(row.toString(), row.contains("Parcel P2"));
        assertTrue(row.toString(), row.contains("Your parcel goes with Sahan Express"));

        // Deleting the first row removes Parcel P2 on the server, leaving Bus ticket B1 and the
        // other user's entry.
        assertTrue(first.findViewById(R.id.delNotif).performClick());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(2, server.store().notifications.size());
        assertEquals("Bus ticket B1", server.store().notifications.get(0).title);

        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the remaining row also removes it here, which empties the list and shows the
        // empty message.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
        waitFor(() -> screen.findViewById(R.id.notinotFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No notifications yet", text(screen, R.id.notinotFound));
        assertEquals(1, server.store().notifications.size());
    }

    @Test
    public void somaliIsStoredRestartsFromTheSplashAndShowsSomaliThenEnglishGoesBack() {
        SettingActivity settings = start(SettingActivity.class);
        // Choosing Somali stores "so" at once and restarts the app from the splash screen.
        click(settings, R.id.llsolang);
        assertEquals("so", prefs().getStringValue("selected_language"));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SplashActivity splash = start(SplashActivity.class, restart);
        // Three seconds of looper time let the splash's delayed work run and start its next
        // screen, whose intent opens the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DashboardActivity dashboard = start(DashboardActivity.class, shadowOf(splash).getNextStartedActivity());
        // The drawer labels are now the Somali strings.
        assertEquals("Xogtayda", text(dashboard, R.id.myProfileTv));
        assertEquals("Luqadda", text(dashboard, R.id.languageChange));

        SettingActivity again = start(SettingActivity.class);
        click(again, R.id.llEngLang);
        assertEquals("en", prefs().getStringValue("selected_language"));
        // Switching back stores "en" and restarts from the splash again.
        assertEquals(SplashActivity.class.getName(), nextScreen(again));
        DashboardActivity english = start(DashboardActivity.class);
        assertEquals("My Profile", text(english, R.id.myProfileTv));
    }

    @Test
    public void logoutAsksFirstThenClearsTheLoginAndOpensLogin() {
        loggedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((DrawerLayout) dashboard.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        View logout = dashboard.findViewById(R.id.logoutTv);
        // The logout item may lie below the visible part of the drawer; requesting its rectangle
        // scrolls it into view, which the next check confirms.
        logout.requestRectangleOnScreen(new Rect(0, 0, logout.getWidth(), logout.getHeight()), true); // scrolled to
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logout.getGlobalVisibleRect(new Rect()));
        click(dashboard, R.id.logoutTv);
        // The confirmation shows the title, the question, then Cancel and Logout.
        assertEquals(List.of("Logout", "Are you sure you want to log out?", "Cancel", "Logout"), dialog());
        clickDialog("Cancel");
        // Cancel closes the dialog and keeps the login.
        assertTrue(dialog().isEmpty());
        assertTrue(prefs().getBooleanValue("ISUSERLOGIN"));

        click(dashboard, R.id.logoutTv);
        clickDialog("Logout");
        assertFalse(prefs().getBooleanValue("ISUSERLOGIN"));
        // Logging out clears the stored user id to an empty string, then opens login and finishes
        // the dashboard.
        assertEquals("", prefs().getStringValue("user_id"));
        assertEquals(LoginActivity.class.getName(), nextScreen(dashboard));
        assertTrue(dashboard.isFinishing());
    }
}
