/*
 * Base class for HTTP remote tasks. Subclasses build a GET or POST, using the form helpers that
 * optionally encode each value with the coder and add the session. execute sends it with the
 * HttpClient from the bean factory and passes the response to handleResponse. Failures become
 * RemoteAccessorException, with connection errors marked as server failures.
 */
package com.beldatix.remote.support;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.RemoteAsyncTask;
import com.beldatix.remote.TaskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * <pre><code>
 *
 * http 远程异步任务基类：发送 GET / POST 请求，响应交给子类的 handleResponse 处理
 *
 * </code></pre>
 */
public abstract class AbstractHttpRemoteAsyncTask<T> extends RemoteAsyncTask<T> {

    protected static final String DEFAULT_CHARSET = "UTF-8";

    public AbstractHttpRemoteAsyncTask(TaskCallback callback) {
        super(callback);
    }

    /**
     * 处理服务端响应，isPost 为 true 时 post 有值，否则 get 有值
     */
    protected abstract T handleResponse(HttpResponse httpResponse, boolean isPost, HttpGet get, HttpPost post,
            AbstractByteCoder coder) throws Exception;

    protected static HttpClient getHttpClient() {
        // An HttpClient must be registered in the bean factory before any task runs.
        return BeanFactoryHelper.getFactory().getBean(HttpClient.class);
    }

    protected static String charsetOf(String charset) {
        // Null or empty charset falls back to UTF-8.
        return charset == null || charset.length() == 0 ? DEFAULT_CHARSET : charset;
    }

    /**
     * 参数值经编码器加密后只取其 "data" 字段发送，并附带会话；没有编码器时原样发送
     */
    protected static Map<String, String> encodeParams(Map<String, String> params, AbstractByteCoder coder)
            throws Exception {
        // A LinkedHashMap keeps the session first and the caller's order after it; null params
        // give an empty map with no session.
        Map<String, String> encoded = new java.util.LinkedHashMap<String, String>();
        if (params == null) {
            return encoded;
        }
        if (coder != null) {
            ApplicationPreference pre = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
            // The session is added only when a coder is used, and under the key session, so a
            // caller's param named session replaces it.
            encoded.put("session", pre.getSession());
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings.
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (coder != null) {
                // The coder's output must be JSON with a string data field; otherwise JSONObject
                // throws and the request is not built.
                JSONObject obj = new JSONObject(new String(coder.encode(value.getBytes("UTF-8"))));
                value = obj.getString("data");
            }
            encoded.put(entry.getKey(), value);
        }
        return encoded;
    }

    /**
     * 普通表单 POST
     */
    protected static HttpPost createFormPost(String url, Map<String, String> params, String charset,
            AbstractByteCoder coder) throws Exception {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : encodeParams(params, coder).entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        HttpPost post = new HttpPost(url);
        // Names and values are URL-encoded in the given charset.
        post.setEntity(new UrlEncodedFormEntity(pairs, charsetOf(charset)));
        return post;
    }

    /**
     * 带附件的表单 POST，附件在 files 中自 fileStart 起，都以 "file" 为名
     */
    protected static HttpPost createMultipartPost(String url, Map<String, String> params, String charset,
            AbstractByteCoder coder, String[] files, int fileStart, String mimeType) throws Exception {
        // The same charset is used for the text parts and the charset header.
        Charset cs = Charset.forName(charsetOf(charset));
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, cs);
        for (Map.Entry<String, String> entry : encodeParams(params, coder).entrySet()) {
            entity.addPart(entry.getKey(), new StringBody(entry.getValue(), cs));
        }
        if (files != null) {
            // Files before fileStart are skipped, and a fileStart at or past the array's end adds
            // no files.
            for (int i = fileStart; i < files.length; i++) {
                // Null entries are skipped; every file part shares the name file and the given
                // mime type.
                if (files[i] != null) {
                    entity.addPart("file", new FileBody(new File(files[i]), mimeType));
                }
            }
        }
        HttpPost post = new HttpPost(url);
        post.addHeader("charset", charsetOf(charset));
        post.setEntity(entity);
        return post;
    }

    /**
     * 执行请求并交给 handleResponse；连接失败记为服务端失败
     */
    protected T execute(HttpUriRequest request) throws RemoteAccessorException {
        try {
            HttpResponse response = getHttpClient().execute(request);
            // Requests other than HttpPost are cast to HttpGet, so any other request type fails
            // with ClassCastException and is reported below as a conversion error.
            if (request instanceof HttpPost) {
                return handleResponse(response, true, null, (HttpPost) request, getCoder());
            }
            return handleResponse(response, false, (HttpGet) request, null, getCoder());
        } catch (IOException e) {
            // Only I/O failures are marked as server failures, which are the failures retried by
            // the retry policy.
            throw new RemoteAccessorException("httpClient连接异常IO", e, true);
        } catch (RemoteAccessorException e) {
            // Rethrown as is, so a subclass's own exception keeps its message and server-failed
            // flag.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a parse or cast error in handleResponse, is not marked as
            // a server failure.
            throw new RemoteAccessorException("httpClient请求转换结果错误", e);
        }
    }
}
