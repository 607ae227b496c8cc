/*
 * Sends the JPush notification-opened broadcast with different type extras and checks which screen
 * each starts. A second test starts the vendor click activity, which reads the push from its data
 * URI. The opened helper broadcasts, idles the main looper so the receiver runs, and returns the
 * next started activity's intent.
 */
package com.belvaza.push.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.push.PushUtils;
import com.belvaza.scheme.SchemeTransferActivity;
import com.belvaza.ui.appwidget.WidgetService;
import com.belvaza.webview.activity.WXWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push instance keeps the Application it was made with; each test has its own. */
    @Before
    public void forgetThePushOfEarlierTests() {
        // Clearing the static instance makes it be rebuilt with this test's Application.
        ReflectionHelpers.setStaticField(PushUtils.class, "pushInstance", null);
    }

    @Test
    public void anOpenedNotificationOpensWhatItsTypeNames() {
        // Types 1 and 2 open the web view with the url extra.
        Intent h5 = opened("{\"type\":\"1\",\"url\":\"http://campus.test/news\"}");
        assertEquals(WXWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://campus.test/news", h5.getStringExtra(WXWebViewActivity.EXTRA_URL));
        assertEquals("http://campus.test/app", opened("{\"type\":\"2\",\"url\":\"http://campus.test/app\"}").getStringExtra(WXWebViewActivity.EXTRA_URL));
        // Type 4 carries a scheme link, which is checked by resolving it through the package
        // manager rather than by an explicit component.
        Intent link = opened("{\"type\":\"4\",\"scheme\":\"campus://app.example?page=homeView\"}");
        assertEquals(SchemeTransferActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Types 0 and 5 both start the splash screen.
        assertEquals(SplashActivity.class.getName(), opened("{\"type\":\"0\"}").getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), opened("{\"type\":\"5\"}").getComponent().getClassName());
        // The broadcasts above also started WidgetService.
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Type 3 starts nothing and shows the toast for an unknown message type.
        assertNull(opened("{\"type\":\"3\",\"userId\":\"10001\"}"));
        assertEquals("没有找到指定消息类型的处理类。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVendorChannelClickDispatchesItsExtras() {
        // The whole push is JSON in the intent data, and its n_extras carry the same type and url
        // as the broadcast case.
        Intent click = new Intent(app, HuaWeiOnCkickAcivity.class).setData(Uri.parse(
                "{\"msg_id\":\"7\",\"rom_type\":2,\"n_title\":\"t\",\"n_content\":\"c\",\"n_extras\":{\"type\":\"1\",\"url\":\"http://campus.test/news\"}}"));
        Robolectric.buildActivity(HuaWeiOnCkickAcivity.class, click).setup();
        assertEquals("http://campus.test/news", shadowOf(app).getNextStartedActivity().getStringExtra(WXWebViewActivity.EXTRA_URL));
    }

    /** Sends the broadcast JPush sends when the user opens a notification; answers the screen started. */
    private Intent opened(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "title");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "message");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "1");
        app.sendBroadcast(intent);
        // Idling delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
