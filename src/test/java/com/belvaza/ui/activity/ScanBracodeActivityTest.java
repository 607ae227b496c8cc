/*
 * Tests the QR scanner by handing it a synthetic camera preview frame and checking which screen it
 * starts next. Setup logs in and grants the camera permission. scan opens the scanner and calls
 * showCode, which fires the preview surface callbacks and pushes a frame built by frame through
 * the camera's preview callback. The tests then follow the started intent to the result page or
 * the web view. A risky link arrives through the scheme page and must first pass a confirmation
 * dialog.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.belvaza.scheme.SchemeTransferActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;
import com.zbar.lib.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

import stub.server.ServerStore;

/** The scanner opened as the shortcut opens it, reading a QR code from a camera frame. */
@RunWith(RobolectricTestRunner.class)
public class ScanBracodeActivityTest {

    private Campus campus;

    @Before
    public void logIn() throws Exception {
        campus = new Campus();
        campus.login("13800000001", "pw1234");
        // The permission is granted before any test opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void scannedTextIsShownOnTheResultPage() throws Exception {
        Intent next = scan("Library card 2023-0415");
        assertEquals(ScanBracodeResultActivity.class.getName(), next.getComponent().getClassName());
        ScanBracodeResultActivity result = Campus.open(ScanBracodeResultActivity.class, next);
        // Plain text, which is not a link, lands on the result page unchanged.
        assertEquals("Library card 2023-0415", ((TextView) result.findViewById(R.id.scan_result_text)).getText().toString());
        result.findViewById(R.id.scan_result_finish).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void scannedLinkToAServedPageIsCheckedAndOpened() throws Exception {
        // A link to a page the server serves is expected to open in the web view with exactly that
        // URL.
        String page = campus.server.url(ServerStore.JOBS_PAGE);
        Intent next = scan(page);
        assertEquals(WXWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra(WXWebViewActivity.EXTRA_URL));
    }

    @Test
    public void linkOfTheSchemePageScanCheckUrlIsCheckedAndARiskyOneIsOpenedOnlyOnRequest() throws Exception {
        // Hosts marked risky make the check ask the user before opening.
        campus.server.getStore().addRiskyHost("bad.example");
        // The scheme link names the scanCheckUrl page and carries the encoded link as data. It
        // must lead to the scanner and not straight to the page.
        SchemeTransferActivity scheme = Campus.open(SchemeTransferActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("campusapp://campus.example?page=scanCheckUrl&data=" + Uri.encode("http://bad.example/win"))));
        Intent scanner = Campus.nextStarted(scheme);
        assertEquals(ScanBracodeActivity.class.getName(), scanner.getComponent().getClassName());
        ScanBracodeActivity activity = Campus.open(ScanBracodeActivity.class, scanner);
        // The confirmation must be an actual ConfirmDialog and must be showing. Its positive
        // button is what opens the risky link.
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_positive).performClick();
        Intent next = Campus.nextStarted(activity);
        assertEquals(WXWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://bad.example/win", next.getStringExtra(WXWebViewActivity.EXTRA_URL));
    }

    /** Opens the scanner, lets the camera show a frame holding text as a QR code, answers what it opens. */
    private Intent scan(String text) throws Exception {
        ScanBracodeActivity activity = Campus.open(ScanBracodeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.EMPTY, RuntimeEnvironment.getApplication(), ScanBracodeActivity.class));
        showCode(activity, text);
        return Campus.nextStarted(activity);
    }

    /** Lets the open scanner's camera show a frame holding text as a QR code. */
    public static void showCode(ScanBracodeActivity activity, String text) throws Exception {
        SurfaceView preview = activity.findViewById(com.belvaza.zbar.R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake holder never creates a surface by itself. Each callback the scanner
        // registered is therefore told the surface now exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is private inside CameraManager, so it is read by reflection. This sends the
        // frame through the same Camera whose preview callback the scanner installed.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        // The frame is sized to the resolution CameraManager reports, so the decoder reads it with
        // matching width and height.
        shadowOf(camera).invokePreviewCallback(frame(text, CameraManager.getInstance().getCameraResolution().x,
                CameraManager.getInstance().getCameraResolution().y));
    }

    /** A camera preview frame (NV21) showing the QR code of text in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code takes half of the shorter side. For a 640x480 preview that is 240 pixels
        // square.
        int side = Math.min(width, height) / 2;
        // QRCodeWriter encodes as ISO-8859-1 by default. Re-reading the UTF-8 bytes as ISO-8859-1
        // makes it emit those exact bytes, so non-ASCII text survives.
        BitMatrix code = new QRCodeWriter().encode(new String(text.getBytes("UTF-8"), "ISO-8859-1"), BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size Y plane followed by interleaved chroma at quarter size. 640x480
        // gives 307200 plus 153600 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // The whole buffer, chroma included, is filled with one light value, giving an even pale
        // background.
        Arrays.fill(frame, (byte) 0xF0);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules go only into the Y plane, offset to the centre. At 640x480 with
                    // side 240 that means 120 rows down and 200 columns in.
                    frame[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0x10;
                }
            }
        }
        return frame;
    }
}
