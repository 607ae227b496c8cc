/*
 * Drives the registration screens against the server that Campus holds. The flows covered are
 * picking a school from the nearby list, sending and entering a phone code, and binding a new
 * phone to a logged-in account. Each test builds its own Campus in start, and stop tears it down.
 * Screens are opened with Campus.open and followed through Campus.nextStarted. sendCode holds the
 * phone-then-code steps that both tests share.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.CampusServer;
import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        // JUnit runs this after every test, failed ones included, so each Campus made in start is
        // stopped.
        campus.stop();
    }

    /** Asks the phone screen for a code, then types the code the stand-in sent on the code screen. */
    private MessageLoginAndRegistActivity sendCode(Intent phoneScreen, String phone) throws Exception {
        Register_InputPhoneNumActivity input = Campus.open(Register_InputPhoneNumActivity.class, phoneScreen);
        ((EditText) input.findViewById(R.id.message_login_editext_phoneNumber)).setText(phone);
        input.findViewById(R.id.message_login_next).performClick();
        // Pressing next raises a confirmation dialog. The flow only moves on once its positive
        // button is clicked, so the code screen is looked up after that click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        // The code screen is built from the intent the phone screen started, not from a fresh one.
        return Campus.open(MessageLoginAndRegistActivity.class, Campus.nextStarted(input));
    }

    @Test
    public void aNewPhoneRegistersAtTheSchoolChosenNearTheDevice() throws Exception {
        // The home school sits about 0.01 degrees from the device position given below, while
        // school 800 is placed far away.
        campus.server.getStore().placeSchool(CampusServer.HOME_CUSTOM_ID, 39.96, 116.35);
        campus.server.addSchool(800, "南方学院");
        campus.server.getStore().placeSchool(800, 23.1, 113.3);
        Campus.locateDevice(39.95, 116.34);

        Register_SelectSchool1Activity select = Campus.open(Register_SelectSchool1Activity.class, new Intent());
        ListView nearby = (ListView) select.findViewById(R.id.register_school_list);
        Campus.waitUntil(() -> nearby.getAdapter().getCount() > 0);
        // The only row must be the home school's name.
        assertEquals("掌上校园", nearby.getAdapter().getItem(0).toString());
        // A count of exactly 1 shows that the distant school 800 is left out of the nearby list.
        assertEquals(1, nearby.getAdapter().getCount());
        shadowOf(nearby).performItemClick(0);

        MessageLoginAndRegistActivity code = sendCode(Campus.nextStarted(select), "13900000002");
        ((EditText) code.findViewById(R.id.regist_message_edittext)).setText(campus.server.lastCaptcha("13900000002"));
        code.findViewById(R.id.regist_message_login).performClick();

        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(code).getComponent().getClassName());
        // The server must now hold a user for the new phone, tied to the school picked above and
        // owning the token the app saved.
        ServerStore.User user = campus.server.user("13900000002");
        assertEquals(CampusServer.HOME_CUSTOM_ID, user.customId);
        assertEquals(user.token, campus.pref.getToken());
    }

    @Test
    public void bindingAPhoneRefusesARegisteredPhoneAndBindsANewOneWithItsCode() throws Exception {
        ServerStore.User user = campus.login("13800000001", "pw1234");
        campus.server.addUser("13800000009", "pw9999");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), Register_InputPhoneNumActivity.class)
                .putExtra(Register_InputPhoneNumActivity.KEY_BIND_MOBILE, true);
        Register_InputPhoneNumActivity input = Campus.open(Register_InputPhoneNumActivity.class, bind);
        ((EditText) input.findViewById(R.id.message_login_editext_phoneNumber)).setText("13800000009");
        input.findViewById(R.id.message_login_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        // The number belongs to the user added above, so the screen must answer with the
        // already-registered toast.
        Campus.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After that refusal, nothing may be started.
        assertNull(shadowOf(input).getNextStartedActivity());

        // The same bind intent is reused, so the second attempt is still in binding mode.
        MessageLoginAndRegistActivity code = sendCode(bind, "13900000003");
        EditText codeField = (EditText) code.findViewById(R.id.regist_message_edittext);
        // The wrong code differs from the real one in its first digit. For example, a real 012345
        // gets 111111, and a real 482913 gets 000000.
        codeField.setText(campus.server.lastCaptcha("13900000003").startsWith("0") ? "111111" : "000000");
        code.findViewById(R.id.regist_message_login).performClick();
        Campus.waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        codeField.setText(campus.server.lastCaptcha("13900000003"));
        code.findViewById(R.id.regist_message_login).performClick();
        // This checks the server's own user record, then the user info the app keeps in its prefs.
        Campus.waitUntil(() -> "13900000003".equals(user.mobile));
        Campus.waitUntil(() -> "13900000003".equals(campus.pref.getUserInfo().getMobile()));
    }
}
