/*
 * Receives the picker's result, stores a chosen path in the activity's imagePath, and sends it as
 * an image message; cancel does nothing.
 */
package com.belvaza.imnew.activity;

import com.belvaza.common.lib.image.ImagePicker;

class ImagePickCallback implements ImagePicker.ImagePickerCallback {
    final WXChatActivity activity;

    ImagePickCallback(WXChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void cancel() {

    }

    @Override
    public void choose(String[] imagePaths) {
        // A null or empty result sends nothing.
        if (imagePaths == null || imagePaths.length == 0) {
            return;
        }
        // Only the first path is used, which fits the picker being built with a max count of one.
        activity.imagePath = imagePaths[0];
        activity.sendImageMessage();
    }
}
