/*
 * Uploads files in the background. fetchResult reads the url and charset from the first two
 * varargs and builds a multipart POST from the params and the remaining varargs as file parts. It
 * returns the response decoded as text. The charset chosen there is kept in a field for parseBody,
 * and subclasses change only getMimeType.
 */
package com.beldatix.remote.upload;

import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;
import com.beldatix.remote.support.HttpRemoteAsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 文件上传异步任务：参数 [完整地址, 字符集, 文件1, 文件2...]，请求参数与文件一起以 multipart 表单 POST，返回响应文本
 */
public class FileUploadAsyncTask extends HttpRemoteAsyncTask<String> {

    private String charset;

    public FileUploadAsyncTask(TaskCallback callback) {
        super(callback);
    }

    /**
     * 附件的 MIME 类型
     */
    protected String getMimeType() {
        return "application/octet-stream";
    }

    @Override
    protected String fetchResult(Map<String, String> params, String... varargs) throws RemoteAccessorException {
        checkParams(varargs);
        charset = charsetOf(varargs.length > 1 ? varargs[1] : null);
        try {
            // Index 2 skips the url and charset: for example, varargs [url, "utf-8", a.png, b.png]
            // sends two file parts.
            return execute(createMultipartPost(varargs[0], params, charset, getCoder(), varargs, 2, getMimeType()));
        } catch (RemoteAccessorException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure while building or sending the request is wrapped as an upload
            // request error.
            throw new RemoteAccessorException("上传文件请求错误", e);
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
