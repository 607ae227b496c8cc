package com.belvaza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.basebusiness.business.PasswordStore;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.CampusServer;
import stub.server.ServerStore;

/** The client's key exchange, login and signed replies against the stand-in campus server. */
@RunWith(RobolectricTestRunner.class)
public class CampusNetTest {

    private CampusServer server;
    private ApplicationPreference pref;

    @Before
    public void pointAtServer() throws Exception {
        server = new CampusServer();
        pref = ApplicationPreference.getInstance();
        pointAt(server.start());
        pref.setChangeKeyStatus(false);
        pref.setLoginStatus(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void pointAt(int port) {
        pref.setRemoteAvailable(true);
        pref.setRemoteIp("127.0.0.1");
        pref.setRemotePort(port);
        pref.setRemoteService("campus");
    }

    @Test
    public void firstRequestExchangesKeys() throws Exception {
        new SignedRequest().loginSync();
        assertTrue(pref.isChangeKeyStatus());
        ServerStore.Session session = server.sessions().get(0);
        assertEquals(session.id, pref.getSession());
        assertEquals(session.key, pref.getAppKey());
    }

    @Test
    public void passwordLoginThenAutoLoginWithTheToken() throws Exception {
        ServerStore.User user = server.addUser("13800138000", "abc123");
        String[] outcome = login("13800138000", "abc123");
        assertEquals("success", outcome[0]);
        assertEquals("13800138000", pref.getLoginName());
        LoginUserResult result = JSONObject.parseObject(outcome[1], LoginUserResult.class);
        assertEquals(user.token, result.getToken());

        // What the login screen keeps, then a later request after the login state is cleared.
        pref.setUserInfo(result);
        pref.setToken(result.getToken());
        pref.setLoginStatus(false);
        new SignedRequest().syncAll();
        assertTrue(pref.isLoginStatus());
        assertEquals(Long.valueOf(user.id), server.sessions().get(0).userId);
    }

    @Test
    public void wrongPasswordAndOtherSchoolAreRefused() throws Exception {
        server.addUser("13800138000", "abc123");
        server.addSchool(801, "另一所学校");
        server.addUser("13900139000", "abc123", 801);
        String[] wrong = login("13800138000", "nope");
        assertEquals("error", wrong[0]);
        assertFalse(wrong[1].isEmpty());
        String[] other = login("13900139000", "abc123");
        assertEquals("failed", other[0]);
        assertEquals("你不是该校人员，不允许登录", other[1]);
    }

    @Test
    public void replyWithAWrongSignatureIsRefused() throws Exception {
        HttpServer forger = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forger.createContext("/", exchange -> {
            byte[] body = "{\"result_\":true,\"code_\":0,\"message_\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("campusSign", "0123456789abcdef0123456789abcdef");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        forger.start();
        try {
            new SignedRequest().loginSync();
            pointAt(forger.getAddress().getPort());
            DefaultResponseData response = new DefaultResponseData();
            assertNull(new SignedRequest().post("cam_iface46/checkVersion.action", "{}", response));
            assertFalse(response.getResultStatus());
        } finally {
            forger.stop(0);
        }
    }

    /** Logs in through LoginManager as the login screen does; answers the listener's outcome. */
    private String[] login(String phone, String password) throws Exception {
        new SignedRequest().loginSync();
        PasswordStore store = new PasswordStore();
        for (char c : password.toCharArray()) {
            store.addPassword(String.valueOf(c));
        }
        final AtomicReference<String[]> outcome = new AtomicReference<>();
        LoginManager manager = new LoginManager();
        manager.setLoginListener(new LoginManager.LoginListener() {
            public void onLoginSuccess(int type, LoginUserResult userResult) {
                outcome.set(new String[] {"success", JSONObject.toJSONString(userResult)});
            }
            public void onLoginError(String errorCode, int state, String message, JSONObject data) {
                outcome.set(new String[] {"error", message});
            }
            public void onLoginFailed(String errorMessage, int state, String message) {
                outcome.set(new String[] {"failed", message});
            }
            public void onLogout() {
            }
            public void onRelogin() {
            }
            public void onPasswordReset() {
            }
        });
        manager.loginWithPassword(phone, store.getPasswords());
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the login", outcome.get());
        return outcome.get();
    }
}
