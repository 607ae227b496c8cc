/*
 * Drives the password login screen under Robolectric, with a fresh Campus built before each test
 * and stopped after it. The test adds a user to the Campus server and logs in on screen. It then
 * checks that IndexActivity starts next and that the preferences hold that user's token, id and
 * login flag.
 */
package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.Campus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegistActivityTest {

    private Campus campus;

    @Before
    public void pointAtServer() throws Exception {
        campus = new Campus();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    @Test
    public void passwordLoginKeepsTheUserAndOpensTheIndex() throws Exception {
        ServerStore.User user = campus.server.addUser("13800138000", "abc123");
        LoginAndRegistActivity activity = Campus.open(LoginAndRegistActivity.class, new Intent());
        Campus.logInOnScreen(activity, "13800138000", "abc123");
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(activity).getComponent().getClassName());
        assertEquals(user.token, campus.pref.getToken());
        // Both ids pass through String.valueOf, so the check compares their text whatever numeric
        // types each side uses.
        assertEquals(String.valueOf(user.id), String.valueOf(campus.pref.getUserInfo().getId()));
        assertTrue(campus.pref.isLoginStatus());
    }
}
