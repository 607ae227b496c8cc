/*
 * Checks the paging of three notice lists, for school, card and app notices, against data seeded
 * into the stub server's ServerStore for one logged-in user. The helpers treat each list's adapter
 * as wrapping the data rows between one pull header and one load-more footer. rows subtracts those
 * two, footer takes the view at the last position, and loadMore clicks that view to ask for the
 * next page.
 */
package com.belvaza.ui.activity.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvaza.rest.entities.message.EcardNoticeItem;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.CampusServer;
import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {

    private Campus campus;
    private ServerStore store;
    private ServerStore.User me;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
        me = campus.login("13800000001", "pw1234");
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** The rows the list shows, without its pull header and load-more footer. */
    static int rows(ListView list) {
        // Assumes exactly one header and one footer, so for example 12 adapter entries mean 10
        // notices.
        return list.getAdapter().getCount() - 2;
    }

    /** The list's load-more footer (shown while there may be more). */
    static View footer(ListView list) {
        // The last adapter position is the footer, and its first child is used both to request
        // more and to read whether it is still visible.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    static void loadMore(ListView list) {
        footer(list).performClick();
    }

    @Test
    public void schoolNoticesPageByTheLastOneShownAndAnEmptyPageKeepsThem() throws Exception {
        for (int i = 1; i <= 20; i++) {
            store.addSchoolNotice(me, "教务处", "通知" + i, 0);
        }
        SchoolNoticeActivity school = Campus.open(SchoolNoticeActivity.class, new Intent());
        ListView list = (ListView) school.findViewById(R.id.xflash_list);
        // With twenty notices seeded and ten shown at first, school notices load ten per page.
        Campus.waitUntil(() -> rows(list) == 10);
        loadMore(list);
        Campus.waitUntil(() -> rows(list) == 20);
        // Position 20 is the last notice after the header at 0, and it is 通知1, the first one
        // added, so the newest notices come first.
        assertEquals("通知1", ((SchoolNoticeInfoResult) list.getAdapter().getItem(20)).getContent());
        loadMore(list);
        // The third request brings an empty page: the footer hides, the 20 rows remain, and the
        // empty-state text stays hidden.
        Campus.waitUntil(() -> footer(list).getVisibility() == View.GONE);
        assertEquals(20, rows(list));
        assertEquals(View.GONE, school.findViewById(R.id.myText).getVisibility());
    }

    @Test
    public void cardNoticesPageAndFilterByType() throws Exception {
        ServerStore.Card card = store.addCard(CampusServer.HOME_CUSTOM_ID, "20190001", "张三", "123456", "50.00");
        for (int i = 1; i <= 25; i++) {
            // Every fifth notice (5, 10, 15, 20 and 25) gets type 2 and the large-change title,
            // and the other twenty get type 1.
            store.addCardNotice(me, card, i % 5 == 0 ? 2 : 1, i % 5 == 0 ? "大额变动" : "消费提醒", "消费" + i + "元");
        }
        EcardNoticeActivityNew ecard = Campus.open(EcardNoticeActivityNew.class, new Intent());
        ListView list = (ListView) ecard.findViewById(R.id.xflash_list);
        // The first page shows twenty, so 25 notices take a full page and then a page of five.
        Campus.waitUntil(() -> rows(list) == 20);
        loadMore(list);
        Campus.waitUntil(() -> rows(list) == 25);
        // what the filter's menu item listener does for the type chosen
        ecard.type = EcardNoticeActivityNew.TYPE_READ;
        ecard.listView.autoRefresh();
        Campus.waitUntil(() -> rows(list) == 5);
        // Five rows remain, as many as the type 2 notices, and position 1, the first after the
        // header, is 消费25元, the newest.
        assertEquals("消费25元", ((EcardNoticeItem) list.getAdapter().getItem(1)).getContent());
    }

    @Test
    public void appNoticesPageAndOpenTheirPage() throws Exception {
        for (int i = 1; i <= 21; i++) {
            // Only notice 1 carries a page address, and the others get null.
            store.addAppNotice(me, "校车", "时刻调整" + i, i == 1 ? campus.server.url("pages/bus") : null);
        }
        AppNoticeActivity app = Campus.open(AppNoticeActivity.class, new Intent());
        ListView list = (ListView) app.findViewById(R.id.xflash_list);
        Campus.waitUntil(() -> rows(list) == 20);
        loadMore(list);
        Campus.waitUntil(() -> rows(list) == 21);
        // Position 21 is the last row, notice 1, the oldest. Clicking it must start the web view
        // with that address as EXTRA_URL.
        list.getAdapter().getView(21, null, list).findViewById(R.id.ll_item).performClick();
        assertEquals(campus.server.url("pages/bus"), Campus.nextStarted(app).getStringExtra(WXWebViewActivity.EXTRA_URL));
    }
}
