/*
 * Drives HomePageActivity under Robolectric against a Campus whose server store each test seeds,
 * and checks both the screen and the store. The setup method builds a new Campus for every test
 * and the teardown stops it, so users, posts and files do not carry over between tests. The first
 * test follows a user's page from loading posts through a follow, the fans list and an unfollow.
 * The second uploads a cover picture and compares the bytes the store received.
 */
package com.belvaza.bbs.activity;

import static com.belvaza.ui.activity.bbs.BbsNoteDetailActivityTest.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaza.follow.activity.FollowAcivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    private Campus campus;
    private ServerStore store;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        // The store is read only after Campus is constructed, and it belongs to that test's
        // Campus.
        store = campus.server.getStore();
    }

    @After
    public void stopServer() {
        // Stops what this test's Campus started, so the next test's Campus begins empty.
        campus.stop();
    }

    @Test
    public void aUsersPageListsTheirPostsAndIsFollowedAndUnfollowed() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.User other = campus.server.addUser("13900000002", "pw");
        store.addPost(other, 0, "第一帖", 0, null, null);
        store.addPost(other, 0, "第二帖", 0, null, null);
        final HomePageActivity page = Campus.open(HomePageActivity.class, new Intent().putExtra("user_id", other.id));
        // Two posts are seeded, yet three entries are awaited; the assertion below shows that item
        // 0 is the newer post.
        Campus.waitUntil(() -> page.listAdapter.getCount() == 3 && page.listAdapter.getItem(0) != null);
        assertEquals("第二帖", page.listAdapter.getItem(0).getContent());
        assertEquals(other.nickname, page.titleView.getText().toString());

        // The header is rendered once and its follow button is clicked again later. The label
        // checks re-render position 0 each time so they read the current text.
        final View header = page.listAdapter.getView(0, null, page.listView);
        final TextView follow = (TextView) header.findViewById(R.id.btn_interest_add);
        Campus.waitUntil(() -> "+ 关注".equals(follow.getText().toString()));
        follow.performClick();
        // The test waits on the server first, then idles the main looper for a second so that UI
        // work posted after the reply runs before the label is read.
        Campus.waitUntil(() -> store.followers(other.id).contains(me.id));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Campus.waitUntil(() -> "已关注".equals(((TextView) page.listAdapter.getView(0, null, page.listView)
                .findViewById(R.id.btn_interest_add)).getText().toString()));

        // the fans list now shows the follower
        header.findViewById(R.id.homepage_fans_ll).performClick();
        // nextStarted returns the intent the fans click launched, and open starts the fans screen
        // with it.
        final FollowAcivity fans = Campus.open(FollowAcivity.class, Campus.nextStarted(page));
        Campus.waitUntil(() -> withText(fans.getWindow().getDecorView(), me.nickname) != null);

        // A second click on the same button unfollows, so the store's follower set for the other
        // user must become empty.
        follow.performClick();
        Campus.waitUntil(() -> store.followers(other.id).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Campus.waitUntil(() -> "+ 关注".equals(((TextView) page.listAdapter.getView(0, null, page.listView)
                .findViewById(R.id.btn_interest_add)).getText().toString()));
    }

    @Test
    public void theOwnCoverIsUploaded() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        final HomePageActivity page = Campus.open(HomePageActivity.class, new Intent().putExtra("user_id", me.id));
        File cover = File.createTempFile("cover", ".jpg");
        // Three known bytes let the final assertion compare exactly what the server stored.
        Files.write(cover.toPath(), new byte[] { 7, 8, 9 });
        // The chosen path is handed straight to CoverPickCallback, so no picker screen is
        // involved.
        new CoverPickCallback(page).choose(new String[] { cover.getPath() });
        // Both the store's user and the cached user info must hold a value before they are
        // compared.
        Campus.waitUntil(() -> me.userCoverPic != null && campus.pref.getUserInfo().getUserCoverPic() != null);
        assertEquals(me.userCoverPic, campus.pref.getUserInfo().getUserCoverPic());
        assertNotNull(me.userCoverPic);
        // The store is keyed by path, so everything before "/files/" is dropped; for example
        // ".../files/a.jpg" is looked up as "/files/a.jpg".
        assertArrayEquals(new byte[] { 7, 8, 9 }, store.fileByPath(me.userCoverPic.substring(me.userCoverPic.indexOf("/files/"))).content);
    }
}
