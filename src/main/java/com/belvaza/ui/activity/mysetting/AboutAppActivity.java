/*
 * About screen. onCreate shows the installed version name, keeps the update dot and tip views, and
 * wires the update row. On every resume, the screen hands message 0 to AboutHandler. Tapping the
 * update row asks UpdateManager for an update, with AboutUpdateCallback receiving the answer.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;
import android.widget.TextView;

import com.beldatix.common.utils.AppUtils;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.ui.common.AppBaseActivity;

/**
 * 关于：显示版本号，检查更新；有新版本时显示红点和提示
 */
public class AboutAppActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Package-visible so the handler and update callback in this package can reach them.
	 */
	View updateDotView;
	View updateTipView;
	private AboutHandler handler;

	@Override
	protected int setContentViewId() {
		return R.layout.setting_activity_about_app;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.about_title));
		((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, AppUtils.getVersionName(this)));
		updateDotView = findViewById(R.id.iv_about_update_dot);
		updateTipView = findViewById(R.id.tv_about_update_tip);
		findViewById(R.id.ll_about_update).setOnClickListener(this);
		// Must exist before onResume, which posts to it.
		handler = new AboutHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, not only the first opening.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_about_update) {
			UpdateManager.getInstance().requestUpdate(true, new AboutUpdateCallback(this));
		}
	}
}
