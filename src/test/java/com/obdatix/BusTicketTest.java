/*
 * Drives the bus ticket screens under Robolectric against the backend that AppTestBase starts for
 * each test. Each test seeds the server's Store, starts an activity with the extras the previous
 * screen would send, then checks the recorded next intent, the shown texts or the bookings the
 * server now holds. Robolectric records started intents but does not launch them, so a flow across
 * screens starts each activity from the intent its predecessor recorded. The checkout helpers
 * chain the one-way seat map into BusBookingDetail, and select picks spinner rows by label, then
 * settles the looper so posted selection callbacks and server reloads run.
 */
package com.obdatix;

import static com.obdatix.SeatMapTest.BOOKED;
import static com.obdatix.SeatMapTest.answer;
import static com.obdatix.SeatMapTest.book;
import static com.obdatix.SeatMapTest.day;
import static com.obdatix.SeatMapTest.dialogTexts;
import static com.obdatix.SeatMapTest.fromBusList;
import static com.obdatix.SeatMapTest.texts;
import static com.obdatix.SeatMapTest.waitForSeats;
import static com.obdatix.SeatMapTest.withStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.BusBookingDetail;
import com.obdatix.activities.BusTicktingActivity;
import com.obdatix.activities.ReturnSeatSelectionActivity;
import com.obdatix.activities.RoomsListActivity;
import com.obdatix.activities.RoundTripTicketsActivity;
import com.obdatix.activities.SeatSelectionActivity;
import com.obdatix.activities.TicketsActivity;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.extensions.AppExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import sahl.tech.obdatix.R;
import server.Store;

