/*
 * Routes the outcomes of a remote text task into one onMessage hook for subclasses. Exceptions are
 * posted through a CallbackHandler, so their toast and hook run on the handler's thread. Text
 * results, 500 errors and network loss call onMessage directly.
 */
package com.belvaza.rest.callback;

import android.os.Handler;
import android.os.Message;

import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.support.TextTaskCallback;
import com.belvaza.ui.widget.ToastHelper;

public abstract class ToastTaskCallback<T> extends TextTaskCallback<T> {

	/**
	 * Created along with the callback, so the no-argument Handler binds to the looper of the
	 * constructing thread, and that thread must have a looper.
	 */
	private Handler handler = new CallbackHandler(this);

	/**
	 * 仿toast 弹出信息
	 */
	final void showToast(String msg) {
		ToastHelper.show(getContext(), msg);
	}

	@Override
	/**
	 * 实际错误状态方法
	 */
	public void onException(RemoteAccessorException e) {
		super.onException(e);
		Message message = new Message();
		message.obj = e.getMessage();
		handler.sendMessage(message);
	}

	// 异步访问 结果解析
	@Override
	protected void onTextResult(String responseText) {
		super.onTextResult(responseText);
		onMessage(responseText);
	}

	// 异步访问 结果解析 500
	@Override
	public void onServerError() {
		super.onServerError();
		showToast("服务端返回数据：500");
		onMessage("服务端返回数据：500");
	}
	
	protected void onMessage(String message) {
		
	}

	// 检测网络错误
	@Override
	public boolean onNetworkUnavailable() {
		// 提示网络问题
		onMessage("网络未连接，请先打开网络");
		return super.onNetworkUnavailable();
	}

}
