/*
 * Exercises the interest-circle screens: a circle's home with its posts and pinned posts, joining
 * open and approval-only circles, admin pinning, removing and muting, the manage settings, and
 * image changes. The setup turns on the circle feature through stuCircleShow, logs in me, adds
 * other and creates one circle type that every test's circles use. The home helper opens a circle
 * and waits until its detail has arrived and loading has finished. The header helper renders
 * adapter position 0, and the menu helper opens a post's more menu and taps one item. Tests call
 * campus.login again to switch between the admin side and the member side.
 */
package com.belvaza.interest.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.interest.model.InterestDetail;
import com.belvaza.ui.activity.bbs.BbsPostNoteActivity;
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

import java.io.File;
import java.nio.file.Files;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class InterestHomeActivityTest {

    private Campus campus;
    private ServerStore store;
    private ServerStore.User me;
    private ServerStore.User other;
    private long sport;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        // This is set before any screen opens, so the circle screens see the feature switched on.
        campus.server.school().set("stuCircleShow", true);
        store = campus.server.getStore();
        me = campus.login("13800000001", "pw1234");
        other = campus.server.addUser("13800000002", "pw5678");
        // sport holds the id returned by addCircleType, and each test passes it to addCircle.
        sport = store.addCircleType("运动");
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The circle's home, once its detail and first page have come. */
    private static InterestHomeActivity home(ServerStore.Circle circle) throws Exception {
        InterestHomeActivity home = Campus.open(InterestHomeActivity.class,
                InterestHomeActivity.newIntent(RuntimeEnvironment.getApplication(), circle.id, circle.name));
        // Both conditions are needed, because the detail can arrive before the first page of posts
        // has finished loading.
        Campus.waitUntil(() -> home.interestDetail != null && home.loadingBar.getVisibility() == View.GONE);
        return home;
    }

    /** The header row: the circle's images, counts, join button and pinned posts. */
    private static View header(InterestHomeActivity home) {
        // Each call renders a fresh header view, so its contents reflect the current state.
        return home.bbsAdapter.getView(0, null, home.listView);
    }

    /** Taps the menu item of the post at index in the list. */
    private static void menu(InterestHomeActivity home, int index, int item) {
        // The index is shifted by one to skip the header row; for example, index 0 is adapter
        // position 1, the first post.
        home.bbsAdapter.getView(index + 1, null, home.listView).findViewById(R.id.bbs_item_more).performClick();
        // The menu opens as a dialog, so the item is looked up in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    @Test
    public void aCircleShowsItsPostsAndPinnedPostsAndAMemberPostsInIt() throws Exception {
        ServerStore.Circle circle = store.addCircle(sport, "篮球", "每周三打球", other);
        circle.members.add(me.id);
        ServerStore.Post pinned = store.addPost(other, circle.id, "周三约球", 0, null, null);
        store.addPost(other, circle.id, "新球鞋", 0, null, null);
        // This post has circle id 0, so it belongs to no circle and must not appear in the
        // circle's list; that is why two posts are expected.
        store.addPost(other, 0, "同学圈的帖子", 0, null, null);
        // The pin is recorded after the post exists, using its id.
        circle.topPosts.add(pinned.id);
        InterestHomeActivity home = home(circle);
        assertEquals(2, home.bbsAdapter.getBbsList().size());
        // Posts are listed newest first, so the later post comes ahead of the pinned one.
        assertEquals("新球鞋", home.bbsAdapter.getBbsList().get(0).getContent());
        assertTrue(home.bbsAdapter.isTopBbs(pinned.id));
        // One pinned post gives exactly one child in the pinned area of the header.
        assertEquals(1, ((android.view.ViewGroup) header(home).findViewById(R.id.layout_top)).getChildCount());

        home.editButton.performClick();
        BbsPostNoteActivity post = Campus.open(BbsPostNoteActivity.class, Campus.nextStarted(home));
        ((EditText) post.findViewById(R.id.bbs_note_post_edit)).setText("今晚加练");
        post.findViewById(R.id.activity_head_linea_settig).performClick();
        // The new post is first in the store's list, and the next line checks that it went into
        // this circle.
        Campus.waitUntil(() -> "今晚加练".equals(store.posts().get(0).content));
        assertEquals(circle.id, store.posts().get(0).circleId);
        // The test waits for three entries, with the newest no longer flagged as async publish,
        // meaning the server's copy has replaced the local entry.
        Campus.waitUntil(() -> home.bbsAdapter.getBbsList().size() == 3 && !home.bbsAdapter.getBbsList().get(0).isAsyncPublishBbs());
    }

    @Test
    public void joiningAnOpenCircleMakesAMemberAndAClosedOneFilesAnApplicationTheAdminApproves() throws Exception {
        ServerStore.Circle open = store.addCircle(sport, "篮球", "", other);
        ServerStore.Circle closed = store.addCircle(sport, "乐队", "", other);
        // With userApply set, the join click files an application instead of adding a member, as
        // the assertions below check.
        closed.userApply = true;
        TextView join = (TextView) header(home(open)).findViewById(R.id.btn_interest_add);
        join.performClick();
        Campus.waitUntil(() -> "已加入".equals(join.getText().toString()));
        assertTrue(open.members.contains(me.id));

        TextView apply = (TextView) header(home(closed)).findViewById(R.id.btn_interest_add);
        apply.performClick();
        // For the approval-only circle the label changes to the pending text, while the user stays
        // out of the members.
        Campus.waitUntil(() -> "待审核".equals(apply.getText().toString()));
        assertTrue(closed.applicants.contains(me.id));
        assertFalse(closed.members.contains(me.id));

        // The test logs in as other, who created both circles.
        campus.login("13800000002", "pw5678");
        InterestHomeActivity home = home(closed);
        // The red point is awaited because one application is pending.
        Campus.waitUntil(() -> home.redPointText.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_detail).performClick();
        InterestManageActivity manage = Campus.open(InterestManageActivity.class, Campus.nextStarted(home));
        manage.findViewById(R.id.ll_authstr).performClick();
        InterestApplyListActivity applications = Campus.open(InterestApplyListActivity.class, Campus.nextStarted(manage));
        ListView users = (ListView) applications.findViewById(R.id.listview_users);
        Campus.waitUntil(() -> users.getAdapter().getCount() == 1);
        // Approves the only application in the list.
        users.getAdapter().getView(0, null, users).findViewById(R.id.btn_apply_agree).performClick();
        Campus.waitUntil(() -> closed.members.contains(me.id));
        // Approval moves the user from the applicants into the members, leaving the applicants
        // empty.
        assertTrue(closed.applicants.isEmpty());
    }

    @Test
    public void theAdminPinsAndRemovesPosts() throws Exception {
        // Here me owns the circle, so the admin items are available in the post menu.
        ServerStore.Circle circle = store.addCircle(sport, "篮球", "", me);
        circle.members.add(other.id);
        ServerStore.Post first = store.addPost(other, circle.id, "第一帖", 0, null, null);
        ServerStore.Post second = store.addPost(other, circle.id, "第二帖", 0, null, null);
        InterestHomeActivity home = home(circle);
        // The list is newest first, so index 1 is the first post, which gets pinned.
        menu(home, 1, R.id.tv_top_bbs);
        // the pin reloads the circle: its list is read once the reload is in
        Campus.waitUntil(() -> home.bbsAdapter.isTopBbs(first.id) && home.loadingBar.getVisibility() == View.GONE);
        assertTrue(circle.topPosts.contains(first.id));

        // Index 0 is the second post, and the store check below confirms that it was deleted.
        menu(home, 0, R.id.tv_remove_bbs);
        Campus.waitUntil(() -> home.bbsAdapter.getBbsList().size() == 1);
        assertEquals(null, store.post(second.id));
    }

    @Test
    public void onlyTheAdminSwitchesMutesAndUnmutes() throws Exception {
        ServerStore.Circle circle = store.addCircle(sport, "篮球", "", me);
        circle.members.add(other.id);
        store.addPost(other, circle.id, "灌水", 0, null, null);
        InterestHomeActivity home = home(circle);
        // Opens the mute action for the publisher of the only post.
        menu(home, 0, R.id.tv_gag_publisher);
        // Picks the three-day option before confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_day3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(() -> store.mutes(circle.id).size() == 1);
        // The remaining time is divided by 86,400,000 ms per day and rounded; for example, three
        // days minus a few milliseconds of run time gives about 2.9999, which rounds to 3.
        assertEquals(3, Math.round((store.mutes(circle.id).get(0).until - System.currentTimeMillis()) / 86400000.0));

        home.findViewById(R.id.iv_detail).performClick();
        InterestManageActivity manage = Campus.open(InterestManageActivity.class, Campus.nextStarted(home));
        // Toggling this box turns on userApply on the server, which the wait confirms.
        manage.findViewById(R.id.cb_apply).performClick();
        Campus.waitUntil(() -> circle.userApply);
        manage.findViewById(R.id.ll_shutup).performClick();
        InterestGagUserListActivity muted = Campus.open(InterestGagUserListActivity.class, Campus.nextStarted(manage));
        ListView users = (ListView) muted.findViewById(R.id.listview_users);
        Campus.waitUntil(() -> users.getAdapter().getCount() == 1);
        // Tapping the status of the only muted user unmutes them, which empties the store's mute
        // list.
        users.getAdapter().getView(0, null, users).findViewById(R.id.tv_gag_status).performClick();
        Campus.waitUntil(() -> store.mutes(circle.id).isEmpty());

        // The test switches to the member who does not own the circle.
        campus.login("13800000002", "pw5678");
        // The detail is built locally with open set to true, so the manage screen can be opened
        // directly without loading it.
        InterestDetail detail = new InterestDetail();
        detail.setId(circle.id);
        detail.setOpen(true);
        InterestManageActivity refused = Campus.open(InterestManageActivity.class,
                InterestManageActivity.newIntent(RuntimeEnvironment.getApplication(), detail));
        // The non-owner toggles openness; after the refusal toast, the circle stays open in the
        // store and the checkbox reads unchecked.
        refused.findViewById(R.id.cb_open).performClick();
        Campus.waitUntil(() -> "只有圈主可以管理兴趣圈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(circle.open);
        assertFalse(((CheckBox) refused.findViewById(R.id.cb_open)).isChecked());
    }

    @Test
    public void theAdminChangesTheCirclesAvatarAndCover() throws Exception {
        ServerStore.Circle circle = store.addCircle(sport, "篮球", "", me);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "circle.jpg");
        // A photo with three known bytes is placed in the cache directory, and both uploads are
        // later compared with it.
        Files.write(photo.toPath(), new byte[] { 7, 8, 9 });
        Campus.installAlbum();
        InterestHomeActivity home = home(circle);
        // The same steps run for the cover and then the avatar: tap the image, pick item 0 of the
        // choice dialog, idle so the pick request is started, then return the photo as its result.
        for (int image : new int[] { R.id.iv_interest_cover, R.id.iv_interest_header }) {
            header(home).findViewById(image).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            Campus.idle();
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            // The photo's file URI is returned as the result data of the pick request, with
            // RESULT_OK.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        Campus.waitUntil(() -> home.interestDetail.getCoverImage() != null && home.interestDetail.getHeadImage() != null);
        // The circle stores the image paths without a leading slash, so "/" is added before the
        // lookup by path.
        assertArrayEquals(new byte[] { 7, 8, 9 }, store.fileByPath("/" + circle.coverImage).content);
        assertArrayEquals(new byte[] { 7, 8, 9 }, store.fileByPath("/" + circle.headImage).content);
        // The detail's head-image list holds the full URL that server.url builds from the stored
        // path.
        assertEquals(campus.server.url(circle.headImage), home.interestDetail.getHeadImageList().get(0));
    }
}
