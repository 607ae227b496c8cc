/*
 * Routes a tap on a home menu row by the item's menuId: 0 goes to the dialog's primary handler and
 * 1 to its secondary handler, each given the row position. Any other id runs no handler, and the
 * dialog is dismissed after every tap.
 */
package com.belvaza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HomeMenuDialogView dialog;
    final HomeMenuAdapter adapter;

    HomeMenuItemClickListener(HomeMenuDialogView view,HomeMenuAdapter menuAdapter) {
        dialog = view;
        adapter = menuAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMenuDialogView.HomeMenuItem menuItem = adapter.getItem(position);
        if (menuItem.menuId == 0) {
            dialog.handlePrimaryMenu(position);
        } else if (menuItem.menuId == 1) {
            dialog.handleSecondaryMenu(position);
        }
        dialog.dismiss();
    }
}
