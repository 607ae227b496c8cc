/*
 * Takes the picked cover image, marks the upload as "userCover" and uploads the first path. A null
 * or empty selection and a cancel do nothing.
 */
package com.belvaza.bbs.activity;

import com.belvaza.common.lib.image.ImagePicker;

class CoverPickCallback implements ImagePicker.ImagePickerCallback {
    final HomePageActivity activity;

    CoverPickCallback(HomePageActivity activity) {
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

        // ImageUploadTask branches on this tag for its messages and refresh steps, so it is set
        // before the upload begins.
        activity.uploadType = "userCover";
        activity.uploadPicture(strings[0]);
    }
}
