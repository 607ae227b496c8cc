/*
 * Receives the stages of a remote call: onStart, then onProgress values, then onSuccess, onError
 * or onEmpty followed by onFinish; it also reports network state and supplies a Context.
 */
package com.beldatix.remote;

import android.content.Context;

import com.beldatix.mobile.core.ContextAware;

/**
 * 远程并行任务回调接口
 */
public interface TaskCallback extends ContextAware {
	/**
	 * 开始时
	 */
	void onStart();

	/**
	 * 结束时
	 */
	void onFinish();

	/**
	 * 执行成功时
	 */
	void onSuccess(Object response);

	/**
	 * 出异常时
	 */
	void onError(RemoteAccessorException e);

	/**
	 * 没数据时
	 */
	void onEmpty();
	/**
	 * 网络是否不可用
	 */
	boolean isNetworkUnavailable();

	/**
	 * 进度
	 */
	void onProgress(Integer... progressArr);

	Context getContext();
}
