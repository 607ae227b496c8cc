/*
 * Forwards each NfcCardReader result, the action and the JSON string, unchanged to
 * FragmentHomeNew.handleNfcResult.
 */
package com.belvaza.ui.fragment;

import com.belvaza.third.nfc.card.reader.NfcCardReader;

/**
 * NFC读卡领款(圈存补助)结果回调，交给首页保存日志并上报。
 */
class NfcCardCallback implements NfcCardReader.LkListener {
	final FragmentHomeNew fragment;

	NfcCardCallback(FragmentHomeNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLkResult(String action, String lkResultJson) {
		fragment.handleNfcResult(action, lkResultJson);
	}
}
