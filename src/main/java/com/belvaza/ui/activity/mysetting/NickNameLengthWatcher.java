/*
 * Text watcher that caps the nickname at maxLength by deleting the surplus characters just before
 * the cursor and showing a toast.
 */
package com.belvaza.ui.activity.mysetting;

import android.text.Editable;
import android.text.TextWatcher;

class NickNameLengthWatcher implements TextWatcher {
	final ModifyNickNameActivity activity;
	final int maxLength;

	NickNameLengthWatcher(ModifyNickNameActivity activity, int maxLength) {
		this.activity = activity;
		this.maxLength = maxLength;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: with maxLength 10, a paste that brings the text to 13 characters with the
		// cursor at 13 gives overSize 3, and the delete removes positions 10 to 13, leaving 10
		// characters.
		int overSize = activity.nickNameEdit.getText().toString().length() - maxLength;
		if (overSize > 0) {
			int index = activity.nickNameEdit.getSelectionStart();
			Editable mEditable = activity.nickNameEdit.getText();
			mEditable.delete(index - overSize, index);
			activity.showToastMessage("" + maxLength + "");
		}

	}
}
