/*
 * Performs the HTTP part of a remote task on the calling thread. request builds a form POST with
 * the shared helpers in AbstractHttpRemoteAsyncTask and hands it to post. post executes it on the
 * shared client, reads the body, decodes it with the task's coder when there is one, and turns it
 * into text in the given charset. A non-200 status or a missing entity gives null rather than an
 * exception. IO errors are wrapped in a RemoteAccessorException. The failure hooks only log.
 */
package com.beldatix.remote.support;

import com.beldatix.mobile.core.util.FileCopyUtils;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.RemoteSyncTask;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;

/**
 * http 远程同步任务：在调用线程上以表单 POST 请求 [完整地址]，响应文本由 ResponseData 解析
 */
public class HttpRemoteTask<T> extends RemoteSyncTask<T> {

    @Override
    protected String request(Map<String, String> params, String url, String charset) throws RemoteAccessorException {
        try {
            return post(AbstractHttpRemoteAsyncTask.createFormPost(url, params, charset, getCoder()), charset);
        } catch (RemoteAccessorException e) {
            // Rethrown unchanged so the catch-all below does not relabel it as an encoding error.
            throw e;
        } catch (Exception e) {
            // Any other exception while building the form is reported as a parameter encoding
            // error.
            throw new RemoteAccessorException("请求参数编码错误", e);
        }
    }

    /**
     * 发送请求；状态码非 200 时返回 null，有编码器时响应先解码
     */
    protected String post(HttpPost post, String charset) throws RemoteAccessorException {
        try {
            HttpResponse response = AbstractHttpRemoteAsyncTask.getHttpClient().execute(post);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                // Aborting the request drops the connection instead of reading the unwanted body.
                post.abort();
                return null;
            }
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                return null;
            }
            byte[] body = FileCopyUtils.copyToByteArray(entity.getContent());
            // The coder works on raw bytes, so decoding must come before the charset turns them
            // into text.
            if (getCoder() != null) {
                body = getCoder().decode(body);
            }
            return new String(body, AbstractHttpRemoteAsyncTask.charsetOf(charset));
        } catch (IOException e) {
            // IO failures during execute or while reading the body are wrapped with the flag set
            // to true.
            throw new RemoteAccessorException("httpClient连接异常IO", e, true);
        }
    }

    @Override
    protected void onRequestFailed() {
        LogUtils.log("remoteSyncTask", "远程请求失败");
        // Each failure also runs the fallback hook, which subclasses can override to supply data
        // another way.
        onRequestFailedFallback();
    }

    @Override
    protected void onRequestFailedFallback() {
        LogUtils.log("remoteSyncTask", "http 请求没有可回退的数据源");
    }
}
