/*
 * Nickname editor. onCreate fills the field with the stored nickname and attaches a length watcher
 * capped at MAX_LENGTH, plus an editor-action listener. A button tap trims the text, rejects empty
 * input with the hint toast, and posts GRZL001. NickNameSubmitCallback gets the trimmed name to
 * hand back once the save succeeds.
 */
package com.belvaza.ui.activity.mysetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.profile.GRZL001ReqData;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

/**
 * 修改昵称（最多10个字）；保存成功后把新昵称以"itemInfo"交回个人资料
 */
public class ModifyNickNameActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Passed to NickNameLengthWatcher; onClick does not check length itself.
	 */
	static final int MAX_LENGTH = 10;

	EditText nickNameEdit;

	@Override
	protected int setContentViewId() {
		return R.layout.setting_activity_nickname;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.profile_nickname_title));
		nickNameEdit = (EditText) findViewById(R.id.et_nickname);
		LoginUserResult loginUser = getApplicationPreference().getUserInfo();
		// Reads the stored user from preferences, not the in-memory bean that MyProfileActivity
		// edits.
		nickNameEdit.setText(loginUser.getNickname());
		nickNameEdit.addTextChangedListener(new NickNameLengthWatcher(this, MAX_LENGTH));
		nickNameEdit.setOnEditorActionListener(new NickNameEditorListener(this));
		findViewById(R.id.btn_nickname).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only input trims to empty and is refused.
		String nickName = nickNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			showToastMessage(getString(R.string.profile_nickname_hint));
			return;
		}
		GRZL001ReqData data = new GRZL001ReqData();
		data.setNickname(nickName);
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(), new NickNameSubmitCallback(this, nickName));
	}
}
