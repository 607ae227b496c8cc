/*
 * Tests writing a note in the school circle. The first test turns the circle on for the school,
 * opens the post screen from the feed, picks a topic, adds text and two photos, and sends; it then
 * checks the stored content, topic, photo order, and the feed. The second test shows that text
 * made only of whitespace is refused on the client, with no post sent and the screen left open.
 */
package com.belvaza.ui.activity.bbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.fragment.FragmentBbsTest;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class BbsPostNoteActivityTest {

    private Campus campus;
    private ServerStore store;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        // The circle is switched on for the school before any screen opens, since the feed page
        // under IndexActivity is needed.
        campus.server.school().set("stuCircleShow", true);
        store = campus.server.getStore();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    @Test
    public void aNoteWithTwoPhotosAndATopicIsPostedAndShowsInTheFeed() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.Topic topic = store.addTopic("毕业季", "说说你的毕业季", me.id);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        final Fragment all = FragmentBbsTest.circlePage(index, 2);
        // The post button belongs to the view of the circle page's parent fragment, not to the
        // page itself.
        all.getParentFragment().getView().findViewById(R.id.bbs_post).performClick();
        BbsPostNoteActivity post = Campus.open(BbsPostNoteActivity.class, Campus.nextStarted(index));

        post.findViewById(R.id.bottom_topic_onclick).performClick();
        Intent pick = Campus.nextStarted(post);
        TopicSelectActivity select = Campus.open(TopicSelectActivity.class, pick);
        final ListView topics = (ListView) select.findViewById(R.id.listview_topics);
        Campus.waitUntil(() -> topics.getAdapter().getCount() == 1);
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        // The chosen topic comes back as the picker's result intent, delivered by hand.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // The text is appended after the topic tag that picking the topic put in the field. The
        // leading space produces the expected "#tag# text".
        post.editText.append(" 今天的合影");
        File first = File.createTempFile("first", ".jpg");
        File second = File.createTempFile("second", ".jpg");
        Files.write(first.toPath(), new byte[] { 1, 2, 3 });
        Files.write(second.toPath(), new byte[] { 4, 5 });
        // The photos are given in order first, then second. The server must keep that order, which
        // the byte check below shows.
        new ImageChooseCallback(post).choose(new String[] { first.getPath(), second.getPath() });
        post.findViewById(R.id.activity_head_linea_settig).performClick();

        Campus.waitUntil(() -> !store.posts().isEmpty());
        ServerStore.Post sent = store.posts().get(0);
        assertEquals("#毕业季# 今天的合影", sent.content);
        assertEquals(topic.id, (long) sent.topicIds.get(0));
        assertEquals(2, sent.photos.size());
        // Photo paths are stored without a leading slash, while fileByPath looks files up with
        // one.
        assertArrayEquals(new byte[] { 4, 5 }, store.fileByPath("/" + sent.photos.get(1)).content);
        Campus.waitUntil(() -> FragmentBbsTest.posts(all).contains("#毕业季# 今天的合影"));
    }

    @Test
    public void anEmptyNoteIsRefused() throws Exception {
        campus.login("13800000001", "pw1234");
        BbsPostNoteActivity post = Campus.open(BbsPostNoteActivity.class, BbsPostNoteActivity.newIntent(true));
        // Spaces and a newline only, which must count as empty.
        post.editText.setText(" \n ");
        post.findViewById(R.id.activity_head_linea_settig).performClick();
        Campus.idle();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store.posts().isEmpty());
        // The screen must stay open for another try.
        assertTrue(!post.isFinishing());
    }
}
