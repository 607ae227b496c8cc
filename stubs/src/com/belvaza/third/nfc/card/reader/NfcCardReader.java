// Stand-in for the NFC campus-card reader SDK wrapper (NFC subsidy pick-up); no card is read here.
package com.belvaza.third.nfc.card.reader;

import android.content.Context;

/**
 * NFC读卡领款。读卡硬件不在本构建中：不读取任何卡片，只保存监听者，
 * 因此不会上报领款结果(领款成功时读卡模块另以广播通知首页)。
 */
public class NfcCardReader {

	public interface LkListener {
		void onLkResult(String action, String lkResultJson);
	}

	private Context context;
	private LkListener listener;

	public NfcCardReader(Context context) {
		this.context = context;
	}

	public void setListener(LkListener listener) {
		this.listener = listener;
	}

	public void release() {
		listener = null;
		context = null;
	}
}
