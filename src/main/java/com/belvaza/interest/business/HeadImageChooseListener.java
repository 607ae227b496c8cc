/*
 * Dialog item click handler that opens the head image picker through its HeadImageManager,
 * whichever item was tapped.
 */
package com.belvaza.interest.business;

import android.content.DialogInterface;

class HeadImageChooseListener implements DialogInterface.OnClickListener {
    final HeadImageManager owner;

    HeadImageChooseListener(HeadImageManager headImageManager) {
        this.owner = headImageManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        owner.pickImage();
    }
}
