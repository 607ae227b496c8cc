/*
 * Runs the search screen under Robolectric against a Campus server seeded per test with a second
 * user, a post and a circle that all match one keyword. The test first checks that an empty
 * keyword raises a toast. It then reads the combined result list, follows the matching user from
 * his row, and opens the full user list to check that a row leads to HomePageActivity.
 */
package com.belvaza.basebusiness.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void searchFindsAUserACircleAndAPostByKeywordAndRefusesAnEmptyKeyword() throws Exception {
        // The logged-in user is kept as me so the follow check below can look for his id among the
        // runner's followers.
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.User runner = campus.server.addUser("13800000002", "pw1234");
        runner.nickname = "跑步达人";
        campus.server.getStore().addPost(runner, 0, "周末一起去跑步吧", 0, new ArrayList<String>(), new ArrayList<Long>());
        ServerStore.Circle club = campus.server.getStore().addCircle(campus.server.getStore().addCircleType("运动"), "跑步协会", "", runner);
        SearchActivity search = Campus.open(SearchActivity.class, new Intent());
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("跑步");
        search.findViewById(R.id.tv_search).performClick();
        ListAdapter all = ((ListView) search.findViewById(R.id.lv_search_all)).getAdapter();
        // 用户 header, the runner, 兴趣圈 header, the club, 帖子 header, the post
        Campus.waitUntil(() -> all.getCount() == 6);
        // Results sit at odd positions because each group header comes first: the user at 1, the
        // circle at 3 and the post at 5.
        assertEquals(runner.id, ((SearchAllResult.SearchAllUserModel) all.getItem(1)).getUserId());
        assertEquals(club.id, ((SearchAllResult.SearchAllInterestModel) all.getItem(3)).getId());
        assertEquals("周末一起去跑步吧", ((BbsInfoResult) all.getItem(5)).getContent());

        // the runner's 关注 follows him
        ArrayList<View> follow = new ArrayList<View>();
        // getView with no recycled view builds a fresh row for position 1, and its first view
        // showing 关注 is taken as the follow button.
        all.getView(1, null, null).findViewsWithText(follow, "关注", View.FIND_VIEWS_WITH_TEXT);
        follow.get(0).performClick();
        Campus.waitUntil(() -> campus.server.getStore().followers(runner.id).contains(me.id));

        // "more" of the users: SEARCH_TYPE lists them; a row opens the user's home page
        search.onHeaderMoreClick(0);
        // Campus.idle runs before the fragment manager is read, so the fragment the header click
        // adds can be found at index 0.
        Campus.idle();
        Fragment users = search.getSupportFragmentManager().getFragments().get(0);
        ListView list = (ListView) ((ViewGroup) users.getView()).getChildAt(0);
        // The wait covers both a missing adapter and one not yet filled with user rows.
        Campus.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItem(0) instanceof SearchAllResult.SearchAllUserModel);
        list.performItemClick(null, 0, 0);
        assertEquals(HomePageActivity.class.getName(), Campus.nextStarted(search).getComponent().getClassName());
    }
}
