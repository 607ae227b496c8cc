/*
 * Click handler for the popup's picture button; it opens the photo selector through
 * ReplyPopup.openPhotoSelector.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class ReplyPicClickListener implements  View.OnClickListener{
	final ReplyPopup popup;
	ReplyPicClickListener(ReplyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View v) {		
		popup.openPhotoSelector();
	}
}
