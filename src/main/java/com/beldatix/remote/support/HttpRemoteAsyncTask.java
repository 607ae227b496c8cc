/*
 * Reads the body of a 200 response, unwraps gzip when both the header and the leading bytes say
 * so, decodes it with the coder and hands the bytes to parseBody. For paths containing
 * servicenew.action only the JSON data field is decoded, from Base64 and then through the coder,
 * and the whole object is sent on as UTF-8 JSON. Any other status aborts the request and returns
 * null.
 */
package com.beldatix.remote.support;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.util.FileCopyUtils;
import com.beldatix.remote.TaskCallback;
import com.belvaza.utils.LogUtil2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * <pre><code>
 * 
 * 此类专门用于加强http访问所支持的压缩格式
 * 
 * </code></pre>
 */
public abstract class HttpRemoteAsyncTask<T> extends AbstractHttpRemoteAsyncTask<T> {

    public HttpRemoteAsyncTask(TaskCallback callback) {
        super(callback);
    }

    private int readBigEndianShort(byte[] buf) {
        // Combines the first two bytes, high byte first: 0x1f and 0x8b give 7936 | 139 = 8075.
        return buf[0] << 8 | (buf[1] & 0xff);
    }

    private InputStream openContent(HttpResponse response, HttpEntity entity) throws Exception {
        InputStream stream = entity.getContent();
        boolean f = response.containsHeader("Content-Encoding")
                && response.getHeaders("Content-Encoding")[0].getValue().equals("gzip");
        if (f) {
            BufferedInputStream bstream = new BufferedInputStream(stream);
            // mark and reset let the two leading bytes be peeked without consuming them, so the
            // stream handed on still starts at the first byte.
            bstream.mark(2);
            byte[] buf = new byte[2];
            int i = bstream.read(buf);
            bstream.reset();
            int code = readBigEndianShort(buf);
            // 8075 即 gzip 魔数 0x1f8b
            stream = i != -1 && code == 8075 ? new GZIPInputStream(bstream) : bstream;
        }
        return stream;
    }

    @Override
    protected T handleResponse(HttpResponse httpResponse, boolean isPost, HttpGet get, HttpPost post,
            AbstractByteCoder coder) throws Exception {
        T result = null;
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            HttpEntity entity = httpResponse.getEntity();
            if (null != entity) {
                InputStream stream = openContent(httpResponse, entity);
                byte[] body = FileCopyUtils.copyToByteArray(stream);
                if (getCoder() != null) {

                    // Reads the path from post, so this branch needs a non-null post.
                    if (post.getURI()
                            .getPath()
                            .contains("servicenew.action")) {
                        JSONObject jsonObject = JSONObject.parseObject(new String(body));
                        if (jsonObject.containsKey("data")) {
                            String data = jsonObject.getString("data");
                            // A missing or empty data field leaves the JSON unchanged.
                            if (!TextUtils.isEmpty(data)) {
                                byte[] bas64decode = Base64.decode(data, Base64.DEFAULT);
                                byte[] bytes = getCoder().decode(bas64decode);
                                jsonObject.put("data", new String(bytes));
                            }
                        }

                        LogUtil2.log("请求数据结果------>" + jsonObject.toJSONString());
                        result = parseBody(jsonObject.toJSONString().getBytes("UTF-8"));
                    } else {
                        // Other paths run the whole body through the coder.
                        result = parseBody(getCoder().decode(body));
                    }
                } else {
                    result = parseBody(body);
                }
            }
        } else {
            if (isPost) {
                // Aborting releases the connection for a response whose body is not read.
                post.abort();
            } else {
                get.abort();
            }
        }
        return result;
    }

    protected abstract T parseBody(byte[] body);

}
