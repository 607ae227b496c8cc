/*
 * Tests what IndexActivity does after it starts, with a school setting, a home dialog, a new
 * release and a splash photo set up on the server. startIndex logs in, opens the index and
 * advances the main looper one second so the delayed start work runs. The first test checks the
 * school setting, a notice dialog that shows once across two starts, and the release file
 * downloaded while on Wi-Fi. The second test checks that a splash photo saved on one start is
 * shown by SplashActivity on the next, which then moves on to the index.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.rest.entities.update.UpdaterResult;
import com.belvaza.rest.support.SplashPhotoHelper;
import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    /** Logs in, opens the index and lets its start work (IndexInitRunnable, a second later) run. */
    private IndexActivity startIndex() throws Exception {
        campus.login("13800000001", "pw1234");
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        // idleFor moves the main looper's clock one second forward and runs the tasks posted with
        // delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return index;
    }

    @Test
    public void indexStartShowsTheSchoolsNoticeOnceAndFetchesTheNewRelease() throws Exception {
        campus.server.school().set("stuCircleShow", true);
        campus.server.home().setDialog(7, "开学通知", "9月1日报到", null);
        // The release file is 4096 bytes, the size the download check below looks for.
        campus.server.publishVersion(9999, "9.9.9", "新版本", false, new byte[4096]);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, under which the download is expected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the school's settings reach the app through the login reply
        assertTrue(startIndex().stuCircleShow);
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_title);
        assertEquals("开学通知", title.getText().toString());
        // An UpdaterResult with the release's name and size lets isApkDownloaded look for the
        // matching file.
        UpdaterResult release = new UpdaterResult();
        release.setAppVersionName("9.9.9");
        release.setFileSize(4096);
        Campus.waitUntil(() -> UpdateManager.getInstance().isApkDownloaded(release));

        // reset clears the shadow's dialog record, so any dialog after the second start would be
        // new; finding none shows that notice 7 is not shown again.
        ShadowDialog.reset();
        startIndex();
        Campus.idle();
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void theSplashPhotoOfTheSchoolShowsOnTheNextStart() throws Exception {
        // The 40 by 60 PNG's width is checked on the splash screen, and its byte count against the
        // saved file.
        Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2E7D32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        long now = System.currentTimeMillis();
        // The photo is valid from a minute ago until an hour from now, so it is current when the
        // index starts.
        campus.server.home().addSplashPhoto(0, now - 60000, now + 3600000, png.toByteArray());
        startIndex();
        SplashscreenPhoto first = new SplashscreenPhoto();
        first.setId("1");
        // The local path for id "1" is looked up, and the wait passes once the file there has the
        // PNG's size.
        Campus.waitUntil(() -> new File(SplashPhotoHelper.getLocalPath(first)).length() == png.size());

        // First-enter is cleared before the splash screen opens, and the saved photo is expected
        // there.
        campus.pref.setFirstEnter(false);
        SplashActivity splash = Campus.open(SplashActivity.class, new Intent());
        ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        Campus.waitUntil(() -> image.getDrawable() != null);
        assertEquals(40, image.getDrawable().getIntrinsicWidth());
        // Four seconds on the main looper let the splash screen move on and start IndexActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(splash).getComponent().getClassName());
    }
}
