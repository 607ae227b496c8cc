/*
 * Runs a remote call on AsyncTask's background thread and reports the outcome to a TaskCallback.
 * onPreExecute requires a context and checks the network, and it cancels the task when offline.
 * doInBackground goes through runRequest, which calls the subclass's fetchResult with the params
 * map. When a RemoteAccessorException is a server failure with the retry policy on, runRequest
 * repeats the call through retry. A failure is kept in the error field, and onPostExecute uses the
 * result and that field to choose between success, error and empty.
 */
package com.beldatix.remote;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.ContextAware;
import com.beldatix.mobile.core.util.LogUtils;
import com.belvaza.net.SignedRequest;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

import java.util.Map;

/**
 * 远程调用异步任务基类
 */
public abstract class RemoteAsyncTask<T> extends AsyncTask<String, Integer, T> implements ContextAware {
    protected final static String LOG_TAG = "remoteAsyncTask";
	private Context context;
	private boolean showErrorToast = true;
	private TaskCallback callback = null;

	private Map<String, String> params;

	private AbstractByteCoder coder;
	private boolean cacheEnabled = false;

	/**
	 * Repeats left for the current call; 2 allows at most three fetches in total, the first one
	 * plus two repeats.
	 */
	private int retryTimes = 2;

	/**
	 * Last failure seen by this task; onPostExecute reports it only when the result is null.
	 */
	private RemoteAccessorException error = null;

	public RemoteAsyncTask(TaskCallback callback) {
		this.callback = callback;
	}

	/**
	 * 如果程序在运行过程中，报连接异常，就进行重试，最多重试两次。如果没有连接异常，则正常返回结果值
	 *
	 * @param exception 远程服务访问器异常
	 * @param varargs   并行参数
	 * @return T 远程服务端返回的数据
	 */
	private T retry(RemoteAccessorException exception, String... varargs) {

		T result = null;

		// Trace with retryTimes 2: the first repeat lowers it to 1 and a second eligible failure
		// lowers it to 0. A third eligible failure reaches the else branch, which stores the
		// exception and returns null.
		if (retryTimes > 0) {
			retryTimes--;
			LogUtil2.debug("retryTimes--------->" + retryTimes);
			try {
				result = fetchResult(params, varargs);
			} catch (RemoteAccessorException ex) {
				if (ex.isServerFailed() && ex.isOpenRetryPolicy()) {
					result = retry(ex, varargs);
				} else {
					error = ex;
				}

			}
		} else {
			error = exception;
			retryTimes = 2;// 将重试次数置为2，如果不置为2，对于已经连接失败过的情况，就不会再执行此代码。
			LogUtil2.debug("retryTimes------failed---");
		}

		return result;
	}

	protected AbstractByteCoder getCoder() {
		return coder;
	}

	public RemoteAsyncTask<T> setCoder(AbstractByteCoder coder) {
		this.coder = coder;
		return this;
	}

	/**
	 * 处理实际的远程获取数据内容调用
	 *
	 * @param params  请求参数
	 * @param varargs 并行参数
	 * @return T 返回的数据内容
	 * @throws RemoteAccessorException
	 */
	protected abstract T fetchResult(Map<String, String> params, String... varargs) throws RemoteAccessorException;

	protected T runRequest(String... params) {
        LogUtils.debug("开始调用远程请求");
		T list = null;
        try {

            SignedRequest request = new SignedRequest();
            request.syncAll();

            // this.params is the map from setParams, while params here are the execute arguments,
            // passed on as varargs.
            list = fetchResult(this.params, params);
        } catch (RemoteAccessorException e) {
            e.printStackTrace();
            if (e.isServerFailed() && e.isOpenRetryPolicy()) {
                list = retry(e, params);
            } else {
                error = e;
            }
        } catch (Exception e) {
            // Any other exception is wrapped with its toString text and is never retried.
            e.printStackTrace();
            error = new RemoteAccessorException(e.toString());
        }
		return list;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setCacheEnabled(boolean enabled) {
		this.cacheEnabled = enabled;
	}

	/**
	 * 通知更新进度条
	 */
	protected void notifyProgress(Integer... values) {
		if (callback != null) {
			callback.onProgress(values);
		}
	}

	/**
	 * 是否提示toast错误信息
	 */
	public RemoteAsyncTask<T> setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
		return this;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * 校验请求参数
	 */
	protected void checkParams(String... params) {
		if (params == null || params[0] == null || params[0].equals("")) {
			throw new RemoteAccessorException("缺少请求http调用参数");
		}
	}

	@Override
	protected T doInBackground(String... params) {
		return runRequest(params);
	}

	@Override
	protected void onCancelled() {
		LogUtils.log("RemoteAsyncTask", "任务被取消");
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null) {
			// When the callback reports no network, onFinish runs before onError, the reverse of
			// the normal branch, and both result and error are ignored.
			if (callback.isNetworkUnavailable()) {
				callback.onFinish();
				if (showErrorToast) {
					Toast.makeText(context, "小丸子开小差儿了，请重试", Toast.LENGTH_SHORT).show();
				}
				callback.onError(new RemoteAccessorException("网络未连接，请先打开网络"));
			} else {
				// Exactly one of onSuccess, onError or onEmpty runs, checked in that order, and
				// onFinish follows in this branch.
				if (result != null) {
					callback.onSuccess(result);
				} else if (error != null) {
					callback.onError(error);
				} else {
					callback.onEmpty();
				}
				callback.onFinish();
			}
		}

	}

	@Override
	protected void onPreExecute() {
		if (context == null) {
			throw new IllegalStateException("context is required.");
		}
		if (AppUtils.isNetworkAvailable() == false) {
			if (showErrorToast) {
				ToastHelper.show(context, "网络未连接，请先打开网络");
			}
			if (callback != null) {
				callback.isNetworkUnavailable();
				callback.onError(new RemoteAccessorException("网络未连接，请先打开网络"));
			}
			// After cancel(true), AsyncTask delivers onCancelled instead of onPostExecute, so an
			// offline start gets onError but no onFinish.
			cancel(true);
		} else {
			if (callback != null) {
				callback.onStart();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifyProgress(values);
	}
}
