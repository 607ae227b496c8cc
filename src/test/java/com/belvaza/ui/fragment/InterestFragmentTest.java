/*
 * Checks the interest page of the circle tab: the user's own circles, the category choices and the
 * all-circles screen. openTheInterestPage seeds two categories with one circle each. One circle is
 * owned by the logged-in user and has a pending applicant; the other is owned by a second user. It
 * then switches the index to tab 1 and keeps the InterestFragment's layout_my_interest container
 * in mine, which both tests start from. names collects the circle names that the all-circles
 * screen's pages list for one category.
 */
package com.belvaza.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.interest.activity.InterestListActivity;
import com.belvaza.interest.adapter.InterestListFragment;
import com.belvaza.interest.model.InterestCircleListInfo;
import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class InterestFragmentTest {

    private Campus campus;
    private ServerStore store;
    /**
     * Owned by the logged-in user, in the first category added.
     */
    private ServerStore.Circle ball;
    /**
     * Owned by the second user, in the second category added.
     */
    private ServerStore.Circle band;
    /**
     * The own-circles container found in setup; its parent is the whole interest page.
     */
    private LinearLayout mine;
    private IndexActivity index;

    /** Logs in a member of one circle of two categories and opens the interest page of the circle tab. */
    @Before
    public void openTheInterestPage() throws Exception {
        campus = new Campus();
        campus.server.school().set("stuCircleShow", true);
        store = campus.server.getStore();
        ServerStore.User me = campus.login("13800000001", "pw1234");
        ServerStore.User owner = campus.server.addUser("13800000002", "pw");
        ball = store.addCircle(store.addCircleType("运动"), "篮球", "", me);
        // One waiting applicant shows on the circle row as a review count of 1.
        ball.applicants.add(owner.id);
        band = store.addCircle(store.addCircleType("音乐"), "乐队", "", owner);
        index = Campus.open(IndexActivity.class, new Intent());
        index.handleIntentExtras(new Intent().putExtra("arg_tab_index", 1));
        Campus.idle();
        for (Fragment tab : index.getSupportFragmentManager().getFragments()) {
            // Only FragmentBbs tabs are searched; any other tab iterates an empty list.
            for (Fragment page : tab instanceof FragmentBbs ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                // Keeps the previous value unless the page is an InterestFragment, so the last
                // match wins. If none matches, mine stays null and the wait below throws
                // NullPointerException.
                mine = page instanceof InterestFragment ? (LinearLayout) page.getView().findViewById(R.id.layout_my_interest) : mine;
            }
        }
        // Only ball has the logged-in user as owner, so one row is expected.
        Campus.waitUntil(() -> mine.getChildCount() == 1);
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    private static String title(android.view.View row) {
        // The title id is taken from another module's R class.
        return ((TextView) row.findViewById(com.belvaza.zbar.R.id.tv_title)).getText().toString();
    }

    @Test
    public void myCirclesShowAndAChosenCategoryListsItsCircles() throws Exception {
        assertEquals("篮球", title(mine.getChildAt(0)));
        assertEquals("1人待审核", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_review)).getText().toString());
        LinearLayout page = (LinearLayout) mine.getParent();
        final LinearLayout choices = (LinearLayout) page.findViewById(R.id.layout_interest_choices);
        // Before any category is picked, one circle from each category is offered.
        Campus.waitUntil(() -> choices.getChildCount() == 2);

        ((LinearLayout) page.findViewById(R.id.layout_interest_types)).getChildAt(1).performClick();
        // Clicking type index 1, the second category, narrows the choices to band alone.
        Campus.waitUntil(() -> choices.getChildCount() == 1 && "乐队".equals(title(choices.getChildAt(0))));
        choices.getChildAt(0).performClick();
        Intent home = Campus.nextStarted(index);
        assertEquals(InterestHomeActivity.class.getName(), home.getComponent().getClassName());
        // The circle id reaches the circle home screen as EXTRA_INTEREST_ID; getLongExtra yields 0
        // when it is missing.
        assertEquals(band.id, home.getLongExtra(InterestHomeActivity.EXTRA_INTEREST_ID, 0));
    }

    /** The names a page of the all-circles screen lists for the category. */
    private static List<String> names(InterestListActivity list, long typeId) {
        List<String> names = new ArrayList<String>();
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their arg_type_id argument. Pages without a created view are
            // skipped, so an unselected tab adds no names.
            if (page instanceof InterestListFragment && page.getArguments().getLong("arg_type_id") == typeId && page.getView() != null) {
                ListAdapter adapter = ((ListView) page.getView()).getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    names.add(((InterestCircleListInfo.InterestCircleModle) adapter.getItem(i)).getName());
                }
            }
        }
        return names;
    }

    @Test
    public void allCirclesListTheCirclesOfEachCategory() throws Exception {
        // The footer of the own-circle row opens the all-circles screen.
        mine.getChildAt(0).findViewById(R.id.view_footer).performClick();
        InterestListActivity list = Campus.open(InterestListActivity.class, Campus.nextStarted(index));
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tabview);
        // Tabs follow the order in which the categories were added, so tab 1 is the second
        // category.
        assertEquals("音乐", tabs.getTabAt(1).getText().toString());
        for (final ServerStore.Circle circle : new ServerStore.Circle[] {ball, band}) {
            // Tab 0 holds ball's category and tab 1 holds band's, and each must list only its own
            // circle.
            tabs.getTabAt(circle == ball ? 0 : 1).select();
            Campus.waitUntil(() -> names(list, circle.typeId).equals(Collections.singletonList(circle.name)));
        }
    }
}
