/*
 * Passes each message's text, with a null object becoming the text null, to the owner's toast and
 * then its onMessage hook.
 */
package com.belvaza.rest.callback;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

	final ToastTaskCallback owner;

	CallbackHandler(ToastTaskCallback owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.showToast(String.valueOf(msg.obj));
		owner.onMessage(String.valueOf(msg.obj));
	}

}
