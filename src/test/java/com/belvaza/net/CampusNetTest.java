/*
 * Tests the signed networking layer against the Campus server. The cases cover the key exchange on
 * the first request, password login followed by automatic login with the token, refused logins, a
 * multipart upload before login, a reply whose signature header does not match, and an ecard reply
 * whose content sits in data. The tests steer and observe the client through campus.pref, which
 * holds the session, key, token, login state and remote port.
 */
package com.belvaza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.rest.entities.DefaultEcardResponseData;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.sun.net.httpserver.HttpServer;
import com.wanmei59.hieu.Campus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stub.server.ServerStore;

/** The client's key exchange, login and signed replies against the stand-in campus server. */
@RunWith(RobolectricTestRunner.class)
public class CampusNetTest {

    private Campus campus;

    @Before
    public void pointAtServer() throws Exception {
        campus = new Campus();
    }

    @After
    public void stopServer() {
        campus.stop();
    }

    @Test
    public void firstRequestExchangesKeys() throws Exception {
        new SignedRequest().loginSync();
        assertTrue(campus.pref.isChangeKeyStatus());
        // After loginSync the server holds one session, and its id and key must match what the
        // client kept in its preferences.
        ServerStore.Session session = campus.server.sessions().get(0);
        assertEquals(session.id, campus.pref.getSession());
        assertEquals(session.key, campus.pref.getAppKey());
    }

    @Test
    public void passwordLoginThenAutoLoginWithTheToken() throws Exception {
        ServerStore.User user = campus.server.addUser("13800138000", "abc123");
        // The outcome array holds a status string first, then the result or message.
        Object[] outcome = Campus.loginWithPassword("13800138000", "abc123");
        assertEquals("success", outcome[0]);
        assertEquals("13800138000", campus.pref.getLoginName());
        LoginUserResult result = (LoginUserResult) outcome[1];
        assertEquals(user.token, result.getToken());

        // What the login screen keeps, then a later request after the login state is cleared.
        campus.pref.setUserInfo(result);
        // The token is kept and the login state is cleared, so syncAll must log in again with the
        // token; the newest session on the server must then belong to the user.
        campus.pref.setToken(result.getToken());
        campus.pref.setLoginStatus(false);
        new SignedRequest().syncAll();
        assertTrue(campus.pref.isLoginStatus());
        List<ServerStore.Session> sessions = campus.server.sessions();
        // The newest session is the last one in the list.
        assertEquals(Long.valueOf(user.id), sessions.get(sessions.size() - 1).userId);
    }

    @Test
    public void wrongPasswordAndOtherSchoolAreRefused() throws Exception {
        campus.server.addUser("13800138000", "abc123");
        // A user in school 801 gets "failed" with the school-mismatch message, while a wrong
        // password gets "error" with a non-empty message.
        campus.server.addSchool(801, "另一所学校");
        campus.server.addUser("13900139000", "abc123", 801);
        Object[] wrong = Campus.loginWithPassword("13800138000", "nope");
        assertEquals("error", wrong[0]);
        assertFalse(((String) wrong[1]).isEmpty());
        Object[] other = Campus.loginWithPassword("13900139000", "abc123");
        assertEquals("failed", other[0]);
        assertEquals("你不是该校人员，不允许登录", other[1]);
    }

    @Test
    public void preLoginUploadCarriesItsSignature() throws Exception {
        File gif = File.createTempFile("photo", ".gif");
        // The file starts with the GIF header bytes, so the upload carries a small GIF.
        Files.write(gif.toPath(), "GIF89a".getBytes(StandardCharsets.US_ASCII));
        DefaultResponseData response = new DefaultResponseData();
        new SignedRequest().postWithFiles("cam_iface46/checkVersion.action", "{\"appType\":0}",
                Collections.singletonList(new NetFormPart<String>("file", gif.getPath())), response);
        // A true status means the server accepted the signed multipart request.
        assertTrue(response.getResultStatus());
    }

    @Test
    public void replyWithAWrongSignatureIsRefused() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer forger = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forger.createContext("/", exchange -> {
            byte[] body = "{\"result_\":true,\"code_\":0,\"message_\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // A fixed signature that does not match the body, so the client's check of the reply
            // must fail.
            exchange.getResponseHeaders().add("campusSign", "0123456789abcdef0123456789abcdef");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        forger.start();
        try {
            // Keys are exchanged first with the real server, and then the port is pointed at this
            // server, so the request is signed with a real key but the reply is not.
            new SignedRequest().loginSync();
            campus.pref.setRemotePort(forger.getAddress().getPort());
            DefaultResponseData response = new DefaultResponseData();
            // The refused reply makes post return null and leaves the status false.
            assertNull(new SignedRequest().post("cam_iface46/checkVersion.action", "{}", response));
            assertFalse(response.getResultStatus());
        } finally {
            forger.stop(0);
        }
    }

    @Test
    public void cardReplyWithoutBodyIsReadFromItsData() throws Exception {
        DefaultEcardResponseData response = new DefaultEcardResponseData();
        // The data field is itself a JSON string, and it is parsed into the result data that
        // get_message reads.
        response.toObjectFromJson("{\"result_\":true,\"code_\":0,\"message_\":\"\",\"data\":\"{\\\"_message\\\":\\\"20260101120000\\\"}\"}");
        assertTrue(response.getResultStatus());
        assertEquals("20260101120000", response.getResultData().get_message());
    }
}
