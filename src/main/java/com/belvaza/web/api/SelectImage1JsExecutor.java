/*
 * Handles the "selectImage1" call by reading optional crop settings from the JSON payload and
 * opening a single-image picker. The crop flag and ratio are reset on every call, then the picker
 * is built with them and given a SelectImage1PickCallback that holds this executor.
 */
package com.belvaza.web.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.common.lib.image.ImagePicker;

public class SelectImage1JsExecutor extends AbstractJsExecutor {
    private static final String method_select_image1 = "selectImage1";

    /**
     * Preset callback name rather than one supplied by the page.
     */
    String jsCallback = "belvaza._selectImage1Callback";
    /**
     * Only 1 turns cropping on; any other value leaves the picker uncropped.
     */
    private int isCrop = 0;
    /**
     * -1 marks a ratio the page did not supply.
     */
    private float ratio = -1;

    public SelectImage1JsExecutor(WebView webView) {
        super(webView);
    }

    @Override
    protected String handleJsCall(Context context, String methodName, String param) {
        if (!method_select_image1.equals(methodName)) {
            // Any other method name raises instead of being ignored.
            throw new UnsupportedOperationException("not found method: " + methodName);
        }
        // Reset first so crop settings from an earlier call never carry into this one.
        isCrop = 0;
        ratio = -1;
        if (!TextUtils.isEmpty(param)) {
            JSONObject jsonObject = JSONObject.parseObject(param);
            if (jsonObject.containsKey("isCrop")) {
                isCrop = jsonObject.getIntValue("isCrop");
            }
            if (jsonObject.containsKey("ratio")) {
                ratio = jsonObject.getFloatValue("ratio");
            }
        }
        openImagePicker();
        return "";
    }

    private void openImagePicker() {
        // Without a context nothing opens, yet the page still gets "" back.
        if (getContext() == null) {
            return;
        }
        ImagePicker.ImagePickerBuilder builder = ImagePicker.with(getContext()).setMaxCount(1).build();
        if (isCrop == 1) {
            // Example: ratio 1.5 gives a crop ratio of 100:150 and an output size of 200 by 300;
            // the casts truncate fractional results.
            builder.setCropRatio(100, (int) (ratio * 100.0F));
            builder.setOutputSize(200, (int) (2.0F * ratio * 100.0F));
        }
        builder.setCallback(new SelectImage1PickCallback(this));
        builder.start();

    }

    @Override
    public String getBinderName() {
        return "belvaza_selectImage1";
    }
}
