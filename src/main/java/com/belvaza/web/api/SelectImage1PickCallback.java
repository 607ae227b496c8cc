/*
 * Encodes the first picked image file as Base64 and passes that string to the executor's stored JS
 * callback.
 */
package com.belvaza.web.api;

import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.utils.ImageUtils;

class SelectImage1PickCallback implements ImagePicker.ImagePickerCallback {
    final SelectImage1JsExecutor executor;

    SelectImage1PickCallback(SelectImage1JsExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void choose(String[] imageFiles) {
        String imageBase64;
        // Only the first file is used and any others are dropped. A null or empty pick sends
        // nothing, and so does cancel, so the page gets no reply in those cases.
        if (imageFiles != null && imageFiles.length > 0) {
            imageBase64 = ImageUtils.toBase64(imageFiles[0]);
            this.executor.executeJsMethod(this.executor.jsCallback, imageBase64);
        }
    }

    @Override
    public void cancel() {
    }
}
