package com.belvaza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeMenuDialogView dialog;
    final HomeMenuAdapter adapter;

    HomeMenuItemClickListener(HomeMenuDialogView view,HomeMenuAdapter bo1) {
        dialog = view;
        adapter = bo1;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        HomeMenuDialogView.HomeMenuItem localHomeMenuItem = adapter.getItem(paramInt);
        if (localHomeMenuItem.menuId == 0) {
            dialog.handlePrimaryMenu(paramInt);
        } else if (localHomeMenuItem.menuId == 1) {
            dialog.handleSecondaryMenu(paramInt);
        }
        dialog.dismiss();
    }
}
