/*
 * Submits a name and student number for student verification through StudentBindCallback.
 * showBindError offers help on failure. finish is overridden so every exit reports RESULT_CANCELED
 * unless bindSuccess is set first.
 */
package com.belvaza.ui.activity.ecard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaza.ecard.model.BindStudentReqData;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.wanmei59.hieu.R;

/**
 * 学生身份认证：填写姓名和学号提交，成功后保存返回的用户并以RESULT_OK结束。
 */
public class StudentBindActivity extends AppBaseActivity implements View.OnClickListener {

	private EditText nameInput;
	private EditText studentNoInput;
	Button bindButton;
	boolean bindSuccess;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_student_bind;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.student_bind_title));
		nameInput = (EditText) findViewById(R.id.student_bind_name);
		studentNoInput = (EditText) findViewById(R.id.student_bind_no);
		bindButton = (Button) findViewById(R.id.student_bind_button);
		bindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.getText().toString().trim();
		String studentNo = studentNoInput.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(studentNo)) {
			showToastMessage(R.string.student_bind_input_tip);
			return;
		}
		// Disabling the button before sending keeps repeated taps from posting duplicate requests.
		bindButton.setEnabled(false);
		showProgressDialog(getString(R.string.ecard_bind_loading));
		BindStudentReqData reqData = new BindStudentReqData();
		reqData.setStudentName(name);
		reqData.setStudentNo(studentNo);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new StudentBindCallback(this));
	}

	/** 认证失败：提示原因，可查看帮助 */
	void showBindError(String reason) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(reason);
		dialog.setPositiveButton("查看帮助", new BindHelpClickListener(this, dialog));
		dialog.setNegativeButton(null, new DismissClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public void finish() {
		// When bindSuccess is true, the result set earlier is left as it is. Otherwise any earlier
		// result is overwritten with RESULT_CANCELED.
		if (!bindSuccess) {
			setResult(RESULT_CANCELED);
		}
		super.finish();
	}
}
