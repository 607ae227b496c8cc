/*
 * Builds the "my" page menu list once PageMenuLoader delivers it. It returns at once if the
 * fragment's activity is gone or finishing, so no views are built for a closed screen. Otherwise
 * it gives the top area, and the alimony area when that feature is on, a gray top-line background.
 * It then appends one full-width MenuView per menu to menuContainer.
 */
package com.belvaza.ui.fragment;

import android.widget.LinearLayout;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.PageMenuLoader;
import com.belvaza.basebusiness.model.MyPageMenuReqResult;
import com.belvaza.basebusiness.widget.MenuView;

class MyMenuCallback implements PageMenuLoader.PageMenuCallback {
    final FragmentMyNew2 fragment;

    MyMenuCallback(FragmentMyNew2 fmn) {
        fragment = fmn;
    }

    @Override
    public void onPageMenuLoaded(MyPageMenuReqResult data) {
        int i = 0;
        if ((fragment.getActivity() == null) || (fragment.getActivity().isFinishing())) {
            return;
        }
        fragment.menuTopLayout.setBackground(fragment.getResources().getDrawable(R.drawable.shape_bg_top_line_gray));
        if (fragment.featureConfig.isSupportAlimony()){
            fragment.alimonyLayout.setBackground(fragment.getResources().getDrawable(R.drawable.shape_bg_top_line_gray));
        }
        while (i < data.getMenus().size()) {
            MenuView view = new MenuView(fragment.getActivity());
            // Every menu except the last gets true as the second argument. For three menus the
            // flags are true, true, false, so only the last row is set up differently.
            if (i < data.getMenus().size() - 1) {
                view.setMenu(data.getMenus().get(i), true);
            } else {
                view.setMenu(data.getMenus().get(i), false);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fragment.menuContainer.addView(view, lp);
            i++;
        }
    }
}
