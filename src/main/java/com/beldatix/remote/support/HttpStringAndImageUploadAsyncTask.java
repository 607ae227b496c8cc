package com.beldatix.remote.support;

import com.beldatix.remote.TaskCallback;
import com.beldatix.remote.upload.FileUploadAsyncTask;

/**
 * 普通字符串及图片上传异步任务：参数 [完整地址, 字符集, 图片1, 图片2...]
 */
public class HttpStringAndImageUploadAsyncTask extends FileUploadAsyncTask {

    public HttpStringAndImageUploadAsyncTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    protected String getMimeType() {
        return "image/*";
    }
}
