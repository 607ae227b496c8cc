/*
 * Displays a two-page swipeable guide, then forwards to the screen named by the launching intent.
 * onCreate sets the status bar, logs the visit, builds the ViewFlow with its adapter and
 * indicator, and saves a GuideInfo marked as shown with the current version code. Tapping the last
 * page calls gotoNextActivity, which maps the ARG_GOTO extra to login, landing or index and
 * finishes this activity.
 */
package com.belvaza.ui.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.beldatix.common.utils.AppUtils;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.activity.LoginAndRegistActivity;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ViewFlow;
import com.belvaza.ui.widget.ViewFlowIndicator;
import com.belvaza.utils.BehaviorAnalysisUtil;

public class SplashGuideActivity extends AppBaseActivity {
	/**
	 * Values for the ARG_GOTO extra that gotoNextActivity reads.
	 */
	public static final int TARGET_LOGIN = 0;
	public static final int TARGET_LAND_PAGE = 1;
	public static final int TARGET_INDEX = 2;
	
	public static final String ARG_GOTO = "arg_goto";
	
	private GuideImageAdapter guideAdapter;
	
	private ViewFlow viewFlow;
	
	private void initViews() {
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		
		guideAdapter = new GuideImageAdapter(this);
		guideAdapter.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoNextActivity();
			}
		});
		// Items are added after the adapter is attached; because the adapter checks for the last
		// position, the click listener lands on the splash_guide2 page.
		viewFlow.setAdapter(guideAdapter, 0);
		guideAdapter.addItem(Integer.valueOf(R.drawable.splash_guide1));
		guideAdapter.addItem(Integer.valueOf(R.drawable.splash_guide2));

		ViewFlowIndicator viewFlowIndic = (ViewFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(viewFlowIndic);
	}
	
	final void gotoNextActivity() {
		// Returns -1 when the extra is absent, which falls to the default branch.
		int target = getIntent().getIntExtra(ARG_GOTO, -1);
		Intent intent = null;
		switch(target) {
		case TARGET_LOGIN:
			intent = new Intent(getApplicationContext(), LoginAndRegistActivity.class);
			break;
		case TARGET_LAND_PAGE:
			intent = new Intent(getApplicationContext(), LandPageActivity.class);
			break;
		case TARGET_INDEX:
			intent = new Intent(getApplicationContext(), IndexActivity.class);
			break;
		default:
			//未知去向则默认去往欢迎页
			intent = new Intent(getApplicationContext(), LandPageActivity.class);
			break;
		}
		startActivity(intent);
		// Finishing removes the guide from the back stack, so pressing back on the next screen
		// does not return here.
		finish();
	}
	
	@Override
	protected void onCreate() {
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, false, Color.BLACK, false);
        BehaviorAnalysisUtil.logSplashGuide(this);
		initViews();
		toggleHeadTitle(false);
		
		setSwipeBackEnable(false); //引导页不允许滑动返回
		
		// Written when the guide opens, not when it is finished, so leaving early still marks it
		// as shown for this version code.
		GuideInfo guideInfo = new GuideInfo();
		guideInfo.setShowed(true);
		guideInfo.setVersionCode(AppUtils.getVersionCode(this));
		getApplicationPreference().setUserGuide(guideInfo);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
	@Override
	protected int setContentViewId() {
		return R.layout.splash_guide;
	}
}
