/*
 * Turns results delivered by remote tasks into typed callbacks. A String result is parsed as JSON
 * through the subclass's createResponseData2 and sent to onSuccessResult or onFailure by its
 * status. Uri and ResultDownload results go straight to onSuccessResult. onStart builds the dialog
 * that getDialog later returns, and onError records a server failure that isNetworkUnavailable
 * reports.
 */
package com.beldatix.remote.support;

import android.content.Context;
import android.net.Uri;

import com.beldatix.mobile.app.ui.DialogHelper;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.client.result.ResultPager;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre><code>
 * 
 * 默认远程访问调用结果回使用的回调接口
 * 
 * </code></pre>
 */
public abstract class AbstractTaskCallback<T> implements TaskCallback {

    protected static final String TAG = AbstractTaskCallback.class.getName();
    /**
     * Package-private; AbstractRemoteAccessor fills it through setContext when the caller left it
     * null.
     */
    Context context = null;
    private DialogHelper dialog;
    /**
     * Set by onError and never cleared, so once a server failure is seen this callback keeps
     * reporting the network as unavailable.
     */
    private boolean serverFailed = false;

    /**
     * 创建响应包装对象, 由子类实现来决定采用何种类型数据来描述响应结果
     */
    protected abstract ResponseData<T> createResponseData2(String resultJson);

    protected abstract void onSuccessResult(T result);

    /**
     * 操作失败，但记录由服务器执行且返回的执行结果
     */
    protected abstract void onFailure(String message);

    /**
     * Returns null when the pager or its list is null, otherwise a new list holding the same
     * elements; the casts are unchecked, so a wrong element type fails only when an element is
     * read as E.
     */
    protected <E> List<E> toList(ResultPager<Object> pager) {
        List<E> list = null;
        if (null != pager) {
            List<Object> slist = pager.getList();
            if (null != slist) {
                list = new ArrayList<E>();
                for (Object o : slist) {
                    list.add((E) o);
                }
            }
        }
        return list;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onError(RemoteAccessorException e) {
        if (e.isServerFailed()) {
            serverFailed = true;
            LogUtils.logMessage("服务端连接异常");
        } else {
            LogUtils.logException(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof String) {
            String responseJson = result.toString();
            // An empty response string is ignored, and neither callback fires.
            if (!StringUtils.isEmpty(responseJson)) {
                ResponseData<T> rollData = createResponseData2(responseJson);
                if (null == rollData) {
                    throw new IllegalStateException("please implementation createResponseData()!");
                }
                rollData.toObjectFromJson(responseJson);
                // A true status delivers the parsed data, false delivers only the server's
                // message.
                if (rollData.getResultStatus()) {
                    onSuccessResult(rollData.getResultData());
                } else {
                    onFailure(rollData.getResultMessage());
                }
            }
        } else if (result instanceof Uri) {
            // Any result that is not a String, Uri or ResultDownload is silently dropped.
            onSuccessResult((T) result);
        } else if (result instanceof ResultDownload) {
            onSuccessResult((T) result);
        }
    }

    /**
     * 默认不进行操作
     */
    @Override
    public void onProgress(Integer... values) {

    }

    @Override
    public void onStart() {
        // getDialog returns null until this has run, so subclasses that show messages depend on
        // onStart being called first.
        dialog = DialogHelper.create(context);
    }

    @Override
    public void onEmpty() {
        LogUtils.log(TAG, "服务端返回空数据");
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean isNetworkUnavailable() {
        return serverFailed;
    }

    protected DialogHelper getDialog() {
        return dialog;
    }
}
