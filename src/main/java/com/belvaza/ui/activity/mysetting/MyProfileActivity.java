/*
 * Profile screen. It edits the in-memory LoginUserResult bean taken from BeanFactoryHelper. Rows
 * open a head-picture picker, the nickname editor, a sex picker, a school check, or a bind-mobile
 * prompt. Edits update loginUser and the views. Nickname changes arrive in onActivityResult, sex
 * changes through updateSex and its callback, and school changes post GRZL003. saveProfile writes
 * loginUser to preferences and broadcasts the change. Both the title-bar back view and the back
 * key lead to it.
 */
package com.belvaza.ui.activity.mysetting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.AlipayContractUtil;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.profile.GRZL002ReqData;
import com.belvaza.rest.entities.profile.GRZL003ReqData;
import com.belvaza.ui.activity.MessageLoginAndRegistActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * 个人资料：头像、昵称、性别、学校、手机号；返回时保存到本地并通知各界面
 */
public class MyProfileActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Request codes that tell the two onActivityResult returns apart.
	 */
	static final int REQUEST_NICKNAME = 1;
	static final int REQUEST_SCHOOL = 6;

	ApplicationPreference appPreference;
	/**
	 * Shared bean, so edits here are visible elsewhere before saveProfile persists them.
	 */
	LoginUserResult loginUser;
	ImageView headerImage;
	TextView nickNameText;
	TextView sexText;
	ConfirmDialog bindMobileDialog;
	ConfirmDialog schoolDialog;

	@Override
	protected int setContentViewId() {
		return R.layout.setting_activity_profile;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.profile_title));
		// The title-bar back view gets a save listener, so leaving that way also persists edits.
		findViewById(R.id.activity_head_linea_back).setOnClickListener(new ProfileSaveListener(this));
		appPreference = getApplicationPreference();
		loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		headerImage = (ImageView) findViewById(R.id.iv_profile_header);
		nickNameText = (TextView) findViewById(R.id.tv_profile_nickname);
		sexText = (TextView) findViewById(R.id.tv_profile_sex);
		// The head picture is loaded as a circle from the bean's custom picture path.
		ImageLoader.load(this, loginUser.getCustomPicPath()).circle(true).into(headerImage);
		nickNameText.setText(loginUser.getNickname());
		sexText.setText(loginUser.getSex());
		((TextView) findViewById(R.id.tv_profile_school)).setText(loginUser.getCustomName_());
		((TextView) findViewById(R.id.tv_profile_mobile)).setText(loginUser.isBindMobile() ? loginUser.getMobile() : "");
		// All five rows share one click handler and are told apart by view id.
		int[] rows = { R.id.ll_profile_header, R.id.ll_profile_nickname, R.id.ll_profile_sex, R.id.ll_profile_school,
				R.id.ll_profile_mobile };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_profile_header) {
			HeaderSelectDialog dialog = new HeaderSelectDialog(this);
			// The picker is built per tap and limited to one image.
			dialog.setListener(new ProfileHeaderSelectCallback(this,
					ImagePicker.with(this).setMaxCount(1).setCallback(new ProfileImagePickerCallback(this)).build()));
			dialog.show();
		} else if (id == R.id.ll_profile_nickname) {
			openActivtyForResult(ModifyNickNameActivity.class, null, REQUEST_NICKNAME);
		} else if (id == R.id.ll_profile_sex) {
			SexSelectDialog dialog = new SexSelectDialog(this);
			dialog.setListener(new ProfileSexSelectCallback(this));
			dialog.show();
		} else if (id == R.id.ll_profile_school) {
			// A school change first queries the contract state; ProfileSingleSchoolCheck decides
			// whether changeSchool follows.
			AlipayContractUtil.queryContractState(this, new ProfileSingleSchoolCheck(this));
		} else if (id == R.id.ll_profile_mobile && !loginUser.isBindMobile()) {
			// Built on first use and reused, so listeners are attached once.
			if (bindMobileDialog == null) {
				bindMobileDialog = new ConfirmDialog(this);
				bindMobileDialog.setMessage(getString(R.string.profile_bind_mobile_tip));
				bindMobileDialog.setNegativeButton("", new ProfileCloseListener(this));
				bindMobileDialog.setPositiveButton("", new ProfileBindMobileListener(this));
			}
			bindMobileDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_NICKNAME && resultCode == Activity.RESULT_OK) {
			String nickName = data.getStringExtra("itemInfo");
			// Changes only the bean and label here; persisting waits for saveProfile.
			loginUser.setNickname(nickName);
			nickNameText.setText(nickName);
		} else if (requestCode == REQUEST_SCHOOL && resultCode == Activity.RESULT_OK) {
			GRZL003ReqData req = new GRZL003ReqData();
			req.setSchoolId(data.getStringExtra(MessageLoginAndRegistActivity.KEY_SCHOOL_ID));
			showProgressDialog("");
			// The progress dialog stays up until SchoolUpdateCallback handles the answer.
			new SessionNetClient().postAsync(req.getRequestMethod(), req.toJsonString(), new SchoolUpdateCallback(this));
		}
	}

	@Override
	protected boolean onBackClick() {
		// Saves before the base class handles back, while loginUser still holds all edits.
		saveProfile();
		return super.onBackClick();
	}

	final void updateSex(String sex) {
		GRZL002ReqData data = new GRZL002ReqData();
		data.setSex(sex);
		// The chosen sex goes to the callback, so the bean changes only after the server replies.
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(), new SexUpdateCallback(this, sex));
	}

	/**
	 * 更换学校前确认（需要重新登录）
	 */
	final void changeSchool() {
		// Lazily created and reused on later taps.
		if (schoolDialog == null) {
			schoolDialog = new ConfirmDialog(this);
			schoolDialog.setMessage(getString(R.string.profile_school_tip));
			schoolDialog.setNegativeButton("", new ProfileCancelListener(this));
			schoolDialog.setPositiveButton("", new ProfileSchoolSelectListener(this));
		}
		schoolDialog.show();
	}

	/**
	 * 资料保存到本地，并通知各界面用户信息已变化
	 */
	final void saveProfile() {
		// Whatever loginUser holds now, saved or not on the server, becomes the stored user.
		appPreference.setUserInfo(loginUser);
		setUserInfoChangeBroadcast();
	}
}
