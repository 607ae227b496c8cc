/*
 * Exercises four community screens under Robolectric: a topic page, a school page, the confession
 * wall with its posting screen, and the likers list. Each test seeds the Campus server store
 * directly, opens the screen and waits for its list to reach an expected size. Where the page has
 * an action, the test clicks it and waits for the store to record the result. A logged-in user and
 * a second user are set up before every test, and the server is stopped after it.
 */
package com.belvaza.bbs.activity;

import static com.belvaza.ui.activity.bbs.BbsNoteDetailActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.bbs.BbsLikerDetailActivity;
import com.belvaza.ui.activity.bbs.TopicDetailActivity;
import com.belvaza.ui.widget.TitleView;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.server.CampusServer;
import stub.server.ServerStore;

/** The topic, school, confession wall and likers pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CirclePagesTest {

    private Campus campus;
    private ServerStore store;
    private ServerStore.User me;
    private ServerStore.User other;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
        me = campus.login("13800000001", "pw1234");
        other = campus.server.addUser("13900000002", "pw");
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /**
     * Counts only BbsInfoResult items, so header or other non-post rows in the list do not change
     * the total.
     */
    private static int posts(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int posts = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            posts += adapter.getItem(i) instanceof BbsInfoResult ? 1 : 0;
        }
        return posts;
    }

    @Test
    public void theTopicPageListsItsPostsAndIsFollowed() throws Exception {
        ServerStore.Topic topic = store.addTopic("毕业季", "说说你的毕业季", other.id);
        store.addPost(other, 0, "#毕业季# 一", 0, null, Arrays.asList(topic.id));
        store.addPost(me, 0, "#毕业季# 二", 0, null, Arrays.asList(topic.id));
        // This post carries no topic id, so the page should list just the two tagged posts.
        store.addPost(me, 0, "别的", 0, null, null);
        TopicDetailActivity page = Campus.open(TopicDetailActivity.class,
                TopicDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), String.valueOf(topic.id), "毕业季"));
        final ListView list = (ListView) page.findViewById(R.id.xlist_topic_bbs);
        Campus.waitUntil(() -> posts(list) == 2);
        page.findViewById(R.id.btn_attention_topic).performClick();
        Campus.waitUntil(() -> topic.followers.contains(me.id));
    }

    @Test
    public void theSchoolPageListsItsPostsIsFollowedAndShieldsAPublisher() throws Exception {
        // The expressSwitch flag on the school is set so the confession wall entry shows, which is
        // checked once the list loads.
        campus.server.school().set("expressSwitch", true);
        store.addPost(other, 0, "本校一", -1, null, null);
        store.addPost(other, 0, "本校二", 0, null, null);
        final SchoolDetailsActivity page = Campus.open(SchoolDetailsActivity.class,
                new Intent().putExtra(SchoolDetailsActivity.EXTRA_CUSTOMER_ID, CampusServer.HOME_CUSTOM_ID));
        // Three rows: the school header at position 0 and the two posts after it.
        Campus.waitUntil(() -> page.listAdapter.getCount() == 3);
        assertEquals(View.VISIBLE, page.confessionWallView.getVisibility());

        View header = page.listAdapter.getView(0, null, page.listView);
        header.findViewById(R.id.btn_attention_topic).performClick();
        Campus.waitUntil(() -> store.schoolsFollowed(me.id).contains(CampusServer.HOME_CUSTOM_ID));

        // The more button of the first post row opens a dialog, and its shield option should add
        // other to my shielded users.
        page.listAdapter.getView(1, null, page.listView).findViewById(R.id.bbs_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield_publisher).performClick();
        Campus.waitUntil(() -> me.shieldedUsers.contains(other.id));
    }

    @Test
    public void theConfessionWallListsItsCardsAndTakesANewOne() throws Exception {
        store.addConfession(CampusServer.HOME_CUSTOM_ID, other.id, "喜欢你很久了");
        store.addConfession(CampusServer.HOME_CUSTOM_ID, other.id, "图书馆三楼的你");
        final BbsConfessionWallActivity wall = Campus.open(BbsConfessionWallActivity.class,
                new Intent().putExtra("customerId", CampusServer.HOME_CUSTOM_ID));
        final ViewPager pager = (ViewPager) wall.findViewById(R.id.viewpager);
        // The wait needs the adapter to exist and to hold one page per confession.
        Campus.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        ((TitleView) wall.findViewById(R.id.tv_titleView)).getRightLayout().performClick();
        // The right title button only starts the posting screen, so the test opens that intent
        // itself.
        Activity post = Campus.open(BbsPostConfessionActivity.class, Campus.nextStarted(wall));
        ((EditText) post.findViewById(R.id.bbs_note_post_edit)).setText("操场上的白衬衫");
        ((TitleView) post.findViewById(R.id.tv_titleView)).getRightLayout().performClick();
        // Posting is judged done when the screen finishes, after which the newest confession sits
        // first in the store's list.
        Campus.waitUntil(post::isFinishing);
        assertEquals("操场上的白衬衫", store.confessions(CampusServer.HOME_CUSTOM_ID).get(0).content);
    }

    @Test
    public void anEmptyConfessionWallShowsItsEmptyText() throws Exception {
        // No confessions were added for this school, so the empty text must show.
        final BbsConfessionWallActivity wall = Campus.open(BbsConfessionWallActivity.class,
                new Intent().putExtra("customerId", CampusServer.HOME_CUSTOM_ID));
        Campus.waitUntil(() -> wall.findViewById(R.id.text_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theLikersPageListsWhoLiked() throws Exception {
        ServerStore.Post post = store.addPost(other, 0, "点赞", 0, null, null);
        // Likes are added straight to the post, so the page should count 2 and list my nickname.
        post.likes.add(other.id);
        post.likes.add(me.id);
        final BbsLikerDetailActivity likers = Campus.open(BbsLikerDetailActivity.class,
                new Intent().putExtra("BUNDLE_KEY_SHAREID", post.id));
        Campus.waitUntil(() -> ((ListView) likers.findViewById(R.id.listview_likers)).getAdapter().getCount() == 2);
        assertTrue(withText(likers.getWindow().getDecorView(), "2人赞过") != null);
        assertTrue(withText(likers.getWindow().getDecorView(), me.nickname) != null);
    }
}
