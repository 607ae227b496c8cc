/*
 * Tests login by SMS code. An unregistered number is refused with a toast, while a registered one
 * is sent a code by SMS. Asking for a voice code switches the server's channel. A wrong code is
 * refused without changing the token, and the latest code opens the index and stores the token and
 * login name.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class MessageLoginTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void aKnownPhoneIsRefusedAWrongCodeThenLogsInWithTheVoiceCodeItAskedFor() throws Exception {
        ServerStore.User user = campus.server.addUser("13800000005", "pw5555");
        MessageChoosePhoneActivity choose = Campus.open(MessageChoosePhoneActivity.class, new Intent());
        ((EditText) choose.findViewById(R.id.message_login_editext_phoneNumber)).setText("13800000006");
        choose.findViewById(R.id.message_login_next).performClick();
        // The next button opens a confirmation dialog, and its positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(() -> "该手机号还没注册掌上校园".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(choose).getNextStartedActivity());
        ((EditText) choose.findViewById(R.id.message_login_editext_phoneNumber)).setText("13800000005");
        choose.findViewById(R.id.message_login_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        MessageLoginAndRegistActivity code = Campus.open(MessageLoginAndRegistActivity.class, Campus.nextStarted(choose));
        // The first code goes out over the SMS channel.
        assertEquals("sms", campus.server.captcha("13800000005").channel);

        // tv_to_captcha asks for a new code; the test waits until the server's latest captcha for
        // this phone has the voice channel.
        code.findViewById(R.id.tv_to_captcha).performClick();
        Campus.waitUntil(() -> "voice".equals(campus.server.captcha("13800000005").channel));
        EditText codeField = (EditText) code.findViewById(R.id.regist_message_edittext);
        // Picks a code sure to be wrong: six ones if the real code is six zeros, six zeros
        // otherwise.
        codeField.setText("000000".equals(campus.server.lastCaptcha("13800000005")) ? "111111" : "000000");
        code.findViewById(R.id.regist_message_login).performClick();
        Campus.waitUntil(() -> "手机号或验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        // After the refusal, the stored token is still not the user's.
        assertNotEquals(user.token, campus.pref.getToken());

        // lastCaptcha is read after the voice request, so the latest code is the one entered.
        codeField.setText(campus.server.lastCaptcha("13800000005"));
        code.findViewById(R.id.regist_message_login).performClick();

        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(code).getComponent().getClassName());
        assertEquals(user.token, campus.pref.getToken());
        assertEquals("13800000005", campus.pref.getLoginName());
    }
}
