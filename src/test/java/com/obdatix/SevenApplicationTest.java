/*
 * Checks that the application picks up the language saved under selected_language when onCreate
 * runs (the default is "en"), and that the login-choice screen shows its title string.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdatix.extensions.AppExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sahl.tech.obdatix.R;

@RunWith(RobolectricTestRunner.class)
public class SevenApplicationTest {

    @Test
    public void applicationStartsAndTakesTheStoredLanguage() {
        SevenApplication app = (SevenApplication) RuntimeEnvironment.getApplication();
        assertEquals("en", SevenApplication.Companion.getLanguage());
        AppExtensionsKt.getSharedPrefInstance().setValue("selected_language", "so");
        // Run again by hand after writing the preference, because the application was created
        // before the value existed.
        app.onCreate();
        assertEquals("so", SevenApplication.Companion.getLanguage());
    }

    @Test
    public void loginChoiceShowsItsWelcome() {
        LoginChoiceActivity activity = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        assertTrue(SeatMapTest.texts(activity.findViewById(android.R.id.content))
                .contains(activity.getString(R.string.lbl_login_choice_title)));
    }
}
