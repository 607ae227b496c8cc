/*
 * Base activity for the virtual-card screens. onCreate removes the title bar and calls the
 * setContentViewBefore hook before setting the subclass's layout. It then optionally makes the
 * status bar transparent, recolors it, measures the screen, and finally creates the preferences
 * helper. Because the helper is created last, subclasses must call super.onCreate before
 * getPreferUtil. The current user, the default pay way and the screen metrics survive recreation
 * through the saved instance state. The class also offers JSON helpers that return null on blank
 * or unparsable input, a single tracked progress dialog, and two reusable prompt dialogs.
 */
package com.drarara.mobile.virtualcard.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarara.mobile.virtualcard.bean.UnionPayWayBean;
import com.drarara.mobile.virtualcard.utils.Constant;
import com.drarara.mobile.virtualcard.utils.PreferUtilVC;
import com.drarara.mobile.virtualcard.utils.StatusBarColorHelper;
import com.drarara.mobile.virtualcard.utils.BelvazaUtil;
import com.drarara.mobile.virtualcard.widget.dialog.MyDialogBuilder;
import com.drarara.mobile.virtualcard.widget.utils.ToastUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public abstract class HceBaseActivity extends AppCompatActivity {
	public static final String KEY_PARAM_USERINFO = "KEY_PARAM_USER_INFO";
	public static final String KEY_PARAM_PAYWAY_DEFAULT = "KEY_PARAM_PAYWAY_DEFAULT";
	UserInfoVo userInfo;// 当前登录人信息
	private UnionPayWayBean payWayDefault;// 默认支付方式
	private PreferUtilVC preferUtil;// 配信息
	private ProgressDialog pdpd;
	/**
	 * These defaults apply only until onCreate measures the screen or saved state restores the
	 * values.
	 */
	private int screenWidth = 480;// 手机默认宽、高
	private int screenHeight = 800;
	private float density = 1f;

	/**
	 * 功能描述：获取当前登录人信息
	 *
	 * @return
	 */
	public UserInfoVo getUserInfo() {
		return userInfo;
	}


	/**
	 * 系统屏幕亮度改变
	 *
	 * @param brightness
	 */
	protected void changeAppBrightness(int brightness) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A value of -1 hands brightness back to the system setting. Other values are read on a 0
		// to 255 scale: 128 gives 128/255 ≈ 0.502, and 0 or below is raised to 1, giving about
		// 0.004.
		if (brightness == -1) {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			if (brightness <= 0) {
				brightness = 1;
			}
			lp.screenBrightness = brightness / 255f;
		}
		window.setAttributes(lp);
	}

	/**
	 * 关闭等待对话框
	 */
	public void closeProgressDialog() {
		if (pdpd != null) {
			// While the activity is finishing, nothing happens and the reference is kept.
			if (!isFinishing()) {
				if (pdpd.isShowing()) {
					pdpd.dismiss();
				}
				pdpd = null;
			}
		}
	}

	/**
	 * 功能描述：获取手机密度
	 *
	 * @return
	 */
	protected float getDensity() {
		return density;
	}

	/**
	 * 功能描述：获取父容器布局id
	 *
	 * @return 容器layout的id
	 */
	protected abstract int getParentContainerLayoutId();

	/**
	 * 功能描述：获取默认支付方式
	 *
	 * @return
	 */
	public UnionPayWayBean getPayWayDefault() {
		return payWayDefault;
	}

	/**
	 * 获取存储信息的对象
	 * @return
	 */
	public PreferUtilVC getPreferUtil() {
		return preferUtil;
	}

	/**
	 * 功能描述：获取屏幕高度，px
	 *
	 * @return 屏幕高度
	 */
	protected int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * 功能描述：获取屏幕宽度，px
	 *
	 * @return 屏幕宽度
	 */
	protected int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * 功能描述：启用状态栏变色功能，默认启用
	 *
	 * @return
	 */
	protected boolean isChangeStatusBasr() {
		return true;
	}

	/**
	 * 功能描述：是否需要透明状态栏，默认非透明
	 *
	 * @return
	 */
	protected boolean isTransparentStatus() {
		return false;
	}

	/**
	 * 功能描述：将json格式的字符串解析成为一个泛型类对象
	 *
	 * @param <T>
	 * @param json
	 * @param type
	 * @return
	 */
	protected <T> T json4Obj(String json, TypeReference<T> type) {
		T obj = null;
		// Blank input and parse errors both give null, so callers must check the result.
		if (!StringUtils.isBlank(json)) {
			try {
				obj = JSON.parseObject(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * 功能描述：将json格式的字符串解析成为一个泛型类对象
	 *
	 * @param <T>
	 * @param jsonObj
	 * @param clazz
	 * @return
	 */
	protected <T> T json4Obj(String jsonObj, Class<T> clazz) {
		T obj = null;
		if (!StringUtils.isBlank(jsonObj)) {
			try {
				obj = JSONObject.parseObject(jsonObj, clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * 功能描述：将json格式的字符串解析成为一个泛型类对象
	 *
	 * @param <T>
	 * @param jsonArr
	 * @param clazz
	 * @return
	 */
	public <T> List<T> json4Objs(String jsonArr, Class<T> clazz) {
		List<T> objs = null;
		if (!StringUtils.isBlank(jsonArr)) {
			try {
				objs = JSONArray.parseArray(jsonArr, clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return objs;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentViewBefore();
		setContentView(getParentContainerLayoutId());

		// setStatusBarColor exists only from API 21, hence the version check. The recoloring below
		// runs afterwards when both options are on.
		if (isTransparentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// Transparent status bar
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}

		if (isChangeStatusBasr()) {
			StatusBarColorHelper.setDefauleColor(this);
		}

		// 调用系统API获得手机屏幕信息
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		DisplayMetrics dm = new DisplayMetrics();
		Display display = this.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = 800;
		// HONEYCOMB_MR2 is API 13 and JELLY_BEAN is API 16. Below 13 and above 16, heightPixels is
		// used. At 13 the height comes from getRealHeight, and at 14 to 16 from getRawHeight, both
		// by reflection. For example, API 15 calls getRawHeight. If the reflection fails, the
		// height stays 800.
		if (currentApiVersion < Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenHeight = dm.heightPixels;
		} else if (currentApiVersion > Build.VERSION_CODES.JELLY_BEAN) {
			screenHeight = dm.heightPixels;
		} else {
			if (currentApiVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
				try {
					Method method = display.getClass().getMethod("getRealHeight");
					screenHeight = (Integer) method.invoke(display);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (currentApiVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {
				try {
					Method method = display.getClass().getMethod("getRawHeight");
					screenHeight = (Integer) method.invoke(display);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(screenWidth + "\t" + screenHeight);
		Log.d("DefaultDisplay", screenWidth + "\t" + screenHeight + "\t" + density);
		// Until this line runs, getPreferUtil returns null, and setUserInfo skips its pay-way
		// lookup.
		preferUtil = new PreferUtilVC(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, so restored metrics replace the values just measured. The
		// fallbacks equal the field defaults.
		screenWidth = savedInstanceState.getInt("screenWidth", 480);
		screenHeight = savedInstanceState.getInt("screenHeight", 800);
		density = savedInstanceState.getFloat("density", 1f);

		// This replaces any user a subclass set during onCreate with the saved one.
		if (savedInstanceState.containsKey(KEY_PARAM_USERINFO)) {
			this.userInfo = (UserInfoVo) savedInstanceState.getSerializable(KEY_PARAM_USERINFO);
		}
		if (savedInstanceState.containsKey(KEY_PARAM_PAYWAY_DEFAULT)) {
			this.payWayDefault = (UnionPayWayBean) savedInstanceState.getSerializable(KEY_PARAM_PAYWAY_DEFAULT);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("screenWidth", screenWidth);
		outState.putInt("screenHeight", screenHeight);
		outState.putFloat("density", density);

		// Null fields are not written, so on restore containsKey fails and the fields keep their
		// current values.
		if (userInfo != null) {
			outState.putSerializable(KEY_PARAM_USERINFO, userInfo);
		}
		if (payWayDefault != null) {
			outState.putSerializable(KEY_PARAM_PAYWAY_DEFAULT, payWayDefault);
		}
	}

	protected void setContentViewBefore() {}

	/**
	 * 功能描述：设置支付方式
	 *
	 * @param payWayDefault
	 */
	public void setPayWayDefault(UnionPayWayBean payWayDefault) {
		this.payWayDefault = payWayDefault;
	}

	/**
	 * 功能描述：设置当前登录人信息
	 *
	 * @param userInfo
	 */
	protected void setUserInfo(UserInfoVo userInfo) {
		this.userInfo = userInfo;
		// The cached pay way is loaded by mobile number only when none is set yet. userInfo must
		// therefore be non-null whenever this branch can run.
		if (this.payWayDefault == null && preferUtil != null) {
			payWayDefault = preferUtil.getCapUnionPayWayCache4Hce(userInfo.getMobile());
		}
	}

	MyDialogBuilder mErrorToHelperDialogBuilder;

	public void showErrorToHelperDialog(String errMsg) {
		// The builder is created once and reused. A copy that is still showing is dismissed before
		// it is set up again.
		if (mErrorToHelperDialogBuilder == null) {
			mErrorToHelperDialogBuilder = MyDialogBuilder.getInstance(HceBaseActivity.this);
		} else {
			if (mErrorToHelperDialogBuilder.isShowing()) {
				mErrorToHelperDialogBuilder.dismiss();
			}
		}
		mErrorToHelperDialogBuilder.setCancelable(true);
		mErrorToHelperDialogBuilder.withDividerLineShow(true);
		mErrorToHelperDialogBuilder.withContent(errMsg);
		mErrorToHelperDialogBuilder.showAtCenter(true);
		mErrorToHelperDialogBuilder.withNegativetion("查看帮助", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorToHelperDialogBuilder.dismiss();
				// userInfo must be set by the time this is clicked. Its session id is formatted
				// into the help URL, which opens in a web view.
				String sessionId = userInfo.getSessionId();

				BelvazaUtil.openBelvaZaWebView(HceBaseActivity.this, String.format(Locale.CHINA, Constant.VirtualCardHelper, sessionId));

			}
		});
		mErrorToHelperDialogBuilder.withOppotion("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorToHelperDialogBuilder.dismiss();
				// Cancelling the error dialog also closes the activity, unlike the network dialog.
				finish();
			}
		});
		mErrorToHelperDialogBuilder.show();
	}

	/**
	 * 功能描述：显示等待对话框
	 *
	 * @param msgId
	 */
	protected void showProgressDialog(int msgId) {
		showProgressDialog(getString(msgId));
	}

	/**
	 * 功能描述：显示等待对话框
	 *
	 * @param msg 等待提示信息
	 */
	protected void showProgressDialog(String msg) {
		showProgressDialog(msg, true);
	}

	/**
	 * 功能描述：显示等待对话框
	 *
	 * @param title 标题
	 * @param msg 等待提示信息
	 * @param finishNow 如果对话框停留在界面返回是否立即关闭
	 */
	protected void showProgressDialog(String title, String msg, boolean finishNow) {
		// Any earlier dialog is closed first, so pdpd tracks only one. A null or blank title
		// becomes "". setCancelable(finishNow) overrides the cancelable flag passed to show, and
		// touches outside the dialog never cancel it.
		closeProgressDialog();
		pdpd = ProgressDialog.show(this, StringUtils.isNotBlank(title) ? title : "", msg, true, true);
		pdpd.setCanceledOnTouchOutside(false);
		pdpd.setCancelable(finishNow);
	}

	/**
	 * 功能描述：显示等待对话框
	 *
	 * @param msg 等待提示信息
	 */
	protected void showProgressDialog(String msg, boolean finishNow) {
		showProgressDialog(null, msg, finishNow);
	}

	MyDialogBuilder mSetNetworkDialogBuilder;// 网络设置对话框
	protected void showSetNetworkDialog() {
		// Nothing is shown while the activity is finishing. The settings button opens the wireless
		// settings without closing this screen.
		if (!isFinishing()) {
			if (mSetNetworkDialogBuilder == null) {
				mSetNetworkDialogBuilder = MyDialogBuilder.getInstance(HceBaseActivity.this);
			} else {
				if (mSetNetworkDialogBuilder.isShowing()) {
					mSetNetworkDialogBuilder.dismiss();
				}
			}
			mSetNetworkDialogBuilder.setCancelable(true);
			mSetNetworkDialogBuilder.withDividerLineShow(true);
			mSetNetworkDialogBuilder.withContent("网络未连接，请先连接网络");
			mSetNetworkDialogBuilder.showAtCenter(true);
			mSetNetworkDialogBuilder.withNegativetion("设置", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mSetNetworkDialogBuilder.dismiss();
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
				}
			});
			mSetNetworkDialogBuilder.withOppotion("取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mSetNetworkDialogBuilder.dismiss();
				}
			});
			mSetNetworkDialogBuilder.show();
		}
	}

	/**
	 * 功能描述：显示吐司
	 *
	 * @param text
	 */
	public void showToast(String text) {
		// Blank text is ignored. The application context is used so the toast does not depend on
		// this activity.
		if (StringUtils.isNotBlank(text)) {
			ToastUtil.showToast(getApplicationContext(), text);
		}
	}

	/**
	 * 功能描述：更新等待对话框
	 * 不控制对话框是否可以取消
	 *
	 * @param msgId
	 */
	protected void updateProgressDialog(int msgId) {
		updateProgressDialog(getString(msgId));
	}

	/**
	 * 功能描述：更新等待对话框
	 * 默认不控制对话框是否可以取消
	 *
	 * @param msg
	 */
	protected void updateProgressDialog(String msg) {
		if (!isFinishing()) {
			// The two-argument overload always sets the dialog cancelable, and the update is
			// skipped while the activity is finishing.
			updateProgressDialog(msg, true);
		}
	}

	/**
	 * 功能描述：更新等待对话框<br>
	 * 控制对话框是否可以取消
	 *
	 * @param title
	 * @param msg
	 * @param finishNow
	 */
	protected void updateProgressDialog(String title, String msg, boolean finishNow) {
		// A showing dialog is updated in place, and its title changes only when a non-blank one is
		// given. Otherwise a new dialog is shown.
		if (pdpd != null && pdpd.isShowing()) {
			if (StringUtils.isNotBlank(title)) {
				pdpd.setTitle(title);
			}
			pdpd.setMessage(msg);
			pdpd.setCancelable(finishNow);
		} else {
			showProgressDialog(title, msg, finishNow);
		}
	}

	/**
	 * 功能描述：更新等待对话框<br>
	 * 控制对话框是否可以取消
	 *
	 * @param msg
	 * @param finishNow
	 */
	protected void updateProgressDialog(String msg, boolean finishNow) {
		updateProgressDialog(null, msg, finishNow);
	}

}
