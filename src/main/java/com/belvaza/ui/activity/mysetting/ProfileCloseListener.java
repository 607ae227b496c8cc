/*
 * Click handler that only dismisses the bind-mobile dialog, which ProfileBindMobileListener also
 * closes after it opens the input screen.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {
	final MyProfileActivity activity;

	ProfileCloseListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindMobileDialog.dismiss();
	}
}
