/*
 * Receives a background request's outcome, either a result or notice of cancellation.
 */
package cn.drarara.hce.util.task.base;

import cn.drarara.hce.util.network.res.ResData;

/**
 * 后台请求任务的结果回调（主线程）。
 */
public interface ResDataCallback {

	void onCancelled();

	void onPostExecute(ResData resData);
}
