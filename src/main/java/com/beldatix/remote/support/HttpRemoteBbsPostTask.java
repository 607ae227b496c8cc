package com.beldatix.remote.support;

import com.beldatix.remote.RemoteAccessorException;

import java.util.Map;

/**
 * 带图片的发帖同步任务：请求参数与图片一起以 multipart 表单 POST
 */
public class HttpRemoteBbsPostTask<T> extends HttpRemoteTask<T> {

    /**
     * @param params 请求参数
     * @param url 完整地址
     * @param charset 字符集
     * @param files 图片文件路径
     * @return 解析后的结果，请求失败返回 null
     */
    public T executeWithFiles(Map<String, String> params, String url, String charset, String[] files)
            throws Exception {
        if (context == null) {
            throw new IllegalStateException("context is required.");
        }
        // A null params keeps whatever params the task already holds.
        if (params != null) {
            setParams(params);
        }
        String response;
        try {
            // Offset 0 means the file paths start at the first entry of files.
            response = post(AbstractHttpRemoteAsyncTask.createMultipartPost(url, this.params, charset, getCoder(),
                    files, 0, "image/*"), charset);
        } catch (RemoteAccessorException e) {
            // The server-failure flag is stored on the task before the exception leaves.
            serverError = e.isServerFailed();
            throw e;
        }
        // post gives null for a non-200 status or a response without an entity.
        if (response == null) {
            onRequestFailed();
            return null;
        }
        return parseResponse(response);
    }
}
