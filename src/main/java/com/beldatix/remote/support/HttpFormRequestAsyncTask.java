/*
 * Sends a multipart POST holding a session value, the coded form fields and optional image files,
 * and returns the response body as text. AbstractRemoteAccessor.postAsyncWithFiles sets the form
 * params and files, then starts the task with the url as its only argument. fetchResult calls
 * postMultipart, which hands the response to handleResponse; that in turn calls parseBody.
 */
package com.beldatix.remote.support;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;
import com.belvaza.emoji.ImageCompressor;
import com.belvaza.utils.LogUtil2;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 表单请求类
 */
public class HttpFormRequestAsyncTask extends HttpRemoteAsyncTask {

    private Map<String, String> params;
    private Map<String, String[]> files;

    public HttpFormRequestAsyncTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    protected Object fetchResult(Map map, String[] url) throws RemoteAccessorException {
        // The map argument is passed along but postMultipart reads the fields set by setFormParams
        // and setFiles.
        return postMultipart(map, url);
    }

    protected String toText(byte[] buffer) {
        // Uses the platform default charset.
        return new String(buffer);
    }

    @Override
    protected Object parseBody(byte[] body) {
        return toText(body);
    }

    protected String postMultipart(Map<String, String> maps, String... params) throws RemoteAccessorException {
        String result = null;
        // When requests are disabled nothing is sent and the result is null.
        if (AppUtils.isRequestEnabled()) {
            try {

                String url = params != null && params.length > 0 ? params[0] : null;
                MultipartEntity entity = new MultipartEntity();
                ApplicationPreference pre = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
                // The session from ApplicationPreference goes first as its own text part.
                entity.addPart("session", new StringBody(pre.getSession()));
                for (String key : this.params.keySet()) {
                    byte[] bytes = this.params.get(key).getBytes("UTF-8");
                    // Each value is turned into UTF-8 bytes, passed through coder.encode, and the
                    // output must be a JSON object with a data field; only that field is sent
                    // under the original key.
                    String json = new String(getCoder().encode(bytes));
                    JSONObject obj = new JSONObject(json);
                    entity.addPart(key, new StringBody(obj.getString("data")));
                }
                if (this.files != null)
                for (String key : this.files.keySet()) {
                    for (String file : this.files.get(key)) {
                        if (file == null || !file.endsWith("gif")) {
                            // gif图片不进行压缩
                            file = ImageCompressor.compress(file, 700);
                        }

                        // Several files under one key become several parts with the same name.
                        entity.addPart(key, new FileBody(new File(file), "image/*"));
                    }
                }
                HttpPost post = new HttpPost(url);
                post.addHeader("charset", "UTF-8");
                post.setEntity(entity);
                // 向服务器发送请求
                HttpResponse httpResponse = BeanFactoryHelper.getFactory().getBean(HttpClient.class).execute(post);
                // Passes true and the post so that handleResponse aborts this request on a non-200
                // status; the result is then null.
                result = (String) handleResponse(httpResponse, true, null, post, getCoder());
            }
            /* 协议异常 */
            catch (ClientProtocolException e) {
                LogUtil2.log("HttpClient协议错误" + e.getMessage());
                throw new RemoteAccessorException("httpClient协议错误", e);
            }
            /* 连接异常 */
            catch (IOException e) {
                LogUtil2.log("httpClient连接异常IO" + e.getMessage());
                // Connection failures are rethrown with the extra true flag, unlike the other two
                // branches.
                throw new RemoteAccessorException("publishBbs httpClient连接异常IO", e, true);
            }
            /* 其他异常 */
            catch (Exception e) {
                // Covers the JSON and coder steps, whose failures are wrapped the same way.
                LogUtil2.log("httpClient请求转换结果错误" + e.getMessage());
                throw new RemoteAccessorException("httpClient请求转换结果错误：computeResult()", e);
            }
        }
        return result;
    }

    // Setters...
    public void setFormParams(Map<String, String> params) {
        this.params = params;
    }

    public void setFiles(Map<String, String[]> files) {
        this.files = files;
    }

}
