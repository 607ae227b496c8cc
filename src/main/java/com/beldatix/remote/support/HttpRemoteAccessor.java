/*
 * Supplies the HTTP task types that AbstractRemoteAccessor starts: one factory method per request
 * kind, each returning a new task bound to the given callback.
 */
package com.beldatix.remote.support;

import android.net.Uri;

import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.remote.RemoteAsyncTask;
import com.beldatix.remote.TaskCallback;
import com.beldatix.remote.download.HttpDownloadAsyncTask;
import com.beldatix.remote.image.HttpImageAsyncTask;
import com.beldatix.remote.image.ImageTaskCallback;
import com.beldatix.remote.upload.FileUploadAsyncTask;

public class HttpRemoteAccessor extends AbstractRemoteAccessor {

    @Override
    protected RemoteAsyncTask<String> createStringTask(TaskCallback callback) {
        return new HttpStringRemoteAsyncTask(callback);
    }

    @Override
    protected RemoteAsyncTask<ResultDownload> createDownloadTask(TaskCallback callback, long maxTaskSize, String dir,
            String filename) {
        return new HttpDownloadAsyncTask(callback, maxTaskSize, dir, filename);
    }

    @Override
    protected RemoteAsyncTask<Uri> createImageTask(ImageTaskCallback callback, boolean isCache) {
        // Must stay an HttpImageAsyncTask, because loadImage casts the result to that type.
        return new HttpImageAsyncTask(callback, isCache);
    }

    @Override
    protected RemoteAsyncTask<String> createUploadTask(TaskCallback callback) {
        return new FileUploadAsyncTask(callback);
    }

    @Override
    public boolean isReady() {
        // Always false, so postAsync disables caching and the synchronous requests run with strict
        // mode off.
        return false;
    }

    @Override
    protected RemoteAsyncTask<String> createStringAndImageUploadTask(TaskCallback callback) {
        return new HttpStringAndImageUploadAsyncTask(callback);
    }

}
