/*
 * Downloads a URL to dir/filename. fetchResult sends a GET, and the base class's execute hands the
 * response to handleResponse, which streams the body to disk and publishes whole-number
 * percentages. A non-200 status, a missing body or cancellation aborts the request and returns
 * null; success returns the directory and file name.
 */
package com.beldatix.remote.download;

import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.TaskCallback;
import com.beldatix.remote.support.AbstractHttpRemoteAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * 文件下载异步任务：参数 [下载地址]，文件保存为 dir/filename，下载中按百分比通知进度
 */
public class HttpDownloadAsyncTask extends AbstractHttpRemoteAsyncTask<ResultDownload> {

    private final long maxTaskSize;
    private final String dir;
    private final String filename;

    /**
     * @param maxTaskSize 文件大小，服务端未给出长度时用它计算进度
     * @param dir 保存目录
     * @param filename 保存文件名
     */
    public HttpDownloadAsyncTask(TaskCallback callback, long maxTaskSize, String dir, String filename) {
        // The callback is passed to the base task; the size, directory and file name are fixed for
        // this task's one download.
        super(callback);
        this.maxTaskSize = maxTaskSize;
        this.dir = dir;
        this.filename = filename;
    }

    @Override
    protected ResultDownload fetchResult(Map<String, String> params, String... varargs) throws RemoteAccessorException {
        checkParams(varargs);
        // The first argument is the download URL.
        return execute(new HttpGet(varargs[0]));
    }

    @Override
    protected ResultDownload handleResponse(HttpResponse httpResponse, boolean isPost, HttpGet get, HttpPost post,
            AbstractByteCoder coder) throws Exception {
        HttpEntity entity = httpResponse.getEntity();
        // Aborting releases the connection when the body will not be read.
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null) {
            get.abort();
            return null;
        }
        // Example: with no length from the server and maxTaskSize 10000, total is 10000; if both
        // are zero or less, no progress is published.
        long total = entity.getContentLength() > 0 ? entity.getContentLength() : maxTaskSize;
        File folder = new File(dir);
        if (!folder.exists()) {
            // Missing parent folders are created; a failure shows up when the file is opened
            // below.
            folder.mkdirs();
        }
        InputStream in = entity.getContent();
        FileOutputStream out;
        try {
            out = new FileOutputStream(new File(folder, filename));
        } catch (Exception e) {
            // The input is closed here because the finally block below is not reached if opening
            // the file fails.
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Cancellation is checked before each chunk is written, so at most one more chunk
                // reaches the file.
                if (isCancelled()) {
                    get.abort();
                    return null;
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Example: 4096 bytes done of 10000 gives 40 percent; min caps it at 100 when
                    // the file runs longer than maxTaskSize.
                    int percent = (int) Math.min(100, done * 100 / total);
                    // Progress is only published when the percent changes, so many small reads
                    // send each value once.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
        } finally {
            out.close();
            // Both streams are closed whether the loop ends normally, by cancellation or by an
            // exception.
            in.close();
        }
        ResultDownload download = new ResultDownload();
        download.setSavePath(dir);
        download.setFileName(filename);
        return download;
    }
}
