/*
 * Chooses who may see a new post and returns that choice as a boolean. newIntent carries the
 * current choice under the same key that the result uses. onCreate reads that choice to tick one
 * of the two rows, and a tap on either row returns RESULT_OK with the new choice and closes the
 * screen.
 */
package com.belvaza.ui.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wanmei59.hieu.R;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

/**
 * Chooses who sees a new post: everyone (全国) or the poster's own school (本校). The choice comes
 * back as a boolean under getResultKey(), true for everyone.
 */
public class BbsChooseSawScropActivity extends BaseActivity implements View.OnClickListener {

	private static final String RESULT_KEY = "saw_all";

	public static String getResultKey() {
		return RESULT_KEY;
	}

	public static Intent newIntent(boolean sawAll) {
		// Built from the application context, so no Activity is needed to create it; the result
		// only comes back when the caller starts it for a result.
		Intent intent = new Intent(SystemApplication.getContextInstance(), BbsChooseSawScropActivity.class);
		intent.putExtra(RESULT_KEY, sawAll);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_activity_choose_scope);
		TitleView titleView = (TitleView) findView(R.id.tv_titleView);
		titleView.setTitle("谁可以看");
		// With no extra, the "everyone" row is ticked.
		boolean sawAll = getIntent().getBooleanExtra(RESULT_KEY, true);
		((ImageView) findView(R.id.iv_scope_all_checked)).setVisibility(sawAll ? View.VISIBLE : View.INVISIBLE);
		((ImageView) findView(R.id.iv_scope_school_checked)).setVisibility(sawAll ? View.INVISIBLE : View.VISIBLE);
		findView(R.id.layout_scope_all).setOnClickListener(this);
		findView(R.id.layout_scope_school).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// Only the two scope rows have this listener, so a tap on the school row yields false and
		// a tap on the all row yields true.
		data.putExtra(RESULT_KEY, v.getId() == R.id.layout_scope_all);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
