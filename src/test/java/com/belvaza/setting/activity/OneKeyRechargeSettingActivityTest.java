/*
 * Tests the one-key recharge setting with a single payment gateway on the server. Turning the
 * switch on saves oneKeyPay and gateway "g1" on the user's card holder. The amount dialog refuses
 * 600 and accepts 100, which then appears both on the server holder and in the LoginUserResult
 * bean.
 */
package com.belvaza.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class OneKeyRechargeSettingActivityTest {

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
    public void switchAndAmountAreSavedOnTheServerAndAnAmountOver500IsRefused() throws Exception {
        // The gateway has to exist before the screen opens, because the screen loads gateways at
        // start (the test waits for gatewayResult) and the saved holder's first gateway must be
        // "g1".
        campus.server.getStore().addGateway(799, "g1", "支付宝", "1");
        ServerStore.User user = campus.login("13800000061", "pw1234");
        OneKeyRechargeSettingActivity onekey = Campus.open(OneKeyRechargeSettingActivity.class, new Intent());
        Campus.waitUntil(() -> onekey.gatewayResult != null);
        onekey.findViewById(R.id.chk_onekey_charge).performClick();
        // The amount row appears only after the switch turns on, and the server holder then shows
        // oneKeyPay with g1.
        Campus.waitUntil(() -> onekey.findViewById(R.id.ll_money).getVisibility() == View.VISIBLE);
        ServerStore.CardHolder holder = campus.server.getStore().holder(user);
        assertTrue(holder.oneKeyPay);
        assertEquals("g1", holder.gateway[0]);

        onekey.findViewById(R.id.ll_money).performClick();
        EditText amount = (EditText) onekey.moneyDialog.findViewById(R.id.txtContent);
        // 600 is outside the 1 to 500 range named in the toast, so the dialog stays open; 100
        // falls inside that range.
        amount.setText("600");
        onekey.moneyDialog.findViewById(R.id.ui_dialog_positive).performClick();
        assertEquals("请输入1-500的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        onekey.moneyDialog.findViewById(R.id.ui_dialog_positive).performClick();
        Campus.waitUntil(() -> !onekey.moneyDialog.isShowing());
        assertEquals("100", holder.opfare);
        // The locally held LoginUserResult bean must agree with the server once the dialog closes.
        LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        assertTrue(loginUser.isOneKeyPay());
        assertEquals("100", loginUser.getOpfare());
    }
}
