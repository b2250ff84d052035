/*
 * Tests that drive the two seat-map screens against the test server's store. Each test first
 * writes bookings into the store with book, then starts the activity with the Intent that
 * fromBusList builds, waits for the seat views to appear and reads them by the number shown on
 * each. The static helpers walk the view tree depth-first. seats and withStatus pick out seat
 * views by their Integer status tag. dialogTexts, texts and answer read or tap the visible text
 * views of a screen or of the latest dialog.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatix.activities.BusBookingDetail;
import com.obdatix.activities.ReturnSeatSelectionActivity;
import com.obdatix.activities.SeatSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sahl.tech.obdatix.R;
import server.Store;

/** The seat maps (SeatSelectionActivity, ReturnSeatSelectionActivity) against the backend. */
@RunWith(RobolectricTestRunner.class)
public class SeatMapTest extends AppTestBase {

    /**
     * Seat views carry one of these as an Integer tag. collectSeats keeps only views with an
     * Integer tag, and withStatus compares those tags with these values.
     */
    static final int AVAILABLE = 1, BOOKED = 2, RESERVED = 3;

    @Test
    public void seatMapShowsBookedSeatsAndTakesAsManySeatsAsPassengers() {
        // Books seat 5 with the same bus, stops and date (today) that fromBusList passes on, so
        // the map must show that seat as taken.
        book(server.store(), "101", "1", "2", LocalDate.now(), 5);
        SeatSelectionActivity seats = start(SeatSelectionActivity.class, fromBusList("101", "1", "2", "F", 2));
        Map<String, TextView> map = waitForSeats(seats);
        // Bus 101 has 14 seats, and the second test checks for size plus one. The extra view is
        // the cell labelled 0, which carries RESERVED.
        assertEquals(15, map.size());
        assertEquals(RESERVED, map.get("0").getTag());

        // Tapping a booked seat only shows a toast; seat 5 never reaches the seats sent on.
        map.get("5").performClick();
        assertEquals("Seat 5 is already booked", ShadowToast.getTextOfLatestToast());
        map.get("1").performClick();
        // One seat chosen for two passengers: Book Now shows a Select Seats dialog instead of
        // moving on, and the dialog is dismissed before the test goes on.
        click(seats, R.id.bookNowBtn);
        assertEquals("Select Seats", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        map.get("2").performClick();
        map.get("3").performClick(); // a third seat for two passengers is not taken
        map.get("1").performClick(); // tapped again: given back
        // Trace: {1,2}, then 3 is refused, 1 is released giving {2}, and 3 is now taken, giving
        // {2,3}.
        map.get("3").performClick();
        click(seats, R.id.bookNowBtn);
        Intent next = shadowOf(seats).getNextStartedActivity();
        assertEquals(BusBookingDetail.class.getName(), next.getComponent().getClassName());
        // The chosen seats travel as one string joined by "|".
        assertEquals("2|3", next.getStringExtra("no_of_selected_seats"));
        assertEquals("101", next.getStringExtra("bus_id"));
        // bus_id and ticket_id are handed on unchanged from the incoming Intent; fromBusList fixed
        // ticket_id at "11".
        assertEquals("11", next.getStringExtra("ticket_id"));
        assertEquals(2, next.getIntExtra("no_of_seats", 0));
    }

    @Test
    public void bookedSeatsAreDrawnOnTheirOwnCellsForEveryBusSize() {
        LocalDate today = LocalDate.now();
        // {bus, pickup, destination, seats booked}: 14 seats Mogadishu-Baidoa, 13 Burao-Hargeisa, 10 Hargeisa-Burao
        Object[][] buses = {
                {"101", "1", "2", new Integer[]{1, 8, 14}},
                {"302", "4", "3", new Integer[]{1, 7, 10, 13}},
                {"301", "3", "4", new Integer[]{1, 2, 5, 10}},
        };
        // For each bus, the outbound map and the return map of the reverse trip must both mark
        // exactly the booked seats as BOOKED.
        for (Object[] bus : buses) {
            String id = (String) bus[0];
            Integer[] taken = (Integer[]) bus[3];
            book(server.store(), id, (String) bus[1], (String) bus[2], today, taken);
            // The bus's seat count, read from the store; the map draws one view more, the cell
            // labelled 0.
            int size = server.store().bus(id).seats;
            List<String> expected = new ArrayList<>();
            for (Integer n : taken) expected.add(String.valueOf(n));

            Activity out = start(SeatSelectionActivity.class, fromBusList(id, (String) bus[1], (String) bus[2], "F", 1));
            // The bus id is the assertion message, so a failure names the bus.
            assertEquals(id, size + 1, waitForSeats(out).size());
            // withStatus lists seats in view-tree order, so this also requires the booked seats to
            // appear in the same ascending order as the list.
            assertEquals(id, expected, withStatus(out, BOOKED));

            // the same bus as the return leg of the opposite trip
            Intent back = fromBusList("", (String) bus[2], (String) bus[1], "T", 1);
            // Overrides the next-day return date that fromBusList sets, because the bookings are
            // dated today.
            back.putExtra("return_date", day(today));
            back.putExtra("return_bus_id", id);
            back.putExtra("no_of_returned_seats", 1);
            Activity ret = start(ReturnSeatSelectionActivity.class, back);
            assertEquals(id, size + 1, waitForSeats(ret).size());
            assertEquals(id, expected, withStatus(ret, BOOKED));
        }
    }

    // ---- helpers shared with BusTicketTest ----

    /** The Intent TicketsActivity gives the seat map for a bus of the server's search. */
    static Intent fromBusList(String busId, String pickup, String destination, String isReturn, int passengers) {
        // A fixed set of extras. The destination goes under "return_id", the return date is
        // tomorrow, and COMID and ticket_id are constants.
        Intent intent = new Intent();
        intent.putExtra("pickup_id", pickup);
        intent.putExtra("return_id", destination);
        intent.putExtra("is_return", isReturn);
        intent.putExtra("date", day(LocalDate.now()));
        intent.putExtra("return_date", day(LocalDate.now().plusDays(1)));
        intent.putExtra("bus_id", busId);
        intent.putExtra("no_of_seats", passengers);
        intent.putExtra("COMID", "44");
        intent.putExtra("ticket_id", "11");
        return intent;
    }

    /**
     * Day, month and four-digit year joined by hyphens, the form the Intents carry dates in.
     */
    static String day(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Seats taken on a bus on a date between two stops, as a booking leaves them. */
    static void book(Store store, String busId, String from, String to, LocalDate date, Integer... seats) {
        // A booking with only an outbound leg.
        Store.BusBooking booking = new Store.BusBooking();
        booking.id = store.nextId();
        booking.out = new Store.Leg();
        booking.out.bus_id = busId;
        booking.out.from = from;
        booking.out.to = to;
        booking.out.date = date;
        // Arrays.asList is fixed-size; the copy gives the store a list whose size can change.
        booking.out.seats = new ArrayList<>(Arrays.asList(seats));
        store.busBookings.add(booking);
    }

    /** The seats drawn in layoutSeat (views carrying a status tag) by the number shown on them. */
    static Map<String, TextView> seats(Activity activity) {
        // A LinkedHashMap keeps the view-tree order that withStatus relies on. For a repeated
        // label, the later view replaces the value but keeps the first key's position.
        Map<String, TextView> seats = new LinkedHashMap<>();
        collectSeats(activity.findViewById(R.id.layoutSeat), seats);
        return seats;
    }

    private static void collectSeats(View view, Map<String, TextView> into) {
        // Only TextViews with an Integer tag count as seats. Other views are skipped, but a group
        // is still searched.
        if (view instanceof TextView && view.getTag() instanceof Integer) into.put(((TextView) view).getText().toString(), (TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSeats(((ViewGroup) view).getChildAt(i), into);
        }
    }

    static Map<String, TextView> waitForSeats(Activity activity) {
        // Polls until any seat view exists, then collects again, so the map reflects the tree at
        // that moment.
        waitFor(() -> !seats(activity).isEmpty());
        return seats(activity);
    }

    static List<String> withStatus(Activity activity, int status) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, TextView> seat : seats(activity).entrySet()) {
            // The int status is boxed to an Integer, so equals compares values. Each collected tag
            // is known to be an Integer.
            if (seat.getValue().getTag().equals(status)) names.add(seat.getKey());
        }
        return names;
    }

    /** The texts of the dialog shown last, while it shows. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        // With no dialog, or one already dismissed, the list is empty.
        if (dialog != null && dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The non-empty texts of the visible text views under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> into) {
        // A view that is not VISIBLE prunes its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString();
            // Empty texts are left out, so positions count only the views that show text.
            if (!t.isEmpty()) into.add(t);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Taps the button of the latest dialog that shows label. */
    static void answer(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // The assertion fails when no visible view has exactly that text, or when performClick
        // finds no click listener and returns false. The message lists what the dialog shows.
        assertTrue(label + " not in " + dialogTexts(), button != null && button.performClick());
        settle();
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // The first exact match in depth-first order wins.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
