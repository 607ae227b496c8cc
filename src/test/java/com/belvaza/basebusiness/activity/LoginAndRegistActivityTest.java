package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.widget.EditPhoneWidget;
import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.CampusServer;
import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegistActivityTest {

    private CampusServer server;
    private ApplicationPreference pref;

    @Before
    public void pointAtServer() throws Exception {
        server = new CampusServer();
        pref = ApplicationPreference.getInstance();
        pref.setRemoteAvailable(true);
        pref.setRemoteIp("127.0.0.1");
        pref.setRemotePort(server.start());
        pref.setRemoteService("campus");
        pref.setChangeKeyStatus(false);
        pref.setLoginStatus(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void passwordLoginKeepsTheUserAndOpensTheIndex() throws Exception {
        ServerStore.User user = server.addUser("13800138000", "abc123");
        LoginAndRegistActivity activity = Robolectric.setupActivity(LoginAndRegistActivity.class);
        long end = System.currentTimeMillis() + 10000;
        while (!pref.isChangeKeyStatus() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((EditPhoneWidget) activity.findViewById(R.id.edit_phoneview)).setPhone("13800138000");
        EditText password = (EditText) activity.findViewById(R.id.etPwd);
        for (char c : "abc123".toCharArray()) {
            password.append(String.valueOf(c));
        }
        activity.findViewById(R.id.ll_login).performClick();
        Intent next = null;
        end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("login opened nothing", next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.token, pref.getToken());
        assertEquals(String.valueOf(user.id), String.valueOf(pref.getUserInfo().getId()));
        assertTrue(pref.isLoginStatus());
    }
}
