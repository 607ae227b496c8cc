/*
 * Landing screen whose one button opens LoginAndRegistActivity in login mode, passing on the
 * shortcut business and scheme data from its own intent. Back exits the app.
 */
package com.belvaza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.basebusiness.activity.ShortcutBusinessActivity;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.ui.common.AppBaseActivity;

public class LandPageActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Empty unless the launch intent has EXTRA_BUSINESS; onCreate(Bundle) reads it.
	 */
	private String shortcutBusiness = "";
	private Button loginButton;

	private void initViews() {
		loginButton = (Button) this.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected boolean onBackClick() {
		// Exits the whole app before the base back handling runs.
		this.cleanAndExitSystem();
		return super.onBackClick();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_login:

			Intent intent = new Intent(LandPageActivity.this,
					LoginAndRegistActivity.class);
			intent.putExtra("open_mode", LoginAndRegistActivity.OPEN_MODE_LOGIN);
			// The shortcut extra is added only when non-empty.
			if (!TextUtils.isEmpty(shortcutBusiness)) {
				intent.putExtra(ShortcutBusinessActivity.EXTRA_BUSINESS, shortcutBusiness);
			}
			// Scheme data is always forwarded, as null when absent.
			intent.putExtra(SplashActivity.ARG_SCHEME_DATA, getIntent().getSerializableExtra(SplashActivity.ARG_SCHEME_DATA));
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate() {
		toggleHeadTitle(false);
		initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra(ShortcutBusinessActivity.EXTRA_BUSINESS)) {
			shortcutBusiness = getIntent().getStringExtra(
					ShortcutBusinessActivity.EXTRA_BUSINESS);
		}
		StatusBarHelper.setDefaultStatusBar(this);

		setSwipeBackEnable(false);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_land_page;
	}

}
