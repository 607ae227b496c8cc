/*
 * Sends HTTP requests to a configured server, asynchronously on the thread pool or synchronously
 * on the caller's thread. The setters must supply a context and base url before any request,
 * because every request path checks them first. Each async method fills in the callback's context
 * if it has none, obtains a task from a subclass factory, configures it and starts it with a
 * String[] of arguments whose layout depends on the task kind. isReady() from the subclass
 * switches task caching and strict mode on or off.
 */
package com.beldatix.remote.support;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.beldatix.remote.RemoteAccessor;
import com.beldatix.remote.RemoteAsyncTask;
import com.beldatix.remote.RemoteSyncTask;
import com.beldatix.remote.TaskCallback;
import com.beldatix.remote.image.HttpImageAsyncTask;
import com.beldatix.remote.image.ImageModifiedPreference;
import com.beldatix.remote.image.ImageTaskCallback;

import java.util.Map;

public abstract class AbstractRemoteAccessor implements RemoteAccessor {

    /**
     * Given to every task, and to callbacks that have no context of their own; checkParams
     * requires it to be set.
     */
    private Context context = null;
    /**
     * Byte coder handed to the string, form, string-and-file and synchronous tasks.
     */
    private AbstractByteCoder coder = null;
    /**
     * Joined to relative urls by plain concatenation with no separator, so the slash must be on
     * one side of the join.
     */
    private String baseUrl;
    /**
     * Passed to each image task in loadImage.
     */
    private ImageModifiedPreference imagePreference = null;

