/*
 * Builds the My page menu list once the menus load. While the activity is alive, it sets the top
 * divider, and the alimony divider when alimony is supported, to the gray line shape. It then
 * appends one full-width MenuView per menu to menuContainer.
 */
package com.belvaza.ui.fragment;

import android.widget.LinearLayout;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.PageMenuLoader;
import com.belvaza.basebusiness.model.MyPageMenuReqResult;
import com.belvaza.basebusiness.widget.MenuView;

/**
 * 加载我的页面菜单的回调。
 */
class MyPageMenuCallback implements PageMenuLoader.PageMenuCallback {
	final FragmentMy fragment;
	
	MyPageMenuCallback(FragmentMy fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageMenuLoaded(MyPageMenuReqResult result) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.topLineView.setBackground(fragment.getResources().getDrawable(
					R.drawable.shape_bg_top_line_gray));			
			
			if (fragment.loginUser.isSupportAlimony()) {
				fragment.alimonyLineView.setBackground(fragment.getResources().getDrawable(
						R.drawable.shape_bg_top_line_gray));
			}			

			for (int i = 0; i < result.getMenus().size(); i++) {
				MenuView menuView = new MenuView(fragment.getActivity());			
				// Every menu except the last gets true as setMenu's second argument; with 3 menus,
				// indexes 0 and 1 get true and index 2 gets false. Views are appended, never
				// cleared, so each call adds to what the container already holds.
				if (i < (result.getMenus().size() - 1)) {
					menuView.setMenu(result.getMenus().get(i), true);
				} else { 
					menuView.setMenu(result.getMenus().get(i), false);
				}
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				fragment.menuContainer.addView(menuView, layoutParams);
			}
		}				
	}
}
