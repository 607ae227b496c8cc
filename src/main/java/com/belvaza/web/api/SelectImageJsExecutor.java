/*
 * Handles the "selectImage" call by storing the raw parameter as the JS callback name and opening
 * a single-image picker. sendImage, called with the chosen image, compresses it with the argument
 * 700, converts the result to Base64 and passes it to the stored callback through executeJsMethod.
 */
package com.belvaza.web.api;

import android.content.Context;
import android.webkit.WebView;

import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.emoji.ImageCompressor;
import com.belvaza.utils.ImageUtils;

public class SelectImageJsExecutor extends AbstractJsExecutor {
    private static final String method_select_image = "selectImage";

    /**
     * The whole parameter string, not a parsed field, is used as the callback name.
     */
    private String jsCallback;

    public SelectImageJsExecutor(WebView webView) {
        super(webView);
    }

    @Override
    protected String handleJsCall(Context context, String methodName, String param) {
        if (!method_select_image.equals(methodName)) {
            // Any other method name raises instead of being ignored.
            throw new UnsupportedOperationException("not found method: " + methodName);
        }
        jsCallback = param;
        openImagePicker();
        return "";
    }

    private void openImagePicker() {
        // Without a context no picker opens and the callback is never invoked.
        if (getContext() == null) {
            return;
        }
        ImagePicker.with(getContext()).setMaxCount(1).build().
                setCallback(new SelectImagePickCallback(this)).start();

    }

    /**
     * Compression runs before encoding, so the Base64 text sent to the page is built from the
     * compressed image.
     */
    void sendImage(String image) {
        image = ImageCompressor.compress(image, 700);
        String imageBase64 = ImageUtils.toBase64(image);
        executeJsMethod(jsCallback, imageBase64);
    }

    @Override
    public String getBinderName() {
        return "belvaza_selectImage";
    }
}
