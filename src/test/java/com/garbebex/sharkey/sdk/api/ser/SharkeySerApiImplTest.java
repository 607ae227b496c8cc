package com.garbebex.sharkey.sdk.api.ser;

import static org.junit.Assert.assertEquals;

import com.garbebex.sharkey.logic.DeviceTypes;
import com.garbebex.sharkey.sdk.SharkeyFuncImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class SharkeySerApiImplTest {

    private final CampusServer server = new CampusServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aDeviceBindsToOneMobileAndIsCheckedAgainstIt() throws Exception {
        server.start();
        // The SDK takes the server's base URL here, so this call must come after start().
        SharkeyFuncImpl.Holder.getInstance().init(RuntimeEnvironment.getApplication(), server.url(""));
        ISharkeySerApi api = SharkeySerApiImpl.getInstance();
        assertEquals("1002", api.checkDeviceValidity("SN01", DeviceTypes.TYPE_BAND, "13800000001").getRes());
        assertEquals("0000", api.bindDevice("SN01", DeviceTypes.TYPE_BAND, "13800000001", "AA:BB:CC:DD:EE:FF", "Band 2").getRes());
        assertEquals("0000", api.checkDeviceValidity("SN01", DeviceTypes.TYPE_BAND, "13800000001").getRes());
        // The same serial and MAC with a different mobile number is refused while SN01 stays
        // bound.
        assertEquals("1001", api.bindDevice("SN01", DeviceTypes.TYPE_BAND, "13800000002", "AA:BB:CC:DD:EE:FF", "Band 2").getRes());
        assertEquals("0000", api.deviceInfoUpload("SN01", DeviceTypes.TYPE_BAND, "13800000001", 1, "{\"steps\":8000}").getRes());
        // The uploaded infos string reaches the store unchanged, as the first data row of SN01.
        assertEquals("{\"steps\":8000}", server.getStore().wearable("SN01").data.get(0).getString("infos"));
        assertEquals("0000", api.unbindDevice("SN01", DeviceTypes.TYPE_BAND, "13800000001").getRes());
        assertEquals("1002", api.checkDeviceValidity("SN01", DeviceTypes.TYPE_BAND, "13800000001").getRes());
    }
}
