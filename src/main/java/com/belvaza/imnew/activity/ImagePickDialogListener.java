/*
 * Maps the image-source dialog's item index to a picker action: index 0 picks from the album and
 * index 1 takes a photo, matching the order of pickOptions.
 */
package com.belvaza.imnew.activity;

import android.content.DialogInterface;

import com.belvaza.common.lib.image.ImagePicker;

class ImagePickDialogListener implements DialogInterface.OnClickListener {
    final WXChatActivity activity;
    final ImagePicker.ImagePickerBuilder picker;

    ImagePickDialogListener(WXChatActivity activity,
                            ImagePicker.ImagePickerBuilder picker) {
        this.activity = activity;
        this.picker   = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index matches no case and does nothing.
        switch (which) {
            case 0:
                picker.pickFromAlbum();
                break;
            case 1:
                picker.takePhoto();
                break;
        }
    }
}
