/*
 * Choice dialog for a picture source: camera, stored images, or cancel. All three text views send
 * clicks to onClick, which dismisses the dialog first and then reports the choice to the
 * registered HeaderSelectListener.
 */
package com.belvaza.ui.activity.mysetting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaza.ui.widget.BaseDialog;
import com.belvaza.zbar.R;

public class HeaderSelectDialog extends BaseDialog implements View.OnClickListener {

	private TextView captureView;
	private TextView sdCardView;
	private TextView cancelView;
	/**
	 * Optional; it should be set through setListener before the user taps, otherwise a choice only
	 * closes the dialog.
	 */
	private HeaderSelectListener listener;

	public HeaderSelectDialog(Context context) {
		super(context);
	}

	public void setListener(HeaderSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismissing before the switch means the cancel view, which has no case, just closes the
		// dialog.
		dismiss();
		switch (v.getId()) {
		case R.id.tvCapture:
			if (listener != null) {
				listener.onCapture();
			}
			break;
		case R.id.tvImageSdCard:
			if (listener != null) {
				listener.onSdCardSelected();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout comes from a different R class than the view ids, and each id looked up below
		// must exist in this layout for its listener to be attached.
		setContentView(com.wanmei59.hieu.R.layout.dialog_header_select);

		captureView = (TextView) this.findViewById(R.id.tvCapture);
		captureView.setOnClickListener(this);

		sdCardView = (TextView) this.findViewById(R.id.tvImageSdCard);
		sdCardView.setOnClickListener(this);

		cancelView = (TextView) this.findViewById(R.id.tvCancel);

		cancelView.setOnClickListener(this);
	}

	/**
	 * One callback for each non-cancel choice; each one fires after the dialog has already been
	 * dismissed.
	 */
	public interface HeaderSelectListener {

		public void onCapture();

		public void onSdCardSelected();
	}
}
