/*
 * Points the school's talentServiceUrl at the server's jobs page before login, then opens the
 * index and selects tab 2. It checks that the tab's WebView loaded that URL. The test then calls
 * the page's scan interface, answers the scan screen with a result and checks the callback the
 * WebView loads.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.ui.widget.HomeTabView;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import stub.server.ServerStore;

/** The index's jobs tab: the school's jobs page, and the scans its page asks for. */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTabTest {

    private Campus campus;

    @Before
    public void logIn() throws Exception {
        campus = new Campus();
        // This is set before the login because school settings arrive with the login reply.
        campus.server.school().set("talentServiceUrl", campus.server.url(ServerStore.JOBS_PAGE));
        campus.login("13800000001", "pw1234");
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void jobsTabLoadsTheSchoolsJobsPageAndGetsItsScans() throws Exception {
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        ((HomeTabView) index.findViewById(R.id.Activity_index_Buttom_Indicator)).selectTab(2);
        Campus.idle();
        // The view id comes from the R class of net.drarara.pay, the package that holds the
        // fragment's layout.
        WebView page = (WebView) index.talentFragment.getView().findViewById(net.drarara.pay.R.id.webViewExpert);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(campus.server.url(ServerStore.JOBS_PAGE), shadow.getLastLoadedUrl());

        ((AbstractJsExecutor) shadow.getJavascriptInterface("belvaza_scanBarcode")).call("scanBarcode", "{\"parCallBack\":\"onScan\"}");
        Campus.idle();
        ShadowActivity.IntentForResult scan = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(ScanBracodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Returning RESULT_OK with "result" A1 makes the page load a javascript: URL that calls
        // onScan with the text quoted.
        shadowOf(index).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "A1"));
        assertEquals("javascript:onScan('A1')", shadow.getLastLoadedUrl());
    }
}
