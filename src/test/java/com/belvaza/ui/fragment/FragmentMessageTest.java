/*
 * Checks the messages tab of the index screen. It covers unread badges counted from school and app
 * notices, and circle notices raised when another user comments on and likes the user's post. tab,
 * text and row read the bottom tab bar and list rows. index opens the index and runs a second of
 * main looper time, and messages switches to tab 3 and returns its list. startServer enables the
 * circle and isLineCard school settings before any test opens a screen.
 */
package com.belvaza.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.net.SessionNetClient;
import com.belvaza.notice.activity.DeleteNoticePopwindowActivity;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.bbs.LikeBbsReqData;
import com.belvaza.rest.entities.bbs.ReplyBbsReqData;
import com.belvaza.rest.entities.bbs.ReplyBbsResponseData;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.notice.SchoolNoticeActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTest {

    private Campus campus;
    /**
     * Fetched once per test in startServer and used both to seed data and to read notices back.
     */
    private ServerStore store;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        campus.server.school().set("stuCircleShow", true).set("isLineCard", true);
        store = campus.server.getStore();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The index's tab item (3 is the messages tab). */
    static View tab(IndexActivity index, int tab) {
        return ((ViewGroup) index.findViewById(R.id.ui_tab_layout)).getChildAt(tab);
    }

    static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        // A hidden text view reads as "", so a hidden badge never compares equal to stale text it
        // still holds.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /** The list's row at position (0 is the pull header), as the list would show it. */
    static View row(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading on-screen children, so rows off
        // screen can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    /** The index, once its start work (IndexInitRunnable, a second later) has run. */
    static IndexActivity index() throws Exception {
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return index;
    }

    /** The messages tab of a logged-in user, once its list has loaded. */
    static ListView messages(IndexActivity index) throws Exception {
        // Idling lets the messages fragment attach before its list is looked up.
        tab(index, 3).performClick();
        Campus.idle();
        return (ListView) index.findViewById(R.id.message_list);
    }

    @Test
    public void badgesShowTheUnreadCountsAndFallAfterReading() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        store.addSchoolNotice(me, "教务处", "期末考试安排", 0);
        store.addSchoolNotice(me, "教务处", "放假通知", 0);
        store.addAppNotice(me, "校车", "校车时刻调整", null);
        IndexActivity index = index();
        // 3 is the two school notices plus the one app notice, all unread.
        Campus.waitUntil(() -> "3".equals(text(tab(index, 3), R.id.ui_tab_badge)));

        ListView list = messages(index);
        View menu = row(list, 1);
        assertEquals("2", text(menu, R.id.tv_message_menu_schoolnotify_num));
        assertEquals("1", text(menu, R.id.tv_message_menu_appnotify_num));
        // The newest school notice's text is the menu row's preview.
        assertEquals("放假通知", text(menu, R.id.school_content_tv));
        menu.findViewById(R.id.message_menu_schoolnotify).performClick();
        SchoolNoticeActivity school = Campus.open(SchoolNoticeActivity.class, Campus.nextStarted(index));
        ListView rows = (ListView) school.findViewById(R.id.xflash_list);
        Campus.waitUntil(() -> rows.getAdapter().getCount() == 4);
        // Opening the school notice list drops the badge from 3 to 1, leaving only the app notice
        // unread.
        Campus.waitUntil(() -> "1".equals(text(tab(index, 3), R.id.ui_tab_badge)));
    }

    @Test
    public void aCommentAndALikeOnMyPostAreNoticedAnsweredAndDeleted() throws Exception {
        // The post's author is added without logging in, so the comment and like below come from
        // the other user's session.
        ServerStore.User me = campus.server.addUser("13800000001", "pw1234");
        ServerStore.Post post = store.addPost(me, 0, "周末去爬山", 0, null, null);
        // Logging in as the friend makes the SessionNetClient calls below run in the friend's
        // session.
        ServerStore.User friend = campus.login("13800000002", "pw5678");
        ReplyBbsReqData comment = new ReplyBbsReqData();
        comment.setShareId(post.id);
        comment.setContent("算我一个");
        // Sends the same comment request the app sends, straight to the server without any screen.
        new SessionNetClient().post(comment.getRequestMethod(), comment.toJsonString(), new ReplyBbsResponseData());
        LikeBbsReqData like = new LikeBbsReqData();
        like.setShareId(post.id);
        new SessionNetClient().post(like.getRequestMethod(), like.toJsonString(), new DefaultResponseData());

        campus.login("13800000001", "pw1234");
        IndexActivity index = index();
        ListView list = messages(index);
        // Row 0 is the pull header and row 1 the menu, so the like notice is row 2 and the comment
        // notice row 3.
        Campus.waitUntil(() -> list.getAdapter().getCount() == 5);
        assertEquals("赞了这个帖子", text(row(list, 2), R.id.message_bbs_notify_content));
        View notice = row(list, 3);
        assertEquals("算我一个", text(notice, R.id.message_bbs_notify_content));
        notice.findViewById(R.id.act_bbs_note_reply).performClick();
        // The reply box opens in a popup window, read back through the application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.bbs_note_post_edit)).setText("好的，八点集合");
        ((FaceRelativeLayout) popup.findViewById(R.id.layout_keyboard_container)).getSendButton().performClick();
        // The reply raises exactly one circle notice for the friend who commented.
        Campus.waitUntil(() -> store.notices(friend.id, "circle").size() == 1);
        // The friend's comment is comment 0, so the reply is stored as comment 1.
        assertEquals("好的，八点集合", post.comments.get(1).content);

        // A long click on the like notice starts the delete screen. Opening it and running the
        // looper for 200 ms lets its popup show before the delete entry is clicked.
        row(list, 2).findViewById(R.id.item_message_bbs_notify).performLongClick();
        Campus.open(DeleteNoticePopwindowActivity.class, Campus.nextStarted(index));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_notice_tv).performClick();
        Campus.waitUntil(() -> list.getAdapter().getCount() == 4);
        // Only the comment notice remains, and its type field is 0.
        assertEquals(1, store.notices(me.id, "circle").size());
        assertEquals(0, store.notices(me.id, "circle").get(0).fields.getIntValue("type"));
    }
}
