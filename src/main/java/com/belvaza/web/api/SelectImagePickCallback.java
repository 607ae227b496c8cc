/*
 * Passes only the first picked image path to the executor's sendImage.
 */
package com.belvaza.web.api;

import com.belvaza.common.lib.image.ImagePicker;

class SelectImagePickCallback implements ImagePicker.ImagePickerCallback {
    final SelectImageJsExecutor executor;

    SelectImagePickCallback(SelectImageJsExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void choose(String[] imageFiles) {
        // A null or empty pick, like cancel, sends nothing, so the executor is never called.
        if (imageFiles != null && imageFiles.length > 0) {
            this.executor.sendImage(imageFiles[0]);
        }
    }

    @Override
    public void cancel() {
    }
}
