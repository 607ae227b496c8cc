/*
 * When FourSquareMenuLoader reports its grid menus are loaded, this tells the fragment's menu grid
 * to refresh so it shows them.
 */
package com.belvaza.ui.fragment;

import com.belvaza.basebusiness.business.FourSquareMenuLoader;

class MyNew2RefreshListener implements FourSquareMenuLoader.FourSquareCallback {
    final FragmentMyNew2 fragment;

    MyNew2RefreshListener(FragmentMyNew2 fmn) {
        fragment = fmn;
    }

    @Override
    public void onFourSquareLoaded() {
        fragment.menuGrid.refresh();
    }
}
