/*
 * The message is fixed in the constructor and the listener is read only once, in onCreate, so
 * setListener must be called before the dialog is first shown.
 */
package com.belvaza.basebusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 提示信息对话框：一段信息和一个确定按钮。按钮的点击交给 setListener 设置的监听器。
 */
public class InfoDialog extends Dialog {

	private String message;
	private View.OnClickListener listener;

	public InfoDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.basebusiness_dialog_info);
		TextView messageText = (TextView) findViewById(R.id.tv_info_message);
		messageText.setText(message);
		// The button does not dismiss the dialog; the listener has to do that.
		findViewById(R.id.btn_info_confirm).setOnClickListener(listener);
	}
}
