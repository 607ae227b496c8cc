/*
 * Follows the customer-service path from the tip dialog on the recharge amount screen into
 * WXChatActivity. It sends a message and receives one through ChatClient, then destroys the chat
 * and reopens it to check that the history survives. The rows helper flattens the chat list into
 * strings, so a whole conversation is compared with a single equals.
 */
package com.belvaza.imnew.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belvaza.imnew.ChatManager;
import com.belvaza.imnew.model.ChatMessage;
import com.belvaza.ui.activity.ecard.EcardChargePayJineActivity;
import com.hyphenate.chat.ChatClient;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXChatActivityTest {

    private Campus campus;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The texts of the chat's rows, oldest first, and whether each was sent. */
    static List<String> rows(WXChatActivity chat) {
        ListAdapter adapter = ((android.widget.ListView) chat.findViewById(R.id.chatListView)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ChatMessage message = (ChatMessage) adapter.getItem(i);
            // Sent rows are prefixed "> " and received rows "< ", and failed rows get " !"
            // appended; for example, a sent "hi" that failed becomes "> hi !".
            rows.add((message.isSend() ? "> " : "< ") + message.getContent() + (message.isFailed() ? " !" : ""));
        }
        return rows;
    }

    @Test
    public void theRechargeTipOpensTheServiceChatWhichKeepsItsHistory() throws Exception {
        // The school's rechargeTip setting supplies the dialog text that the test asserts below.
        campus.server.school().set("rechargeTip", "充值未到账请联系客服");
        campus.login("13800000001", "pw1234");
        EcardChargePayJineActivity host = Campus.open(EcardChargePayJineActivity.class, new Intent());
        // The dialog appears asynchronously after the screen opens, so the test polls for it.
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("充值未到账请联系客服", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.ui_dialog_positive).performClick();
        Intent intent = Campus.nextStarted(host);
        // The chat is built with buildActivity instead of Campus.open so the controller can
        // destroy it later.
        ActivityController<WXChatActivity> controller = Robolectric.buildActivity(WXChatActivity.class, intent).setup();
        WXChatActivity chat = controller.get();

        // The message is typed and sent only after the chat client reports that it has logged in.
        Campus.waitUntil(() -> ChatClient.getInstance().isLoggedInBefore());
        ((EditText) chat.findViewById(R.id.bbs_note_post_edit)).setText("充值没到账");
        chat.findViewById(R.id.btnSendContent).performClick();
        Campus.waitUntil(() -> rows(chat).equals(asList("> 充值没到账")));
        // This delivers an incoming message from the service id, as if the service had answered.
        ChatClient.getInstance().chatManager().receive(ChatManager.SERVICE_ID, "请提供订单号");
        Campus.waitUntil(() -> rows(chat).equals(asList("> 充值没到账", "< 请提供订单号")));

        // After a full teardown, a fresh activity is opened with the same intent, so the two rows
        // must come from kept history and not from the destroyed screen.
        controller.pause().stop().destroy();
        assertEquals(asList("> 充值没到账", "< 请提供订单号"), rows(Campus.open(WXChatActivity.class, intent)));
    }
}
