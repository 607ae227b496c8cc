/*
 * Click handler that closes the SwipeBackTipDialog it was built with; that dialog attaches it to
 * its OK button.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
	
	final SwipeBackTipDialog dialog;
	DialogDismissClickListener(SwipeBackTipDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
