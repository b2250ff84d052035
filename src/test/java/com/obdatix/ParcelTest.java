/*
 * Tests the parcel-sending screen page by page, and the parcel history list, against the test
 * server's Store. The send button moves through three pages: parcel details, sender details and
 * payment. Each press either moves on or shows a dialog naming the first field that is still
 * missing, and the test closes that dialog through answerDialog. busLoads counts data-set changes
 * of the bus spinner's adapter, and every wait for a bus list answer compares against it. Spinner
 * choices go through select, dialog texts through dialogTexts and collect, and storedParcel puts
 * parcels into the store without a request.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.SendParsalActivity;
import com.obdatix.activities.dashbaord.ParcelsHistoryActivity;
import com.obdatix.extensions.AppExtensionsKt;
import com.obdatix.model.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.R;
import server.Store;

/** Sending a parcel (SendParsalActivity) and the parcel history against the backend. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest extends AppTestBase {

    /** The answers the bus list has taken. */
    private int busLoads;

    /**
     * Opened as the Dashboard's parcel tile opens it, once the bus list has taken both its first answers: the
     * onCreate load and the one of the company spinner's own first selection, in whatever order they came.
     */
    private SendParsalActivity open() {
        // The intent carries CATEGORY_ID "3", the key read through the Kotlin companion getter.
        Intent intent = new Intent();
        intent.putExtra(RequestModel.Companion.getCATEGORY_ID(), "3");
        SendParsalActivity screen;
        // While this thread holds the store's monitor the server answers nothing, so the observer
        // is registered before any bus list can change the adapter and no load goes uncounted.
        synchronized (server.store()) { // the server answers nothing until the bus list is watched
            screen = start(SendParsalActivity.class, intent);
            ((Spinner) screen.findViewById(R.id.spinnerBus)).getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    busLoads++;
                }
            });
        }
        // Waits for two bus list answers, plus more than the placeholder entry in both the
        // location and payment spinners.
        waitFor(() -> busLoads == 2 && count(screen, R.id.spinnerFromLocation) > 1 && count(screen, R.id.spinnerpayMethod) > 1);
        return screen;
    }

    /** Picks the company and waits for the buses that this choice loads. */
    private void selectCompany(SendParsalActivity screen) {
        // Counts taken before the choice, so that any later adapter change counts as this choice's
        // load.
        int before = busLoads;
        select(screen, R.id.spinnerCompany, "Sahan Express");
        waitFor(() -> busLoads > before);
        // More than one entry means the placeholder plus at least one bus.
        assertTrue(count(screen, R.id.spinnerBus) > 1);
    }

    /**
     * The count includes the spinner's placeholder entry at position 0.
     */
    static int count(Activity activity, int spinner) {
        return ((Spinner) activity.findViewById(spinner)).getAdapter().getCount();
    }

    /** Picks the entry shown as label, as a tap in the spinner's list does. */
    static void select(Activity activity, int spinner, String label) {
        Spinner view = activity.findViewById(spinner);
        // The position stays -1 when the label is missing; if a label repeats, the last match
        // wins.
        int position = -1;
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (label.equals(view.getAdapter().getItem(i))) position = i;
        }
        assertTrue(label + " not offered", position >= 0);
        settle(); // laid out, as the user sees it
        // The second settle lets the selection's listener and anything it starts run before the
        // caller checks the result.
        view.setSelection(position);
        settle();
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        // Returns an empty list when no dialog exists or the latest one is no longer showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // Buttons are TextViews, so their labels are collected too, and only visible views count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Shows that the latest dialog says message, then closes it with its OK button. */
    static void answerDialog(String message) {
        // The failure message lists the texts that were found.
        assertTrue(dialogTexts() + " lacks " + message, dialogTexts().contains(message));
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of a text without regard to case, so the next line keeps
        // only views whose text is exactly "OK".
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals("OK"));
        // get(0) throws when no OK button exists, and performClick must report an attached
        // listener.
        assertTrue(found.get(0).performClick());
        // Idling runs what the OK click posted, such as dismissing the dialog or finishing the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page 1 filled in: Mogadishu to Baidoa with Sahan Express, the first bus, a small box. */
    private void fillParcelDetails(SendParsalActivity screen) {
        select(screen, R.id.spinnerFromLocation, "Mogadishu");
        select(screen, R.id.spinnerToLocation, "Baidoa");
        selectCompany(screen);
        // Item 1 is the first bus after the placeholder at position 0.
        select(screen, R.id.spinnerBus, (String) ((Spinner) screen.findViewById(R.id.spinnerBus)).getAdapter().getItem(1));
        // Parcel types are loaded only after a bus is chosen.
        waitFor(() -> count(screen, R.id.spinnerParcelType) > 1);
        select(screen, R.id.spinnerParcelType, "Small box (up to 5 kg)");
        waitFor(() -> text(screen, R.id.amountChargedEdt).equals("$8.00"));
    }

    @Test
    public void parcelIsSentAndStoredOnTheServer() {
        // Logged in, so the sender page is prefilled from this account.
        Store.Account account = loggedIn();
        AppExtensionsKt.getSharedPrefInstance().setValue("user_phone_iso2", account.phone_iso2); // as LoginActivity stores it
        SendParsalActivity screen = open();
        fillParcelDetails(screen);
        // The first press leaves the details page for the sender page.
        click(screen, R.id.sendParcelBtn);
        assertEquals("Amina Warsame", text(screen, R.id.nameEdt));
        type(screen, R.id.reciverNameEdt, "Hodan Ali");
        type(screen, R.id.receivermobEdt, "615222333");
        // The second press moves on to the payment page.
        click(screen, R.id.sendParcelBtn);

        select(screen, R.id.spinnerpayMethod, "Zaad"); // asks for the transaction id
        Dialog txn = ShadowDialog.getLatestDialog();
        ((EditText) txn.findViewById(R.id.txnId)).setText("ZD-4411");
        // nextBtn copies the typed id into the screen's transactionId field.
        txn.findViewById(R.id.nextBtn).performClick();
        assertEquals("ZD-4411", text(screen, R.id.transactionId));
        click(screen, R.id.sendParcelBtn);

        // The third press sends the booking; the test waits until the server has stored it.
        waitFor(() -> !server.store().parcels.isEmpty());
        Store.Parcel parcel = server.store().parcels.get(0);
        assertEquals(account.id, parcel.customer_id);
        // The ids the store uses for the chosen from and to locations.
        assertEquals("1", parcel.pickup_id);
        assertEquals("2", parcel.return_id);
        // 8 matches the "$8.00" the screen showed for the small box.
        assertEquals(8, parcel.amount);
        assertEquals("Zaad", parcel.payment_method);
        assertEquals("ZD-4411", parcel.transaction_id);
        // The ISO code comes from the preference set above, joined to the dial code for a single
        // check.
        assertEquals("252 SO", parcel.sender_dial_code + " " + parcel.sender_phone_iso2);
        assertEquals("Hodan Ali", parcel.receiver_name);
        // No date was picked, so the parcel is for today.
        assertEquals(LocalDate.now(), parcel.date);
        // The confirmation dialog names the uuid the server gave; pressing OK finishes the screen.
        waitFor(() -> !dialogTexts().isEmpty());
        answerDialog("Your parcel " + parcel.uuid + " is booked");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void parcelDetailsAreCheckedInOrder() {
        loggedIn();
        SendParsalActivity screen = open();
        // Nothing is chosen, so the from location is the first check that fails.
        click(screen, R.id.sendParcelBtn);
        answerDialog(screen.getString(R.string.choose_from_location));
        select(screen, R.id.spinnerFromLocation, "Mogadishu");
        click(screen, R.id.sendParcelBtn);
        answerDialog(screen.getString(R.string.choose_to_location));
        select(screen, R.id.spinnerToLocation, "Baidoa");
        click(screen, R.id.sendParcelBtn);
        answerDialog(screen.getString(R.string.choose_bus));
        selectCompany(screen);
        select(screen, R.id.spinnerBus, (String) ((Spinner) screen.findViewById(R.id.spinnerBus)).getAdapter().getItem(1));
        waitFor(() -> count(screen, R.id.spinnerParcelType) > 1);
        click(screen, R.id.sendParcelBtn);
        answerDialog(screen.getString(R.string.choose_parce_type));
        select(screen, R.id.spinnerParcelType, "Envelope");
        waitFor(() -> text(screen, R.id.amountChargedEdt).equals("$3.00"));
        click(screen, R.id.sendParcelBtn);
        // Once every detail passes, the page switches and the title becomes the sender details
        // title.
        assertEquals(screen.getString(R.string.sender_details), screen.getSupportActionBar().getTitle());
    }

    /** Baidoa to Mogadishu: Sahan 3 runs every day, Sahan 4 on Tuesdays, Thursdays and Saturdays. */
    @Test
    public void aPickedDateReloadsTheBusesOfTheChosenRouteOnThatDate() {
        // Logged out here; the route is the reverse one.
        SendParsalActivity screen = open();
        select(screen, R.id.spinnerFromLocation, "Baidoa");
        select(screen, R.id.spinnerToLocation, "Mogadishu");
        // TemporalAdjusters.next gives the Tuesday strictly after today, so the picked date is
        // never today.
        LocalDate tuesday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY));
        for (LocalDate day : List.of(tuesday, tuesday.plusDays(1))) {
            int before = busLoads;
            click(screen, R.id.dateTv);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months start at zero: March is passed as 2.
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> busLoads > before);
            // On a Tuesday both buses run, giving the placeholder plus two; on the Wednesday only
            // the daily bus runs, giving two.
            assertEquals(day.equals(tuesday) ? 3 : 2, count(screen, R.id.spinnerBus)); // "Choose" and the buses
        }
        int loads = busLoads;
        // The tomorrow button reloads for today plus one day, so the expected count depends on
        // that weekday.
        click(screen, R.id.tomorrowBtn);
        waitFor(() -> busLoads > loads);
        boolean sahan4 = List.of(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY).contains(LocalDate.now().plusDays(1).getDayOfWeek());
        assertEquals(sahan4 ? 3 : 2, count(screen, R.id.spinnerBus));
        select(screen, R.id.spinnerBus, (String) ((Spinner) screen.findViewById(R.id.spinnerBus)).getAdapter().getItem(1));
        waitFor(() -> count(screen, R.id.spinnerParcelType) > 1); // the types and prices of this route
        select(screen, R.id.spinnerParcelType, "Envelope");
        waitFor(() -> text(screen, R.id.amountChargedEdt).equals("$3.00"));
    }

    /** Logged out: the sender page's checks in order, then the sender gets an account with the parcel. */
    @Test
    public void senderPageIsCheckedInOrderAndMayCreateAnAccount() {
        SendParsalActivity screen = open();
        fillParcelDetails(screen);
        click(screen, R.id.sendParcelBtn);
        // The name is cleared so that the name check fails first even when the field was
        // prefilled.
        type(screen, R.id.nameEdt, "");
        // checks[i] pairs with fixes[i]: each press must show message i, and fix i then makes
        // message i+1 the first to fail. Ticking the create-account box is what then requires a
        // password.
        int[] checks = {R.string.enter_sernder_name, R.string.enter_sender_email, R.string.login_to_proceed,
                R.string.enter_password, R.string.enter_sender_mob, R.string.enter_receiver_name, R.string.enter_receiver_phone};
        Runnable[] fixes = {
                () -> type(screen, R.id.nameEdt, "Faadumo Nur"),
                () -> type(screen, R.id.emailEdt, "faadumo@example.com"),
                () -> screen.findViewById(R.id.cerateAccountCb).performClick(),
                () -> type(screen, R.id.passwordEdt, "parcel99"),
                () -> type(screen, R.id.mobileEdt, "615777888"),
                () -> type(screen, R.id.reciverNameEdt, "Hodan Ali"),
                () -> type(screen, R.id.receivermobEdt, "615222333")};
        for (int i = 0; i < checks.length; i++) {
            click(screen, R.id.sendParcelBtn);
            answerDialog(screen.getString(checks[i]));
            fixes[i].run();
        }
        // With every field fixed, the press moves to the payment page.
        click(screen, R.id.sendParcelBtn);
        assertEquals(screen.getString(R.string.payment_method), screen.getSupportActionBar().getTitle());

        synchronized (server.store()) { // no payment method chosen: the screen asks for one and sends nothing
            click(screen, R.id.sendParcelBtn);
            answerDialog(screen.getString(R.string.enter_pay_method));
        }
        // Checked once the monitor is released: the press without a payment method sent no
        // booking.
        assertTrue(server.store().parcels.isEmpty());
        assertFalse(screen.isFinishing());

        // Cash needs no transaction id, so its container stays hidden and the stored id is an
        // empty string.
        select(screen, R.id.spinnerpayMethod, "Cash");
        assertEquals(View.GONE, screen.findViewById(R.id.tnxIdContainer).getVisibility());
        click(screen, R.id.sendParcelBtn);
        waitFor(() -> !server.store().parcels.isEmpty());
        // The account was created from the sender page's email and password, and the parcel
        // belongs to it.
        Store.Account created = server.store().accountByEmail("faadumo@example.com");
        assertEquals("parcel99", created.password);
        assertEquals(created.id, server.store().parcels.get(0).customer_id);
        assertEquals("", server.store().parcels.get(0).transaction_id);
    }

    /** A parcel the server holds for the customer, as bookParcel stores it. */
    static Store.Parcel storedParcel(AppTestBase test, String customerId, String receiver) {
        // Built directly, with no request; for example id "7" gives uuid "P100007".
        Store.Parcel p = new Store.Parcel();
        p.id = test.server.store().nextId();
        // parseInt throws if nextId returns a value that is not numeric.
        p.uuid = "P" + (100000 + Integer.parseInt(p.id));
        p.customer_id = customerId;
        p.company_id = "44";
        p.bus_id = "101";
        p.pickup_id = "1";
        p.return_id = "2";
        p.type_id = "2";
        p.payment_method = "Cash";
        p.transaction_id = "";
        p.payment_status = "not paid";
        p.status = "pending";
        p.created = "2025-01-01 10:00:00";
        p.date = LocalDate.now();
        p.amount = 8;
        // The chained assignment sets all five sender fields to "", not null.
        p.sender_name = p.sender_email = p.sender_dial_code = p.sender_phone_iso2 = p.sender_address = "";
        p.sender_phone = "615000111";
        p.receiver_name = receiver;
        p.receiver_dial_code = p.receiver_phone_iso2 = p.receiver_address = "";
        p.receiver_phone = "615222333";
        test.server.store().parcels.add(p);
        return p;
    }

    /** The texts of the list's row at position. */
    static List<String> rowTexts(RecyclerView list, int position) {
        // Settling first makes the view holders exist; without it findViewHolderForAdapterPosition
        // would return null.
        settle(); // laid out
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    @Test
    public void parcelHistoryShowsTheUsersParcels() {
        Store.Account account = loggedIn();
        Store.Parcel mine = storedParcel(this, account.id, "Hodan Ali");
        // A parcel of another customer, which the history must leave out, so only one row is
        // expected.
        storedParcel(this, "999", "Someone Else");
        ParcelsHistoryActivity screen = start(ParcelsHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.parcelHistoryRv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = rowTexts(list, 0);
        // containsAll ignores order, and the row's texts are printed when the check fails.
        assertTrue(row.toString(), row.containsAll(List.of(mine.uuid, "Sahan Express", "Mogadishu - Baidoa", "Hodan Ali",
                "USD 8", "Cash", "not paid")));
    }
}
