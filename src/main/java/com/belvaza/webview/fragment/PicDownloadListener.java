/*
 * Completion callback for an image download: on success it has the media scanner helper index the
 * saved file and shows a toast with its path, while the failed method does nothing.
 */
package com.belvaza.webview.fragment;

import com.belvaza.common.AppPaths;
import com.belvaza.web.api.DownPicUtil;

class PicDownloadListener implements DownPicUtil.DownFinishListener {
    final WebViewFragment fragment;

    PicDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(String error) {

    }

    @Override
    public void getDownPath(String s) {
        AppPaths.scanMediaFile(s);
        fragment.showToast("已保存保到：" + s);
    }
}
