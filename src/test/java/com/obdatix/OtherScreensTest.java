/*
 * Robolectric tests drive the dashboard's side screens, push notifications, the advisers list and
 * the back key against the test server that AppTestBase supplies. Each test either seeds
 * server.store() before a screen starts, because screens read that data when they load, or acts on
 * a screen and then checks what it started next, what it shows, or what the notification manager
 * holds. The dashboard helper blocks until the announcement has arrived, so later clicks never
 * race that first load. Started screens are read from the shadow's next started intent and
 * relaunched with that same intent, which keeps the extras the real click put in.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.obdatix.activities.AdvisersActivity;
import com.obdatix.activities.AdvisersDescriptionActivity;
import com.obdatix.activities.BusCompanyRegActivity;
import com.obdatix.activities.BusTicktingActivity;
import com.obdatix.activities.HotelPartnerRegActivity;
import com.obdatix.activities.SliderDescriptionActivity;
import com.obdatix.activities.WebViewActivity;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.activities.services.MyFirebaseMessagingService;
import com.obdatix.adapters.AdvisersAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sahl.tech.obdatix.R;

/** Issue #9: announcement detail, terms/privacy, partner chooser, pushes, advisers, back. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTestBase {

    /**
     * Starts the dashboard and waits until the announcement content text is non-empty, which means
     * the server's answer has been bound to the screen.
     */
    private DashboardActivity dashboard() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        waitFor(() -> !text(dashboard, R.id.annoncmentContent).isEmpty());
        return dashboard;
    }

    /**
     * Clicks the given card, takes the intent that click started, checks that it targets the
     * announcement detail screen, and starts that screen with the same intent so its extras reach
     * the detail view.
     */
    private static SliderDescriptionActivity openAnnouncement(android.app.Activity from, int card) {
        click(from, card);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SliderDescriptionActivity.class.getName(), next.getComponent().getClassName());
        return start(SliderDescriptionActivity.class, next);
    }

    @Test
    public void announcementOpensFromTheDashboardAndTheBusScreen() {
        // The store is edited before the dashboard starts because the dashboard reads the
        // announcement while it loads.
        server.store().announcement.title = "Road works";
        server.store().announcement.content = "The Afgoye road is closed on Friday.";
        DashboardActivity dashboard = dashboard();
        SliderDescriptionActivity detail = openAnnouncement(dashboard, R.id.sliderImg);
        assertEquals("Announcement", detail.getSupportActionBar().getTitle());
        assertEquals("Road works", text(detail, R.id.annoncmentTitle));
        assertEquals("The Afgoye road is closed on Friday.", text(detail, R.id.annoncmentContent));
        // The picture's URL isn't served under tests: Glide put its placeholder in the view.
        ImageView picture = detail.findViewById(R.id.annoncmentImg);
        assertEquals(R.drawable.room_placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // The screen still keeps the store's image URL, even though only the placeholder is drawn.
        assertEquals(server.store().announcement.image, detail.getSliderUrl());

        // The bus ticket screen needs a CATEGORY_ID extra and shows the same announcement, but its
        // clickable card is the image view itself, not sliderImg.
        Intent bus = new Intent().putExtra("CATEGORY_ID", "1");
        BusTicktingActivity tickets = start(BusTicktingActivity.class, bus);
        waitFor(() -> !text(tickets, R.id.annoncmentContent).isEmpty());
        detail = openAnnouncement(tickets, R.id.annoncmentImg);
        assertEquals("Road works", text(detail, R.id.annoncmentTitle));
        assertEquals("The Afgoye road is closed on Friday.", text(detail, R.id.annoncmentContent));
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesFromTheDrawer() {
        DashboardActivity dashboard = dashboard();
        // Each row pairs the expected action bar title with the action value the loaded URL must
        // end with, and row i belongs to ids[i].
        String[][] items = {{"Terms & Conditions", "pjActionTermsConditions"}, {"Privacy Policy", "pjActionGdprPrivacyPolicy"}};
        int[] ids = {R.id.termsTv, R.id.privacyTv};
        for (int i = 0; i < 2; i++) {
            click(dashboard, ids[i]);
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            WebViewActivity page = start(WebViewActivity.class, next);
            assertEquals(items[i][0], page.getSupportActionBar().getTitle());
            WebView web = page.findViewById(R.id.web);
            // Only the end of the URL is pinned, so the host and path may change without breaking
            // this check.
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("action=" + items[i][1]));
        }
    }

    @Test
    public void partnerChooserOpensHotelOrBusCompanySignUp() {
        DashboardActivity dashboard = dashboard();
        int[] buttons = {R.id.hotelPartner, R.id.busCompany};
        Class<?>[] screens = {HotelPartnerRegActivity.class, BusCompanyRegActivity.class};
        for (int i = 0; i < 2; i++) {
            // The chooser is opened again on each pass because tapping a choice closes it, as the
            // assertFalse below shows.
            click(dashboard, R.id.partnerTv);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // performClick returns true only when the button has a click listener, so a button
            // with no listener fails here.
            assertTrue(dialog.findViewById(buttons[i]).performClick());
            assertFalse(dialog.isShowing());
            // The started screen is compared by its class name: the hotel sign-up on the first
            // pass, the bus company sign-up on the second.
            assertEquals(screens[i].getName(), nextScreen(dashboard));
        }
    }

    @Test
    public void dataMessagePostsANotificationThatOpensTheDashboard() {
        // A data-only message: RemoteMessage built from a Bundle carries these keys as its data.
        Bundle data = new Bundle();
        data.putString("title", "Booking confirmed");
        data.putString("body", "Your seat 4 to Baidoa is booked.");
        data.putString("pagename", "bus");
        // create() runs the service's onCreate, and the message is then handed in directly without
        // going through Firebase delivery.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // One message must post exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Booking confirmed", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your seat 4 to Baidoa is booked.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("admin_channel", posted.getChannelId());
        // The channel must be registered with the manager, not only named on the notification.
        assertNotNull(manager.getNotificationChannel("admin_channel"));
        // From SDK 31 on (the app targets 34) Android refuses a PendingIntent naming no mutability.
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
        // The saved intent is what a tap on the notification would start.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), DashboardActivity.class), tap.getComponent());
        assertEquals("bus", tap.getStringExtra("pagename"));

        // The same bundle is reused with a new title and pagename, so the body stays unchanged.
        data.putString("title", "Room booked");
        data.putString("pagename", "hotel");
        service.onMessageReceived(new RemoteMessage(data));
        // Because two notifications are now posted, the second PendingIntent must not replace the
        // first one's extras; the title tells which pagename each should carry.
        for (Notification shown : shadowOf(manager).getAllNotifications()) { // each keeps its own intent
            boolean room = shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().equals("Room booked");
            assertEquals(room ? "hotel" : "bus", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("pagename"));
        }
    }

    @Test
    public void advisersListTheServersAdvisersAndTheirDescriptionShowsItsText() {
        // Started with no extras; the advisers title string must appear somewhere in the
        // description's view tree.
        AdvisersDescriptionActivity description = start(AdvisersDescriptionActivity.class);
        assertTrue(SeatMapTest.texts(description.findViewById(android.R.id.content))
                .contains(description.getString(R.string.lbl_advisers_title)));
        AdvisersActivity advisers = start(AdvisersActivity.class, new Intent().putExtra("CATEGORY_ID", "2"));
        assertEquals("Advisers", advisers.getSupportActionBar().getTitle());
        RecyclerView list = advisers.findViewById(R.id.advisorsRv);
        // Waits for the server's answer before counting; the store holds exactly one adviser.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Idling the main looper lets the RecyclerView lay out and bind row 0, otherwise
        // findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idle();
        AdvisersAdapter.MyViewHolder row = (AdvisersAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Faduma M.", row.getBinding().screenNameTv.getText().toString());
        Rect shown = new Rect(); // the rating fits its card
        // The visible rectangle must exist and be as wide as the view, so the rating text is not
        // cut off by its card.
        assertTrue(row.getBinding().ratingTv.getGlobalVisibleRect(shown) && shown.width() == row.getBinding().ratingTv.getWidth());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheDashboard() {
        DashboardActivity dashboard = dashboard();
        // The first press only shows the hint toast and leaves the dashboard open.
        dashboard.onBackPressed();
        assertEquals(dashboard.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        // Waiting 2100 ms moves past the two-second window, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        // A second press straight after the first one finishes the dashboard.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
