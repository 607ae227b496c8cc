/*
 * Handles the "shareImage" call by picking a share target from a numeric "shareTo" code and
 * sharing either an image URL or a Base64 image. handleShare stores the callback name, then for
 * codes 1 to 5 and 7 creates the matching target through ShareFactory. An "image" value containing
 * "http" is shared as a URL, while any other value is decoded to a Bitmap first. Both kinds of
 * share are posted to the UI thread as runnables that receive this executor.
 */
package com.belvaza.web.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.social.share.ShareFactory;
import com.belvaza.social.share.ShareTarget;

public class ShareImageJsExecutor extends AbstractJsExecutor {
    private static final String method_share_image = "shareImage";

    /**
     * Set from "callback" on every call before any share is posted.
     */
    String jsCallback;

    public ShareImageJsExecutor(WebView webView) {
        super(webView);
    }

    private void shareBitmap(final ShareTarget shareTarget, final Bitmap bitmap) {
        getContext().runOnUiThread(new BitmapShareRunnable(this, shareTarget, bitmap));
    }

    private void shareUrl(final ShareTarget shareTarget, final String url) {
        getContext().runOnUiThread(new ImageUrlShareRunnable(this, shareTarget, url));
    }

    /**
     * Codes 1 to 5 map to createWeixinShare, createWeixinCircleShare, createSinaShare,
     * createQqShare and createQZoneShare, and 7 maps to createAlipayShare; 6, any other code and
     * an empty value share nothing.
     */
    private void handleShare(String data) {
        JSONObject json = JSON.parseObject(data);
        String shareTo = json.getString("shareTo");
        String sset = json.getString("image");
        jsCallback = json.getString("callback");
        if (!TextUtils.isEmpty(shareTo)) {
            if ("1".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createWeixinShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createWeixinShare(getContext()), bitmap);
                }

            } else if ("2".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createWeixinCircleShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createWeixinCircleShare(getContext()), bitmap);
                }
            } else if ("3".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createSinaShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createSinaShare(getContext()), bitmap);
                }
            } else if ("4".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createQqShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createQqShare(getContext()), bitmap);
                }
            } else if ("5".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createQZoneShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createQZoneShare(getContext()), bitmap);
                }
            } else if ("7".equals(shareTo)) {
                if (sset.contains("http")) {
                    shareUrl(ShareFactory.createAlipayShare(getContext()), sset);
                } else {
                    Bitmap bitmap = base64ToBitmap(sset);
                    shareBitmap(ShareFactory.createAlipayShare(getContext()), bitmap);
                }
            }
        }
    }

    /**
     * Expects a data URL such as "data:image/png;base64,AAAA" and decodes only the text between
     * the first and second comma.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // A value without a comma or with invalid Base64 throws, which is caught here, so the
            // method returns null.
            byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, and that null
            // is handed on to shareBitmap unchanged.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    @Override
    protected String handleJsCall(Context context, String methodName, String data) {
        if (method_share_image.equals(methodName)) {
            handleShare(data);
        }
        // "" is returned for every method name, whether or not a share was started.
        return "";
    }

    @Override
    public String getBinderName() {
        return "belvaza_shareImage";
    }

}
