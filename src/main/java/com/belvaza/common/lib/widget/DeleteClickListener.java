/*
 * Click handler for the keyboard's delete button; it forwards to the widget's key listener and
 * does nothing when none is set.
 */
package com.belvaza.common.lib.widget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final NumberKeyboardWidget widget;

	DeleteClickListener(NumberKeyboardWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		if (widget.keyListener != null) {
			widget.keyListener.onDelete();
		}
	}
}
