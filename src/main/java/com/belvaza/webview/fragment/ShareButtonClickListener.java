/*
 * Builds share content from the loaded page URL when the title bar share button is tapped, then
 * hands it to the fragment's share dialog. Title and content come from the ncptitle and ncpcontent
 * query parameters, with fixed default texts in their place, and the link shared is the full URL
 * that was loaded.
 */
package com.belvaza.webview.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.social.share.SocialShareBean;

import java.util.Set;

class ShareButtonClickListener implements View.OnClickListener {
    final WebViewFragment fragment;
    final Set queryNames;
    final Uri uri;
    final String shareUrl;

    ShareButtonClickListener(WebViewFragment fragment, Set queryNames, Uri uri, String shareUrl) {
        this.fragment = fragment;
        this.queryNames = queryNames;
        this.uri = uri;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {

        String title = "";
        String content = "";
        Integer picResId = R.drawable.icon_default_square;

        // queryNames was read from this same uri when the button was set up, so a parameter is
        // only read when the URL has it.
        if (queryNames.contains(WebViewFragment.TITLE_KEY)) {
            title = uri.getQueryParameter(WebViewFragment.TITLE_KEY);
        }

        if (queryNames.contains(WebViewFragment.CONTENT_KEY)) {
            content = uri.getQueryParameter(WebViewFragment.CONTENT_KEY);
        }

        // isEmpty covers both an absent parameter and one with no value; for example ...?ncptitle=
        // gives an empty string, so the default title is used.
        title = TextUtils.isEmpty(title) ? "嗨，我在示例校园发现了一个好东西，你也来看看吧" : title;
        content = TextUtils.isEmpty(content) ? "来自示例校园的分享" : content;

        SocialShareBean bean = new SocialShareBean(title, content, picResId, shareUrl);

        fragment.showShareDialog(bean);

    }
}
