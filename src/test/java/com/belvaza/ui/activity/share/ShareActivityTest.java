/*
 * Checks ShareActivity's panel. One test picks a share target and expects a failure toast and the
 * panel to close, and the other cancels. open builds the launch intent with
 * ShareActivity.createIntent from a fixed title, text, image and page address.
 */
package com.belvaza.ui.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belvaza.social.share.SocialShareBean;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share panel screen (reached through the start command's screen option). */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity open() throws Exception {
        return Campus.open(ShareActivity.class, ShareActivity.createIntent(RuntimeEnvironment.getApplication(),
                new SocialShareBean("校园招聘", "来看看", R.drawable.icon_default_square, "http://127.0.0.1/pages/jobs.html")));
    }

    @Test
    public void aShareReportsTheTargetsResultAndClosesThePanel() throws Exception {
        // Storage write permission is granted up front, so the share does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity activity = open();
        activity.findViewById(R.id.tv_qqZone).performClick();
        // Runs pending work, so the share's failure is reported as a toast before the checks.
        Campus.idle();
        assertEquals("分享失败了", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesThePanel() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(R.id.tvShareCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
