// Stand-in for the fzinfolk Bluetooth card-reader SDK wrapper (BLE subsidy pick-up); no reader is driven here.
package com.belvaza.third.fzinfolkble;

import android.content.Context;

/**
 * 蓝牙读卡器领款管理。读卡硬件不在本构建中：不连接任何设备，只保存监听者，
 * 因此不会上报领款结果(领款成功时读卡模块另以广播通知首页)。
 */
public class BleLkManager {

	public interface LkListener {
		void onLkResult(String action, String lkResultJson);
	}

	private Context context;
	private LkListener listener;

	public BleLkManager(Context context) {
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
