/*
 * Drives the circle tab of the index screen against a stub server. startServer enables the
 * school's stuCircleShow setting, and the test seeds posts from two schools and a topic before
 * opening the index. circlePage switches the index to tab 1 and searches the FragmentBbs child
 * fragments for the list page whose bbsType matches the requested index. posts turns that page's
 * list adapter into the post texts it shows, so the test can check what each page holds before and
 * after the footer loads the next page.
 */
package com.belvaza.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class FragmentBbsTest {

    /**
     * Created fresh in startServer and stopped in stopServer, so no server state carries over
     * between tests.
     */
    private Campus campus;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        // Set before any screen opens, so the index is built with the circle setting already in
        // place.
        campus.server.school().set("stuCircleShow", true);
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The circle tab of a logged-in user: the circle page of the given index (1 hot, 2 all, 3 school). */
    public static Fragment circlePage(IndexActivity index, int page) throws Exception {
        // Tab index 1 is the circle tab. Idling lets the switch run and the child fragments attach
        // before they are searched.
        index.handleIntentExtras(new Intent().putExtra("arg_tab_index", 1));
        Campus.idle();
        for (Fragment tab : index.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentBbs) {
                for (Fragment item : tab.getChildFragmentManager().getFragments()) {
                    // page is 1-based while Bbs_Type.values() is 0-based, so page 3 picks
                    // values()[2]. A page outside the enum's range throws
                    // ArrayIndexOutOfBoundsException instead of the AssertionError below.
                    if (item instanceof FragmentBbsListItem && ((FragmentBbsListItem) item).bbsType
                            .equals(FragmentBbsListItem.Bbs_Type.values()[page - 1].getTypeValue())) {
                        return item;
                    }
                }
            }
        }
        // Reached when no attached FragmentBbs child has the requested type.
        throw new AssertionError("no circle page " + page);
    }

    /** The texts of the posts a circle page lists. */
    public static List<String> posts(Fragment page) {
        // Needs the page's view to exist; getView() is null before the fragment has created it.
        ListAdapter adapter = ((ListView) page.getView().findViewById(R.id.bbs_list)).getAdapter();
        List<String> posts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Counts only BbsInfoResult rows that are not pending asynchronous publishes. Topic
            // cards, the footer and any other row kind are left out.
            if (adapter.getItem(i) instanceof BbsInfoResult && !((BbsInfoResult) adapter.getItem(i)).isAsyncPublishBbs()) {
                posts.add(((BbsInfoResult) adapter.getItem(i)).getContent());
            }
        }
        return posts;
    }

    @Test
    public void eachTabListsItsPostsAPageAtATime() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore store = campus.server.getStore();
        campus.server.addSchool(800, "邻校");
        ServerStore.User far = campus.server.addUser("13900000009", "pw", 800);
        // A post from the other school with visibility 0, liked by the logged-in user. It is the
        // one post the hot page must list first.
        store.addPost(far, 0, "邻校公开帖", 0, null, null).likes.add(me.id);
        // A visibility -1 post from the other school; the final assertion checks the all page
        // never lists it.
        store.addPost(far, 0, "邻校本校帖", -1, null, null);
        store.addTopic("毕业季", "说说你的毕业季", far.id);
        // Eleven own posts plus the other school's public post make 12 for the all page. That is
        // two more than the first page of 10, so the footer load can be checked.
        for (int i = 1; i <= 11; i++) {
            store.addPost(me, 0, "本校帖" + i, -1, null, null);
        }
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        final Fragment hot = circlePage(index, 1);
        final Fragment all = circlePage(index, 2);
        final Fragment school = circlePage(index, 3);
        // Every page must stop at 10 posts on its first load even though more exist.
        Campus.waitUntil(() -> posts(hot).size() == 10 && posts(all).size() == 10 && posts(school).size() == 10);
        assertEquals("邻校公开帖", posts(hot).get(0));
        // Newest first, so the last own post added leads the all page.
        assertEquals("本校帖11", posts(all).get(0));
        // The school page keeps to the user's own school and leaves out the other school's public
        // post.
        assertFalse(posts(school).contains("邻校公开帖"));
        // the topic card goes in after the third post
        assertEquals("毕业季", ((TopicCardResult.TopicCardItem) ((FragmentBbsListItem) hot).bbsAdapter.getData().get(3)).getTitle());

        // the footer of the list loads the next page
        ListView list = (ListView) all.getView().findViewById(R.id.bbs_list);
        // The last adapter position is the footer row. Clicking its first child requests page two.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        Campus.waitUntil(() -> posts(all).size() == 12);
        // The other school's public post was added before any own post, so it is the oldest and
        // lands last at index 11.
        assertEquals("邻校公开帖", posts(all).get(11));
        assertFalse(posts(all).contains("邻校本校帖"));
    }
}
