/*
 * Checks the application Robolectric builds from the manifest. The first test confirms it is the
 * singleton and a registered bean, that it shares one ApplicationPreference with the bean factory,
 * and that it reports the release server URL, app code "10" and a word from its words array. The
 * second test checks how the remote IP, port and service build the server URL.
 */
package com.belvaza.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SystemApplicationTest {

    @Test
    public void startsFromTheManifestAndRegistersItsBeans() {
        SystemApplication app = (SystemApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SystemApplication.getInstance());
        assertSame(app, BeanFactoryHelper.getFactory().getBean(SystemApplication.class));
        ApplicationPreference pref = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        assertSame(ApplicationPreference.getInstance(), pref);
        // EnvironmentConfig.applyEnvironment chose the release servers, used while no remote server is set.
        pref.setRemoteAvailable(false);
        assertEquals("https://server.campus-service.example/campus/", pref.getServerUrl());
        assertEquals("10", app.getAppCode());
        // getRandomWord picks from the words string array in the resources.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.words)).contains(SystemApplication.getRandomWord()));
    }

    @Test
    public void remoteSettingsPointTheServerUrlElsewhere() {
        ApplicationPreference pref = ApplicationPreference.getInstance();
        pref.setRemoteAvailable(true);
        pref.setRemoteIp("127.0.0.1");
        pref.setRemotePort(8080);
        pref.setRemoteService("campus");
        // With remote on, the URL is http, then the IP, a colon and the port, then the service
        // followed by a trailing slash.
        assertEquals("http://127.0.0.1:8080/campus/", pref.getServerUrl());
        pref.setRemotePort(80);
        pref.setRemoteService("");
        // Port 80 is left out, and an empty service leaves only the root slash.
        assertEquals("http://127.0.0.1/", pref.getServerUrl());
    }
}
