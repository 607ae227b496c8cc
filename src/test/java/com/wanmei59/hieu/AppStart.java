package com.wanmei59.hieu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.imnew.ChatManager;
import com.belvaza.ui.activity.LandPageActivity;
import com.hyphenate.chat.ChatClient;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.CampusServer;
import stub.server.ServerStore;

/**
 * The README's start command, not a test: starts the stand-in campus server, points the app's
 * remote-server settings at it, lets Robolectric create the manifest's Application, launches the
 * manifest's LAUNCHER activity and follows the screens the app opens, printing each one's visible
 * text and saving it as target/screens/NN-Name.png. An argument names a screen class to open next;
 * a second, phone:password, adds that user to a school that shows every area and logs in on the
 * land page and the login screen as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Robolectric loads this class again in its sandbox, so the screen goes through a property.
        System.setProperty("start.screen", args.length > 0 ? args[0] : "");
        System.setProperty("start.user", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(Request.method(AppStart.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @org.junit.Test
    public void start() throws Exception {
        Campus campus = new Campus();
        CampusServer server = campus.server;
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application " + app.getClass().getName() + " created; server on 127.0.0.1:" + server.port());
            ApplicationPreference pref = campus.pref;
            System.out.println("server url: " + pref.getServerUrl());
            String[] user = System.getProperty("start.user", "").split(":", 2);
            if (user.length == 2) {
                stub.server.ServerStore.User seeded = server.addUser(user[0], user[1]);
                server.school().set("stuCircleShow", true).set("checkNickname", false);
                server.school().set("talentServiceUrl", server.url(ServerStore.JOBS_PAGE));
                server.school().set("isLineCard", true).set("hasRecharge", true).set("haveThirdPay", true).set("oneKeyPayMenu", true);
                server.getStore().addGateway(CampusServer.HOME_CUSTOM_ID, "1", "微信支付", "wxpay");
                server.school().set("loginDeviceSwitch", true);
                server.school().set("expressSwitch", true);
                server.getStore().addPost(seeded, 0, "#开学季# 新学期第一帖", 0, null, java.util.Collections.singletonList(server.getStore().addTopic("开学季", "说说你的新学期", seeded.id).id));
                server.getStore().addMenu("menu", CampusServer.HOME_CUSTOM_ID, "校园黄页", null, server.url("pages/yellow"));
                server.getStore().holder(seeded).card = server.getStore().addCard(CampusServer.HOME_CUSTOM_ID, "20190001", "张三", "123456", "50.00");
                seedHome(server);
                server.school().set("eCardVersion", "{\"code\":\"10\"}").set("virtualCard", true).set("ecardH5Url", server.url(ServerStore.CARD_RECORDS_PAGE));
                seedMessages(server, seeded);
                server.getStore().addCircle(server.getStore().addCircleType("运动"), "篮球", "每周三打球", seeded);
                pref.setFirstEnter(false);
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest names no LAUNCHER activity.");
                return;
            }
            String launcher = intent.getComponent().getClassName();
            try {
                Class.forName(launcher);
            } catch (ClassNotFoundException e) {
                System.out.println("Launcher " + launcher + " is not built yet.");
                return;
            }
            String next = System.getProperty("start.screen", "");
            for (int n = 1; intent != null && n <= 8; n++) {
                Activity activity = open(intent, n);
                if (user.length == 2) {
                    type(activity, user[0], user[1]);
                }
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null && !next.isEmpty()) {
                    // the CAS screen (BeiYouLoginActivity) loads the stand-in's CAS page, not its fixed address;
                    // the chat (WXChatActivity) opens on the customer service
                    intent = new Intent(app, Class.forName(next)).putExtra("URL", server.url("cas/login")).putExtra("userId", ChatManager.SERVICE_ID);
                    next = "";
                }
            }
        } finally {
            campus.stop();
        }
    }

    /** The home tab of the user's school: a web page and an app in the grid, a person, a banner, two pages of choices, a release. */
    static void seedHome(CampusServer server) {
        ServerStore.Home home = server.home();
        String page = server.getStore().putFile("guide.html", "<html><body>新生指南</body></html>".getBytes()).path;
        home.addSubApp("新生指南", "3", server.url(page));
        home.serveApk(home.addSubApp("校车", "4", "com.example.bus"), new byte[2048]);
        Bitmap picture = Bitmap.createBitmap(320, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3F7FBF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        home.addBanner(png.toByteArray(), server.url(page));
        home.addTalent("辅导员", server.url(page));
        for (long id = 1; id <= 12; id++) {
            home.addChoice(id);
        }
        server.publishVersion(9999, "9.9.9", "新版本", false, new byte[4096]);
    }

    /** The user's school, card and app notices, a like on the user's post, and an agent's greeting in the service chat. */
    static void seedMessages(CampusServer server, ServerStore.User user) {
        ServerStore store = server.getStore();
        store.addSchoolNotice(user, "教务处", "期末考试安排已发布", 0);
        store.addCardNotice(user, store.holder(user).card, 1, "消费提醒", "食堂消费 12.00 元");
        store.addAppNotice(user, "校车", "校车时刻调整", null);
        ServerStore.Post post = store.addPost(user, 0, "周末去爬山", 0, null, null);
        store.addCircleNotice(user.id, server.addUser("13900000002", "pw").id, 3, post.id, 0);
        ChatClient.getInstance().chatManager().receive(ChatManager.SERVICE_ID, "您好，有什么可以帮您？");
    }

    /** On the land page clicks login; on the login screen types the phone and password and logs in. */
    static void type(Activity activity, String phone, String password) throws Exception {
        if (activity instanceof LandPageActivity) {
            activity.findViewById(R.id.btn_login).performClick();
        } else if (activity instanceof LoginAndRegistActivity) {
            Campus.logInOnScreen((LoginAndRegistActivity) activity, phone, password);
        }
    }

    static Activity open(Intent intent, int n) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 15; i++) {
            // lets the screen's requests answer and its delayed start work (IndexInitRunnable) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + type.getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + String.format("%02d-", n) + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
        return activity;
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + (view instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
