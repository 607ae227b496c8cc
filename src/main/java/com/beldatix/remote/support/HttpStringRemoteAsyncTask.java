/*
 * Sends params as a form POST to varargs[0] in the background and returns the response as text.
 * fetchResult picks the charset from varargs[1] and keeps it in a field. parseBody then decodes
 * the body with the same charset the request was built with.
 */
package com.beldatix.remote.support;

import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 普通字符串异步任务：参数 [完整地址, 字符集]，以表单 POST 请求参数，返回响应文本
 */
public class HttpStringRemoteAsyncTask extends HttpRemoteAsyncTask<String> {

    private String charset;

    public HttpStringRemoteAsyncTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    protected String fetchResult(Map<String, String> params, String... varargs) throws RemoteAccessorException {
        checkParams(varargs);
        // Without a second vararg, null is passed and charsetOf chooses the charset.
        charset = charsetOf(varargs.length > 1 ? varargs[1] : null);
        try {
            return execute(createFormPost(varargs[0], params, charset, getCoder()));
        } catch (RemoteAccessorException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteAccessorException("请求参数编码错误", e);
        }
    }

    @Override
    protected String parseBody(byte[] body) {
        try {
            return new String(body, charsetOf(charset));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            return new String(body);
        }
    }
}
