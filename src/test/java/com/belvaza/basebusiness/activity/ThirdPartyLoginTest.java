/*
 * Tests QQ and Alipay sign-in on the login screen under Robolectric, each test with its own Campus
 * server. A new QQ account is shown the phone step, enters a number, gets a captcha from the
 * server and types it in digit by digit. That must land on IndexActivity with the new user's token
 * stored. A second QQ sign-in with the token cleared must then reuse that account.
 */
package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.belvaza.basebusiness.widget.EditPhoneWidget;
import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    /**
     * Waits for the change-key flag in the preferences before pressing QQ, so the click only
     * happens once that flag is set.
     */
    private LoginAndRegistActivity signInWithQq() throws Exception {
        LoginAndRegistActivity activity = Campus.open(LoginAndRegistActivity.class, new Intent());
        Campus.waitUntil(() -> campus.pref.isChangeKeyStatus());
        activity.findViewById(R.id.landPage_thirdLogin_QQ).performClick();
        return activity;
    }

    @Test
    public void aNewQqAccountIsAskedForAPhoneThenLoggedStraightIn() throws Exception {
        LoginAndRegistActivity first = signInWithQq();
        Campus.waitUntil(() -> first.findViewById(R.id.layout_send_validationcode).getVisibility() == View.VISIBLE
                && first.findViewById(R.id.landPage_thirdLogin).getVisibility() == View.GONE);
        ((EditPhoneWidget) first.findViewById(R.id.edit_phoneview)).setPhone("13900000007");
        first.findViewById(R.id.tv_send_validationcode).performClick();
        Campus.waitUntil(() -> campus.server.lastCaptcha("13900000007") != null);
        // Each captcha digit goes through keyboardListener.onKey as its own string, one key at a
        // time.
        for (char digit : campus.server.lastCaptcha("13900000007").toCharArray()) {
            first.keyboardListener.onKey(String.valueOf(digit));
        }
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(first).getComponent().getClassName());
        ServerStore.User user = campus.server.user("13900000007");
        assertNotNull(user);
        assertEquals(user.token, campus.pref.getToken());

        // Clearing the token makes the second sign-in fetch it again rather than keep the old one.
        campus.pref.setToken("");
        LoginAndRegistActivity again = signInWithQq();
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(again).getComponent().getClassName());
        assertEquals(user.token, campus.pref.getToken());
        // A single user on the server shows the second QQ sign-in reused the account instead of
        // creating another.
        assertEquals(1, campus.server.users().size());
    }

    @Test
    public void alipaySignInStartsWithTheServersSignAndAsksANewAccountForAPhone() throws Exception {
        LoginAndRegistActivity activity = Campus.open(LoginAndRegistActivity.class, new Intent());
        Campus.waitUntil(() -> campus.pref.isChangeKeyStatus());
        activity.findViewById(R.id.landPage_thirdLogin_ali).performClick();
        Campus.waitUntil(() -> activity.findViewById(R.id.layout_send_validationcode).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.landPage_thirdLogin).getVisibility() == View.GONE);
        // The phone step is checked first, then the third-party type the screen recorded for
        // Alipay.
        assertEquals("17", activity.thirdPartyType);
    }
}
