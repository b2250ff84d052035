/*
 * Robolectric tests that drive the bus or car hire form, the history screens and the bus-company
 * sign-up against the test server, then read the server's store to check what arrived. Each test
 * starts a screen with start(), acts through the shared helpers, and uses waitFor because requests
 * and their answers come back asynchronously. Results are checked in three places: the records in
 * the store, the text of the message dialog that answerDialog closes, and the screen that
 * nextScreen reports as started next. Data that a screen only reads is put straight into the store
 * before the screen starts.
 */
package com.obdatix;

import static com.obdatix.ParcelTest.answerDialog;
import static com.obdatix.ParcelTest.count;
import static com.obdatix.ParcelTest.dialogTexts;
import static com.obdatix.ParcelTest.rowTexts;
import static com.obdatix.ParcelTest.select;
import static com.obdatix.ParcelTest.storedParcel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obdatix.activities.BusCompanyRegActivity;
import com.obdatix.activities.HireBusHistoryActivity;
import com.obdatix.activities.HireBuslActivity;
import com.obdatix.activities.HistoryCollectionActivity;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.activities.loginSignup.LoginActivity;
import com.obdatix.model.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import sahl.tech.obdatix.R;
import server.Store;

/** Hiring a bus or car, the history screens and the bus-company sign-up against the backend. */
@RunWith(RobolectricTestRunner.class)
public class HireAndHistoryTest extends AppTestBase {

    /** Opened as the Dashboard's hire tile opens it. */
    private static HireBuslActivity openHire() {
        // Category id "4" is passed under the key RequestModel expects. The method returns only
        // once the company spinner holds more than one entry, which means at least one company has
        // arrived beyond the first entry.
        Intent intent = new Intent();
        intent.putExtra(RequestModel.Companion.getCATEGORY_ID(), "4");
        HireBuslActivity screen = start(HireBuslActivity.class, intent);
        waitFor(() -> count(screen, R.id.spinnerCompany) > 1);
        return screen;
    }

