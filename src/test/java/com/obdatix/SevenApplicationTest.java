package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obdatix.extensions.AppExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SevenApplicationTest {

    @Test
    public void applicationStartsAndTakesTheStoredLanguage() {
        SevenApplication app = (SevenApplication) RuntimeEnvironment.getApplication();
        assertEquals("en", SevenApplication.Companion.getLanguage());
        AppExtensionsKt.getSharedPrefInstance().setValue("selected_language", "so");
        app.onCreate();
        assertEquals("so", SevenApplication.Companion.getLanguage());
    }

    @Test
    public void loginChoiceOpensWithItsLayout() {
        LoginChoiceActivity activity = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
    }
}
