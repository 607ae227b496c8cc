/*
 * Applies a finished head image upload. It stores the returned head image on the widget's shared
 * detail, then reloads the head view from the detail's head image list, whose first entry is
 * shown.
 */
package com.belvaza.interest.widget;

import com.belvaza.interest.business.HeadImageManager;
import com.belvaza.interest.model.UpdateHeaderImageResult;

class HeaderUpdateCallback implements HeadImageManager.HeadImageUploadListener {

    final InterestHomeInfoWidget widget;

    HeaderUpdateCallback(InterestHomeInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onHeadImageUploaded(UpdateHeaderImageResult result) {
        widget.detail.setHeadImage(result.getHeadImage());
        widget.setHeadImages(widget.detail.getHeadImageList());
    }

}
