/*
 * Drives the account security screens against the server that Campus holds: the login-device list,
 * WeChat binding, changing the mobile, resetting or changing the password, and cancelling the
 * account. Each test starts from the user logged in by start() and walks from screen to screen
 * through next(), which checks each started intent before opening it. At the end it asserts the
 * state stored on the server. The static helpers type text one character at a time, clear fields,
 * fill the code boxes and wait for the login screen to be started.
 */
package com.belvaza.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.ui.activity.ecard.CampusCardTest;
import com.belvaza.webview.activity.WXWebViewActivity;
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

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * This is the phone the user logs in with; tests that ask for a code for the current phone
     * read the code back by this value.
     */
    private static final String PHONE = "13800000051";
    private Campus campus;
    private ServerStore.User user;

    @Before
    public void start() throws Exception {
        campus = new Campus();
        // This is set before the login because the school's settings reach the app through the
        // login reply; the login-devices test expects its row to be visible.
        campus.server.school().set("loginDeviceSwitch", true);
        user = campus.login(PHONE, "pw1234");
    }

    @After
    public void stop() {
        campus.stop();
    }

    /**
     * Appending one character at a time, instead of setting the whole text, makes each keystroke
     * its own text change, as typing would.
     */
    static void type(Activity screen, int field, String text) {
        EditText edit = (EditText) screen.findViewById(field);
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    /** The screen the activity opens next, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Campus.nextStarted gives the intent the screen started; the assert fails the test if the
        // flow went to another screen, before anything is opened.
        Intent intent = Campus.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Campus.open(type, intent);
    }

    static void retype(Activity screen, int field, String text) {
        EditText edit = (EditText) screen.findViewById(field);
        // Deletes from the end, one character at a time, until the field is empty; type() then
        // fills it as fresh input.
        while (edit.length() > 0) {
            edit.getText().delete(edit.length() - 1, edit.length());
        }
        type(screen, field, text);
    }

    static void typeCode(VerifyPhoneActivity verify, String code) {
        for (int i = 0; i < code.length(); i++) {
            // Each character goes into its own box of the code input, in order; get(i) fails if
            // the code is longer than the number of boxes.
            verify.codeInput.getEditTexts().get(i).setText(code.substring(i, i + 1));
        }
    }

    /** Logs in as the login screen would; false when the stand-in refuses. */
    static boolean logsIn(String phone, String password) throws Exception {
        // The first element of the reply is the outcome, and any other value, null included,
        // counts as a refusal.
        return "success".equals(Campus.loginWithPassword(phone, password)[0]);
    }

    static Intent loginStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits on the application's queue of started activities rather than one screen's; peek
        // leaves the intent in place and the get below removes it.
        Campus.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loginDevicesRowOpensThePageOfTheUsersSessions() throws Exception {
        AccountsecuritySetActivity security = Campus.open(AccountsecuritySetActivity.class, new Intent());
        // The login-device reply must be stored before the row's visibility is checked.
        Campus.waitUntil(() -> security.loginDeviceResult != null);
        assertEquals(View.VISIBLE, security.loginDeviceLayout.getVisibility());
        security.loginDeviceLayout.performClick();
        Intent page = Campus.nextStarted(security);
        assertEquals(WXWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is a path that the server store serves; its bytes are decoded as UTF-8 and
        // must mark the current device.
        String html = new String(campus.server.getStore().fileByPath(page.getStringExtra(WXWebViewActivity.EXTRA_URL)).content, "UTF-8");
        assertTrue(html, html.contains("（本机）"));
    }

    @Test
    public void wechatAccountIsBoundUnboundAndRefusedWhenAnotherUserHasIt() throws Exception {
        AccountsecurityDetailAcivity detail = Campus.open(AccountsecurityDetailAcivity.class, new Intent());
        CheckBox wechat = (CheckBox) detail.findViewById(R.id.cb_association_weixin);
        wechat.performClick();
        // Clicking the unchecked box binds the account: the test waits for the server to record a
        // type "5" third account for the user, then for the box to show checked.
        Campus.waitUntil(() -> campus.server.getStore().thirdAccountOf(user, "5") != null);
        Campus.waitUntil(() -> wechat.isChecked());
        String unionid = campus.server.getStore().thirdAccountOf(user, "5");
        TextView name = (TextView) detail.findViewById(R.id.tv_association_weixin);
        assertTrue(name.getText().toString().startsWith("weixin_"));

        ServerStore.User other = campus.server.addUser("13800000059", "pw1234");
        // Moving the unionid to another user on the server makes that user the owner of the same
        // WeChat account for the next bind.
        campus.server.getStore().linkThirdAccount("5", unionid, other);
        // This click unbinds the current binding, so the box turns unchecked.
        wechat.performClick();
        Campus.waitUntil(() -> !wechat.isChecked());
        // Binding again now meets an account owned by other: confirmDialog shows, the box stays
        // unchecked and the server link stays with other.
        wechat.performClick();
        Campus.waitUntil(() -> detail.confirmDialog != null && detail.confirmDialog.isShowing());
        assertFalse(wechat.isChecked());
        assertEquals(other, campus.server.getStore().thirdAccountUser("5", unionid));
    }

    @Test
    public void mobileChangesAfterThePasswordAndTheNewPhonesCode() throws Exception {
        AccountsecuritySetActivity security = Campus.open(AccountsecuritySetActivity.class, new Intent());
        security.findViewById(R.id.ll_setting_phone).performClick();
        ModifyPhoneAcivity modify = next(security, ModifyPhoneAcivity.class);
        modify.findViewById(R.id.ll_setting_modify_pwd).performClick();
        ModifyPhoneUsePwdAcivity password = next(modify, ModifyPhoneUsePwdAcivity.class);
        type(password, R.id.et_modify_pwd, "pw12345");
        password.findViewById(R.id.btnNextStep).performClick();
        // The wrong password produces the toast and starts no next screen.
        Campus.waitUntil(() -> "登录密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(password).getNextStartedActivity());
        // retype clears the wrong password before entering the right one, so the field does not
        // hold both.
        retype(password, R.id.et_modify_pwd, "pw1234");
        password.findViewById(R.id.btnNextStep).performClick();

        SettingNewPhoneAcivity newPhone = next(password, SettingNewPhoneAcivity.class);
        type(newPhone, R.id.et_modify, "13900000052");
        newPhone.findViewById(R.id.btnNextStep).performClick();
        VerifyPhoneActivity verify = next(newPhone, VerifyPhoneActivity.class);
        // typed on the screen's own number keyboard: a digit, deleted, then the code
        View keyboard = verify.findViewById(R.id.number_keyboard);
        // Pressing "0" and then delete checks that the delete key removes the digit, so only the
        // code's digits remain when it completes.
        CampusCardTest.find(keyboard, "0").performClick();
        keyboard.findViewById(R.id.btn_del).performClick();
        // lastCaptcha reads the code the server sent to the new phone; each digit is pressed on
        // the keyboard, and no button click follows the last one.
        for (char digit : campus.server.lastCaptcha("13900000052").toCharArray()) {
            CampusCardTest.find(keyboard, String.valueOf(digit)).performClick();
        }
        // After the change the app returns to the login screen, the server user's mobile is the
        // new number, and the new number logs in with the unchanged password.
        assertEquals(LoginAndRegistActivity.class.getName(), loginStarted().getComponent().getClassName());
        assertEquals("13900000052", user.mobile);
        assertTrue(logsIn("13900000052", "pw1234"));
    }

    @Test
    public void oldPhoneCodeIsCheckedBeforeTheNewPhone() throws Exception {
        Intent intent = new Intent().putExtra("phone", PHONE);
        ModifyPhoneUsePhoneAcivity usePhone = Campus.open(ModifyPhoneUsePhoneAcivity.class, intent);
        usePhone.findViewById(R.id.btnNextStep).performClick();
        VerifyPhoneActivity verify = next(usePhone, VerifyPhoneActivity.class);
        String code = campus.server.lastCaptcha(PHONE);
        // Picks a code sure to be wrong: six ones when the real code starts with 0, six zeros
        // otherwise. For example, a real code of "012345" gives "111111".
        typeCode(verify, code.startsWith("0") ? "111111" : "000000");
        Campus.waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
        typeCode(verify, code);
        // Only the right code for the old phone leads on to the new-phone screen.
        next(verify, SettingNewPhoneAcivity.class);
    }

    @Test
    public void passwordResetWithTheSmsCodeTakesTheNewPasswordAtLogin() throws Exception {
        CheckPhoneActivity check = Campus.open(CheckPhoneActivity.class, new Intent());
        // The bt_setCode path resets the password through the SMS code sent to PHONE, with no old
        // password.
        check.findViewById(R.id.bt_setCode).performClick();
        VerifyPhoneActivity verify = next(check, VerifyPhoneActivity.class);
        typeCode(verify, campus.server.lastCaptcha(PHONE));
        SettingNewPwdAcivity newPassword = next(verify, SettingNewPwdAcivity.class);
        // the keyboard commits the whole password in one edit
        ((EditText) newPassword.findViewById(R.id.et_new_pwd)).append("newpass99");
        newPassword.findViewById(R.id.btnNextStep).performClick();
        assertEquals(LoginAndRegistActivity.class.getName(), loginStarted().getComponent().getClassName());
        // After the reset the old password no longer logs in.
        assertFalse(logsIn(PHONE, "pw1234"));
        assertTrue(logsIn(PHONE, "newpass99"));
    }

    @Test
    public void passwordChangeWithTheOldPasswordRefusesAShortOne() throws Exception {
        CheckPhoneActivity check = Campus.open(CheckPhoneActivity.class, new Intent());
        check.findViewById(R.id.tv_setPassword).performClick();
        SettingOldPwdAcivity old = next(check, SettingOldPwdAcivity.class);
        type(old, R.id.et_modify_pwd, "pw1234");
        old.findViewById(R.id.btnNextStep).performClick();
        SettingNewPwdAcivity newPassword = next(old, SettingNewPwdAcivity.class);
        // "short1" has six characters, under the minimum of 8 stated in the toast, so the screen
        // stays; "longer123" has nine and is accepted.
        type(newPassword, R.id.et_new_pwd, "short1");
        newPassword.findViewById(R.id.btnNextStep).performClick();
        assertEquals("密码长度不能小于8或者大于18位", ShadowToast.getTextOfLatestToast());
        retype(newPassword, R.id.et_new_pwd, "longer123");
        newPassword.findViewById(R.id.btnNextStep).performClick();
        // The login screen being started signals that the change finished; only then is the server
        // user's password read.
        loginStarted();
        assertEquals("longer123", user.password);
    }

    @Test
    public void cancelledAccountIsDroppedUnlessAnAlipayContractHoldsIt() throws Exception {
        // With an Alipay cancel address on the user's record, cancellation is refused: the dialog
        // message turns to the Alipay case and the user stays on the server.
        campus.server.getStore().mine(user).alipayCancelAddress = campus.server.url("alipay/cancel");
        CancelAccountActivity cancel = Campus.open(CancelAccountActivity.class, new Intent());
        cancel.findViewById(R.id.accout_cancel_but).performClick();
        // The latest dialog is the confirmation opened by the cancel button; its positive button
        // sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_message))
                .getText().toString().startsWith("你的支付宝帐号因存在"));
        assertEquals(user, campus.server.user(PHONE));

        // Clearing the address lets the second attempt through: the server drops the user, the
        // cancel_bye_ll view appears, and tapping it goes to the login screen.
        campus.server.getStore().mine(user).alipayCancelAddress = null;
        cancel.findViewById(R.id.accout_cancel_but).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(() -> campus.server.user(PHONE) == null);
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bye_ll) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bye_ll).performClick();
        assertEquals(LoginAndRegistActivity.class.getName(), loginStarted().getComponent().getClassName());
        // The user info stored in campus.pref is cleared as well.
        assertNull(campus.pref.getUserInfo());
    }
}
