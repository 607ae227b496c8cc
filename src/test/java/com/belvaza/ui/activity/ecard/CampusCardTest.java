package com.belvaza.ui.activity.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaza.ui.activity.IndexActivity;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.CampusServer;
import stub.server.ServerStore;

/** The campus-card jobs from where the app opens them, against the stand-in's card state. */
@RunWith(RobolectricTestRunner.class)
public class CampusCardTest {

    private Campus campus;
    private ServerStore store;
    private ServerStore.Card card;
    private ServerStore.User user;

    @Before
    public void seed() throws Exception {
        campus = new Campus();
        store = campus.server.getStore();
        campus.server.school().set("isLineCard", true).set("hasRecharge", true).set("haveThirdPay", true);
        card = store.addCard(CampusServer.HOME_CUSTOM_ID, "20190001", "张三", "123456", "50.00");
        user = campus.login("13800000001", "pw1234");
    }

    @After
    public void stop() {
        campus.stop();
    }

    @Test
    public void bindingShowsTheBalanceOnTheHomeCardArea() throws Exception {
        EcardBindActivity bind = bind("123456");
        Campus.waitUntil(() -> bind.isBound);
        assertEquals(card, store.holder(user).card);
        IndexActivity index = Campus.open(IndexActivity.class, new Intent());
        Campus.waitUntil(() -> texts(index.getWindow().getDecorView()).contains("余额：50.00元"));
    }

    @Test
    public void aWrongCardPasswordIsRefusedWithTheServersMessage() throws Exception {
        bind("654321");
        Campus.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("校园卡查询密码错误"));
        assertEquals(null, store.holder(user).card);
    }

    private EcardBindActivity bind(String password) throws Exception {
        EcardBindActivity bind = Campus.open(EcardBindActivity.class, new Intent());
        bind.nameText.setText("张三");
        bind.outIdText.setText("20190001");
        ((TextView) bind.findViewById(R.id.ecard_bind_password)).setText(password);
        bind.bindButton.performClick();
        return bind;
    }

    /** The visible texts under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
