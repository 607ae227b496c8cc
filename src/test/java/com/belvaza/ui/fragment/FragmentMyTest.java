/*
 * Checks the mine tab of the index screen with one server menu and a post liked twice. The tab
 * must show the sign-in entry, like and share counts of 2 and 1, and one menu row. Signing in then
 * changes the score and the sign label, and the avatar and settings rows open the profile and
 * settings screens.
 */
package com.belvaza.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.mysetting.MyProfileActivity;
import com.belvaza.ui.activity.mysetting.SettingAppActivity;
import com.belvaza.ui.widget.HomeTabView;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class FragmentMyTest {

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
    public void mineTabShowsMenusSignsInAndOpensProfileAndSettings() throws Exception {
        ServerStore store = campus.server.getStore();
        // This single server menu becomes the one child of my_menu_container checked below.
        store.addMenu("menu", 799, "校园黄页", null, campus.server.url("pages/yellow"));
        ServerStore.User user = campus.login("13800000021", "pw1234");
        ServerStore.Post post = store.addPost(user, 0, "第一帖", 0, new ArrayList<String>(), new ArrayList<Long>());
        // Two likes from other user ids give a like count of 2, and the one post gives a share
        // count of 1.
        post.likes.add(user.id + 1);
        post.likes.add(user.id + 2);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        ((HomeTabView) index.findViewById(R.id.Activity_index_Buttom_Indicator)).selectTab(IndexActivity.TAB_MINE);
        // The tab's views exist only after the fragment has inflated them, hence the null check
        // before reading visibility.
        Campus.waitUntil(() -> index.findViewById(R.id.my_sign_layout) != null
                && index.findViewById(R.id.my_sign_layout).getVisibility() == View.VISIBLE
                && ((LinearLayout) index.findViewById(R.id.my_menu_container)).getChildCount() == 1);
        View sign = index.findViewById(R.id.my_sign_layout);
        assertEquals("签到", ((TextView) index.findViewById(R.id.my_sign_text)).getText().toString());
        assertEquals("2", ((TextView) index.findViewById(R.id.my_like_count)).getText().toString());
        assertEquals("1", ((TextView) index.findViewById(R.id.my_share_count)).getText().toString());

        // The wait below expects the score to read 5 after signing in. The sign label then changes
        // from its first text.
        sign.performClick();
        TextView score = (TextView) index.findViewById(R.id.my_score);
        Campus.waitUntil(() -> "5".equals(score.getText().toString()));
        assertEquals("已签", ((TextView) index.findViewById(R.id.my_sign_text)).getText().toString());

        index.findViewById(R.id.my_avatar).performClick();
        assertEquals(MyProfileActivity.class.getName(), Campus.nextStarted(index).getComponent().getClassName());
        index.findViewById(R.id.my_setting_layout).performClick();
        assertEquals(SettingAppActivity.class.getName(), Campus.nextStarted(index).getComponent().getClassName());
    }
}
