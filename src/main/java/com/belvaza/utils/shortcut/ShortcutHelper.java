/*
 * Maintains the app's launcher shortcuts on API 25 and later: a dynamic shortcut menu built from
 * the logged-in user's flags, plus pinned or legacy home-screen shortcuts for sub-apps. A single
 * lazily created instance holds the ShortcutManager and a working list. resetDynamicShortcuts and
 * updateDynamicShortcuts clear that list, refill it through the add methods and hand it to the
 * manager. requestShortcut moves icon download and pinning to a background thread running
 * ShortcutIconTask, which calls back into hasShortcut, isNotPinned and the shared manager.
 */
package com.belvaza.utils.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsPermissionChecker;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.belvaza.ui.activity.bbs.BbsPostNoteActivity;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.activity.ecard.EcardChargePayJineActivity;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutHelper {

    /**
     * 安装桌面快捷方式广播 Action
     */
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * 动态快捷方式 ID
     */
    private static final String SCAN_ID = "id_scan";
    /**
     * IDs name the entries in the ShortcutManager. Both scan builders use SCAN_ID, and each
     * rebuild adds only one of them, so the landing-page and barcode versions never appear
     * together.
     */
    private static final String HOT_BBS_ID = "id_hot_bbs";
    private static final String POST_BBS_ID = "id_post_bbs";
    private static final String RECHARGE_ID = "id_recharge";
    private static final String CAMPUS_CODE_ID = "id_campus_code";
    /**
     * 动态快捷方式图标
     */
    private static final int ICON_SCAN = R.drawable.icon_saoyisao;
    private static final int ICON_HOT_BBS = R.drawable.icon_remen;
    private static final int ICON_POST_BBS = R.drawable.icon_fatie;
    private static final int ICON_RECHARGE = R.drawable.icon_chongzhi;
    private static final int ICON_CAMPUS_CODE = R.drawable.icon_xiaoyuanma;

    private Context appContext = null;
    /**
     * Working list reused across rebuilds; each rebuild clears it first so that entries from an
     * earlier user state do not carry over.
     */
    private List<ShortcutInfo> shortcuts = new ArrayList<>();

    public interface ShortcutCallback {
        void onDone();
    }

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed object.
     */
    private volatile static ShortcutHelper instance;

    /**
     * Null below API 25, so isNotPinned and the pinning path in ShortcutIconTask need API 25 or
     * later.
     */
    ShortcutManager shortcutManager;

    private ShortcutHelper(Context context) {
        this.appContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = SystemApplication.getInstance().getSystemService(ShortcutManager.class);
        }
    }

    /*
     * 创建充值快捷方式的 Intent
     * **/
    @NonNull
    private Intent buildIntent(boolean isBindCard, boolean isOneKeyPay) {
        // Later checks override earlier ones. One-key pay wins over everything and opens
        // IndexActivity; otherwise an unbound card opens the bind page; otherwise the charge page
        // opens. For example, isBindCard false with isOneKeyPay true gives IndexActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, appContext, EcardChargePayJineActivity.class);
        if (!isBindCard) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, appContext, EcardBindActivity.class);
        }
        if (isOneKeyPay) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, appContext, IndexActivity.class);
        }

        return intent;
    }

    public static ShortcutHelper getInstance() {

        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper(SystemApplication.getInstance());
                }
            }
        }

        return instance;
    }

    /*
     * 首页动态快捷方式菜单 --- 校园卡菜单
     * **/
    private void addCardShortcuts(LoginUserResult loginUserResult) {
        // Nothing is added unless the user has a line card. The campus code entry also needs a
        // virtual card, and it opens the bind page instead of the virtual card page while no card
        // is bound.
        if (loginUserResult != null && loginUserResult.getIsLineCard()) {
            if (loginUserResult.getVirtualCard()) {
                Intent campusCard = new Intent(Intent.ACTION_VIEW,
                        android.net.Uri.parse("campus://app.example?page=virtualEcard"));
                if (!loginUserResult.getBindCard()) {
                    campusCard = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, appContext, EcardBindActivity.class);
                }

                ShortcutInfo campusCode = new ShortcutInfo.Builder(appContext, CAMPUS_CODE_ID)
                        .setShortLabel(appContext.getString(R.string.shortcuts_campus_code))
                        .setLongLabel(appContext.getString(R.string.shortcuts_campus_code))
                        .setIcon(Icon.createWithResource(appContext, ICON_CAMPUS_CODE))
                        .setIntent(campusCard).setRank(1).build();
                shortcuts.add(campusCode);
            }

            // Recharge is added for every line-card user and takes its target from buildIntent; it
            // shares rank 3 with the post shortcut.
            ShortcutInfo recharge = new ShortcutInfo.Builder(appContext, RECHARGE_ID)
                    .setShortLabel(appContext.getString(R.string.shortcuts_recharge))
                    .setLongLabel(appContext.getString(R.string.shortcuts_recharge))
                    .setIcon(Icon.createWithResource(appContext, ICON_RECHARGE))
                    .setIntent(buildIntent(loginUserResult.getBindCard(), loginUserResult.isOneKeyPay())).setRank(3).build();
            shortcuts.add(recharge);
        }
    }

    public static boolean hasShortcut(Context activity, String appName) {
        // Asks the launcher's favorites provider for a row whose title equals appName. A null
        // cursor counts as no shortcut, and the cursor is closed before the count is returned.
        String AUTHORITY = "com.android.launcher.settings";
        String AUTHORITY_URL = "content://" + AUTHORITY + "/favorites?notify=true";
        String[] columns = new String[]{"title", "iconResource"};
        Uri CONTENT_URI = Uri.parse(AUTHORITY_URL);
        Cursor cursor = activity.getContentResolver().query(CONTENT_URI, columns, "title=?", new String[]{appName}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    boolean isNotPinned(SubApp subApp) {
        // Compares pinned shortcut IDs with the sub-app's id. ShortcutIconTask pins with that same
        // id, so a sub-app pinned earlier is found here.
        List<ShortcutInfo> pins = shortcutManager.getPinnedShortcuts();
        for (int i = 0; i < pins.size(); i++) {
            if (pins.get(i).getId().equals(subApp.getId())) {
                return false;
            }
        }
        return true;
    }

    /*小圈圈动态快捷方式菜单**/
    private void addBbsShortcuts(LoginUserResult loginUserResult) {
        if (loginUserResult != null && loginUserResult.isStuCircleShow()) {

            // Hot BBS appears exactly when addCardShortcuts adds no campus code entry, that is,
            // unless the user has both a line card and a virtual card. It opens IndexActivity on
            // the BBS tab, sub-tab 1.
            if (!loginUserResult.getIsLineCard() || !loginUserResult.getVirtualCard()) {
                Intent hotBbs = new Intent(Intent.ACTION_VIEW, Uri.EMPTY, appContext, IndexActivity.class);
                hotBbs.putExtra("arg_tab_index", IndexActivity.TAB_BBS);
                hotBbs.putExtra("arg_bbs_subtab_index", 1);
                ShortcutInfo hotBbsInfo = new ShortcutInfo.Builder(appContext, HOT_BBS_ID)
                        .setShortLabel(appContext.getString(R.string.shortcuts_hot_bbs))
                        .setLongLabel(appContext.getString(R.string.shortcuts_hot_bbs))
                        .setIcon(Icon.createWithResource(appContext, ICON_HOT_BBS)).setIntent(hotBbs).setRank(2).build();
                shortcuts.add(hotBbsInfo);

            }

            if (new BbsPermissionChecker().check(appContext, false, false)) {//根据圈子发帖的权限判断是否显示菜单
                ShortcutInfo postInfo = new ShortcutInfo.Builder(appContext, POST_BBS_ID)
                        .setShortLabel(appContext.getString(R.string.shortcuts_post_bbs))
                        .setLongLabel(appContext.getString(R.string.shortcuts_post_bbs))
                        .setIcon(Icon.createWithResource(appContext, ICON_POST_BBS)).setIntent(new Intent(Intent.ACTION_VIEW,
                                Uri.EMPTY, appContext, BbsPostNoteActivity.class)).setRank(3).build();
                shortcuts.add(postInfo);
            }
        }
    }

    /**
     * Used by resetDynamicShortcuts and opens LandPageActivity. addScanBarcodeShortcut reuses the
     * same ID to open the barcode scanner in the logged-in menu.
     */
    private void addLandingScanShortcut() {
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(appContext, SCAN_ID)
                .setShortLabel(appContext.getString(R.string.shortcuts_scan))
                .setLongLabel(appContext.getString(R.string.shortcuts_scan))
                .setIcon(Icon.createWithResource(appContext, ICON_SCAN)).setIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.EMPTY, appContext, LandPageActivity.class)).setRank(1).build();
        shortcuts.add(shortcutInfo);
    }

    private void addScanBarcodeShortcut() {
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(appContext, SCAN_ID)
                .setShortLabel(appContext.getString(R.string.shortcuts_scan))
                .setLongLabel(appContext.getString(R.string.shortcuts_scan))
                .setIcon(Icon.createWithResource(appContext, ICON_SCAN)).setIntent(new Intent(Intent.ACTION_VIEW,
                        Uri.EMPTY, appContext, ScanBracodeActivity.class)).setRank(1).build();
        shortcuts.add(shortcutInfo);
    }

    /*
     * 创建快捷方式，兼容老版本和新版本
     * **/
    @NonNull
    public void requestShortcut(final int type, Context context, final SubApp subApp, final ShortcutCallback callback) {

        // Returns at once. The download, the launcher request and any callback.onDone all run on
        // this new thread, so the callback must not touch views directly.
        Thread thread = new Thread(new ShortcutIconTask(this,subApp,context,type, callback));
        thread.start();
    }

    public void resetDynamicShortcuts() {
        // Leaves only the landing-page scan entry: all dynamic shortcuts are removed, then the
        // one-entry list is added. Does nothing below API 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager.removeAllDynamicShortcuts();
            shortcuts.clear();

            addLandingScanShortcut();
            shortcutManager.addDynamicShortcuts(shortcuts);
        }
    }

    public void updateDynamicShortcuts() {
        // Rebuilds the full menu from the LoginUserResult bean in this order: scan, card entries,
        // BBS entries. setDynamicShortcuts replaces the whole dynamic set in one call. A null bean
        // leaves only the scan entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcuts.clear();
            LoginUserResult userResultbean = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);

            addScanBarcodeShortcut();
            addCardShortcuts(userResultbean);
            addBbsShortcuts(userResultbean);

            shortcutManager.setDynamicShortcuts(shortcuts);
        }
    }
}
