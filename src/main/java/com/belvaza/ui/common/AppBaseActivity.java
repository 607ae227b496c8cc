/*
 * Base activity that wraps each screen in a shared layout with a title bar. onCreate inflates the
 * subclass layout into the content area and wires the back area. Only then does it call the
 * subclass's no-argument onCreate(), so subclasses may use the title bar setters there. The title
 * bar back area and the back key both go through onBackClick. The class also holds a lazily built
 * progress dialog, plus helpers for starting screens, storing the login user bean and closing all
 * screens.
 */
package com.belvaza.ui.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.support.EcardBalanceStore;
import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.ActivityStackManager;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ToastHelper;
import com.wanmei59.hieu.R;

/**
 * 带公共标题栏（返回、标题、右侧设置）的界面基类。
 * 子类以setContentViewId()给出内容布局，在onCreate()中初始化。
 */
public abstract class AppBaseActivity extends BaseActivity {

	/** 用户信息变化的广播 */
	public static final String ACTION_USERINFO_CHANGE = "com.belvaza.ui.activity.mysetting.userinfo_change";

	private View headLayout;
	private View backLayout;
	private ImageView backImage;
	private TextView titleText;
	private View settingLayout;
	private TextView settingText;
	private ImageView settingImage;
	private ProgressDialog progressDialog;

	/**
	 * 内容布局ID
	 */
	protected abstract int setContentViewId();

	/**
	 * 布局加载完成后的初始化
	 */
	protected abstract void onCreate();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses opt in by overriding isTransparentStatus; by default the translucent status
		// flag is not added.
		if (isTransparentStatus()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.ui_app_base_activity);
		headLayout = findViewById(R.id.ui_head_layout);
		backLayout = findViewById(R.id.activity_head_linea_back);
		backImage = (ImageView) findViewById(R.id.ui_head_back_image);
		titleText = (TextView) findViewById(R.id.activity_head_text_title);
		settingLayout = findViewById(R.id.activity_head_linea_settig);
		settingText = (TextView) findViewById(R.id.ui_head_setting_text);
		settingImage = (ImageView) findViewById(R.id.ui_head_setting_image);
		ViewGroup content = (ViewGroup) findViewById(R.id.ui_base_content);
		// The subclass layout becomes a child of ui_base_content, inside the shared layout that
		// also holds the title bar.
		LayoutInflater.from(this).inflate(setContentViewId(), content);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClick();
			}
		});
		// Called last, after every title bar view has been found, so subclass setup code never
		// sees those fields still null.
		onCreate();
	}

	@Override
	protected boolean usesStatusBarTint() {
		// A subclass turns the status bar tint off by overriding isChangeStatusBasr to return
		// false.
		return isChangeStatusBasr();
	}

	/**
	 * 是否改变状态栏颜色
	 */
	protected boolean isChangeStatusBasr() {
		return true;
	}

	/**
	 * 是否透明状态栏
	 */
	protected boolean isTransparentStatus() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// The default onBackClick finishes and returns true, so super.onBackPressed only runs when
		// a subclass override returns false.
		if (!onBackClick()) {
			super.onBackPressed();
		}
	}

	/**
	 * 返回（标题栏返回或返回键）；返回true表示已处理
	 */
	protected boolean onBackClick() {
		finish();
		return true;
	}

	// ---------- 标题栏 ----------

	public void toggleHeadTitle(boolean show) {
		// GONE frees the whole bar's space. The back and setting areas below use INVISIBLE, which
		// keeps their space in the bar.
		headLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setTitleMessage(String title) {
		titleText.setText(title);
	}

	public void setHeadBackImage(int resId) {
		backImage.setImageResource(resId);
	}

	public void setBackLineaVisiablity(boolean visible) {
		backLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 右侧设置区域
	 */
	public void setBackSetVisiablity(boolean visible) {
		settingLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setSetTextViewVisiablity(boolean visible) {
		settingText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public TextView getSetTextView() {
		return settingText;
	}

	public void setSetImageViewVisiablity(boolean visible) {
		settingImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setSetTextViewContent(String text) {
		settingText.setText(text);
	}

	public void setHeadSettingImage(int resId) {
		settingImage.setImageResource(resId);
	}

	public void setHeadTitleSetClickListener(View.OnClickListener listener) {
		settingLayout.setOnClickListener(listener);
	}

	public View getSettingLayout() {
		return settingLayout;
	}

	// ---------- 常用操作 ----------

	protected View getViewById(int id) {
		return findViewById(id);
	}

	public void showToastMessage(String msg) {
		ToastHelper.show(this, msg);
	}

	public void showToastMessage(int resId) {
		showToastMessage(getString(resId));
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void openActivtyForResult(Class<?> cls, Bundle extras, int requestCode) {
		Intent intent = new Intent(this, cls);
		// Null extras are allowed and simply add nothing to the intent.
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 关闭当前界面
	 */
	public void finishActivity() {
		finish();
	}

	protected void showProgressDialog(String msg) {
		// The dialog is built once, cannot be cancelled by the user, and is reused; each later
		// call only changes its message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void closeProgressDialog() {
		// Does nothing if the dialog was never built or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 当前用户的本地状态（消息汇总、求职标签名等）
	 */
	public EcardBalanceStore getUserPreference() {
		return getSupportService();
	}

	/**
	 * 登录用户放入对象工厂，供各界面取用
	 */
	public void addLoginUserBeanToFactory(LoginUserResult user) {
		((AppBeanFactory) BeanFactoryHelper.getBeanFactory()).putBean(LoginUserResult.class, user);
	}

	/**
	 * 通知各界面用户信息已变化
	 */
	public void setUserInfoChangeBroadcast() {
		sendBroadcast(new Intent(ACTION_USERINFO_CHANGE));
	}

	/**
	 * 关闭所有界面
	 */
	public static void clearActivitiesFromStack() {
		ActivityStackManager.getInstance().finishAll();
	}

	/**
	 * 关闭所有界面，退出应用
	 */
	public void cleanAndExitApp() {
		// Finishes every screen the stack manager holds, then finishes this one as well.
		clearActivitiesFromStack();
		finish();
	}

	public void cleanAndExitSystem() {
		// Behaves exactly like cleanAndExitApp.
		cleanAndExitApp();
	}
}