    @Test
    public void hireRequestIsStoredAndLeadsToTheDashboard() {
        HireBuslActivity screen = openHire();
        select(screen, R.id.spinnerFromLocation, "Mogadishu");
        select(screen, R.id.spinnerToLocation, "Baidoa");
        select(screen, R.id.spinnerCompany, "Jubba Coaches");
        // The round-trip button is tapped directly, and the asserts below then expect a return
        // date as well as a start date.
        screen.findViewById(R.id.roundTripRb).performClick();
        // Tomorrow's date becomes both the start and return date, which the two date asserts below
        // check.
        click(screen, R.id.tomorrowBtn);
        type(screen, R.id.nameEdt, "Cali Xasan");
        type(screen, R.id.mobileEdt, "615444555");
        select(screen, R.id.typeOfCar, "Land Cruiser");
        click(screen, R.id.searchBtn);

        // The request is asynchronous, so the store is read only after a hire has been added to
        // it.
        waitFor(() -> !server.store().hires.isEmpty());
        Store.Hire hire = server.store().hires.get(0);
        // "1", "2" and "45" are the ids the server holds for the chosen from-city, to-city and
        // company; the form sends ids, not the names shown.
        assertEquals("1", hire.pickup_id);
        assertEquals("2", hire.return_id);
        assertEquals("45", hire.company_id);
        assertEquals("T", hire.is_return);
        assertEquals(LocalDate.now().plusDays(1), hire.date);
        assertEquals(LocalDate.now().plusDays(1), hire.return_date);
        assertEquals("Cali Xasan", hire.name);
        assertEquals("Land Cruiser", hire.type_of_request);
        waitFor(() -> !dialogTexts().isEmpty());
        // The date in the expected message is read from the screen, so the test does not depend on
        // how the screen formats it.
        answerDialog("Thank you Cali Xasan, your request for a Land Cruiser from Mogadishu on "
                + text(screen, R.id.dateTv) + " is sent. We will call you on 615444555.");
        assertEquals(DashboardActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    /** The form's checks in order; then a round trip whose return date was cleared is refused and the form closes. */
    @Test
    public void hireFormIsCheckedInOrderAndARefusalClosesIt() {
        HireBuslActivity screen = openHire();
        System.clearProperty("robolectric.useRealSpinnerSelection"); // picks now reach the listeners without a row view
        // checks[i] is the message the i-th click should raise and fixes[i] fills the field it
        // asks for, so each pass moves the form on to its next check.
        String[] checks = {"Please Choose City", "Please Enter Name.", "Please Enter Mobile Number.", "Please Enter Type of Car."};
        Runnable[] fixes = {
                () -> select(screen, R.id.spinnerFromLocation, "Hargeisa"),
                () -> type(screen, R.id.nameEdt, "Cali Xasan"),
                () -> type(screen, R.id.mobileEdt, "615444555"),
                () -> select(screen, R.id.typeOfCar, "Probox")};
        for (int i = 0; i < checks.length; i++) {
            click(screen, R.id.searchBtn);
            answerDialog(checks[i]);
            fixes[i].run();
        }
        screen.findViewById(R.id.roundTripRb).performClick();
        click(screen, R.id.dateTv); // a new start date clears the return date
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's default date is accepted, which only serves to trigger the clearing of the
        // return date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener run before the return field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(screen, R.id.toDateTv));
        click(screen, R.id.searchBtn);

        waitFor(() -> !dialogTexts().isEmpty());
        answerDialog("Please choose a valid return date");
        // Nothing reaches the store, and the screen finishes without starting another.
        assertTrue(server.store().hires.isEmpty());
        assertTrue(screen.isFinishing());
        assertNull(nextScreen(screen));
    }

    /** A bus booking the server holds for the customer, as saveBooking stores it. */
    private Store.BusBooking storedBooking(String customerId) {
        // One outward leg with seat 3 and every amount set to 15, so a history row for the booking
        // shows "USD 15".
        Store.Leg out = new Store.Leg();
        out.bus_id = "101";
        out.ticket_id = "11";
        out.from = "1";
        out.to = "2";
        out.date = LocalDate.now();
        out.seats.add(3);
        out.deposit = out.price = out.sub_total = 15;
        Store.BusBooking bk = new Store.BusBooking();
        bk.id = server.store().nextId();
        // nextId gives a numeric string, so id "7" yields uuid "B100007".
        bk.uuid = "B" + (100000 + Integer.parseInt(bk.id));
        bk.customer_id = customerId;
        bk.company_id = "44";
        bk.payment_method = "Zaad";
        bk.transaction_id = "ZD-1";
        bk.status = "confirmed";
        bk.created = "2025-01-01 10:00:00";
        bk.c_fname = "Amina";
        bk.c_phone = "615000111";
        bk.c_email = "amina@example.com";
        bk.dial_code = "252";
        bk.phone_iso2 = "SO";
        bk.out = out;
        bk.deposit = bk.sub_total = bk.total = 15;
        server.store().busBookings.add(bk);
        return bk;
    }

    /** A hotel order the server holds for the customer, as processOrder stores it. */
    private Store.HotelOrder storedHotelOrder(String customerId) {
        // The optional text fields are blank rather than null, and one guest entry stands for the
        // single room.
        Store.HotelOrder o = new Store.HotelOrder();
        o.id = server.store().nextId();
        o.uuid = "H" + (100000 + Integer.parseInt(o.id));
        o.hotel_id = "1";
        o.room_id = "11";
        o.customer_id = customerId;
        o.payment_method = "Pay at the hotel";
        o.voucher = o.c_arrival = o.c_notes = o.c_address = o.c_city = o.c_state = o.c_zip = o.c_country = "";
        o.status = "confirmed";
        o.created = "2025-01-01 10:00:00";
        o.c_name = "Amina Warsame";
        o.c_phone = "615000111";
        o.c_email = "amina@example.com";
        o.dial_code = "252";
        o.phone_iso2 = "SO";
        o.date_from = LocalDate.now();
        o.date_to = LocalDate.now().plusDays(2);
        o.guests.add(new int[]{2, 0});
        // The price and total of 130 appear in a history row as "USD 130".
        o.room_price = o.total = 130;
        server.store().hotelOrders.add(o);
        return o;
    }

    @Test
    public void historyCollectionShowsEachTabFromTheServer() {
        Store.Account account = loggedIn();
        // The parcel and the hotel order belong to the logged-in user; the bus booking belongs to
        // customer "999", so the bus tab must stay empty.
        Store.Parcel parcel = storedParcel(this, account.id, "Hodan Ali");
        Store.HotelOrder order = storedHotelOrder(account.id);
        storedBooking("999");
        HistoryCollectionActivity screen = start(HistoryCollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.allHistoryRv);
        View noData = screen.findViewById(R.id.noItemData);

        waitFor(() -> list.getAdapter() != null);
        // The first tab lists parcels, and only the user's one parcel is shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, 0).contains(parcel.uuid));
        assertEquals(View.GONE, noData.getVisibility());

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select(); // no bus booking of this user
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(screen.getString(R.string.lbl_no_history), text(screen, R.id.noItemData));

        // The third tab holds hotel orders and brings the list back with a single row.
        tabs.getTabAt(2).select();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, 0).containsAll(List.of(order.uuid, "USD 130", "Pay at the hotel", "confirmed")));
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void hireHistoryShowsTheUsersBookingsWhenStarted() {
        Store.Account account = loggedIn();
        Store.BusBooking booking = storedBooking(account.id);
        // This booking belongs to another customer, and the count of one below shows it is
        // filtered out.
        storedBooking("999");
        HireBusHistoryActivity screen = start(HireBusHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.parcelHistoryRv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, 0).containsAll(List.of(booking.uuid, "USD 15", "Zaad", "confirmed")));
    }

