/*
 * Fetches an image to a local file and returns its file Uri. fetchResult resolves the file, may
 * add If-Modified-Since, and stores the URL and file in fields that handleResponse reads for the
 * same request, so one task serves one image. On 200 the body is saved and its Last-Modified
 * header is kept in the preference under the image URL.
 */
package com.beldatix.remote.image;

import android.content.Context;
import android.net.Uri;

import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.util.FileCopyUtils;
import com.beldatix.remote.RemoteAccessorException;
import com.beldatix.remote.support.AbstractHttpRemoteAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * 图片加载异步任务：参数 [图片地址, 保存文件名]，图片存入缓存目录，返回本地文件的 Uri。
 * 开启缓存时，本地已有的图片带上次的 Last-Modified 询问服务端，未修改（304）则直接使用本地文件。
 */
public class HttpImageAsyncTask extends AbstractHttpRemoteAsyncTask<Uri> {

    private final boolean isCache;
    private ImageModifiedPreference imagePreference;
    private Context context;
    private File imageFile;
    private String imageUrl;

    public HttpImageAsyncTask(ImageTaskCallback callback, boolean isCache) {
        super(callback);
        this.isCache = isCache;
    }

    public void setImageModifiedPreference(ImageModifiedPreference imagePreference) {
        this.imagePreference = imagePreference;
    }

    @Override
    public void setContext(Context context) {
        // The context is kept here because fetchResult needs it to find the cache directory for
        // relative file names.
        super.setContext(context);
        this.context = context;
    }

    @Override
    protected Uri fetchResult(Map<String, String> params, String... varargs) throws RemoteAccessorException {
        checkParams(varargs);
        imageUrl = varargs[0];
        // The second argument is the file name to save under.
        String filename = varargs[1];
        // A name starting with the separator is taken as an absolute path; any other name goes
        // under the app cache directory.
        imageFile = filename.startsWith(File.separator) ? new File(filename) : new File(context.getCacheDir(), filename);
        HttpGet get = new HttpGet(imageUrl);
        // The conditional header is sent only with caching on, an existing local file and a
        // preference to read from.
        if (isCache && imageFile.exists() && imagePreference != null) {
            String lastModified = imagePreference.getString(imageUrl);
            if (lastModified.length() > 0) {
                get.addHeader("If-Modified-Since", lastModified);
            }
        }
        return execute(get);
    }

    @Override
    protected Uri handleResponse(HttpResponse httpResponse, boolean isPost, HttpGet get, HttpPost post,
            AbstractByteCoder coder) throws Exception {
        int status = httpResponse.getStatusLine().getStatusCode();
        // A 304 is used only while the local file still exists; if it is gone, the request falls
        // through to the non-200 branch below and returns null.
        if (status == HttpStatus.SC_NOT_MODIFIED && imageFile.exists()) {
            return Uri.fromFile(imageFile);
        }
        HttpEntity entity = httpResponse.getEntity();
        if (status != HttpStatus.SC_OK || entity == null) {
            get.abort();
            return null;
        }
        // The whole body is read into memory and the stream closed before the file is opened, so a
        // failed read leaves any old file untouched.
        byte[] body = FileCopyUtils.copyToByteArray(entity.getContent());
        File dir = imageFile.getParentFile();
        // Missing parent folders are created so absolute paths in new directories can be written.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(imageFile);
        try {
            out.write(body);
        } finally {
            out.close();
        }
        Header lastModified = httpResponse.getFirstHeader("Last-Modified");
        // The date is stored even when caching is off, so a later cached task can send it.
        if (imagePreference != null && lastModified != null) {
            imagePreference.putString(imageUrl, lastModified.getValue());
        }
        return Uri.fromFile(imageFile);
    }
}
