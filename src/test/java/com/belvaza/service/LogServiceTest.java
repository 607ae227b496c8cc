/*
 * Checks that a click recorded while the log service is shut down still reaches the server once
 * the service starts again. The test logs in, stops the service, records one click and restarts
 * the service. It then polls the server store until that user's behaviour logs are no longer empty
 * and reads the first entry's name.
 */
package com.belvaza.service;

import static org.junit.Assert.assertEquals;

import com.wanmei59.hieu.Campus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        LogService.shutdown();
        campus.stop();
    }

    @Test
    public void theBehaviourLogIsUploadedAsABatchWhenTheLogStarts() throws Exception {
        ServerStore.User user = campus.login("13800000001", "pw1234");
        // With the service shut down, the click cannot go out on its own, so the only way it
        // reaches the server is the batch upload on start.
        LogService.shutdown();
        new BehaviorLogger().logClick("充值按钮", 1000L);
        LogService.start();
        Campus.waitUntil(() -> !campus.server.getStore().behaviorLogs(user.id).isEmpty());
        assertEquals("充值按钮", campus.server.getStore().behaviorLogs(user.id).get(0).getString("name"));
    }
}
