/*
 * Click handler for one key; it passes the view it was built with, cast to TextView, to the
 * widget's dispatchKey.
 */
package com.belvaza.common.lib.widget;

import android.view.View;
import android.widget.TextView;

class KeyClickListener implements View.OnClickListener {
	final NumberKeyboardWidget widget;
	final View view;

	KeyClickListener(NumberKeyboardWidget widget, View view) {
		this.widget = widget;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		widget.dispatchKey((TextView) view);
	}
}
