/*
 * A TextView that opens a menu dialog when tapped. Each click builds a new ListView with
 * HomeMenuAdapter over the fixed two-item list and shows it in a new Dialog.
 * HomeMenuItemClickListener gets this view and the adapter. dismiss, handlePrimaryMenu and
 * handleSecondaryMenu are its entry points back into this view. The scan path asks for the camera
 * permission through PermissionsUtil and HomeMenuPermissionCallback, and onPermissionGranted then
 * opens ScanBracodeActivity.
 */
package com.belvaza.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaza.basebusiness.activity.SearchActivity;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.ui.activity.ScanBracodeActivity;
import com.wanmei59.hieu.R;

import java.util.Arrays;
import java.util.List;

/**
 * 首页标题栏的“菜单”：点开一个菜单对话框。第一类菜单（menuId 0）扫一扫，先要相机权限；第二类（menuId 1）搜索。
 */
public class HomeMenuDialogView extends TextView implements View.OnClickListener {

    public static class HomeMenuItem {
        public final int resId;
        public final String title;
        /**
         * Tells the two kinds of item apart; the item's list position is passed separately to the
         * handlers.
         */
        public final int menuId;

        HomeMenuItem(int resId, String title, int menuId) {
            this.resId = resId;
            this.title = title;
            this.menuId = menuId;
        }
    }

    private final List<HomeMenuItem> items = Arrays.asList(new HomeMenuItem(R.drawable.icon_saoyisao, "扫一扫", 0),
            new HomeMenuItem(R.drawable.home_menu_search, "搜索", 1));
    /**
     * A new dialog replaces this on every click. It is null until the first click, so dismiss may
     * only run after one.
     */
    Dialog dialog;

    public HomeMenuDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ListView listView = new ListView(getContext());
        HomeMenuAdapter adapter = new HomeMenuAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HomeMenuItemClickListener(this, adapter));
        dialog = new Dialog(getContext());
        dialog.setContentView(listView);
        dialog.show();
    }

    void dismiss() {
        dialog.dismiss();
    }

    void handlePrimaryMenu(int position) {
        // Casts the context to Activity, so this view must be created with an activity context.
        PermissionsUtil.requestPermission((Activity) getContext(), "扫一扫需要使用相机",
                new HomeMenuPermissionCallback(this, position), Manifest.permission.CAMERA);
    }

    void handleSecondaryMenu(int position) {
        SearchActivity.start(getContext());
    }

    void onPermissionGranted(int position) {
        getContext().startActivity(new Intent(getContext(), ScanBracodeActivity.class));
    }
}
