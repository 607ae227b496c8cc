/*
 * Opens the reply-details screen for one comment under Robolectric and checks that it shows the
 * comment and an existing reply. It then sends a second reply through the reply bar. Replies
 * appear as sender, 回复, the replied-to user, a full-width colon and the text, which is the string
 * the waits look for.
 */
package com.belvaza.bbs.activity;

import static com.belvaza.ui.activity.bbs.BbsNoteDetailActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class BBsReplyDetailsNewActivityTest {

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

    @Test
    public void theReplyDetailsScreenShowsACommentsRepliesAndAnswersIt() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.User other = campus.server.addUser("13900000002", "pw");
        ServerStore.Post post = store.addPost(other, 0, "别人的帖", 0, null, null);
        ServerStore.Comment comment = store.addComment(post, other, 0, other.id, "一楼", null);
        // Parent id comment.id makes this a reply to the comment, addressed to other.
        store.addComment(post, me, comment.id, other.id, "第一条回复", null);
        // The screen takes the post id under BUNDLE_KEY_SHAREID and the comment id under
        // BUNDLE_KEY_REPLAYID.
        final BBsReplyDetailsNewActivity details = Campus.open(BBsReplyDetailsNewActivity.class, new Intent()
                .putExtra("BUNDLE_KEY_SHAREID", post.id).putExtra("BUNDLE_KEY_REPLAYID", comment.id));
        Campus.waitUntil(() -> withText(details.getWindow().getDecorView(), "一楼") != null);
        assertNotNull(withText(details.getWindow().getDecorView(), me.nickname + " 回复 " + other.nickname + "：第一条回复"));

        details.emojiToggleView.performClick();
        ((EditText) details.findViewById(R.id.bbs_reply_edit)).setText("第二条回复");
        details.replyBar.getSendButton().performClick();
        Campus.waitUntil(() -> withText(details.getWindow().getDecorView(), me.nickname + " 回复 " + other.nickname + "：第二条回复") != null);
        // Index 2 is the new reply, after the comment at 0 and the first reply at 1, and it must
        // hang under the same comment.
        assertEquals(comment.id, post.comments.get(2).parentId);
    }
}
