/*
 * Exercises the settings screens against the Campus stub server with a logged-in user: row
 * navigation and logout in SettingAppActivity, cache clearing, the update check in
 * AboutAppActivity, feedback from SuggestAppActivity, and the blocked-user list. Each test clicks
 * views and uses Campus.waitUntil for asynchronous work. It then checks both the stub server's
 * state and the local preferences in campus.pref. The tests that answer the latest dialog share
 * clickDialogButton.
 */
package com.belvaza.ui.activity.mysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.beldatix.common.view.XListView;
import com.belvaza.setting.activity.AccountsecuritySetActivity;
import com.belvaza.setting.activity.OneKeyRechargeSettingActivity;
import com.belvaza.ui.activity.mysetting.secret.activity.BannedUserActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class SettingAppActivityTest {

    private Campus campus;
    private ServerStore.User user;

    @Before
    public void start() throws Exception {
        campus = new Campus();
        // The school's oneKeyPayMenu flag is set before login, so the session starts with it; the
        // rows test includes the one-key recharge row.
        campus.server.school().set("oneKeyPayMenu", true);
        user = campus.login("13800000031", "pw1234");
    }

    @After
    public void stop() {
        campus.stop();
    }

    /**
     * Clicks the given button in the most recently shown dialog and returns that dialog, so the
     * caller can still check it afterwards, for example that it was dismissed.
     */
    static Dialog clickDialogButton(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSession() throws Exception {
        SettingAppActivity settings = Campus.open(SettingAppActivity.class, new Intent());
        // rows and screens are parallel arrays: index i pairs a settings row with the activity its
        // click must start, so both must keep the same length and order.
        int[] rows = { R.id.ll_setting_account, R.id.ll_setting_onekey, R.id.ll_setting_shield, R.id.ll_setting_about, R.id.ll_setting_suggest };
        Class<?>[] screens = { AccountsecuritySetActivity.class, OneKeyRechargeSettingActivity.class, BannedUserActivity.class, AboutAppActivity.class, SuggestAppActivity.class };
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Each click is checked against the next started intent, so each row is matched to its
            // own screen in turn.
            assertEquals(screens[i].getName(), Campus.nextStarted(settings).getComponent().getClassName());
        }
        settings.findViewById(R.id.btn_setting_logout).performClick();
        // Logout counts as done only when the screen is finishing and no server session still
        // carries a user id; only then are the token and login flag checked.
        Campus.waitUntil(() -> settings.isFinishing() && campus.server.sessions().stream().noneMatch(s -> s.userId != null));
        assertNull(user.token);
        assertFalse(campus.pref.isLoginStatus());
        // The login screen is read from the application's shadow rather than from the finishing
        // settings activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAndRegistActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheLocalCaches() throws Exception {
        // Seeds a non-empty server state, so the last assert can tell that clearing the cache
        // reset it to an empty string.
        EcardPreferences.getInstance().setServerState("{\"state\":1}");
        SettingAppActivity settings = Campus.open(SettingAppActivity.class, new Intent());
        settings.findViewById(R.id.ll_setting_clear_cache).performClick();
        Dialog dialog = clickDialogButton(R.id.ui_dialog_positive);
        assertFalse(dialog.isShowing());
        assertEquals("", EcardPreferences.getInstance().getServerState());
    }

    @Test
    public void aboutOffersTheVersionTheServerPublishedAndInstallsIt() throws Exception {
        // Publishes version 9999, named 9.9.9, with a release note and a 4096-byte package; the
        // dialog below must show that same note.
        campus.server.publishVersion(9999, "9.9.9", "修复了一些问题", false, new byte[4096]);
        AboutAppActivity about = Campus.open(AboutAppActivity.class, new Intent());
        // The version line is built from the about_version string resource with the version name
        // 1.0.
        assertEquals(about.getString(R.string.about_version, "1.0"), ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        about.findViewById(R.id.ll_about_update).performClick();
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_message);
        assertEquals("修复了一些问题", message.getText().toString());
        // 现在更新: the apk downloads and goes to the installer
        clickDialogButton(R.id.ui_dialog_positive);
        // The download runs in the background. The wait ends once a started activity carries the
        // package-archive MIME type, and peeking leaves that intent queued for each later poll.
        Campus.waitUntil(() -> {
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        });
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        SuggestAppActivity suggest = Campus.open(SuggestAppActivity.class, new Intent());
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望增加夜间模式");
        suggest.findViewById(R.id.btn_suggest).performClick();
        Campus.waitUntil(() -> suggest.isFinishing());
        assertEquals("希望增加夜间模式", campus.server.getStore().suggestions.get(0).getString("content"));
        // The feedback is stored with the sender's id, which must be the logged-in user's.
        assertEquals(user.id, campus.server.getStore().suggestions.get(0).getLongValue("userId"));
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() throws Exception {
        ServerStore.User blocked = campus.server.addUser("13800000032", "pw1234");
        blocked.nickname = "小明";
        // Adding blocked's id to shieldedUsers makes that user the single row the list should
        // show.
        user.shieldedUsers.add(blocked.id);
        // the first load fails, and the pull-to-refresh must stop so that the next one runs
        int port = campus.pref.getRemotePort();
        // Binding port 0 gets a free port, and closing it at once leaves a port nothing listens
        // on, so the first load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            campus.pref.setRemotePort(closed.getLocalPort());
        }
        BannedUserActivity banned = Campus.open(BannedUserActivity.class, new Intent());
        // Lets the failing first load run to its end before the real port is restored.
        Campus.idle();
        campus.pref.setRemotePort(port);
        ListView list = (ListView) banned.findViewById(R.id.listview_shield);
        ((XListView) list).autoRefresh();
        // Data rows exist once the adapter count exceeds the header and footer views together.
        Campus.waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // populateItems lays out the list's children, so the first row after the headers can be
        // reached with getChildAt.
        shadowOf(list).populateItems();
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("小明", ((TextView) row.findViewById(R.id.tv_itemName)).getText().toString());
        row.findViewById(R.id.bt_shield).performClick();
        // Unblocking the only user must bring up the empty view and leave the server's
        // shieldedUsers empty.
        Campus.waitUntil(() -> banned.findViewById(R.id.tv_empty).getVisibility() == TextView.VISIBLE);
        assertTrue(user.shieldedUsers.isEmpty());
    }
}
