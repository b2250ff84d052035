/*
 * Robolectric tests that follow a hotel booking screen by screen: city and date search, the hotel
 * list, the rooms list, the per-room guest choice, the booking summary, billing and order, then
 * history. Each screen is started with an Intent built the way the previous screen hands on, and
 * the tests assert the extras each screen passes along. Orders placed straight into the server's
 * store reduce the free rooms the screens show. The stay dates are worked out from today. The
 * static choice lists in Constants are cleared before every test. Helpers at the end read the
 * visible texts of a view tree and answer message dialogs; HotelPartnerTest reuses answer().
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.BookingDetailsActivity;
import com.obdatix.activities.HotelBillingDetailActivity;
import com.obdatix.activities.HotelBookingsActivity;
import com.obdatix.activities.HotelHistoryActivity;
import com.obdatix.activities.RoomsListActivity;
import com.obdatix.activities.SearchHotelsActivity;
import com.obdatix.activities.SelectRoomNo;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.utilsHelper.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.R;
import server.Store;

/** Hotels: search, rooms, booking summary, billing and order, history. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest extends AppTestBase {

    /** A Monday a month or more ahead whose Wednesday is in the next month; the stay is Mon-Wed, two nights. */
    private final LocalDate in = firstMonday();
    /**
     * out is two days after in: two nights, Monday to Wednesday.
     */
    private final LocalDate out = in.plusDays(2);

    private static LocalDate firstMonday() {
        // Starts thirty days ahead and takes that day if it is a Monday, otherwise the next
        // Monday. The loop moves on a week while the Wednesday is still in the same month, so it
        // ends on a Monday that is the last or second-last day of its month. For example, a Monday
        // on the 30th of a 31-day month has its Wednesday on the 1st, and is kept.
        LocalDate d = LocalDate.now().plusDays(30).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        while (d.getMonth() == d.plusDays(2).getMonth()) d = d.plusWeeks(1);
        return d;
    }

    /** The shared choice lists outlive screens in one JVM. */
    @Before
    public void clearChoices() {
        // Clearing every list keeps counts such as the ten per-room entries in the scroll test
        // from including entries added by earlier tests.
        Constants.noOfAdults.clear();
        Constants.noOfChild.clear();
        Constants.extrasDataList.clear();
        Constants.noOfAdultReqList.clear();
        Constants.noOfChildReqList.clear();
    }

    @Test
    public void searchOffersTheServersCitiesAndListsTheHotelsWithRoomForTheGuests() {
        order("someone", "1", "22", 3, in, out); // Hamar Plaza's twin rooms are taken: 5 single beds are left there
        HotelBookingsActivity search = start(HotelBookingsActivity.class);
        Spinner city = search.findViewById(R.id.citySP);
        RecyclerView featured = search.findViewById(R.id.featureRoomsRv);
        // Three entries means the placeholder plus the server's two cities; the featured list also
        // has to reach three rows.
        waitFor(() -> city.getCount() == 3 && featured.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Select City", "Mogadishu", "Hargeisa"), items(city));
        assertEquals(List.of("Standard Double", "Lido Sands Hotel", "USD 60", "Book Now"), texts(row(featured, 0)));

        // Settling first lets the city spinner's listener run, so the search is refused for the
        // still-unchosen city and not for something else.
        settle();
        click(search, R.id.searchBtn);
        assertEquals("Please Select City", answer());

        pickDate(search, R.id.checkinDateLL, in);
        pickDate(search, R.id.checkoutLL, out);
        // The check-out day is shown as two digits, for example "05".
        assertEquals(String.format("%02d", out.getDayOfMonth()), text(search, R.id.checkOutdateTv));
        click(search, R.id.checkoutLL); // opening the check-out picker again shows the chosen day
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the +1.
        assertEquals(out, LocalDate.of(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth() + 1,
                picker.getDatePicker().getDayOfMonth()));
        picker.dismiss();

        select(search, R.id.citySP, "Mogadishu");
        select(search, R.id.guestsSp, "06");
        click(search, R.id.searchBtn);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHotelsActivity.class.getName(), next.getComponent().getClassName());
        // "1" is Mogadishu's id. Both dates are handed on in the dd/MM/yyyy form that day()
        // produces.
        assertEquals("1", next.getStringExtra("selected_city_id"));
        assertEquals(day(in), next.getStringExtra("check_in_date"));
        assertEquals(day(out), next.getStringExtra("check_out_date"));

        SearchHotelsActivity hotels = start(SearchHotelsActivity.class, next);
        RecyclerView list = hotels.findViewById(R.id.hotelsRv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Only Lido Sands is listed: the order above leaves Hamar Plaza with five single beds,
        // fewer than the six guests chosen.
        assertEquals(1, list.getAdapter().getItemCount());
        View lido = row(list, 0);
        assertEquals("Lido Sands Hotel", ((TextView) lido.findViewById(R.id.hotelNameTv)).getText().toString());
        assertNotNull(lido.findViewById(R.id.roomImage).getTag(R.id.glide_custom_view_target_tag)); // its picture is loading
        // performClick returns true only when a click listener ran.
        assertTrue(lido.findViewById(R.id.showRoomBtn).performClick());
        Intent rooms = shadowOf(hotels).getNextStartedActivity();
        assertEquals(RoomsListActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("1", rooms.getStringExtra("hotel_id"));
        assertEquals("06", rooms.getStringExtra("no_of_guests"));
        assertEquals(day(out), rooms.getStringExtra("check_out_date"));
    }

    @Test
    public void roomsShowPricesAndFreeCountsAndEachRoomsGuestsReachTheSummary() {
        // One room of type "11" is booked for the same nights.
        order("someone", "1", "11", 1, in, out);
        RoomsListActivity rooms = start(RoomsListActivity.class, roomsIntent());
        RecyclerView list = rooms.findViewById(R.id.bookRoomsRv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Standard Double", "Price from USD 60.0"), texts(row(list, 0)).subList(0, 2));
        assertEquals(4, ((Spinner) row(list, 0).findViewById(R.id.noOfRoomsSp)).getCount()); // 0..3 free
        View suite = row(list, 1);
        assertEquals(List.of("Family Suite", "Price from USD 120.0"), texts(suite).subList(0, 2));

        // Tapping a room's picture opens the guest choice, and maxRange there caps the number of
        // rooms at 2.
        assertTrue(suite.findViewById(R.id.roomImage).performClick());
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(SelectRoomNo.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("maxRange", -1));

        SelectRoomNo choose = start(SelectRoomNo.class, next);
        // Two rooms: 2 adults and 1 child, then 3 adults and 2 children.
        Intent summaryIntent = chooseRooms(choose, new int[][]{{2, 1}, {3, 2}});
        // "12" is the Family Suite's room id.
        assertEquals("12", summaryIntent.getStringExtra("room_id"));
        assertEquals(day(in), summaryIntent.getStringExtra("check_in_date"));
        for (int visit = 0; visit < 2; visit++) { // back on the rooms screen, Book Now again shows the same
            BookingDetailsActivity summary = start(BookingDetailsActivity.class, summaryIntent);
            // The wait also ends if a dialog appears, so an error message shows up at the assert
            // instead of as a timeout.
            waitFor(() -> !text(summary, R.id.forNightsTv).isEmpty() || dialogShown());
            assertEquals("2 Rooms 2 Night", text(summary, R.id.forNightsTv));
            RecyclerView guests = summary.findViewById(R.id.guestsRv);
            // Each room row costs USD 240, which is 120 a night for two nights, whatever the
            // number of guests.
            assertEquals(List.of("2 Adult, 1 Children", "USD 240"), texts(row(guests, 0)));
            assertEquals(List.of("3 Adult, 2 Children", "USD 240"), texts(row(guests, 1)));
        }
    }

    @Test
    public void eachOfManyRoomsKeepsOneGuestSlotWhenTheListScrolls() {
        Intent intent = new Intent();
        intent.putExtra("maxRange", 10);
        intent.putExtra("adultRange", 2);
        intent.putExtra("childRange", 1);
        SelectRoomNo choose = start(SelectRoomNo.class, intent);
        settle();
        // Ten rooms give ten guest rows, more than fit on the screen at once.
        select(choose, R.id.noOfRoomsSp, 10);
        RecyclerView rows = choose.findViewById(R.id.selectroomsRv);
        for (int step : new int[]{40, -40}) { // down to the last room and back up again
            // Steps of 40 pixels until the list cannot move further, so every row is bound and
            // recycled on the way down and back.
            while (rows.canScrollVertically(step)) {
                rows.scrollBy(0, step);
                settle();
            }
        }
        // One adult entry and one child entry per room must remain after rows are rebound, however
        // often that happens.
        assertEquals(10, Constants.INSTANCE.getNoOfAdultReqList().size());
        assertEquals(10, Constants.INSTANCE.getNoOfChildReqList().size());
    }

    @Test
    public void summaryPricesTheStayAndTakesExtrasAndOnlyKnownPromoCodes() {
        BookingDetailsActivity summary = start(BookingDetailsActivity.class, summaryIntent());
        waitFor(() -> !text(summary, R.id.totalTv).isEmpty());
        // One room at 60 for two nights gives $120.00. The deposit of $24.00 is a fifth of that.
        assertEquals("1 Rooms 2 Night", text(summary, R.id.forNightsTv));
        assertEquals("Standard Double Rooms ", text(summary, R.id.roomNameTv));
        assertEquals("$120.00", text(summary, R.id.roomsPrice));
        assertEquals("$120.00", text(summary, R.id.totalTv));
        assertEquals("$24.00", text(summary, R.id.depositeReq));

        RecyclerView extras = summary.findViewById(R.id.extraRv);
        assertEquals(List.of("Breakfast", "USD 8"), texts(row(extras, 0)));
        assertTrue(row(extras, 0).findViewById(R.id.extraName).performClick());
        waitFor(() -> text(summary, R.id.totalTv).equals("$136.00")); // breakfast for two nights

        click(summary, R.id.applyPromo);
        // An empty code is refused on the screen with its own message, separate from the server's
        // refusal of an unknown code.
        assertEquals("Please Enter Voucher Code", answer());
        ((EditText) summary.findViewById(R.id.promoCodeEdt)).setText("NOPE");
        click(summary, R.id.applyPromo);
        assertEquals("Invalid voucher code", answer());
        ((EditText) summary.findViewById(R.id.promoCodeEdt)).setText("WELCOME10");
        click(summary, R.id.applyPromo);
        waitFor(() -> text(summary, R.id.totalTv).equals("$124.00"));
        // The $12.00 discount is ten percent of the $120.00 for the rooms, not of the $136.00 with
        // breakfast: 136 − 12 = 124.
        assertEquals("-$12.00", text(summary, R.id.discountAmt));
        // Applying a code keeps the extra ticked.
        assertTrue(((CheckBox) row(extras, 0).findViewById(R.id.extraName)).isChecked());

        click(summary, R.id.checkOutBtn);
        Intent billing = shadowOf(summary).getNextStartedActivity();
        assertEquals(HotelBillingDetailActivity.class.getName(), billing.getComponent().getClassName());
        // Adults and children are handed on as list texts, one number per room.
        assertEquals("[2]", billing.getStringExtra("room_adults"));
        assertEquals("[1]", billing.getStringExtra("room_child"));
        assertEquals("WELCOME10", billing.getStringExtra("promo_code"));

        BookingDetailsActivity next = start(BookingDetailsActivity.class, summaryIntent()); // a new summary has no extra ticked
        waitFor(() -> !text(next, R.id.totalTv).isEmpty());
        assertEquals("$120.00", text(next, R.id.totalTv));
    }

    @Test
    public void billingChecksItsFormInOrderAndTheOrderBooksTheRooms() {
        Store.Account me = loggedIn();
        HotelBillingDetailActivity billing = start(HotelBillingDetailActivity.class, billingIntent());
        Spinner pay = billing.findViewById(R.id.spinnerpayMethod);
        // Two entries: the placeholder and the one payment method the server offers.
        waitFor(() -> pay.getCount() == 2);
        assertEquals(List.of("Choose", "Pay at the hotel"), items(pay));
        // The country spinner offers every country in the server's list.
        assertEquals(server.store().countries.size(), ((Spinner) billing.findViewById(R.id.countrySp)).getCount());
        assertTrue(text(billing, R.id.termsData).startsWith("Check-in from 14:00"));
        // The name is already filled in before anything is typed.
        assertEquals("Amina Warsame", text(billing, R.id.nameEdt));

        // A single space counts as no name.
        type(billing, R.id.nameEdt, " ");
        click(billing, R.id.sendParcelBtn);
        assertEquals(billing.getString(R.string.enter_name), answer());
        type(billing, R.id.nameEdt, "Amina Warsame");
        type(billing, R.id.emailEdt, "");
        click(billing, R.id.sendParcelBtn);
        assertEquals(billing.getString(R.string.enter_email), answer());
        type(billing, R.id.emailEdt, me.email);
        type(billing, R.id.mobileEdt, "");
        click(billing, R.id.sendParcelBtn);
        assertEquals("Please Enter Mobile Number.", answer());
        type(billing, R.id.mobileEdt, me.phone);
        type(billing, R.id.addressEdt, "Maka Al Mukarama 12");
        type(billing, R.id.cityEdt, "Hodan");
        select(billing, R.id.countrySp, "Kenya");
        click(billing, R.id.sendParcelBtn);
        // With the first page valid, the flipper moves on to its second child, the payment page.
        assertEquals(1, ((ViewFlipper) billing.findViewById(R.id.viewFilpper)).getDisplayedChild());

        // The same button now checks the payment method first, then the terms.
        click(billing, R.id.sendParcelBtn);
        assertEquals(billing.getString(R.string.enter_pay_method), answer());
        select(billing, R.id.spinnerpayMethod, "Pay at the hotel");
        click(billing, R.id.sendParcelBtn);
        assertEquals(billing.getString(R.string.please_accept_terms), answer());
        ((CheckBox) billing.findViewById(R.id.checkTermsCb)).setChecked(true);
        click(billing, R.id.sendParcelBtn);
        // The confirmation names the new booking, whose uuid starts with "H".
        assertTrue(answer().startsWith("Thank you, your booking H"));
        assertEquals(DashboardActivity.class.getName(), nextScreen(billing));
        assertTrue(billing.isFinishing());

        assertEquals(1, server.store().hotelOrders.size());
        Store.HotelOrder o = server.store().hotelOrders.get(0);
        assertEquals(me.id, o.customer_id);
        assertEquals("11", o.room_id);
        assertEquals(in, o.date_from);
        assertEquals("Hodan", o.c_city);
        // "2" is the id the server gives Kenya.
        assertEquals("2", o.c_country);
        // One room at 60 for two nights with no extras or code gives a total of 120.
        assertEquals(120, o.total);
        RoomsListActivity rooms = start(RoomsListActivity.class, roomsIntent());
        RecyclerView list = rooms.findViewById(R.id.bookRoomsRv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(4, ((Spinner) row(list, 0).findViewById(R.id.noOfRoomsSp)).getCount()); // 0..3 of 4 free
        // The new order appears in the user's history.
        HotelHistoryActivity history = start(HotelHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.busHistoryRv);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(orders, 0)).contains(o.uuid));
    }

    @Test
    public void aGuestMustCreateAnAccountWithAPasswordToOrder() {
        HotelBillingDetailActivity billing = start(HotelBillingDetailActivity.class, billingIntent());
        waitFor(() -> ((Spinner) billing.findViewById(R.id.spinnerpayMethod)).getCount() == 2);
        type(billing, R.id.nameEdt, "Hodan Ali");
        type(billing, R.id.emailEdt, "hodan@example.com");
        type(billing, R.id.mobileEdt, "615222333");
        click(billing, R.id.sendParcelBtn);
        // With nobody logged in, the form needs either an account to be created or a login.
        assertEquals("Create an account or login to proceed.", answer());
        // Ticking account creation makes a password required.
        billing.findViewById(R.id.cerateAccountCb).performClick();
        click(billing, R.id.sendParcelBtn);
        assertEquals("Please Enter Password", answer());
        type(billing, R.id.passwordEdt, "secret99");
        // With the password typed, this click moves on to the payment page.
        click(billing, R.id.sendParcelBtn);
        select(billing, R.id.spinnerpayMethod, "Pay at the hotel");
        ((CheckBox) billing.findViewById(R.id.checkTermsCb)).setChecked(true);
        click(billing, R.id.sendParcelBtn);
        assertTrue(answer().startsWith("Thank you"));

        // The order created the account with the typed password and was stored under that
        // account's id.
        Store.Account made = server.store().accountByEmail("hodan@example.com");
        assertEquals("secret99", made.password);
        assertEquals(made.id, server.store().hotelOrders.get(0).customer_id);
    }

    @Test
    public void historyListsTheUsersOwnOrders() {
        Store.Account me = loggedIn();
        order(me.id, "1", "11", 1, in, out);
        order("someone", "1", "12", 1, in, out);
        // Two rooms give this order a total of 2 × 100 + 5 = 205.
        Store.HotelOrder last = order(me.id, "3", "31", 2, out, out.plusDays(1));
        HotelHistoryActivity history = start(HotelHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.busHistoryRv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The other customer's order is left out, leaving the user's two.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> row = texts(row(list, 0));
        // The first row is the order stored last.
        assertTrue(row.toString(), row.containsAll(List.of(last.uuid, "USD " + last.total, "Pay at the hotel", "pending")));
    }

    // ---- the way the screens hand on ----

    private Intent roomsIntent() {
        Intent intent = new Intent();
        // The guest count is handed on as two-digit text, as the search screen's spinner offers
        // it.
        intent.putExtra("no_of_guests", "03");
        intent.putExtra("selected_city_id", "1");
        intent.putExtra("check_in_date", day(in));
        intent.putExtra("check_out_date", day(out));
        intent.putExtra("hotel_id", "1");
        intent.putExtra("hotel_name", "Lido Sands Hotel");
        intent.putExtra("hotel_address", "Lido Beach Road, Mogadishu");
        return intent;
    }

    /** Book Now on the room choice of one Standard Double for 2 adults and 1 child. */
    private Intent summaryIntent() {
        Intent intent = new Intent();
        intent.putExtra("maxRange", 4);
        intent.putExtra("adultRange", 2);
        intent.putExtra("childRange", 1);
        intent.putExtra("room_id", "11");
        intent.putExtra("hotel_id", "1");
        intent.putExtra("check_in_date", day(in));
        intent.putExtra("check_out_date", day(out));
        intent.putExtra("hotel_address", "Lido Beach Road, Mogadishu");
        intent.putExtra("ISFEATURED", "0");
        intent.putExtra("roomNAME", "Standard Double");
        intent.putExtra("priceFrom", 60.0);
        // Going through SelectRoomNo gives the summary every extra that screen adds, not just the
        // ones put here.
        return chooseRooms(start(SelectRoomNo.class, intent), new int[][]{{2, 1}});
    }

    /** Checkout on the summary of one Standard Double for 2 adults and 1 child, no extras or code. */
    private Intent billingIntent() {
        Intent intent = new Intent();
        intent.putExtra("check_in_date", day(in));
        intent.putExtra("check_out_date", day(out));
        intent.putExtra("hotel_id", "1");
        intent.putExtra("room_id", "11");
        // The form in which the summary hands on each room's adults and children, one value per
        // room.
        intent.putExtra("room_adults", "[2]");
        intent.putExtra("room_child", "[1]");
        intent.putExtra("promo_code", "");
        intent.putExtra("ISFEATURED", "0");
        return intent;
    }

    /** Picks the number of rooms and each room's adults and children, then Book Now. */
    private static Intent chooseRooms(SelectRoomNo choose, int[][] guests) {
        // Settling first lets the room-count spinner fill before a choice is made.
        settle();
        // The count is passed as a number; select turns it into text, so 2 matches the entry "2".
        select(choose, R.id.noOfRoomsSp, guests.length);
        RecyclerView rows = choose.findViewById(R.id.selectroomsRv);
        // One guest row for each room chosen.
        assertEquals(guests.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < guests.length; i++) {
            select(row(rows, i).findViewById(R.id.noOfAdultsSp), guests[i][0]);
            select(row(rows, i).findViewById(R.id.noOfChildSp), guests[i][1]);
        }
        click(choose, R.id.bookNowBtn);
        // The summary intent this returns is what the summary tests start their screens with.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** An order already on the server. */
    private Store.HotelOrder order(String customer, String hotel, String room, int rooms, LocalDate from, LocalDate to) {
        Store.HotelOrder o = new Store.HotelOrder();
        o.id = server.store().nextId();
        // The uuid is "H9" followed by the id, which keeps it apart from the app's own order
        // numbers.
        o.uuid = "H9" + o.id;
        o.hotel_id = hotel;
        o.room_id = room;
        o.customer_id = customer;
        o.payment_method = "Pay at the hotel";
        o.voucher = "";
        o.status = "pending";
        o.created = "2026-01-05 10:00:00";
        o.c_name = "Guest";
        o.c_arrival = "00:00";
        o.c_notes = "";
        o.date_from = from;
        o.date_to = to;
        // One {1, 0} guest entry per room.
        for (int i = 0; i < rooms; i++) o.guests.add(new int[]{1, 0});
        // 100 per room, plus 5 on the total: one room gives 100 and 105, two rooms 200 and 205.
        o.room_price = 100 * rooms;
        o.total = 100 * rooms + 5;
        server.store().hotelOrders.add(o);
        return o;
    }

    // ---- what the user does and sees ----

    private static String day(LocalDate d) {
        // Two-digit day and month and a four-digit year, separated by slashes, as the screens pass
        // dates between them.
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static void pickDate(Activity activity, int id, LocalDate d) {
        // The tap opens the picker. updateDate takes a zero-based month, and OK hands the date to
        // the screen.
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks the entry shown as label, as a tap in the spinner's list does. */
    private static void select(Activity activity, int id, Object label) {
        select((Spinner) activity.findViewById(id), label);
    }

    private static void select(Spinner spinner, Object label) {
        // The label is turned into text, so a number matches the entry that shows it.
        int position = items(spinner).indexOf(String.valueOf(label));
        assertTrue(label + " not offered in " + items(spinner), position >= 0);
        // Selecting without animation, then settling, lets the selection listener run as a user's
        // tap would.
        spinner.setSelection(position, false);
        settle();
    }

    /** The non-empty texts of the visible text views under view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Inputs are left out, since EditText is also a TextView.
        if (view instanceof TextView && !(view instanceof EditText)) {
            String t = ((TextView) view).getText().toString();
            if (!t.isEmpty()) into.add(t);
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so the texts come out depth-first, top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The message dialog showing last, or null. */
    private static Dialog messageDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The newest dialog is checked first. Dialogs that are closed, or that show no visible
        // text, such as a bare progress spinner, are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !texts(d.getWindow().getDecorView()).isEmpty()) return d;
        }
        return null;
    }

    private static boolean dialogShown() {
        return messageDialog() != null;
    }

    /** Waits for the message dialog and returns its message, closing it with OK. */
    static String answer() {
        // Waits until such a dialog is shown, then reads it before closing it.
        waitFor(HotelTest::dialogShown);
        List<String> texts = new ArrayList<>();
        View root = messageDialog().getWindow().getDecorView();
        collect(root, texts);
        // OK is found by its text, whether it is a button or another text view.
        TextView ok = findText(root, "OK");
        assertTrue(ok.performClick());
        settle();
        // The first text in the tree is returned, and callers compare it with the message they
        // expect.
        return texts.get(0);
    }

    private static TextView findText(View view, String text) {
        // Depth-first, so the first matching view in layout order is returned; null if there is
        // none.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
