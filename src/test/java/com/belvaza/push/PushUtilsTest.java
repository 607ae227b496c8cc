/*
 * Checks that PushUtils.fetchUserTags sends the logged-in user's tags and id to JPush. The pushed
 * helper reads the static "tags" and "alias" fields of JPushInterface by reflection, where the
 * sent values are kept.
 */
package com.belvaza.push;

import static org.junit.Assert.assertEquals;

import com.wanmei59.hieu.Campus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import cn.jpush.android.api.JPushInterface;
import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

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
    public void theUserLabelTagsAndTheUserIdReachThePushService() throws Exception {
        ServerStore.User user = campus.login("13800000001", "pw1234");
        // Setting sex on the server's user after login makes the fetched tags include "sex_1".
        user.sex = "1";
        PushUtils.fetchUserTags();
        // The test waits for "sex_1", then compares the whole list in order.
        Campus.waitUntil(() -> pushed("tags").toString().contains("sex_1"));
        assertEquals(Arrays.asList("b_SupportType", "799", "掌上校园", "sex_1"), new ArrayList<>((Collection<?>) pushed("tags")));
        assertEquals(String.valueOf(user.id), pushed("alias"));
    }

    /** What the JPush stand-in keeps for the device. */
    private static Object pushed(String name) throws Exception {
        Field field = JPushInterface.class.getDeclaredField(name);
        // setAccessible opens the field for reading, and get(null) works because the field is
        // static.
        field.setAccessible(true);
        return field.get(null);
    }
}
