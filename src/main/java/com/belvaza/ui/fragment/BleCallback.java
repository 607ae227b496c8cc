/*
 * Adapts the Bluetooth manager's listener to the home fragment: each result's action and JSON go
 * unchanged to handleNfcResult.
 */
package com.belvaza.ui.fragment;

import com.belvaza.third.fzinfolkble.BleLkManager;

/**
 * 蓝牙领款(圈存补助)结果回调，交给首页保存日志并上报。
 */
class BleCallback implements BleLkManager.LkListener {
	final FragmentHomeNew fragment;

	BleCallback(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLkResult(String action, String lkResultJson) {
		fragment.handleNfcResult(action, lkResultJson);
	}
}
