/*
 * Receives the image picker's result for the avatar, tags the upload as "userPic" and uploads the
 * first chosen path. A null or empty selection and a cancel do nothing.
 */
package com.belvaza.bbs.activity;

import com.belvaza.common.lib.image.ImagePicker;

class AvatarPickCallback implements ImagePicker.ImagePickerCallback {
    final HomePageActivity activity;

    AvatarPickCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void choose(String[] strings) {
        if(strings == null || strings.length <=0 ) {
            return;
        }

        // uploadType is set before the upload because ImageUploadTask reads it to pick its toasts
        // and its refresh steps.
        activity.uploadType = "userPic";
        activity.uploadPicture(strings[0]);
    }
}
