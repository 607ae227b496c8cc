/*
 * Wraps a MessageDialog that has no title and cannot be cancelled with the back key. Its confirm
 * button first dismisses the dialog and then calls the optional listener and the optional
 * callback, in that order.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * 构建一个只有确定按钮的消息对话框；点确定后关闭对话框，再通知监听者。
 */
public class MessageDialogBuilder {

	/**
	 * 点击确定后的回调
	 */
	public interface ConfirmCallback {
		void onConfirm();
	}

	private final MessageDialog dialog;
	private View.OnClickListener confirmListener;
	private ConfirmCallback confirmCallback;

	/**
	 * The constructor is private, so instances are created only through create.
	 */
	private MessageDialogBuilder(Context context, String message) {
		dialog = new MessageDialog(context);
		dialog.setTitleVisible(false);
		dialog.setMessage(message);
		// 只能通过确定按钮关闭，保证后续流程会走到
		dialog.setCancelable(false);
		// Null text keeps the layout's default confirm label. The handler reads confirmListener
		// and confirmCallback when the button is tapped, so setting them after show still takes
		// effect.
		dialog.setPositiveButton(null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (confirmListener != null) {
					confirmListener.onClick(v);
				}
				if (confirmCallback != null) {
					confirmCallback.onConfirm();
				}
			}
		});
	}

	public static MessageDialogBuilder create(Context context, String message) {
		return new MessageDialogBuilder(context, message);
	}

	public MessageDialogBuilder setConfirmListener(View.OnClickListener listener) {
		this.confirmListener = listener;
		return this;
	}

	public MessageDialogBuilder setConfirmCallback(ConfirmCallback callback) {
		this.confirmCallback = callback;
		return this;
	}

	public MessageDialog show() {
		// Returns the shown dialog so callers can still change it or dismiss it.
		dialog.show();
		return dialog;
	}
}
