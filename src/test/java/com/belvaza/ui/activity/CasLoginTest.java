/*
 * Tests CAS login in BeiYouLoginActivity. openCas loads the server's CAS page in the screen's
 * WebView and returns the object registered for the page as "Android". casTicket posts the login
 * form over HTTP and pulls the ticket out of the script call in the reply. Each test then calls
 * getLoginInfor as the page would. A valid ticket logs in and opens the index, while an unknown
 * ticket hands over to the password login screen.
 */
package com.belvaza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.wanmei59.hieu.Campus;
import com.wanmei59.hieu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class CasLoginTest {

    private Campus campus;

    @Before
    public void start() throws Exception {
        campus = new Campus();
    }

    @After
    public void stop() {
        campus.stop();
    }

    /**
     * openCas sets this field, and the tests read it afterwards for the screen's next started
     * intent.
     */
    private BeiYouLoginActivity cas;

    /** Opens the CAS screen on the stand-in's CAS page; answers the JS interface the screen gives the page. */
    private BeiYouLoginActivity.WebAppInterface openCas() throws Exception {
        cas = Campus.open(BeiYouLoginActivity.class, new Intent().putExtra("URL", campus.server.url("cas/login")));
        // The WebView is taken as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) cas.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(campus.server.url("cas/login"), shadowOf(web).getLastLoadedUrl());
        // The shadow returns the object added under "Android" through addJavascriptInterface.
        return (BeiYouLoginActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
    }

    /** Posts the CAS page's form as a user would; answers the ticket its answer hands to Android.getLoginInfor. */
    private String casTicket(String account, String password) throws Exception {
        // The form is sent over HTTP outside the WebView; setDoOutput makes the connection a POST
        // with a body.
        HttpURLConnection post = (HttpURLConnection) new URL(campus.server.url("cas/login")).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // Values are not URL-encoded; the accounts and passwords used here contain only
            // letters and digits.
            out.write(("username=" + account + "&password=" + password).getBytes("UTF-8"));
        }
        try (InputStream in = post.getInputStream()) {
            // Scanner with the \A delimiter reads the whole reply. The pattern requires the
            // account as the second argument and captures the first argument as the ticket; for
            // example, getLoginInfor('ST-1','13800000011') yields "ST-1".
            Matcher call = Pattern.compile("Android.getLoginInfor\\('([^']*)','" + account + "'\\)")
                    .matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertTrue(call.find());
            return call.group(1);
        }
    }

    @Test
    public void aCasAccountLogsInAndOpensTheIndex() throws Exception {
        ServerStore.User user = campus.server.addUser("13800000011", "cas123");
        openCas().getLoginInfor(casTicket("13800000011", "cas123"), "13800000011");
        // A valid ticket starts IndexActivity and stores the user's token and id in campus.pref.
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(cas).getComponent().getClassName());
        assertEquals(user.token, campus.pref.getToken());
        assertEquals(user.id, campus.pref.getUserInfo().getId().longValue());
    }

    @Test
    public void anUnknownTicketFallsBackToThePasswordScreenWhichLogsIn() throws Exception {
        ServerStore.User user = campus.server.addUser("13800000012", "old456");
        // This ticket was never issued by the server.
        openCas().getLoginInfor("ST-unknown", "13800000012");
        LoginActivityNew login = Campus.open(LoginActivityNew.class, Campus.nextStarted(cas));
        // The CAS screen finishes as it starts the password screen.
        assertTrue(cas.isFinishing());
        ((EditText) login.findViewById(R.id.Activity_login_edit_account)).setText("13800000012");
        ((EditText) login.findViewById(R.id.Activity_login_edit_password)).setText("old456");
        // The same account logs in with its password, and its login name is stored.
        login.findViewById(R.id.Activity_login_btn_login).performClick();
        assertEquals(IndexActivity.class.getName(), Campus.nextStarted(login).getComponent().getClassName());
        assertEquals(user.token, campus.pref.getToken());
        assertEquals("13800000012", campus.pref.getLoginName());
    }
}
