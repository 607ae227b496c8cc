/*
 * Opens the virtual campus card directly instead of naming a target screen. Closing the relay
 * screen is left to the launcher's finish listener.
 */
package com.belvaza.scheme.support;

import com.belvaza.ecard.recharge.VirtualCardLauncher;
import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=virtualEcard（桌面小部件、快捷方式）：没有登记界面，直接打开虚拟校园卡；
 * 中转界面留到打开流程结束（可能要弹框）再关闭。
 */
public class VirtualEcardDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		VirtualCardLauncher launcher = new VirtualCardLauncher(context);
		// The listener holds the same context, so the relay Activity is finished only when the
		// launcher fires it.
		launcher.setFinishListener(new VirtualCardFinishListener(context));
		launcher.openVirtualCard();
		return true;
	}

	/**
	 * Returning false keeps the relay screen open after handle returns, because a dialog from the
	 * launcher may still need it.
	 */
	@Override
	public boolean shouldFinish() {
		return false;
	}
}
