package com.belvaza.ui.common;

import android.support.v4.app.Fragment;

/**
 * 首页各标签页的基类；切换到本页时由IndexActivity调用onFragmentShow()。
 */
public class BaseFragment extends Fragment {

	/**
	 * 切换到本页时调用，子类按需刷新
	 */
	public void onFragmentShow() {
	}
}
