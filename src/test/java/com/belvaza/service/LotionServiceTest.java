package com.belvaza.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.Campus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LotionServiceTest {

    @Test
    public void aLocationFixIsKeptAndTheServiceStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ServiceController<LotionService> service = Robolectric.buildService(LotionService.class).create().startCommand(0, 1);
        Campus.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("30.25", ApplicationPreference.getInstance().getLatitude());
        assertEquals("120.16", ApplicationPreference.getInstance().getLongitude());
    }
}
