/*
 * Title-less dialog built from its layout. The score line is hidden when the score is null or
 * empty, and is formatted into a string otherwise. The close button dismisses the dialog and then
 * calls the listener, if one is set.
 */
package com.belvaza.ecard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 绑卡成功的提示框；有积分时一并显示。点关闭按钮关掉对话框并回调OnCloseListener。
 */
public class MoreBindDialog extends Dialog implements View.OnClickListener {

	public interface OnCloseListener {
		void onClose();
	}

	private OnCloseListener onCloseListener;

	public MoreBindDialog(Context context, String score) {
		super(context);
		// Android requires the window feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ecard_more_bind);
		TextView scoreText = (TextView) findViewById(R.id.more_bind_score);
		if (TextUtils.isEmpty(score)) {
			scoreText.setVisibility(View.GONE);
		} else {
			scoreText.setText(context.getString(R.string.ecard_bind_score, score));
		}
		findViewById(R.id.more_bind_close).setOnClickListener(this);
	}

	public void setOnCloseListener(OnCloseListener listener) {
		this.onCloseListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, and the callback is skipped when no listener was set.
		dismiss();
		if (onCloseListener != null) {
			onCloseListener.onClose();
		}
	}
}
