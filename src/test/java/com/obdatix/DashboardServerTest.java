/*
 * Checks the Dashboard's traffic with the per-test backend: the announcement and contact number it
 * shows and uses for dialing and WhatsApp, the unread badge refreshed on resume, the push token
 * sent for the logged-in user, and a progress dialog that is hidden again without a network. Each
 * test seeds the Store, starts DashboardActivity, and uses waitFor so the server's answer is
 * handled on the main looper before anything is asserted.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obdatix.activities.dashbaord.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sahl.tech.obdatix.R;
import server.Store;

/** The Dashboard's calls to the server: announcement and contact number, unread badge, push token. */
@RunWith(RobolectricTestRunner.class)
public class DashboardServerTest extends AppTestBase {

    @Test
    public void showsTheServersAnnouncementAndUsesItsNumberToCallAndWhatsApp() {
        Store.Announcement news = server.store().announcement;
        String number = server.store().contact_number;
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The announcement shown is the store's content, which also means the contact number has
        // arrived.
        waitFor(() -> text(dashboard, R.id.annoncmentContent).equals(news.content));

        click(dashboard, R.id.callTv);
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the store's contact number.
        assertEquals("tel:" + number, dial.getDataString());

        click(dashboard, R.id.whatsappTv);
        // Without the com.whatsapp package installed, nothing is started and a toast explains why.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package is installed in the shadow package manager, the same tap opens a chat
        // link with the same number.
        shadowOf(dashboard.getPackageManager()).installPackage(whatsapp);
        click(dashboard, R.id.whatsappTv);
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=" + number, chat.getDataString());
    }

    @Test
    public void badgeShowsTheServersUnreadCountHiddenAtZeroAndCappedAbove99() {
        Store.Account account = loggedIn();
        // 150 unread notifications for this account; the badge then reads "150+".
        for (int i = 0; i < 150; i++) server.store().notify(account.id, "Trip " + i, "Your bus leaves soon");
        // The controller is kept so pause and resume can make the dashboard fetch the count again.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        waitFor(() -> badge(dashboard) != null && badge(dashboard).getText().toString().equals("150+"));
        assertEquals(View.VISIBLE, badge(dashboard).getVisibility());

        // All but the first three are marked read on the server, so the next resume shows 3.
        for (int i = 3; i < 150; i++) server.store().notifications.get(i).read = true;
        controller.pause().resume();
        waitFor(() -> badge(dashboard).getText().toString().equals("3"));
        assertEquals(View.VISIBLE, badge(dashboard).getVisibility());

        for (Store.Notification n : server.store().notifications) n.read = true;
        controller.pause().resume();
        // At zero the badge is hidden, while its text still reads "0".
        waitFor(() -> badge(dashboard).getVisibility() == View.GONE);
        assertEquals("0", badge(dashboard).getText().toString());
    }

    @Test
    public void sendsThePushTokenToTheServerWhichKeepsItForTheUser() {
        Store.Account account = loggedIn();
        String token = FirebaseInstanceId.getInstance().getToken();
        start(DashboardActivity.class);
        // The test passes once the server has stored the token on this account.
        waitFor(() -> token.equals(account.fcm_token));
    }

    @Test
    public void withoutANetworkTheProgressIsHiddenAgain() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the dashboard does not reach the server, and the progress dialog
        // it opened must be closed.
        shadowOf(network).setActiveNetworkInfo(null);
        start(DashboardActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static TextView badge(DashboardActivity dashboard) {
        return dashboard.findViewById(R.id.notif_count);
    }
}
