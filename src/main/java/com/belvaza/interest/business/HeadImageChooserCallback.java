/*
 * Picker callback that uploads the first chosen image as the circle's head image, using the id
 * from the owner's detail; cancel does nothing.
 */
package com.belvaza.interest.business;

import com.belvaza.common.lib.image.ImagePicker;

//点击头像更改弹窗后
class HeadImageChooserCallback implements ImagePicker.ImagePickerCallback {

    final HeadImageManager owner;

    HeadImageChooserCallback(HeadImageManager headImageManager) {
        this.owner = headImageManager;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void choose(String[] paths) {
        // Null or empty selections start no upload.
        if (paths != null && paths.length > 0) {

            owner.uploadHeadImage(owner.detail.getId(), paths[0]);
        }

    }
}
