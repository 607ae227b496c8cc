package com.wanmei59.hieu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.basebusiness.business.PasswordStore;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.drarara.mobile.virtualcard.utils.Constant;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.CampusServer;
import stub.server.ServerStore;

/**
 * Test support: the stand-in campus server with the app's remote settings pointed at it, a user
 * logged in as the login screen leaves one, and waits that run the main looper while the app's
 * requests travel.
 */
public final class Campus {

    public final CampusServer server = new CampusServer();
    public final ApplicationPreference pref = ApplicationPreference.getInstance();

    /** Starts the stand-in and points the app's remote-server settings (and the virtual card's server) at it; no one logged in. */
    public Campus() throws Exception {
        pref.setRemoteAvailable(true);
        pref.setRemoteHttps(false);
        pref.setRemoteIp("127.0.0.1");
        pref.setRemotePort(server.start());
        pref.setRemoteService("campus");
        Constant.BelvaZaServer = "http://127.0.0.1:" + server.port();
        pref.setChangeKeyStatus(false);
        pref.setLoginStatus(false);
    }

    /** Stops the stand-in and the notice sync thread an index started, so the next test's index starts its own. */
    public void stop() {
        server.stop();
        NoticeSyncHelper.getInstance().quit();
        try {
            NoticeSyncHelper.getInstance().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Adds the user to the stand-in and logs in through LoginManager with the password, keeping
     * what LoginAndRegistActivity.onLoginSuccess keeps.
     */
    public ServerStore.User login(String phone, String password) throws Exception {
        ServerStore.User user = server.user(phone) != null ? server.user(phone) : server.addUser(phone, password);
        new SignedRequest().loginSync();
        PasswordStore store = new PasswordStore();
        for (char c : password.toCharArray()) {
            store.addPassword(String.valueOf(c));
        }
        final AtomicReference<Object> outcome = new AtomicReference<>();
        LoginManager manager = new LoginManager();
        manager.setLoginListener(new LoginManager.LoginListener() {
            public void onLoginSuccess(int type, LoginUserResult userResult) {
                outcome.set(userResult);
            }
            public void onLoginError(String errorCode, int state, String message, JSONObject data) {
                outcome.set(message);
            }
            public void onLoginFailed(String errorMessage, int state, String message) {
                outcome.set(message);
            }
            public void onLogout() {
            }
            public void onRelogin() {
            }
            public void onPasswordReset() {
            }
        });
        manager.loginWithPassword(phone, store.getPasswords());
        waitUntil(() -> outcome.get() != null);
        assertTrue("login refused: " + outcome.get(), outcome.get() instanceof LoginUserResult);
        LoginUserResult result = (LoginUserResult) outcome.get();
        pref.setToken(result.getToken());
        pref.setUserInfo(result);
        pref.setLoginStatus(true);
        pref.setLogout(false);
        return user;
    }

    /** Starts, creates, resumes and shows the activity of the intent, then lets its requests answer. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen the activity starts, waiting for it while the main looper runs. */
    public static Intent nextStarted(Activity activity) throws Exception {
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Runs the main looper until the condition holds (at most ten seconds); fails if it never does. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a moment, so that requests under way can answer. */
    public static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