    /*
     * 检查远程服务器访问的一些参数, Context 和 URL 不允许为空
     */
    private void checkParams() {
        // Fails at once, before any task is built, so a request made before setContext and
        // setBaseUrl is raised on the calling thread.
        if (null == context || StringUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 普通字符串异步任务类
     */
    protected abstract RemoteAsyncTask<String> createStringTask(TaskCallback callback);

    /**
     * 文件下载异步任务类
     */
    protected abstract RemoteAsyncTask<ResultDownload> createDownloadTask(TaskCallback callback, long maxTaskSize,
            String dir, String filename);

    /**
     * 图片加载异步任务类
     */
    protected abstract RemoteAsyncTask<Uri> createImageTask(ImageTaskCallback callback, boolean isCache);

    /**
     * 文件上传异步任务类
     */
    protected abstract RemoteAsyncTask<String> createUploadTask(TaskCallback callback);

    /**
     * 普通字符串及文件上传异步任务类
     */
    protected abstract RemoteAsyncTask<String> createStringAndImageUploadTask(TaskCallback callback);

    @Override
    public void reset() {
        // 可以重写此方法做什么..
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setCoder(AbstractByteCoder coder) {
        this.coder = coder;
    }

    @Override
    public void setImageModifiedPreference(ImageModifiedPreference imagePreference) {
        this.imagePreference = imagePreference;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Runs only the configuration check; url, params and callback are not examined.
     */
    public void validateRequest(String url, Map<String, String> params, TaskCallback callback) {
        checkParams();
    }

    @Override
    public void postAsync(String url, Map<String, String> params, String charset, TaskCallback callback) {
        checkParams();
        // Sets the context only when the callback has none, so a context the caller already gave
        // the callback is kept; callback must not be null.
        if (null == callback.getContext()) {
            callback.setContext(context);
        }
        RemoteAsyncTask<String> task = createStringTask(callback);
        // A subclass factory returning null is treated as a programming error and raised
        // synchronously.
        if (null == task) {
            throw new UnsupportedOperationException("doCreateRemoteStringTask() return null!");
        }
        // HttpRemoteAccessor returns false from isReady(), so its string tasks run with caching
        // off.
        task.setCacheEnabled(isReady());
        task.setCoder(coder);
        task.setContext(context);
        // Null or empty maps are not passed on, leaving the task's params unset.
        if (null != params && params.size() > 0) {
            task.setParams(params);
        }
        // The task gets [full url, charset] as its arguments and runs on the shared pool, so
        // several requests can run at the same time.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { baseUrl + url, charset });
    }

    @Override
    public RemoteAsyncTask<ResultDownload> downloadAsync(boolean absoluteUrl, String url, long maxTaskSize,
            String dir, String filename, TaskCallback callback) {
        checkParams();
        RemoteAsyncTask<ResultDownload> task = null;
        if (null == callback.getContext()) {
            callback.setContext(context);
        }
        task = createDownloadTask(callback, maxTaskSize, dir, filename);
        if (null == task) {
            throw new UnsupportedOperationException("doCreateRemoteDownloadTask() return null!");
        }
        task.setContext(context);
        task.setShowErrorToast(false);
        // An absolute url is used as given, otherwise baseUrl is prepended; the second argument is
        // null because a download takes no charset.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { (absoluteUrl ? url : baseUrl + url),
                null });
        // Returning the task lets the caller keep a handle on the running download.
        return task;
    }

    @Override
    public void postAsyncWithFiles(String url, Map<String, String> params, Map<String, String[]> files,
            TaskCallback callback) {
        checkParams();
        if (null == callback.getContext()) {
            callback.setContext(context);
        }
        // Built directly rather than through a factory method, so a subclass cannot swap in
        // another form task.
        HttpFormRequestAsyncTask task = new HttpFormRequestAsyncTask(callback);
        task.setCoder(coder);
        task.setContext(context);
        // postMultipart iterates over params, so params may not be null; files may be.
        task.setFormParams(params);
        task.setFiles(files);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { baseUrl + url });
    }

    @Override
    public void loadImage(boolean absoluteUrl, String url, String filename, boolean isCache, ImageTaskCallback callback) {
        // Missing url, filename or callback is only logged and the call returns without starting a
        // task or calling the callback, before checkParams runs.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(filename) || null == callback) {
            LogUtils.log("remoteAccessor", "parameter is required!");
            return;
        }
        checkParams();
        RemoteAsyncTask<Uri> task = createImageTask(callback, isCache);
        if (null == task) {
            throw new UnsupportedOperationException("doCreateRemoteImageTask() return null!");
        }
        task.setContext(context);
        task.setShowErrorToast(false);
        ((HttpImageAsyncTask) task).setImageModifiedPreference(imagePreference);
        // Here the second argument is the target filename, not a charset.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { (absoluteUrl ? url : baseUrl + url),
                filename });
    }

    @Override
    public void requestAsync(String url, String charset, Map<String, String> params, TaskCallback callback) {
        checkParams();
        RemoteAsyncTask<String> task = createUploadTask(callback);
        if (null == task) {
            throw new UnsupportedOperationException("doCreateRemoteUploadTask() return null!");
        }
        task.setContext(context);
        if (null != params && params.size() > 0) {
            task.setParams(params);
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { baseUrl + url, charset });
    }

    @Override
    public void requestAsyncWithFiles(String url, String charset, String[] files, TaskCallback callback) {
        checkParams();
        if (null == callback.getContext()) {
            callback.setContext(context);
        }
        RemoteAsyncTask<String> task = createStringAndImageUploadTask(callback);
        if (null == task) {
            throw new UnsupportedOperationException("doCreateRemoteStringTask() return null!");
        }
        task.setCoder(coder);
        task.setContext(context);
        if (null != files && files.length > 0) {
            // Argument layout is [full url, charset, file1, file2, ...]; for files {"a.jpg",
            // "b.png"} the array has length 4 with the paths at indexes 2 and 3.
            String[] urls = new String[files.length + 2];
            urls[0] = baseUrl + url;
            urls[1] = charset;
            int index = 2;
            for (int i = 0; i < files.length; i++) {
                urls[index] = files[i];
                index++;
            }
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
        } else {
            // Null or empty files fall back to the same two-element layout as postAsync.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { baseUrl + url, charset });
        }
    }

    @Override
    public <T> T request(String url, Map<String, String> params, String charset, ResponseData<T> roll) {
        checkParams();
        // Runs on the calling thread and returns the parsed result directly, so it must not be
        // called where blocking is not allowed.
        RemoteSyncTask task = new HttpRemoteTask<T>();
        task.setCoder(coder);
        task.setContext(context);
        task.setResponseData(roll);
        task.setShowErrorToast(false);
        if (null != params && params.size() > 0) {
            task.setParams(params);
        }
        task.setStrict(isReady());
        // The result is cast to T without a check, so a type mismatch with roll shows up only
        // where the caller uses the value.
        return (T) task.execute(baseUrl + url, charset);
    }

    @Override
    public <T> T requestWithFiles(String url, Map<String, String> params, String charset, String[] files,
            ResponseData<T> roll) throws Exception {
        checkParams();
        HttpRemoteBbsPostTask task = new HttpRemoteBbsPostTask<T>();
        task.setCoder(coder);
        task.setContext(context);
        task.setResponseData(roll);
        task.setShowErrorToast(false);
        if (null != params && params.size() > 0) {
            task.setParams(params);
        }
        task.setStrict(isReady());
        if (null != files && files.length > 0) {
            String[] urls = new String[files.length + 2];
            urls[0] = baseUrl + url;
            urls[1] = charset;
            int index = 2;
            for (int i = 0; i < files.length; i++) {
                urls[index] = files[i];
                index++;
            }
        }
        // The files array goes to executeWithFiles as given, together with params, the full url
        // and the charset.
        return (T) task.executeWithFiles(params, baseUrl + url, charset, files);
    }

}
