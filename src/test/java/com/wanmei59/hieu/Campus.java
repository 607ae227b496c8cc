package com.wanmei59.hieu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.mobile.db.DatabaseManager;
import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.basebusiness.business.PasswordStore;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.basebusiness.widget.EditPhoneWidget;
import com.belvaza.db.LocalCache;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.interest.business.InterestPopulationLoader;
import com.belvaza.net.BaseNetClient;
import com.belvaza.net.HttpRequester;
import com.belvaza.net.SignedRequest;
import com.belvaza.push.PushUtils;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.scheme.SchemeHelper;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.shortcut.ShortcutHelper;
import com.drarara.mobile.virtualcard.utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
    public final ApplicationPreference pref;

    /**
     * Starts the stand-in and points the app's remote-server settings (and the virtual card's server) at it; no one
     * logged in, preferences and database new, as at a first start of the app.
     */
    public Campus() throws Exception {
        forgetEarlierTests();
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        pref = ApplicationPreference.getInstance();
        ((AppBeanFactory) BeanFactoryHelper.getFactory()).putBean(ApplicationPreference.class, pref);
        ((AppBeanFactory) BeanFactoryHelper.getFactory()).putBean(EcardBalanceStore.class, EcardBalanceStore.getInstance());
        pref.setRemoteAvailable(true);
        pref.setRemoteHttps(false);
        pref.setRemoteIp("127.0.0.1");
        pref.setRemotePort(server.start());
        pref.setRemoteService("campus");
        Constant.BelvaZaServer = "http://127.0.0.1:" + server.port();
        Constant.URL_PAY_RESULT = server.url(ServerStore.PAY_RESULT_PAGE);
        pref.setChangeKeyStatus(false);
        pref.setLoginStatus(false);
    }

    /**
     * Stops the stand-in, and the notice sync thread an index started, so the next test's index starts its own; the
     * app's requests still under way are cancelled, so that no reply reaches the next test.
     */
    public void stop() {
        for (Object client : (List<?>) ReflectionHelpers.getStaticField(BaseNetClient.class, "activeClients")) {
            ((HttpRequester) client).cancelAll();
        }
        server.stop();
        NoticeSyncHelper.getInstance().quit();
        try {
            NoticeSyncHelper.getInstance().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        forgetEarlierTests();
    }

    /**
     * The app's singletons keep the Application they were first made with, and its preferences: each
     * test has its own Application, so they are dropped, to be made again on it.
     */
    private static void forgetEarlierTests() {
        for (Class<?> type : new Class<?>[] { ApplicationPreference.class, EcardBalanceStore.class, EcardPreferences.class,
                LocalCache.class, ShortcutHelper.class, UpdateManager.class }) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(PushUtils.class, "pushInstance", null);
        ReflectionHelpers.setStaticField(SchemeHelper.class, "manager", null);
        InterestPopulationLoader.typeId = 0;
        InterestPopulationLoader.myInterests = new ArrayList<>();
        InterestPopulationLoader.circleTypes = null;
        InterestPopulationLoader.choices = new ArrayList<>();
        // FileProvider keeps the directories of the Application it first served
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Adds the user to the stand-in and logs in through LoginManager with the password, keeping
     * what LoginAndRegistActivity.onLoginSuccess keeps.
     */
    public ServerStore.User login(String phone, String password) throws Exception {
        ServerStore.User user = server.user(phone) != null ? server.user(phone) : server.addUser(phone, password);
        Object[] outcome = loginWithPassword(phone, password);
        assertTrue("login refused: " + outcome[1], outcome[1] instanceof LoginUserResult);
        LoginUserResult result = (LoginUserResult) outcome[1];
        pref.setToken(result.getToken());
        pref.setUserInfo(result);
        pref.setLoginStatus(true);
        pref.setLogout(false);
        return user;
    }

    /**
     * Logs in through LoginManager with the password, as the login screen does; answers the listener's outcome:
     * "success" and the LoginUserResult, or "error" or "failed" and the message.
     */
    public static Object[] loginWithPassword(String phone, String password) throws Exception {
        new SignedRequest().loginSync();
        PasswordStore store = new PasswordStore();
        for (char c : password.toCharArray()) {
            store.addPassword(String.valueOf(c));
        }
        final AtomicReference<Object[]> outcome = new AtomicReference<>();
        LoginManager manager = new LoginManager();
        manager.setLoginListener(new LoginManager.LoginListener() {
            public void onLoginSuccess(int type, LoginUserResult userResult) {
                outcome.set(new Object[] {"success", userResult});
            }
            public void onLoginError(String errorCode, int state, String message, JSONObject data) {
                outcome.set(new Object[] {"error", message});
            }
            public void onLoginFailed(String errorMessage, int state, String message) {
                outcome.set(new Object[] {"failed", message});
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
        return outcome.get();
    }

    /**
     * On the login screen switches to password login when the password row is hidden ("帐号密码登录"), types the
     * phone and password and logs in, as a user would; waits for the screen to close.
     */
    public static void logInOnScreen(LoginAndRegistActivity login, String phone, String password) throws Exception {
        waitUntil(() -> ApplicationPreference.getInstance().isChangeKeyStatus());
        if (login.findViewById(R.id.ll_pwd_login).getVisibility() != View.VISIBLE) {
            ((TitleView) login.findViewById(R.id.tv_titleView)).getRightText().performClick();
        }
        ((EditPhoneWidget) login.findViewById(R.id.edit_phoneview)).setPhone(phone);
        EditText field = (EditText) login.findViewById(R.id.etPwd);
        for (char c : password.toCharArray()) {
            field.append(String.valueOf(c));
        }
        login.findViewById(R.id.ll_login).performClick();
        waitUntil(() -> login.isFinishing());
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

    /** Puts an album app on the device, so that picking an image (ACTION_GET_CONTENT) opens it. */
    public static void installAlbum() {
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.packageName = "com.example.gallery";
        album.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), album);
    }

    /** Grants the location permissions and lets the device report that it is at latitude, longitude. */
    public static void locateDevice(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The text of the page a web screen loads (its "webpath"), as the stand-in serves it. */
    public static String page(Intent webScreen) throws Exception {
        try (java.io.InputStream in = new java.net.URL(webScreen.getStringExtra("webpath")).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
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
