package com.obdatix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.extensions.AppExtensionsKt;
import com.obdatix.extensions.NetworkExtensionKt;
import com.obdatix.utilsHelper.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Store;

/** Starts the replacement backend on a free port for each test and points the app at it. */
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkExtensionKt.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Spinner selections go through the real layout, which hands the listener the chosen row's view. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** An account on the server, logged in on the device as LoginActivity stores it. */
    protected Store.Account loggedIn() {
        Store.Account account = new Store.Account();
        account.id = server.store().nextId();
        account.fname = "Amina";
        account.lname = "Warsame";
        account.email = "amina@example.com";
        account.password = "secret123";
        account.phone = "615000111";
        account.dial_code = "252";
        account.phone_iso2 = "so";
        server.store().accounts.add(account);
        SharedPrefUtils prefs = AppExtensionsKt.getSharedPrefInstance();
        prefs.setValue("ISUSERLOGIN", true);
        prefs.setValue("user_id", account.id);
        prefs.setValue("user_fname", account.fname);
        prefs.setValue("user_lname", account.lname);
        prefs.setValue("user_email", account.email);
        prefs.setValue("phone_number", account.phone);
        prefs.setValue("country_code", account.dial_code);
        prefs.setValue("user_phone_iso2", account.phone_iso2);
        return account;
    }

    /** Runs the main looper until the condition holds: server answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has due in the next 100 ms: layout, posted selections, answers in. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The entries a spinner offers, as it shows them. */
    protected static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(String.valueOf(spinner.getItemAtPosition(i)));
        return items;
    }

    /** The list's row at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The class name of the screen the activity opened last. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
