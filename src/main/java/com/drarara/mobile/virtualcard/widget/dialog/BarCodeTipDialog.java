/*
 * A themed dialog that shows the barcode tip layout and closes on a tap outside or on its root
 * view.
 */
package com.drarara.mobile.virtualcard.widget.dialog;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.drarara.mobile.virtualcard.R;

/**
 * Tells the user how to show the full-screen barcode; a tap anywhere closes it.
 */
public class BarCodeTipDialog extends Dialog implements View.OnClickListener {

	public BarCodeTipDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_virtual_card_dialog_barcode_tip);
		// Taps outside the window cancel, which closes it; taps on the root view dismiss through
		// onClick.
		setCanceledOnTouchOutside(true);
		findViewById(R.id.barcode_tip_root).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
