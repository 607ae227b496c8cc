/*
 * Drives the profile screen end to end against the stub server that Campus holds. Each test logs
 * in a fixed user, opens MyProfileActivity, clicks its rows, then checks both the server-side
 * ServerStore.User and the user info kept in campus.pref. An activity started for a result is
 * caught with Campus.nextStarted and opened on its own. Its result is then fed back through the
 * shadow's receiveResult, so each edit makes the full round trip. start logs in before the screen
 * opens, and stop shuts Campus down after each test.
 */
package com.belvaza.ui.activity.mysetting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.ui.activity.MessageLoginAndRegistActivity;
import com.belvaza.ui.activity.Register_SelectSchool1Activity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private Campus campus;
    private ServerStore.User user;
    private MyProfileActivity profile;

    @Before
    public void start() throws Exception {
        campus = new Campus();
        // The returned record is the server's copy of this account, and later asserts read
        // nickname, sex and customId straight from it.
        user = campus.login("13800000041", "pw1234");
        // Opened only after login, since the screen under test shows and edits the logged-in user.
        profile = Campus.open(MyProfileActivity.class, new Intent());
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void nicknameAndSexChangeOnTheServerAndStayAfterBack() throws Exception {
        profile.findViewById(R.id.ll_profile_nickname).performClick();
        // The nickname row starts an activity whose intent is kept, so the editor's result can be
        // routed back to this same request below.
        Intent request = Campus.nextStarted(profile);
        ModifyNickNameActivity modify = Campus.open(ModifyNickNameActivity.class, request);
        ((EditText) modify.findViewById(R.id.et_nickname)).setText("小王");
        modify.findViewById(R.id.btn_nickname).performClick();
        // Submitting is asynchronous, so the server-side nickname is checked only once the editor
        // has finished itself.
        Campus.waitUntil(() -> modify.isFinishing());
        assertEquals("小王", user.nickname);
        // Hands the editor's own result intent back to the profile, as the framework would on
        // return, and the visible nickname must then show it.
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("小王", ((TextView) profile.findViewById(R.id.tv_profile_nickname)).getText().toString());

        profile.findViewById(R.id.ll_profile_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMale).performClick();
        // Waits for loginUser to receive a sex, so the change has been applied before the screen
        // is left.
        Campus.waitUntil(() -> profile.loginUser.getSex() != null);
        profile.findViewById(R.id.activity_head_linea_back).performClick();
        // After back, the stored user info must hold the new nickname and the same sex the server
        // recorded for the user.
        assertEquals("小王", campus.pref.getUserInfo().getNickname());
        assertEquals(user.sex, campus.pref.getUserInfo().getSex());
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // The four known bytes let the file stored on the server be compared with the local photo
        // exactly.
        Files.write(photo.toPath(), new byte[] { 1, 2, 3, 4 });
        Campus.installAlbum();

        profile.findViewById(R.id.ll_profile_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.belvaza.zbar.R.id.tvImageSdCard).performClick();
        Campus.idle();
        // The album option starts an activity for a result, and its intent is answered with a file
        // URI to the photo, as a gallery pick would be.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // customPicPath is awaited as the sign that the upload ended, and its value is the path
        // used to look up the stored file on the server.
        Campus.waitUntil(() -> campus.pref.getUserInfo().getCustomPicPath() != null);
        String url = campus.pref.getUserInfo().getCustomPicPath();
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, campus.server.getStore().fileByPath(url).content);
    }

    @Test
    public void schoolChangeMovesTheUserAndLogsOutUnlessAnAlipayContractHoldsIt() throws Exception {
        campus.server.addSchool(800, "南方学院");
        // A non-null alipayCancelAddress on the user's server record is the case in which the
        // school change is refused with the message checked below.
        campus.server.getStore().mine(user).alipayCancelAddress = campus.server.url("alipay/cancel");
        profile.findViewById(R.id.ll_profile_school).performClick();
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("你的支付宝帐号因存在操作，请解约后再进行。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // With the address cleared, the same click goes on to the confirmation dialog instead.
        campus.server.getStore().mine(user).alipayCancelAddress = null;
        profile.findViewById(R.id.ll_profile_school).performClick();
        Campus.waitUntil(() -> profile.schoolDialog != null && profile.schoolDialog.isShowing());
        profile.schoolDialog.findViewById(R.id.ui_dialog_positive).performClick();
        Intent select = Campus.nextStarted(profile);
        assertEquals(Register_SelectSchool1Activity.class.getName(), select.getComponent().getClassName());
        // Returns school 800, the one added at the start, as the selection result, passed as a
        // string extra.
        shadowOf(profile).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID, "800"));
        // Accepting the new school ends the session: the login screen starts next, the server
        // moves the user to 800, and the local user info is cleared.
        assertEquals(LoginAndRegistActivity.class.getName(), Campus.nextStarted(profile).getComponent().getClassName());
        assertEquals(800, user.customId);
        assertNull(campus.pref.getUserInfo());
    }
}
