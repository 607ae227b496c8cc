/*
 * Gives TaskCallback a base in which every event has a default. A success is turned into text for
 * onTextResult. Errors are split by isServerFailed between onServerError and onException. Empty
 * results and the hooks only log, and the other lifecycle calls do nothing. The stored context is
 * handed back through getContext, so subclasses override only the hooks they need.
 */
package com.beldatix.remote.support;

import android.content.Context;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;

/**
 * <pre><code>
 *
 * 以文本方式接收远程调用结果的回调：成功的响应以文本交给 onTextResult，
 * 服务端连接失败交给 onServerError，其他异常交给 onException，网络不可用时调用 onNetworkUnavailable
 *
 * </code></pre>
 */
public abstract class TextTaskCallback<T> implements TaskCallback {

    protected static final String TAG = TextTaskCallback.class.getName();
    private Context context;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object response) {
        // A null response reaches onTextResult as null, not as the text "null".
        onTextResult(response == null ? null : response.toString());
    }

    @Override
    public void onError(RemoteAccessorException e) {
        if (e.isServerFailed()) {
            onServerError();
        } else {
            onException(e);
        }
    }

    @Override
    public void onEmpty() {
        LogUtils.log(TAG, "服务端返回空数据");
    }

    @Override
    public boolean isNetworkUnavailable() {
        // True only when the network is down and onNetworkUnavailable agrees; while the network is
        // up the hook is never called.
        return !AppUtils.isNetworkAvailable() && onNetworkUnavailable();
    }

    @Override
    public void onProgress(Integer... progressArr) {
    }

    /**
     * 远程调用出现异常
     */
    public void onException(RemoteAccessorException e) {
        LogUtils.logException(TAG, e.getMessage(), e);
    }

    /**
     * 收到服务端返回的文本
     */
    protected void onTextResult(String responseText) {
        LogUtils.debug("服务端返回数据：" + responseText);
    }

    /**
     * 服务端连接失败
     */
    public void onServerError() {
        LogUtils.logMessage("服务端连接异常");
    }

    /**
     * 网络不可用，返回 true 表示按网络不可用处理
     */
    public boolean onNetworkUnavailable() {
        // A subclass can return false to make isNetworkUnavailable report false even while
        // offline.
        return true;
    }
}
