/*
 * Choice dialog offering male, female or cancel. Like HeaderSelectDialog, onClick dismisses first
 * and then reports the choice to the optional SexSelectListener. The constructor is protected, so
 * only code in this package or a subclass can create instances.
 */
package com.belvaza.ui.activity.mysetting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ui.widget.BaseDialog;

public class SexSelectDialog extends BaseDialog implements View.OnClickListener {

	private TextView maleView;
	private TextView femaleView;
	private TextView cancelView;
	/**
	 * May be null; clicks then only close the dialog.
	 */
	private SexSelectListener listener;

	protected SexSelectDialog(Context context) {
		super(context);
	}

	public void setListener(SexSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.tvMale:
			if (listener != null) {
				listener.onMaleSelected();
			}
			break;
		case R.id.tvFemale:
			// The female case is the last one, so no break statement is needed after it.
			if (listener != null) {
				listener.onFemaleSelected();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_sex_select);

		maleView = (TextView) this.findViewById(R.id.tvMale);
		maleView.setOnClickListener(this);

		femaleView = (TextView) this.findViewById(R.id.tvFemale);
		femaleView.setOnClickListener(this);

		// The cancel id comes from a different R class than the other two ids; it has no case in
		// onClick, so tapping it only dismisses the dialog.
		cancelView = (TextView) this.findViewById(com.belvaza.zbar.R.id.tvCancel);

		cancelView.setOnClickListener(this);
	}

	/**
	 * One callback for each option; neither is called when the dialog is cancelled.
	 */
	public interface SexSelectListener {

		public void onMaleSelected();

		public void onFemaleSelected();
	}
}
