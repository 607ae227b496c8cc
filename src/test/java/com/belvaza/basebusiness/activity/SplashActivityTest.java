/*
 * Checks the splash screen's routing on a first run with no login. The first launch opens
 * SplashGuideActivity aimed at the land page, and a second launch opens LandPageActivity.
 */
package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.guide.SplashGuideActivity;
import com.wanmei59.hieu.Campus;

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
        // The -1 default makes a missing ARG_GOTO extra fail the check.
        assertEquals(SplashGuideActivity.TARGET_LAND_PAGE, first.getIntExtra(SplashGuideActivity.ARG_GOTO, -1));
        // Nothing in the test changes the preferences between launches, so the different target
        // rests on state the first launch left behind.
        assertEquals(LandPageActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Launches the splash screen and waits for the screen it opens. */
    private static Intent nextScreen() throws Exception {
        return Campus.nextStarted(Robolectric.setupActivity(SplashActivity.class));
    }
}
