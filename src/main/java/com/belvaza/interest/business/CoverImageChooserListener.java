/*
 * Image picker callback for the cover photo: cancel does nothing, and a choice uploads only the
 * first returned path through the owning CoverImageUpdater.
 */
package com.belvaza.interest.business;

import com.belvaza.common.lib.image.ImagePicker;

/**
 * 更换封面照片回调
 */
class CoverImageChooserListener implements ImagePicker.ImagePickerCallback{
    final CoverImageUpdater owner;

    CoverImageChooserListener(CoverImageUpdater updater)
    {
        this.owner = updater;
    }

    public void cancel() {
    }

    public void choose(String[] paths) {

        // A null or empty selection is ignored, so no upload starts.
        if (paths != null && paths.length > 0) {

            owner.uploadCover(paths[0]);
        }

    }
}
