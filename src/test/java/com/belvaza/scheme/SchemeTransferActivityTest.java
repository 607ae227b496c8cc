/*
 * Opens SchemeTransferActivity with campus links and checks which page each ends on. For a
 * logged-in user the target page starts at once. Before login, the flow runs through splash,
 * landing, login and index, and the target page is started afterwards. The link helper builds an
 * ACTION_VIEW intent with page and data query parameters.
 */
package com.belvaza.scheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SchemeTransferActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
        // This turns the circle feature on for the school before any link is opened.
        campus.server.school().set("stuCircleShow", true);
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void aLinkOpensItsPageForALoggedInUser() throws Exception {
        campus.login("13800000001", "pw1234");
        // The page friendPostDetail with data 12 must start BbsNoteDetailActivity with 12 as its
        // long id extra.
        Campus.open(SchemeTransferActivity.class, link("friendPostDetail", "12"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BbsNoteDetailActivity.class.getName(), page.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion.
        assertEquals(12L, page.getLongExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, -1));
    }

    @Test
    public void aLinkBeforeLoginOpensItsPageAfterLogin() throws Exception {
        campus.server.addUser("13800000001", "pw1234");
        // Marks the app as entered before, so the splash leads to the landing page as traced
        // below.
        campus.pref.setFirstEnter(false);
        SchemeTransferActivity transfer = Campus.open(SchemeTransferActivity.class, link("personalHome", "10001"));
        SplashActivity splash = Campus.open(SplashActivity.class, Campus.nextStarted(transfer));
        LandPageActivity land = Campus.open(LandPageActivity.class, Campus.nextStarted(splash));
        land.findViewById(R.id.btn_login).performClick();
        LoginAndRegistActivity login = Campus.open(LoginAndRegistActivity.class, Campus.nextStarted(land));
        // Fills in and submits the login form on the login screen.
        Campus.logInOnScreen(login, "13800000001", "pw1234");
        Campus.open(IndexActivity.class, Campus.nextStarted(login));
        // Idling for a second lets delayed starts run before the started intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent page;
        // Several activities may be started along the way, so intents are skipped until the
        // HomePageActivity one.
        do {
            page = shadowOf(app).getNextStartedActivity();
        } while (!HomePageActivity.class.getName().equals(page.getComponent().getClassName()));
        assertEquals(10001L, page.getLongExtra(HomePageActivity.USER_ID_EXTRA, -1));
    }

    private Intent link(String page, String data) {
        // For example, link("personalHome", "10001") gives a query of
        // page=personalHome&data=10001.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("campus://app.example?page=" + page + "&data=" + data));
    }
}
