/*
 * Checks the share-card screens. One test shares a home-page card to Alipay and expects the server
 * to record the share. The other opens a post that has only text and expects the text card to be
 * shown. The setup registers the Alipay package with Robolectric's package manager and grants
 * external-storage write, so the share path finds the app installed and storage writable.
 */
package com.belvaza.bbs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;
import com.wanmei59.hieu.apshare.ShareEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ServerStore;

/** Share cards shared to Alipay (its app present on the device and answering success). */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    private Campus campus;
    private ServerStore store;

    @Before
    public void startServer() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
        // A PackageInfo that carries only the package name is enough for installPackage to make
        // the app visible to the package manager.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    /** Alipay's answer to the share it was sent: success. */
    private static void alipayAnswersSuccess() throws Exception {
        // Opening the entry activity with errCode 0 replays the callback that follows a share, so
        // it must come after the share click.
        Campus.open(ShareEntryActivity.class, new Intent().putExtra("errCode", 0));
    }

    @Test
    public void sharedHomePageCardIsCounted() throws Exception {
        ServerStore.User me = campus.login("13800000001", "pw1234");
        BbsUserInfoResult info = new BbsUserInfoResult();
        info.setNickName(me.nickname);
        info.setSex("男");
        HomePageShareCardActivity homeCard = Campus.open(HomePageShareCardActivity.class, new Intent()
                .putExtra(HomePageShareCardActivity.EXTRA_HOME_PAGE, info).putExtra(HomePageShareCardActivity.EXTRA_HOME_PAGE_USER_ID, me.id));
        homeCard.findViewById(R.id.tv_ali).performClick();
        alipayAnswersSuccess();
        // Waits until exactly one share is recorded for this user under the type argument 1.
        Campus.waitUntil(() -> store.shareCount(me.id, 1) == 1);
    }

    @Test
    public void aPostWithoutPhotosOpensAsTheTextCard() throws Exception {
        BbsInfoResult post = new BbsInfoResult();
        post.setName("小明");
        post.setContent("只有文字的一条");
        // The time is given as a millisecond count in string form.
        post.setTime(String.valueOf(System.currentTimeMillis()));
        BbsShareCardActivity card = Campus.open(BbsShareCardActivity.class, new Intent().putExtra("share_to_card", post));
        // The test checks only that the text card's scroll view is visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.scroll_card_text).getVisibility());
    }
}
