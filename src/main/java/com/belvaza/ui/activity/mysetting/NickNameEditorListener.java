/*
 * Editor action listener for the nickname field that consumes Enter key events, so the field's
 * default handling of Enter is skipped.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.KeyEvent;
import android.widget.TextView;

class NickNameEditorListener implements TextView.OnEditorActionListener {
	final ModifyNickNameActivity activity;

	NickNameEditorListener(ModifyNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event is null when the action comes from the soft keyboard's action button, so those
		// actions return false and pass through.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}
}
