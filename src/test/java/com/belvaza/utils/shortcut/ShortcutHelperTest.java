/*
 * Follows a launcher shortcut for a sub app through to its page. The shortcut intent opens
 * ShortcutBusinessActivity, which starts the index, which in turn opens the sub app's URL in the
 * web view. After a second of main looper time the index has set its dynamic shortcuts, and the
 * first one must open the barcode scanner.
 */
package com.belvaza.utils.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Looper;

import com.belvaza.basebusiness.activity.ShortcutBusinessActivity;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.Campus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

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
    public void aSubAppShortcutOpensTheSubAppOfTheIndexReplyAndTheIndexSetsTheDynamicShortcuts() throws Exception {
        campus.server.home().addSubApp("新生指南", "3", "http://127.0.0.1/guide");
        // The shortcut names this second sub app by id, so the first sub app shows that the id,
        // not the position, is followed.
        ServerStore.SubApp card = campus.server.home().addSubApp("一卡通", "3", "http://127.0.0.1/card");
        campus.login("13800000001", "pw1234");
        // as ShortcutIconTask puts it on the launcher
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), ShortcutBusinessActivity.class)
                .setAction("com.drarara.mobile.ncp.shortcut").putExtra("subid", card.id);
        ShortcutBusinessActivity business = Campus.open(ShortcutBusinessActivity.class, shortcut);
        // The business screen's started intent is launched as the index so the index's own start
        // work runs.
        IndexActivity index = Campus.open(IndexActivity.class, Campus.nextStarted(business));
        Intent page = Campus.nextStarted(index);
        assertEquals(WXWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/card", page.getStringExtra(WXWebViewActivity.EXTRA_URL));
        // The dynamic shortcuts are set after a delay, so the looper is advanced a second before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reads the helper's shortcutManager field directly to get the registered shortcuts.
        ShortcutInfo scan = ShortcutHelper.getInstance().shortcutManager.getDynamicShortcuts().get(0);
        assertEquals("id_scan", scan.getId());
        assertEquals(ScanBracodeActivity.class.getName(), scan.getIntent().getComponent().getClassName());
    }
}
