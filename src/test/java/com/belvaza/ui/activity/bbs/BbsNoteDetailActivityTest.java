/*
 * Exercises the post detail screen against ServerStore: commenting through the reply editor,
 * replying to a comment, liking, reporting, and deleting. open waits until both the post and its
 * reply list have loaded, because every step reads detail.noteInfo or detail.replyAdapter. menu
 * opens the head-bar settings dialog and returns its view tree, and withText finds an entry there
 * by exact text. A single test logs in one user, makes one post by another user and one by itself,
 * and checks each effect both on screen and in the store.
 */
package com.belvaza.ui.activity.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaza.bbs.activity.BbsReplayBottomActivity;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class BbsNoteDetailActivityTest {

    private Campus campus;
    private ServerStore store;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The view under root that shows text, or null. */
    public static View withText(View root, String text) {
        // Search is depth-first in child order and returns the first exact match. Visibility is
        // not checked, so a hidden view can match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static BbsNoteDetailActivity open(long postId) throws Exception {
        BbsNoteDetailActivity detail = Campus.open(BbsNoteDetailActivity.class, new Intent().putExtra("bbsId", postId));
        // Both fields have to be set; a loaded post alone would leave the adapter empty for the
        // steps that follow.
        Campus.waitUntil(() -> detail.noteInfo != null && detail.replyListResult != null);
        return detail;
    }

    private static View menu(BbsNoteDetailActivity detail) {
        detail.findViewById(R.id.activity_head_linea_settig).performClick();
        // The dialog's decor view is returned so that callers can look up its entries by text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void commentReplyLikeReportAndDeleteOnlyOwnNotes() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.User other = campus.server.addUser("13900000002", "pw");
        ServerStore.Post theirs = store.addPost(other, 0, "别人的帖", 0, null, null);
        ServerStore.Post mine = store.addPost(me, 0, "我的帖", 0, null, null);
        final BbsNoteDetailActivity detail = open(theirs.id);

        // a comment from the reply editor
        detail.findViewById(R.id.ll_note_default).performClick();
        Intent editor = Campus.nextStarted(detail);
        BbsReplayBottomActivity bottom = Campus.open(BbsReplayBottomActivity.class, editor);
        ((EditText) bottom.findViewById(R.id.bbs_note_post_edit)).setText("沙发");
        bottom.findViewById(R.id.btnSendContent).performClick();
        // The main looper runs for a second so the editor can finish sending and finish itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(bottom.isFinishing());
        // Robolectric does not pass results between activities, so the editor's result intent is
        // handed back to the detail screen by hand.
        shadowOf(detail).receiveResult(editor, Activity.RESULT_OK, shadowOf(bottom).getResultIntent());
        // Row 0 holds the post itself, the one liked below, so the new comment is row 1 and the
        // count becomes 2.
        Campus.waitUntil(() -> detail.replyAdapter.getCount() == 2);
        final BbsReplayItemInfo comment = (BbsReplayItemInfo) detail.replyAdapter.getItem(1);
        assertEquals("沙发", comment.getContent());
        // A new comment's time label ends with the floor suffix followed by the just-now text.
        assertTrue(((TextView) detail.replyAdapter.getView(1, null, detail.listView).findViewById(R.id.tv_reply_time)).getText().toString().endsWith("楼  刚刚"));
        // A top-level comment is addressed to the post's author.
        assertEquals(other.id, theirs.comments.get(0).toUserId);

        // a reply to the comment
        detail.replyAdapter.getView(1, null, detail.listView).findViewById(R.id.tv_reply_action).performClick();
        detail.commentEdit.setText("楼上说得对");
        detail.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Campus.waitUntil(() -> comment.getReplySub() != null && comment.getReplySub().getTotalCount() == 1);
        // The server stores the reply as a second comment whose parent is the first comment.
        assertEquals(comment.getId(), theirs.comments.get(1).parentId);
        assertEquals("楼上说得对", theirs.comments.get(1).content);

        // a like counts, and the post loads again with it
        detail.replyAdapter.getView(0, null, detail.listView).findViewById(R.id.tv_note_like).performClick();
        Campus.waitUntil(() -> detail.noteInfo.getLikeList().getTotalCount() == 1);
        // The one like recorded belongs to the logged-in user.
        assertEquals(me.id, (long) theirs.likes.iterator().next());

        // a report is kept with its reason
        withText(menu(detail), "举报").performClick();
        // The first reason in the report list is picked, and the server must keep it as the
        // report's description.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Campus.waitUntil(() -> store.reports().size() == 1);
        assertEquals("垃圾广告", store.reports().get(0).description);

        // another's note offers no delete, and the server refuses it
        assertEquals(View.GONE, withText(menu(detail), "删除").getVisibility());
        // deleteBbs is called directly to get past the hidden entry. The server then refuses it
        // with the own-posts-only toast, and the post remains.
        detail.deleteBbs(detail.noteInfo, null);
        Campus.waitUntil(() -> "只能删除自己的帖子".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store.post(theirs.id));

        // one's own is deleted after the confirmation
        final BbsNoteDetailActivity own = open(mine.id);
        withText(menu(own), "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(own::isFinishing);
        assertNull(store.post(mine.id));
    }
}
