/*
 * Opens the web view activity on a stub server page and calls its JavaScript bridge objects the
 * way a page does, then checks the native side effects. These are title bar colours, scanner and
 * image picker results loaded back as javascript: URLs, and share failures reported by callback
 * and toast. open launches the activity with EXTRA_URL and confirms the web view loaded that URL.
 * bridge fetches the executor the activity registered under a given interface name. logIn runs
 * before every test.
 */
package com.belvaza.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.util.Base64;

import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.belvaza.ui.activity.ScanBracodeActivityTest;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.webview.widget.WXWebView;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.server.ServerStore;

/** A stand-in page opened in the app's web view, calling the JS bridge as a page does. */
@RunWith(RobolectricTestRunner.class)
public class WXWebViewActivityTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    private Campus campus;
    /**
     * Set by open, so it is null in any test that has not called open yet.
     */
    private WXWebViewActivity activity;
    /**
     * Looked up by open; the tests read its last loaded URL to see what a bridge call sent back to
     * the page.
     */
    private WXWebView webView;

    @Before
    public void logIn() throws Exception {
        campus = new Campus();
        campus.login("13800000001", "pw1234");
    }

    @After
    public void stop() {
        campus.stop();
    }

    private void open(String url) throws Exception {
        activity = Campus.open(WXWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXWebViewActivity.class)
                .putExtra(WXWebViewActivity.EXTRA_URL, url));
        // The web view's id is taken from another module's R class.
        webView = (WXWebView) activity.findViewById(net.drarara.pay.R.id.webViewExpert);
        // Confirms the requested URL is loaded at once, so later getLastLoadedUrl values come from
        // bridge callbacks.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    private AbstractJsExecutor bridge(String name) {
        // Robolectric's shadow returns the object the activity added with addJavascriptInterface
        // under this name.
        return (AbstractJsExecutor) shadowOf(webView).getJavascriptInterface(name);
    }

    @Test
    public void navbarColourChangesTheTitleBar() throws Exception {
        open(campus.server.url(ServerStore.JOBS_PAGE));
        // With navbarType light, the background must take the given colour and the title text must
        // turn white.
        bridge("belvaza_navbar").call("setNavbarColor", "{\"color\":\"#3366FF\",\"navbarType\":\"light\"}");
        TitleView title = (TitleView) activity.findViewById(R.id.titleView);
        // 0xFF3366FF is the colour #3366FF with full alpha.
        assertEquals(0xFF3366FF, ((ShapeDrawable) title.getBackground()).getPaint().getColor());
        assertEquals(Color.WHITE, title.getTitleText().getCurrentTextColor());
    }

    @Test
    public void scanBarcodeHandsTheScannedCodeToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(campus.server.url(ServerStore.JOBS_PAGE));
        // parCallBack names the page function that receives the scanned code.
        bridge("belvaza_scanBarcode").call("scanBarcode", "{\"parCallBack\":\"onScan\",\"parValue\":{\"url\":\"\"}}");
        Campus.idle();
        // The scanner is started for a result, so its result code and intent are fed back by hand
        // through receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        ScanBracodeActivity scanner = Campus.open(ScanBracodeActivity.class, scan.intent);
        ScanBracodeActivityTest.showCode(scanner, "Room 301");
        Campus.waitUntil(scanner::isFinishing);
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The code reaches onScan quoted as a single string argument.
        assertEquals("javascript:onScan('Room 301')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void selectImageCallsReturnThePickedImage() throws Exception {
        Campus.installAlbum();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The Base64 text is decoded into a real file so the picker result can point to it by file
        // URI.
        Files.write(picked.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        open(campus.server.url(ServerStore.JOBS_PAGE));
        bridge("belvaza_selectImage").call("selectImage", "onImage");
        pick(picked);
        // The picked image comes back to the page as the same Base64 text.
        assertEquals("javascript:onImage('" + PNG + "')", shadowOf(webView).getLastLoadedUrl());
        // selectImage1 takes JSON options and answers through a fixed callback name instead of one
        // the page passes.
        bridge("belvaza_selectImage1").call("selectImage1", "{\"isCrop\":1,\"ratio\":0.5}");
        pick(picked);
        assertEquals("javascript:belvaza._selectImage1Callback('" + PNG + "')", shadowOf(webView).getLastLoadedUrl());
    }

    /** Answers the album the image picker opened with the file. */
    private void pick(File file) throws Exception {
        // Idles first so the picker has been started for a result. It then answers with RESULT_OK
        // and the file URI, and idles again so the page callback is loaded.
        Campus.idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Campus.idle();
    }

    @Test
    public void shareImageGoesToTheTargetAndItsResultBackToThePage() throws Exception {
        open(campus.server.url(ServerStore.JOBS_PAGE));
        // Share target 3 with a data URL image must fail here: the callback gets '0' and a failure
        // toast appears.
        bridge("belvaza_shareImage").call("shareImage",
                "{\"shareTo\":\"3\",\"image\":\"data:image/png;base64," + PNG + "\",\"callback\":\"onShare\"}");
        Campus.idle();
        assertEquals("javascript:onShare('0')", shadowOf(webView).getLastLoadedUrl());
        assertEquals("分享失败了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithNcpShareButtonGetsTheShareButtonThatOpensThePanel() throws Exception {
        // ncpsharebutton=1 in the query adds the share button to the title bar's right side, and
        // ncptitle carries the URL-encoded title.
        open(campus.server.url(ServerStore.JOBS_PAGE) + "?ncpsharebutton=1&ncptitle=" + Uri.encode("校园招聘"));
        TitleView title = (TitleView) activity.findViewById(R.id.titleView);
        title.getRightLayout().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BbsShareDialog);
        // Picking a target from the share dialog ends in the same failure toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_sina).performClick();
        Campus.idle();
        assertEquals("分享失败了", ShadowToast.getTextOfLatestToast());
    }
}
