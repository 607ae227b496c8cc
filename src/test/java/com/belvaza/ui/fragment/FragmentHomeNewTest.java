/*
 * Exercises the home tab of the index screen against the stub server's home data. Each test seeds
 * sub apps, banners, choices or people, logs in through openIndex and then inspects the home list.
 * adapter unwraps the lv_home list's HeaderViewListAdapter to reach the HomeAdapter, whose counts
 * show what has loaded. The tests cover paging through the choices, opening sub apps by URL, by
 * activity class or by downloading a missing package, and the home menu and people row.
 */
package com.belvaza.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;

import com.belvaza.basebusiness.activity.SearchActivity;
import com.belvaza.basebusiness.adapter.HomeAdapter;
import com.belvaza.basebusiness.widget.HomeSubAppWidget2;
import com.belvaza.common.PathConfig;
import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeNewTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    /**
     * Login comes first so the index opens as a logged-in user.
     */
    private IndexActivity openIndex() throws Exception {
        campus.login("13800000001", "pw1234");
        return Campus.open(IndexActivity.class, new Intent());
    }

    private static HomeAdapter adapter(IndexActivity index) {
        // A ListView with header or footer views returns a HeaderViewListAdapter from getAdapter.
        // The cast below therefore relies on the list having one, and getWrappedAdapter yields the
        // HomeAdapter inside.
        AutoLoadMoreListView list = (AutoLoadMoreListView) index.findViewById(R.id.lv_home);
        return (HomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void homeShowsTheSchoolsSubAppsAndBannersAndPagesThroughTheChoices() throws Exception {
        ServerStore.Home home = campus.server.home();
        home.addSubApp("新生指南", "3", "http://127.0.0.1/guide");
        home.addSubApp("教务", "1", LandPageActivity.class.getName());
        home.addBanner(new byte[16], "http://127.0.0.1/banner");
        // Thirteen choices: the first load is expected to bring 10, and the scroll further down
        // brings the last 3.
        for (long id = 1; id <= 13; id++) {
            home.addChoice(id);
        }
        IndexActivity index = openIndex();
        HomeAdapter adapter = adapter(index);
        Campus.waitUntil(() -> adapter.getChoiceCount() == 10);
        // type 1 entries stay out of the grid, as updateSubApps drops them
        assertTrue(adapter.hasSubApps() && adapter.hasBanner());
        assertEquals("掌上校园", ((TextView) index.findViewById(R.id.tv_school_name)).getText().toString());
        // The count is three rows that are not choices plus the ten loaded choices.
        assertEquals(3 + 10, adapter.getCount());
        AutoLoadMoreListView list = (AutoLoadMoreListView) index.findViewById(R.id.lv_home);
        // Selecting the last row and advancing the main looper by 100 ms lets AutoLoadMoreListView
        // reach the end of the list and request the next page.
        list.setSelection(adapter.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Campus.waitUntil(() -> adapter.getChoiceCount() == 13);
        // Ids were added in order from 1 to 13, so position 12, the thirteenth choice, must have
        // recommend id 13.
        assertEquals(13L, adapter.getItemAt(12).getRecommendId());
    }

    @Test
    public void subAppsOpenAPageAScreenByClassAndDownloadAnAppNotInstalled() throws Exception {
        ServerStore.Home home = campus.server.home();
        home.addSubApp("新生指南", "3", "http://127.0.0.1/guide");
        // This type 2 entry names the app's own package and sets fullClassName, so its click opens
        // that activity class directly.
        home.addSubApp("欢迎", "2", "com.wanmei59.hieu").fullClassName = LandPageActivity.class.getName();
        byte[] apk = "apk of the bus app".getBytes();
        // This type 4 entry names a package that is not installed. serveApk gives the server these
        // bytes to return as its download.
        home.serveApk(home.addSubApp("校车", "4", "com.example.bus"), apk);
        IndexActivity index = openIndex();
        AutoLoadMoreListView list = (AutoLoadMoreListView) index.findViewById(R.id.lv_home);
        // Child 1 of the list becomes the sub-app grid widget once the home data has loaded.
        Campus.waitUntil(() -> list.getChildAt(1) instanceof HomeSubAppWidget2);
        RecyclerView.LayoutManager layout = ((HomeSubAppWidget2) list.getChildAt(1)).getGridView().getLayoutManager();

        // Grid position 0 is the type 3 URL entry, which must open in the web view activity.
        layout.findViewByPosition(0).performClick();
        Intent page = Campus.nextStarted(index);
        assertEquals(WXWebViewActivity.class.getName(), page.getComponent().getClassName());

        layout.findViewByPosition(1).performClick();
        assertEquals(LandPageActivity.class.getName(), Campus.nextStarted(index).getComponent().getClassName());

        // With checkActivities(true), Robolectric throws when no activity resolves an intent, so
        // launching the missing package fails and the download dialog is shown instead. Checking
        // is then switched off, and getNextStartedActivity discards the click's own intent so
        // nextStarted returns the install intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        layout.findViewByPosition(2).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(index).getNextStartedActivity();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = Campus.nextStarted(index);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk is saved in the download directory as the sub-app title plus ".apk", byte for
        // byte as served.
        assertArrayEquals(apk, Files.readAllBytes(new File(PathConfig.getDownloadDir(), "校车.apk").toPath()));
        // Each of the three sub-app clicks is reported to the server.
        Campus.waitUntil(() -> home.clicks.size() == 3);
    }

    @Test
    public void homeMenuOpensTheScannerAndSearchAndPeopleUnderTheGridOpenTheirPage() throws Exception {
        campus.server.home().addSubApp("新生指南", "3", "http://127.0.0.1/guide");
        campus.server.home().addTalent("李老师", "http://127.0.0.1/people/li");
        IndexActivity index = openIndex();
        AutoLoadMoreListView list = (AutoLoadMoreListView) index.findViewById(R.id.lv_home);
        Campus.waitUntil(() -> list.getChildAt(1) instanceof HomeSubAppWidget2);
        // The people view is the second child of the grid widget.
        HomePeopleView people = (HomePeopleView) ((HomeSubAppWidget2) list.getChildAt(1)).getChildAt(1);
        Campus.waitUntil(() -> people.getChildCount() == 1);
        people.getChildAt(0).performClick();
        Intent page = Campus.nextStarted(index);
        assertEquals(WXWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/people/li", page.getStringExtra(WXWebViewActivity.EXTRA_URL));

        // Granting the camera permission up front lets the scanner entry open its screen without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] opened = {ScanBracodeActivity.class.getName(), SearchActivity.class.getName()};
        // Menu positions follow the opened array: 0 opens the scanner and 1 opens search.
        for (int entry = 0; entry < opened.length; entry++) {
            index.findViewById(R.id.tv_home_menu).performClick();
            // The menu dialog's content view holds the menu ListView as its first child.
            ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            menu.performItemClick(null, entry, 0);
            assertEquals(opened[entry], Campus.nextStarted(index).getComponent().getClassName());
        }
    }
}
