/*
 * Gives the device a fixed location and starts LotionService through Robolectric's service
 * controller. It waits until the service stops itself, then checks that ApplicationPreference
 * holds the latitude and longitude as strings.
 */
package com.belvaza.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.Campus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LotionServiceTest {

    @Test
    public void aLocationFixIsKeptAndTheServiceStops() throws Exception {
        Campus.locateDevice(30.25, 120.16);
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1; the wait below depends on the service stopping itself afterwards.
        ServiceController<LotionService> service = Robolectric.buildService(LotionService.class).create().startCommand(0, 1);
        Campus.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("30.25", ApplicationPreference.getInstance().getLatitude());
        assertEquals("120.16", ApplicationPreference.getInstance().getLongitude());
    }
}
