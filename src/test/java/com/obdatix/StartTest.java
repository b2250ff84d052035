/*
 * Starts the app the way the launcher does. It resolves the launcher activity from the package
 * manager, runs the main looper for three seconds and checks that the splash opened the Dashboard
 * and finished. It also checks that the splash logo's colour differs from the page background. The
 * Dashboard is then started with that Intent. Once its announcement text shows, the test taps each
 * of the four tiles, checking the screen each opens. It then draws the window to
 * target/dashboard.png and opens the drawer through the toolbar. NATIVE graphics mode makes the
 * drawing produce real pixels.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.BusTicktingActivity;
import com.obdatix.activities.HireBuslActivity;
import com.obdatix.activities.HotelBookingsActivity;
import com.obdatix.activities.SendParsalActivity;
import com.obdatix.activities.dashbaord.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import sahl.tech.obdatix.R;

/**
 * The start: launches the manifest's launcher activity, lets the splash run to the Dashboard and
 * writes a picture of it to target/dashboard.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void appStartsFromTheSplashAndReachesTheDashboard() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch Intent's component, so the test follows the manifest's
        // launcher entry.
        android.app.Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // Advances the paused main looper by three seconds, so delayed posts due in that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ViewGroup page = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView logo = (ImageView) page.getChildAt(0); // its placeholder shows on the page
        // The casts require a ColorDrawable page background and a GradientDrawable logo; otherwise
        // the test throws here.
        assertNotEquals(((ColorDrawable) page.getBackground()).getColor(), ((GradientDrawable) logo.getDrawable()).getColor().getDefaultColor());

        DashboardActivity dashboard = start(DashboardActivity.class, next);
        waitFor(() -> !text(dashboard, R.id.annoncmentContent).isEmpty());
        assertNull(nextScreen(dashboard)); // its update check found no update, so no update flow covers it

        RecyclerView tiles = dashboard.findViewById(R.id.categoriesRv);
        assertEquals(4, tiles.getAdapter().getItemCount());
        Class<?>[] screens = {BusTicktingActivity.class, HotelBookingsActivity.class,
                SendParsalActivity.class, HireBuslActivity.class};
        for (int i = 0; i < 4; i++) {
            // Scrolling and then idling lays out position i. Otherwise
            // findViewHolderForAdapterPosition may return null and the click throws.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tiles.findViewHolderForAdapterPosition(i).itemView.performClick());
            assertEquals(screens[i].getName(), nextScreen(dashboard));
        }
        // Back to the first tile before the picture is taken.
        tiles.scrollToPosition(0);

        shadowOf(Looper.getMainLooper()).idle();
        View root = dashboard.getWindow().getDecorView();
        // Sized to the laid-out decor view; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "dashboard.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout);
        androidx.appcompat.widget.Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar; the drawer toggle is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        for (int frame = 0; frame < 20; frame++) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each frame is drawn into the same bitmap while the looper advances 50 ms, 1 second
            // in all.
            root.draw(new Canvas(bitmap));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
