/*
 * Image callbacks receive a Uri, which onSuccess hands straight to onSuccessResult, so JSON
 * parsing is refused and server failure messages go to the dialog.
 */
package com.beldatix.remote.image;

import android.net.Uri;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.remote.support.AbstractTaskCallback;

/**
 * <pre><code>
 * 
 * 图片加载器回调任务接口
 * 
 * </code></pre>
 */
public abstract class ImageTaskCallback extends AbstractTaskCallback<Uri> {

    @Override
    protected ResponseData<Uri> createResponseData2(String json) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onFailure(String message) {
        getDialog().showMessage(message);
    }

}
