package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.guide.SplashGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunOpensTheGuideThenTheLandPage() throws Exception {
        ApplicationPreference pref = ApplicationPreference.getInstance();
        pref.setFirstEnter(true);
        pref.setLoginStatus(false);
        Intent first = nextScreen();
        assertEquals(SplashGuideActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(SplashGuideActivity.TARGET_LAND_PAGE, first.getIntExtra(SplashGuideActivity.ARG_GOTO, -1));
        assertEquals(LandPageActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Launches the splash screen and waits for the screen it opens. */
    private static Intent nextScreen() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("the splash screen opened nothing", next);
        return next;
    }
}
