/*
 * rootView is null until onCreateView inflates it, so findView works only after that, and
 * onFragmentShow skips refreshUserState for a page whose view was never built.
 */
package com.belvaza.basebusiness.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaza.ui.common.BaseFragment;

/**
 * 首页标签页基类：按getLayoutId()加载布局后调用initViews()；
 * 每次切换到本页时调用refreshUserState()，按当前用户刷新界面。
 */
public abstract class HomeBaseFragment extends BaseFragment {

	private View rootView;

	/**
	 * 布局资源ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 布局加载后初始化控件
	 */
	protected abstract void initViews();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false: the fragment manager adds the returned view itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews();
		return rootView;
	}

	protected <T extends View> T findView(int id) {
		// Unchecked cast: a wrong target type fails with ClassCastException where the caller
		// assigns the result.
		return (T) rootView.findViewById(id);
	}

	@Override
	public void onFragmentShow() {
		super.onFragmentShow();
		if (rootView != null) {
			refreshUserState();
		}
	}

	/**
	 * 按当前登录用户刷新界面，子类覆盖时先调用super
	 */
	protected void refreshUserState() {
	}
}
