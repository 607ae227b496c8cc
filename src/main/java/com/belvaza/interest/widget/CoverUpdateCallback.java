/*
 * Applies a finished cover update. It stores the returned cover image on the widget's shared
 * detail, then reloads the cover view from the detail's cover list, whose first entry is shown.
 */
package com.belvaza.interest.widget;

import com.belvaza.interest.business.CoverImageUpdater;
import com.belvaza.interest.model.UpdateCoverImageResult;

class CoverUpdateCallback implements CoverImageUpdater.CoverImageUpdateCallback {
    final InterestHomeInfoWidget widget;

    CoverUpdateCallback(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCoverImageUpdated(UpdateCoverImageResult result) {
        widget.detail.setCoverImage(result.getCoverImage());
        widget.setCoverImages(widget.detail.getCoverImageList());
    }
}