/** Bus tickets: search, bus lists, round trip, checkout and the featured rooms, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class BusTicketTest extends AppTestBase {

    @Test
    public void searchOffersTheServersPlacesAndOpensTheBusList() {
        // start runs the activity through setup, so its place request is already sent; the answer
        // is only handled when waitFor idles the main looper.
        BusTicktingActivity search = start(BusTicktingActivity.class);
        Spinner from = search.findViewById(R.id.spinnerFromLocation);
        Spinner to = search.findViewById(R.id.spinnerToLocation);
        // The From list's own first selection ("Choose", place "0") reloads To as [Choose]; picked after that answer.
        waitFor(() -> from.getCount() == 8 && items(to).equals(List.of("Choose")));
        // The From list is the server's places in the server's order, behind the "Choose"
        // placeholder.
        assertEquals(List.of("Choose", "Mogadishu", "Baidoa", "Hargeisa", "Burao", "Garowe", "Galkayo", "Beledweyne"), items(from));

        // Searching with both placeholders selected is refused with a dialog, which is answered
        // before the next step so later dialogTexts calls read only new dialogs.
        click(search, R.id.searchBtn);
        assertEquals("Please Choose From Location", dialogTexts().get(0));
        answer("OK");
        // Picking Mogadishu requests its stops: To then holds 5 entries, the placeholder plus four
        // destinations, and Mogadishu itself is not among them.
        select(from, "Mogadishu");
        waitFor(() -> to.getCount() == 5);
        assertEquals(List.of("Choose", "Baidoa", "Garowe", "Galkayo", "Beledweyne"), items(to));
        // The announcement text comes from the same Store the test can read, so the assertion
        // holds whatever content the store was seeded with.
        assertEquals(server.store().announcement.content, text(search, R.id.annoncmentContent));
        click(search, R.id.searchBtn);
        assertEquals("Please Choose To Location.", dialogTexts().get(0));
        answer("OK");
        select(to, "Baidoa");

        // The shown date is compared through day, the same helper used for the date extras checked
        // below.
        click(search, R.id.tomorrowBtn);
        assertEquals(day(LocalDate.now().plusDays(1)), text(search, R.id.dateTv));
        // Round trip, one way, round trip: toDateTv must hide for one way and return, and the
        // search ends as a round trip so is_return is "T".
        search.findViewById(R.id.roundTripRb).performClick();
        search.findViewById(R.id.oneWayRb).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.toDateTv).getVisibility());
        search.findViewById(R.id.roundTripRb).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.toDateTv).getVisibility());
        click(search, R.id.toDateTv); // the return picker starts at the departure just chosen
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The return picker's minimum is no earlier than the start of tomorrow in the local zone,
        // the departure set by tomorrowBtn.
        assertTrue(picker.getDatePicker().getMinDate() >= LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        picker.dismiss();
        // Both places and the trip type are chosen now, so search starts the bus list instead of
        // showing a dialog.
        click(search, R.id.searchBtn);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(TicketsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pickup_id"));
        assertEquals("2", next.getStringExtra("return_id"));
        assertEquals("T", next.getStringExtra("is_return"));
        assertEquals(day(LocalDate.now().plusDays(1)), next.getStringExtra("date"));
        // The return picker was dismissed without a choice, yet return_date carries the departure
        // day.
        assertEquals(day(LocalDate.now().plusDays(1)), next.getStringExtra("return_date"));

        select(from, "Baidoa"); // its stops replace the list, and the stop picked from the old one is dropped
        waitFor(() -> items(to).equals(List.of("Choose", "Mogadishu")));
        // settle lets the posted selection reset run, so the spinner shows the placeholder rather
        // than the stale Baidoa pick.
        settle();
        assertEquals("Choose", to.getSelectedItem());
        click(search, R.id.searchBtn);
        assertEquals("Please Choose To Location.", dialogTexts().get(0));
    }

    @Test
    public void busListShowsTheRoutesBusesAndTakesPassengersUpToTheFreeSeats() {
        // Seats 4, 5 and 6 of bus 101 are booked for today, which leaves the 11 free seats the row
        // reports.
        book(server.store(), "101", "1", "2", LocalDate.now(), 4, 5, 6);
        Intent search = new Intent();
        search.putExtra("pickup_id", "1");
        search.putExtra("return_id", "2");
        search.putExtra("is_return", "F");
        search.putExtra("date", day(LocalDate.now()));
        search.putExtra("return_date", day(LocalDate.now()));
        TicketsActivity list = start(TicketsActivity.class, search);
        RecyclerView buses = list.findViewById(R.id.busTicketsRv);
        waitFor(() -> buses.getAdapter().getItemCount() > 0);
        assertEquals("Mogadishu to Baidoa", list.getSupportActionBar().getTitle().toString());
        // row scrolls the first bus into view and settles, so its view holder exists before its
        // texts are read.
        View row = row(buses, 0);
        assertEquals(List.of("Sahan Express", "07:00", "11:30", "4h 30m  \u2022 11  seats available", "Adults", "0", "Children", "0",
                "Book Now"), texts(row));

        Spinner adults = row.findViewById(R.id.noOfAdultsSp), children = row.findViewById(R.id.noOfChildSp);
        // One entry per possible count: 0 through 11 free seats gives 12.
        assertEquals(12, adults.getAdapter().getCount()); // 0..11
        // Booking with zero adults and zero children is refused with a dialog.
        row.findViewById(R.id.bookBtn).performClick();
        assertEquals("Please Select Passengers", dialogTexts().get(0));
        answer("OK");
        select(adults, "2");
        // Each spinner offers only what the other leaves: 11 free minus 2 adults leaves 0..9 for
        // children, 10 entries; after 1 child, adults offer 0..10, 11 entries.
        assertEquals(10, children.getCount()); // 0..9 left for children
        select(children, "1");
        assertEquals(11, adults.getCount()); // 0..10 left for adults
        row.findViewById(R.id.bookBtn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SeatSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("bus_id"));
        // no_of_seats is adults plus children: 2 + 1 = 3.
        assertEquals(3, next.getIntExtra("no_of_seats", 0));
        // COMID and ticket_id are bus 101's values from the server's data, passed on unchanged.
        assertEquals("44", next.getStringExtra("COMID"));
        assertEquals("11", next.getStringExtra("ticket_id"));
        assertEquals(day(LocalDate.now()), next.getStringExtra("date"));
    }

    @Test
    public void roundTripTakesReturnBusesAndSeatsOnTheWayBack() {
        LocalDate back = LocalDate.now().plusDays(1);
        // On the return day, seat 5 of bus 103 going from Baidoa back to Mogadishu is booked.
        book(server.store(), "103", "2", "1", back, 5);
        // fromBusList builds the intent a round-trip bus list ("T") sends for two seats on bus
        // 101.
        SeatSelectionActivity seats = start(SeatSelectionActivity.class, fromBusList("101", "1", "2", "T", 2));
        Map<String, TextView> map = waitForSeats(seats);
        // Exactly two seats, matching no_of_seats, are picked before booking.
        map.get("1").performClick();
        map.get("2").performClick();
        click(seats, R.id.bookNowBtn);
        Intent next = shadowOf(seats).getNextStartedActivity();
        assertEquals(RoundTripTicketsActivity.class.getName(), next.getComponent().getClassName());

        // Started from the recorded intent, so the return list gets every extra the seat map
        // passed on.
        RoundTripTicketsActivity returns = start(RoundTripTicketsActivity.class, next);
        RecyclerView buses = returns.findViewById(R.id.returnBusTicketsRv);
        waitFor(() -> buses.getAdapter().getItemCount() > 0);
        assertEquals("Baidoa to Mogadishu", returns.getSupportActionBar().getTitle().toString());
        View row = row(buses, 0);
        assertEquals(List.of("Sahan Express", "08:00", "12:30"), texts(row).subList(0, 3));
        Spinner adults = row.findViewById(R.id.noOfAdultsSp), children = row.findViewById(R.id.noOfChildSp);
        // Bus 103 has 13 seats free with seat 5 taken: one adult leaves 12, so children offer
        // 0..12.
        select(adults, "1"); // 13 seats free: one adult, one child
        assertEquals(13, children.getCount()); // 0..12
        select(children, "1");
        // One child leaves 12 for adults, again 0..12, 13 entries.
        assertEquals(13, adults.getCount());
        row.findViewById(R.id.bookBtn).performClick();
        next = shadowOf(returns).getNextStartedActivity();
        assertEquals(ReturnSeatSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("return_bus_id"));
        // One adult plus one child gives two seats for the way back.
        assertEquals(2, next.getIntExtra("no_of_returned_seats", 0));

        ReturnSeatSelectionActivity returnSeats = start(ReturnSeatSelectionActivity.class, next);
        map = waitForSeats(returnSeats);
        // The return seat map marks only seat 5, the one booked in the store, as taken.
        assertEquals(List.of("5"), withStatus(returnSeats, BOOKED));
        // Seats are picked in the order 11 then 1, and that order is kept in the "11|1" extra and
        // in the "11, 1" shown at checkout.
        map.get("11").performClick();
        map.get("1").performClick();
        click(returnSeats, R.id.bookNowBtn);
        next = shadowOf(returnSeats).getNextStartedActivity();
        assertEquals(BusBookingDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("11|1", next.getStringExtra("no_of_return_selected_seats"));

        BusBookingDetail checkout = start(BusBookingDetail.class, next);
        // The return route is filled last, so waiting on it means the checkout has loaded both
        // legs.
        waitFor(() -> !text(checkout, R.id.returnRouteTv).isEmpty());
        assertEquals("Mogadishu - Baidoa", text(checkout, R.id.routeTv));
        assertEquals("1, 2", text(checkout, R.id.seatsTv));
        assertEquals("Baidoa - Mogadishu", text(checkout, R.id.returnRouteTv));
        assertEquals("11, 1", text(checkout, R.id.returnSeatsTv));
        // The total covers all four seats, two out and two back; the one-way checkout below
        // charges USD 30 for two seats of bus 101.
        assertEquals("USD 60", text(checkout, R.id.totalTv));
    }

    @Test
    public void returnBusesShowWhenNoBusGoesOut() {
        server.store().buses.removeIf(bus -> bus.route_id.equals("1")); // none from Mogadishu to Baidoa that day
        RoundTripTicketsActivity returns = start(RoundTripTicketsActivity.class, fromBusList("101", "1", "2", "T", 1));
        RecyclerView buses = returns.findViewById(R.id.returnBusTicketsRv);
        waitFor(() -> "Baidoa to Mogadishu".equals(String.valueOf(returns.getSupportActionBar().getTitle())));
        settle();
        assertTrue(buses.getAdapter().getItemCount() > 0);
        assertEquals(buses.getAdapter().getItemCount(), buses.getChildCount());
    }

    @Test
    public void checkoutLogsInThereAndBooksTheSeatsWithCash() {
        // The account exists only on the server; unlike loggedIn, nothing is stored on the device,
        // so checkout must log in itself.
        Store.Account account = new Store.Account();
        account.id = server.store().nextId();
        account.fname = "Amina";
        account.email = "amina@example.com";
        account.password = "secret123";
        server.store().accounts.add(account);
        BusBookingDetail checkout = checkout(3, 4);
        assertEquals("Mogadishu - Baidoa", text(checkout, R.id.routeTv));
        assertEquals("3, 4", text(checkout, R.id.seatsTv));
        // Two seats of bus 101 give a subtotal of $30.00 and a total shown as USD 30.
        assertEquals("$30.00", text(checkout, R.id.subTotalTv));
        assertEquals("USD 30", text(checkout, R.id.totalTv));
        assertEquals(List.of("Choose", "Zaad", "eDahab", "Cash", "Paypal", "Credit Card"),
                items(checkout.findViewById(R.id.spinnerpayMethod)));

        // Buying with the payment placeholder still selected is refused first.
        click(checkout, R.id.buyBtn);
        assertEquals("Please Choose Payment Method", dialogTexts().get(0));
        answer("OK");
        select(checkout.findViewById(R.id.spinnerpayMethod), "Cash");
        click(checkout, R.id.buyBtn);
        assertEquals("Are you sure? you want to proceed.", dialogTexts().get(0));
        answer("Yes");
        // Confirming while logged out opens a login dialog instead of booking; it is filled with
        // the server account's credentials and submitted.
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.emailEdt)).setText("amina@example.com");
        ((EditText) login.findViewById(R.id.passwordEdt)).setText("secret123");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> !login.isShowing());
        assertTrue(AppExtensionsKt.getSharedPrefInstance().getBooleanValue("ISUSERLOGIN"));
        // Logging in stores the session but books nothing, so buy has to be pressed and confirmed
        // again.
        assertTrue(server.store().busBookings.isEmpty());

        click(checkout, R.id.buyBtn);
        answer("Yes");
        waitFor(() -> !dialogTexts().isEmpty());
        // The message carries the dialog texts, so a failure shows what the app said instead of
        // booking.
        assertEquals(dialogTexts().toString(), 1, server.store().busBookings.size());
        Store.BusBooking booking = server.store().busBookings.get(0);
        // The success dialog shows the server's booking uuid behind a '#'.
        assertEquals("#" + booking.uuid, dialogTexts().get(0));
        assertEquals(List.of(3, 4), booking.out.seats);
        assertEquals(account.id, booking.customer_id);
        assertEquals("Cash", booking.payment_method);
        answer("OK");
        // Answering the success dialog sends the user to the dashboard and finishes the checkout.
        assertEquals(DashboardActivity.class.getName(), nextScreen(checkout));
        assertTrue(checkout.isFinishing());

        // A fresh seat map for the same bus and day now reports seats 3 and 4 as booked, which
        // shows the server stored the booking.
        SeatSelectionActivity again = start(SeatSelectionActivity.class, fromBusList("101", "1", "2", "F", 1));
        waitForSeats(again);
        assertEquals(List.of("3", "4"), withStatus(again, BOOKED));
    }

    @Test
    public void payingByPaypalGoesToBillingWhichAnswersUnpaidAndBooksNothing() {
        // Already logged in, so confirming goes straight to payment with no login dialog.
        loggedIn();
        BusBookingDetail checkout = checkout(1);
        select(checkout.findViewById(R.id.spinnerpayMethod), "Paypal");
        click(checkout, R.id.buyBtn);
        answer("Yes");
        // The failure message is read from the app's own resources, so the check follows whatever
        // the string is.
        assertEquals(checkout.getString(R.string.chk_payment_failed), dialogTexts().get(0));
        answer("OK");
        // Paid in cash after that: once its booking is answered, it is the only one the server holds.
        select(checkout.findViewById(R.id.spinnerpayMethod), "Cash");
        click(checkout, R.id.buyBtn);
        answer("Yes");
        waitFor(() -> !dialogTexts().isEmpty());
        // The Paypal attempt left nothing behind: the cash booking is the only one.
        assertEquals(1, server.store().busBookings.size());
        assertEquals("Cash", server.store().busBookings.get(0).payment_method);
    }

    @Test
    public void aHalfDepositKeepsItsCents() { // Jubba Coaches take 50 % of the $35 seat Mogadishu-Galkayo
        Intent busList = fromBusList("201", "1", "6", "F", 1);
        // Bus 201's company and ticket ids replace the ones fromBusList gives bus 101.
        busList.putExtra("COMID", "45");
        busList.putExtra("ticket_id", "32");
        // 50 % of $35 is $17.50, and the deposit keeps both decimals.
        assertEquals("$17.50", text(checkout(busList, 1), R.id.depositTv));
    }

    @Test
    public void featuredRoomOpensThatHotelsRooms() {
        BusTicktingActivity search = start(BusTicktingActivity.class);
        RecyclerView featured = search.findViewById(R.id.featureRoomsRv);
        // The three featured rooms come from the server; booking the first opens its hotel's
        // rooms.
        waitFor(() -> featured.getAdapter().getItemCount() == 3);
        row(featured, 0).findViewById(R.id.bookBtn).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(RoomsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("hotel_id"));
        assertEquals("Lido Sands Hotel", next.getStringExtra("hotel_name"));
        // check_in_date is tomorrow, formatted as yyyy/MM/dd.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), next.getStringExtra("check_in_date"));

        RoomsListActivity rooms = start(RoomsListActivity.class, next);
        RecyclerView list = rooms.findViewById(R.id.bookRoomsRv);
        // The hotel has two rooms, and the second row shows the Family Suite.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).contains("Family Suite"));
    }

    // ---- helpers ----

    /** The checkout as the one-way seat map opens it, after picking the given seats of bus 101 for today. */
    private static BusBookingDetail checkout(int... picks) {
        // The seat count passed on is picks.length, so the number picked always matches the
        // no_of_seats the seat map expects.
        return checkout(fromBusList("101", "1", "2", "F", picks.length), picks);
    }

    /** The checkout as the one-way seat map opened from busList opens it, after picking the given seats. */
    private static BusBookingDetail checkout(Intent busList, int... picks) {
        // The seat map waits for its server answer before seats can be picked by number.
        SeatSelectionActivity seats = start(SeatSelectionActivity.class, busList);
        Map<String, TextView> map = waitForSeats(seats);
        for (int n : picks) map.get(String.valueOf(n)).performClick();
        click(seats, R.id.bookNowBtn);
        BusBookingDetail checkout = start(BusBookingDetail.class, shadowOf(seats).getNextStartedActivity());
        // Both checkout loads must have arrived: the route text and the payment methods, which are
        // more than the placeholder.
        waitFor(() -> !text(checkout, R.id.routeTv).isEmpty()
                && ((Spinner) checkout.findViewById(R.id.spinnerpayMethod)).getCount() > 1);
        return checkout;
    }

    /** Picks the entry shown as label, as a tap in the spinner's list does. */
    private static void select(Spinner spinner, String label) {
        // indexOf gives -1 for a label the spinner lacks, and the assertion then lists what it
        // does offer.
        int position = items(spinner).indexOf(label);
        assertTrue(label + " not offered in " + items(spinner), position >= 0);
        // With real spinner selection on in AppTestBase, setSelection reaches the listener; settle
        // runs it and takes any reload it starts.
        spinner.setSelection(position);
        settle();
    }
}