    /**
     * Fills all eight fields with values that pass the form's checks; only the email changes
     * between tests.
     */
    private static void fillCompany(BusCompanyRegActivity screen, String email) {
        type(screen, R.id.nameEdt, "Gedo Lines");
        type(screen, R.id.emailEdt, email);
        type(screen, R.id.passwordEdt, "gedo2025");
        type(screen, R.id.mobileEdt, "615999000");
        type(screen, R.id.addressEdt, "KM4");
        type(screen, R.id.cityEdit, "Mogadishu");
        type(screen, R.id.stateEdit, "Banadir");
        type(screen, R.id.zipEdit, "00252");
    }

    @Test
    public void busCompanySignsUpAndGoesToLogIn() {
        BusCompanyRegActivity screen = start(BusCompanyRegActivity.class);
        fillCompany(screen, "office@gedolines.example");
        click(screen, R.id.busRegBtn);

        // The store is read only after the registration has arrived.
        waitFor(() -> !server.store().companyRegs.isEmpty());
        Store.CompanyReg reg = server.store().companyRegs.get(0);
        assertEquals("Gedo Lines", reg.name);
        assertEquals("office@gedolines.example", reg.email);
        assertEquals("615999000", reg.phone);
        assertEquals("Banadir", reg.state);
        waitFor(() -> !dialogTexts().isEmpty());
        answerDialog("Thank you, Gedo Lines is registered. You can log in once we have checked the details.");
        assertEquals(LoginActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    /** The sign-up's checks in order; a taken email is then refused by the server and the form stays. */
    @Test
    public void busCompanyFormIsCheckedInOrderAndATakenEmailIsRefused() {
        // A registration with the same email already exists, which is what makes the server refuse
        // the last send.
        Store.CompanyReg taken = new Store.CompanyReg();
        taken.email = "office@gedolines.example";
        server.store().companyRegs.add(taken);
        BusCompanyRegActivity screen = start(BusCompanyRegActivity.class);
        // checks, fields and values run in parallel: click i raises checks[i], and typing
        // values[i] into fields[i] clears it. The email field appears twice because "gedo" passes
        // the empty check but fails the format check.
        String[] checks = {"Enter Name.", "Enter Email Address.", "Enter Valid Email Address", "Enter Password.",
                "Enter Mobile Number.", "Enter Address.", "Enter City.", "Enter State.", "Enter Zip Code."};
        int[] fields = {R.id.nameEdt, R.id.emailEdt, R.id.emailEdt, R.id.passwordEdt, R.id.mobileEdt, R.id.addressEdt,
                R.id.cityEdit, R.id.stateEdit, R.id.zipEdit};
        String[] values = {"Gedo Lines", "gedo", "office@gedolines.example", "gedo2025", "615999000", "KM4", "Mogadishu",
                "Banadir", "00252"};
        for (int i = 0; i < checks.length; i++) {
            click(screen, R.id.busRegBtn);
            answerDialog(checks[i]);
            type(screen, fields[i], values[i]);
        }
        click(screen, R.id.busRegBtn);

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress is hidden on the answer
        // The store still holds only the registration added at the start.
        assertEquals(List.of(taken), server.store().companyRegs);
        // No message dialog remains after the refusal.
        assertTrue(dialogTexts().isEmpty());
        assertNull(nextScreen(screen));
    }
}
