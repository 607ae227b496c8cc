/*
 * Checks the white balance widget through Robolectric's AppWidgetManager shadow as login and card
 * state change. The states are logged out, logged in without a card, and logged in with a bound
 * card after WidgetService runs. text reads a text view from the widget's current view, so each
 * assert sees the latest update.
 */
package com.belvaza.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.widget.TextView;

import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.CampusServer;
import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void theBalanceWidgetShowsTheCardStateOfTheUser() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, AppWidgetBalanceWhite.class);
        shadowOf(manager).addInstalledProvider(info);
        // The provider is registered first, so createWidget can build an instance from the
        // app_widget_balance_white layout.
        int id = shadowOf(manager).createWidget(AppWidgetBalanceWhite.class, R.layout.app_widget_balance_white);
        assertEquals("登录掌上校园App后显示余额", text(manager, id, R.id.appwidget_text_money));
        campus.login("13800000001", "pw1234");
        // Login alone updates the widget to a placeholder balance and a no-card notice, before any
        // service run.
        assertEquals("校园卡余额 ¥--", text(manager, id, R.id.appwidget_text_money));
        assertEquals("未绑卡", text(manager, id, R.id.appwidget_text_time));
        ServerStore.Card card = campus.server.getStore().addCard(CampusServer.HOME_CUSTOM_ID, "20190001", "张三", "123456", "77.70");
        campus.server.getStore().holder(campus.server.user("13800000001")).card = card;
        // Logs in again once the card with balance 77.70 is bound to this user on the server.
        campus.login("13800000001", "pw1234");
        // The balance appears only after WidgetService handles an intent, so the service is run by
        // hand here.
        Robolectric.buildIntentService(WidgetService.class).create().handleIntent();
        assertEquals("校园卡余额 ¥77.70", text(manager, id, R.id.appwidget_text_money));
    }

    private static String text(AppWidgetManager manager, int id, int viewId) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(viewId)).getText().toString();
    }
}
