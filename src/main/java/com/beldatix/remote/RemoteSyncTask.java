/*
 * Runs a remote call on the caller's thread and returns a parsed object. execute requires a
 * context and a non-empty visitCode, and it skips the call when offline. Otherwise it asks the
 * subclass's request for the raw text and repeats through retry after a RemoteAccessorException.
 * Text that comes back is parsed with the ResponseData given to setResponseData, and when none
 * comes back onRequestFailed is called. serverError records whether a server failure with the
 * retry policy was seen.
 */
package com.beldatix.remote;

import android.content.Context;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.ContextAware;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.net.SignedRequest;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

import java.util.Map;

/**
 * 远程同步调用任务基类
 */
public abstract class RemoteSyncTask<T> implements ContextAware {

	protected Context context;
	protected boolean showErrorToast = true;
	protected boolean strict;
	protected Map<String, String> params;
	protected boolean serverError = false;
	/**
	 * Repeats left; with 2, a failing call runs request at most three times. retry sets it back to
	 * 2 once it runs out, so the next execute can repeat again.
	 */
	protected int retryTimes = 2;
	protected AbstractByteCoder coder;

	private ResponseData<T> responseData;

	/**
	 * 如果程序在运行过程中，报连接异常，就进行重试，最多重试两次。如果没有连接异常，则正常返回结果值
	 * 
	 * @param exception 远程服务访问器异常
	 * @param visitCode 校园网接口编码
	 * @param params 参数json数据
	 * @return 远程服务端返回的内容
	 */
	private String retry(RemoteAccessorException exception, String visitCode, String params) {

		String res = null;

		if (retryTimes > 0) {
			retryTimes--;
			try {
				res = request(this.params, visitCode, params);
			} catch (RemoteAccessorException ex) {
				if (ex.isServerFailed() && exception.isOpenRetryPolicy()) {
					res = retry(ex, visitCode, params);
				}

			}
		} else {
			retryTimes = 2;// 将重试次数置为2，如果不置为2，对于已经连接失败过的情况，就不会再执行此代码。
		}
		return res;
	}

	public RemoteSyncTask<T> setCoder(AbstractByteCoder coder) {
		this.coder = coder;
		return this;
	}

	protected T parseResponse(String response) {

		// A null or empty response gives null without touching responseData.
		if (!StringUtils.isEmpty(response)) {
			if (responseData == null) {
				throw new IllegalStateException("please implementation createResponseData()!");
			}

			// responseData is filled in place, so one instance is shared by every execute on this
			// task.
			responseData.toObjectFromJson(response);

			if (responseData.getResultStatus() == false && strict == false) {
			}
			return responseData.getResultData();
		}
		return null;
	}

	/**
	 * @param visitCode
	 *            校园网接口编码
	 * @param params
	 *            参数json数据
	 */
	public T execute(String visitCode, String params) {

		if (context == null) {
			throw new IllegalStateException("context is required.");
		}
		if (StringUtils.isEmpty(visitCode)) {
			throw new RemoteAccessorException("缺少请求http调用参数");
		}

		T result = null;
		String response = null;

		// When offline, neither request nor onRequestFailed runs, and null is returned.
		if (AppUtils.isNetworkAvailable() == false) {
			if (showErrorToast) {
				ToastHelper.show(context, "网络未连接，请先打开网络");
			}
		} else {

			try {

				SignedRequest request = new SignedRequest();
				request.syncAll();

				response = request(this.params, visitCode, params);

			} catch (RemoteAccessorException e) {
				if (e.isServerFailed() && e.isOpenRetryPolicy()) {
					serverError = true;
					LogUtil2.debug("服务端连接异常");
				} else {
					LogUtils.log("remoteSyncTask", e.getMessage(), e);
				}

				// A repeat starts after any RemoteAccessorException, not only server failures; the
				// check above only decides between flagging serverError and logging.
				response = retry(e, visitCode, params);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (null != response) {
				result = parseResponse(response);
			} else {
				onRequestFailed();
				if (showErrorToast) {
				}
			}
		}
		return result;
	}

	/**
	 * 远程请求失败后的回调方法，主要处理回退选择
	 */
	protected abstract void onRequestFailed();

	/**
	 * @param params 请求参数
	 * @param visitCode 校园网接口编码
	 * @param json 参数json数据
	 * @return 远程服务端返回的内容
	 */
	protected abstract String request(Map<String, String> params, String visitCode, String json)
			throws RemoteAccessorException;

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	public void setResponseData(ResponseData<T> responseData) {
		this.responseData = responseData;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	/**
	 * 是否开启严格模式
	 */
	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	/**
	 * 是否是严格模式
	 */
	public boolean isStrict() {
		return strict;
	}

	/**
	 * 是否提示toast错误信息
	 */
	public RemoteSyncTask<T> setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
		return this;
	}

	public boolean isServerError() {
		return serverError;
	}

	public Map<String, String> getParams() {
		return params;
	}

	protected AbstractByteCoder getCoder() {
		return coder;
	}

	protected abstract void onRequestFailedFallback();
}
