/*
 * Shows a rotating payment QR code for a user handed over by intent, and polls for pay-result
 * pushes so the result page can open on its own. initView looks up the views and then calls
 * initData. initData reads the UserInfoVo and the HCE flag, caches the user, may start the HCE
 * card-emulation service, fills the header and schedules two CommTimerTasks. Both timer callbacks
 * make network calls and post view changes through runOnUiThread. A code read by the external
 * scanner goes through SupwisdomQrscanTask, and a successful reply opens PayConfirmActivity.
 * onPause and onResume stop and restart only the QR timer, and onDestroy tears down both timers
 * and the relogin receiver.
 */
package cn.drarara.hce.supwisdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarara.hce.service.CapecHostApduService;
import cn.drarara.hce.supwisdom.PayConfirmActivity;
import cn.drarara.hce.supwisdom.R;
import cn.drarara.hce.supwisdom.base.HceBaseActivity;
import cn.drarara.hce.supwisdom.util.PreferUtilSW;
import cn.drarara.hce.supwisdom.widget.popup.MainPopupWindow;
import cn.drarara.hce.supwisdom.zxing.encoding.EncodingHandler;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.network.res.ResHceCapecToken;
import cn.drarara.hce.util.network.res.ResPayResultPush;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQrScan;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQrscanCallback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQrscanTask;
import cn.drarara.hce.util.task.supwisdom.SupwisdomSuspendTask;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSONObject;
import com.drarara.mobile.virtualcard.timer.CommTimerTask;
import com.drarara.mobile.virtualcard.utils.BelvazaUtil;
import com.drarara.mobile.virtualcard.utils.DeviceUtil;
import com.drarara.mobile.virtualcard.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.zxing.WriterException;

/**
 * 二维码付款页
 *
 */
public class SupwisdowActivity extends HceBaseActivity implements View.OnClickListener {
	public static final String B_TAB_DOUBLECLICK = "cn.drarara.hce.supwisdom.tab.doubleclick";
	/**
	 * Key used both as the launch-intent extra and as the saved-state key for the caller's HCE
	 * permission flag.
	 */
	public static final String KEY_PARAM_HCE_SUPPORT = "KEY_PARAM_HCE_SUPPORT";
	public static final String KEY_TAB_ID = "key_tab_id";
	/**
	 * Holds the generated QR bitmap; hidden together with ll_refresh when the 2.0 offline rule
	 * fires.
	 */
	ImageView ivErCode;
	LinearLayout ll_viewErrorNetwork;
	/**
	 * Cancelled in onDestroy when set.
	 */
	SupwisdomSuspendTask supwisdomSuspendTask;
	LinearLayout ll_refresh;
	private ImageButton ibtnErCodeRefresh;
	private TextView tv_code;
	private ImageView ivUserHeader;
	private TextView tvSchoolName;
	private TextView tvUserName;
	private ImageButton title_btnBarBack;
	private TextView title_tvBarTitle;
	private ImageButton title_btnBarMenu;
	private LinearLayout ll_to_nfc;// 跳转到NFC
	private LinearLayout ll_to_scanning;// 跳转到扫一扫
	private Button btnSetNetwork;

	/**
	 * 启动方传递过来的用户信息，主要封装了用户id，token等信息。
	 */
	UserInfoVo userInfo;

	private CommTimerTask commTimerTask;// 二维码刷新的timer

	private CommTimerTask payResultTimerTask;// 获取支付结果Push的timer
	/**
	 * Created once and reused; setPayResultPush swaps in the newest push before each post to the
	 * UI thread.
	 */
	private PayResultRunnable payResultRunnable;
	/**
	 * Guard shared by the poll callback and PayResultRunnable so that a new query or jump is not
	 * started while one is in flight. It is set true when a tick begins, cleared on every path
	 * that posts nothing, and cleared by the runnable once the jump is tried.
	 */
	private boolean payResultRunning = false;
	/**
	 * Created lazily on the first scan and then reused, so later scans keep the customer
	 * parameters from that first call.
	 */
	private SupwisdomQrscanTask supwisdomQrscanTask;

	/**
	 * 是否支持hce的判断结果。
	 */
	private boolean hceSupport = false;

	/**
	 * zbar扫码的requestCode
	 */
	private final int REQUESTCODE_ZBAR = 1009;
	/**
	 * Receiving a broadcast with this action finishes the page.
	 */
	public String INTENT_RELOGIN = "belvaza.security.relogin";
	/**
	 * 首选项
	 */
	private PreferUtilSW mPreferUtil;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.hce_layout_supwisdom_activity;
	}

	/**
	 * 获取启动方传递过来的用户信息
	 *
	 */
	public UserInfoVo getUserInfo() {
		return userInfo;
	}

	/**
	 * 初始化
	 */
	private void initData() {
		setTitle(R.string.hce_string_supwisdom_appname);
		PreferUtilSW preferUtil = new PreferUtilSW(this);
		Intent intent = getIntent();
		// Without the user-info extra, or when it cannot be read, the page shows a toast and
		// finishes.
		if(intent != null && intent.hasExtra("KEY_PARAM_USER_INFO")){
			// hceSupport stays false when the caller does not send the flag.
			if (intent.hasExtra(KEY_PARAM_HCE_SUPPORT)) hceSupport = intent.getBooleanExtra(KEY_PARAM_HCE_SUPPORT, false);
			try {
				// A failed read or cast is caught and leaves userInfo null, which is handled just
				// below.
				userInfo  = (UserInfoVo)intent.getSerializableExtra("KEY_PARAM_USER_INFO");
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(userInfo == null){
				showToast("未取到必要参数，可能您启动参数设置有误！");
				finish();
				return;
			}
			// The cache is keyed by customer code plus out id.
			preferUtil.saveHceSupwisdomUserInfoCache(userInfo.getCustomerCode(), userInfo.getOutId(), userInfo);

			// The emulation service starts only when the device supports HCE and the caller
			// allowed it; the card info is passed as userInfo.toString().
			if (isSupportHce()) {// 开启HCE服务
				HceCoreUtil.setDefaultPaymentCategory(this);
				Intent serviceIntent = new Intent(this, CapecHostApduService.class);
				serviceIntent.putExtra("com.drarara.hce.core.CARD_INFO", this.userInfo.toString());
				startService(serviceIntent);
			}

			mPreferUtil = new PreferUtilSW(this);

			tvSchoolName.setText(userInfo.getCustomerName());
			tvUserName.setText(userInfo.getUserName());
			// Shows the last four characters of the out id, for example "12345678" gives
			// substring(4, 8), which is "5678". Shorter ids are shown whole, and a null or empty
			// id leaves the view untouched.
			if (!TextUtils.isEmpty(userInfo.getOutId())) {
				if (userInfo.getOutId().length()>=4) {
					tv_code.setText(userInfo.getOutId().substring(userInfo.getOutId().length()-4, userInfo.getOutId().length()));
				}else {
					tv_code.setText(userInfo.getOutId());
				}
			}
			// The logo is loaded only when it is non-blank; it is circle-cropped, and the default
			// icon is used as placeholder and on error.
			if (StringUtils.isNotBlank(userInfo.getCustomerLogo())) {
				int resourceId = R.drawable.icon_default_my;
				Glide.with(this)
						.load(userInfo.getCustomerLogo())
						.placeholder(resourceId)
						.error(resourceId)
						.transform(new CircleTransform(this))
						.into(ivUserHeader);
			}

			// Both callbacks keep the userInfo instance passed here; the QR timer is built with 30
			// and the pay-result timer with 0.5f.
			commTimerTask = new CommTimerTask(this, 30, new QrCodeTimerCallback(userInfo));
			commTimerTask.scheduleTask();

			payResultTimerTask = new CommTimerTask(this, 0.5f, new PayResultTimerCallback(userInfo));
			payResultTimerTask.scheduleTask();
		}else{
			showToast("未取到必要参数，可能您启动方式不对！");
			finish();
			return;
		}
	}

	@Override
	protected boolean isChangeStatusBasr() {
		return false;
	}
	@Override
	protected boolean isTransparentStatus() {
		return true;
	}
	@Override
	protected void initView() {
		super.initView();
		title_btnBarBack = (ImageButton) findViewById(R.id.title_btnBarBack);
		title_btnBarBack.setOnClickListener(this);
		title_tvBarTitle = (TextView) findViewById(R.id.title_tvBarTitle);
		title_tvBarTitle.setText(R.string.hce_string_supwisdom_tab_qrcode);
		title_btnBarMenu = (ImageButton) findViewById(R.id.title_btnBarMenu);
		title_btnBarMenu.setOnClickListener(this);
		ivUserHeader = (ImageView) findViewById(R.id.ivUserHeader);
		ivUserHeader.setImageResource(R.drawable.icon_default_my);
		tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
		tvUserName = (TextView) findViewById(R.id.tvUserName);

		ivErCode = (ImageView) findViewById(R.id.ivErCode);
		ibtnErCodeRefresh = (ImageButton) findViewById(R.id.ibtnErCodeRefresh);
		ibtnErCodeRefresh.setOnClickListener(this);
		tv_code = (TextView) findViewById(R.id.tv_code);
		ll_to_nfc = (LinearLayout) findViewById(R.id.ll_to_nfc);
		ll_to_nfc.setOnClickListener(this);
		ll_to_scanning = (LinearLayout) findViewById(R.id.ll_to_scanning);
		ll_to_scanning.setOnClickListener(this);
		ll_viewErrorNetwork = (LinearLayout) findViewById(R.id.viewErrorNetwork);
		btnSetNetwork=(Button) findViewById(R.id.btnSetNetwork);
		btnSetNetwork.setOnClickListener(this);
		ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
		// Must run after every lookup above, because initData writes into these views.
		initData();
	}
	/**
	 * 初始化注册广播
	 */
	private void initReloginRecivier() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(INTENT_RELOGIN);
		registerReceiver(mReloginReceiver, intentFilter);
	}
	private BroadcastReceiver mReloginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			finish();
		}
	};
	/**
	 * 是否展示二维码
	 * @param queryTime 查询时间
	 */
	private boolean isShowQrCode(long queryTime) {
		// A connected device always shows the code. Offline, it is shown only when queryTime is at
		// most 3,600,000 ms in the past. For example, a query made 90 minutes ago gives 5,400,000,
		// which returns false.
		if(DeviceUtil.checkNetWorkStatus(this)) {
			return true;
		}
		long interval = System.currentTimeMillis() - queryTime;
		if(interval <= 60 * 60 * 1000) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 根据手机是否支持HCE功能、是否开启hce开关，判断是否可开启hce卡模拟服务。
	 *
	 * @return 是否支持hce卡模拟服务。
	 */
	private boolean isSupportHce() {
		// Both the device check and the caller's flag must be true.
		return HceCoreUtil.checkSupport4Hce(this) && hceSupport;
	}

	/**
	 * 调用扫码获取到的二维码，获取Code，模拟刷卡。
	 */
	private void qrScanCardPay(final String customer_id, final String customer_name, final String mobile,
							   final String sessionKey, final String outid, String qrcode) {
		// The progress dialog opened here is closed by SupwisdomQrScanCallback on every outcome.
		if (supwisdomQrscanTask == null) {
			supwisdomQrscanTask = new SupwisdomQrscanTask(this, customer_id, customer_name, mobile, sessionKey);
		}
		updateCustomProgressDialog("扫码完成，请稍候...", false);
		supwisdomQrscanTask.execute(outid, qrcode, new SupwisdomQrScanCallback());

	}

	private void setBrightness(int brightness) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// -1 hands brightness back to the system. Other values are scaled from 0–255 to 0–1, with
		// values of 0 or below raised to 1: 255 gives 1.0 and 0 gives about 0.004.
		if (brightness == -1) {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else{
			if (brightness <= 0) {
				brightness = 1;
			}
			lp.screenBrightness = brightness / 255.0f;
		}
		window.setAttributes(lp);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result of the scanner request is handled; the scanned text arrives under the
		// "result" extra.
		if (requestCode == REQUESTCODE_ZBAR && resultCode == RESULT_OK && data != null) {
			if (data.getExtras() != null && data.getExtras().containsKey("result")) {
				String qrcode = data.getExtras().getString("result");
				// HceCoreUtil must accept the code before any network payment call is made.
				if (HceCoreUtil.checkQrCodeSupportSupwisdom(qrcode)) {
					qrScanCardPay(userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getMobile(),
							userInfo.getSessionId(), userInfo.getOutId(), qrcode);
				} else {
					showSnackToast("不支持此二维码！");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtnErCodeRefresh) {
			// The manual refresh re-schedules the QR timer, so a new token is fetched.
			if (commTimerTask != null) {
				commTimerTask.scheduleTask();
			}
		} else if (v.getId() == R.id.ll_to_nfc) {// 跳转到NFC
			Intent nfc = new Intent(this, SupwidowNFCAcivity.class);

			if (isSupportHce()) {
				nfc.putExtra("isSupport", true);
			} else{
				nfc.putExtra("isSupport", false);
			}
			startActivity(nfc);
		} else if (v.getId() == R.id.ll_to_scanning) {// 跳转到扫一扫
			try {
				Intent qrIntent = new Intent();
				// The scanner is started by class name; if it cannot be launched, the exception is
				// only printed and nothing else happens.
				qrIntent.setClassName(this, "com.belvaza.ui.activity.ScanBracodeActivity");
				qrIntent.putExtra("virtualcard", "supwidow");
				qrIntent.putExtra("no_check", true);
				startActivityForResult(qrIntent, REQUESTCODE_ZBAR);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v.getId() == R.id.title_btnBarBack) {
			finish();
		}else if(v.getId() == R.id.title_btnBarMenu) {
			// From the popup, the card-bag item returns brightness to the system value, and the
			// pay-record item opens the record list and forces full brightness.
			MainPopupWindow mainPopupWindow = new MainPopupWindow(this);
			mainPopupWindow.show(userInfo,v);
			mainPopupWindow.setOnDialogConfirmClickListener(new MainPopupWindow.OnDialogConfirmClickListener(){

				@Override
				public void onCardBagClick() {
					mainPopupWindow.cancel();
					setBrightness(-1);

				}

				@Override
				public void onPayRecordClick() {
					mainPopupWindow.cancel();
					Intent intent = new Intent(SupwisdowActivity.this,PayRecordActivity.class);
					intent.putExtra(PayRecordActivity.PARAM_COMMUNITY_ID,userInfo.getCustomerCode());
					intent.putExtra(PayRecordActivity.PARAM_OUT_ID,userInfo.getOutId());
					startActivity(intent);
					setBrightness(255);
				}

			});

		} else if (v.getId() == R.id.btnSetNetwork) {
			Intent setNetworkIntent;
			try {
				// 判断手机系统的版本 即API大于10 就是3.0或以上版本
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && !Build.MANUFACTURER.equals("Meizu")) {
					setNetworkIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					setNetworkIntent = new Intent(Settings.ACTION_SETTINGS);
				}
				startActivity(setNetworkIntent);
			} catch (Exception e) {
				LogUtil.d("跳转网络设置报错=="+e.getMessage());
			}
		}
	}
	@Override
	protected void onMenuClick(View v) {
		super.onMenuClick(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// FLAG_SECURE keeps the window contents out of screenshots and off non-secure
			// displays.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			getWindow().setFormat(PixelFormat.TRANSLUCENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		initReloginRecivier();
		// Full brightness is set so scanners can read the code on screen.
		setBrightness(255);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(supwisdomSuspendTask!=null)
			supwisdomSuspendTask.cancelTasks();
		if (commTimerTask != null) commTimerTask.destroy();
		if (payResultTimerTask != null) payResultTimerTask.destroy();
		unregisterReceiver(mReloginReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Only the QR timer stops; pay-result polling goes on until onDestroy.
		if (commTimerTask != null) {
			commTimerTask.stopTask();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restores what onSaveInstanceState wrote; the timer callbacks keep the instance they were
		// built with.
		if(savedInstanceState.containsKey("KEY_PARAM_USER_INFO"))
			userInfo = (UserInfoVo)savedInstanceState.getSerializable("KEY_PARAM_USER_INFO");

		hceSupport = savedInstanceState.getBoolean(KEY_PARAM_HCE_SUPPORT);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (commTimerTask!= null) {
			commTimerTask.scheduleTask();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// userInfo is saved only when present, while the HCE flag is always written.
		if (userInfo != null) {
			outState.putSerializable("KEY_PARAM_USER_INFO", this.userInfo);
		}
		outState.putBoolean(KEY_PARAM_HCE_SUPPORT, this.hceSupport);
	}

	/**
	 * 定制标题栏
	 */
	@Override
	protected boolean setDefinedTitle() {
		return true;
	}

	/**
	 * Glide transformation that crops the logo into a circle.
	 */
	class CircleTransform extends BitmapTransformation{
		public CircleTransform(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int w, int h) {
			return circleCrop(pool, toTransform);
		}

		private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
			if (source == null) return null;

			// Takes the centered square: for a 200×120 bitmap, size is 120, x is 40 and y is 0.
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;

			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
			// Reuses a pooled bitmap of the right size when one is free; otherwise a new one is
			// allocated.
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			}

			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			// CLAMP shader over the square, drawn as a circle of radius size/2 at its center, so
			// the pixels outside the circle stay transparent.
			paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override
		public String getId() {
			// Glide 3 uses this id in its cache key for transformed images.
			return getClass().getName();
		}
	}

	class PayResultRunnable implements Runnable {
		private ResPayResultPush payResultPush;
		@Override
		public void run() {
			// Runs on the UI thread and opens the result web page with the push data. The guard
			// flag is cleared only after that attempt, so polling waits for it.
			if(!BelvazaUtil.openBelvaZaWebViewPayResult(SupwisdowActivity.this, payResultPush.getData())) {
				showSnackToast("支付成功，跳转支付结果页失败！");
			}
			payResultRunning = false;
		}
		public void setPayResultPush(ResPayResultPush payResultPush) {
			this.payResultPush = payResultPush;
		}
	}

	class PayResultTimerCallback implements CommTimerTask.CommTimerCallback{
		private UserInfoVo userInfo;
		public PayResultTimerCallback(UserInfoVo userInfo){
			this.userInfo = userInfo;
		}
		@Override
		public void inBackground() {
			// Each tick does nothing while an earlier query or jump is still in flight.
			if(!payResultRunning){
				payResultRunning = true;
				try {
					ResPayResultPush payResultPush = HceCoreUtil.getPayResultPush(SupwisdowActivity.this, userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getMobile(), userInfo.getSessionId(), userInfo.getOutId());
					// A jump happens only when the push code is 0 and the data's "id" is non-blank
					// and differs from the cached id. For example, with cached id "A", a push with
					// id "A" is ignored and a push with "B" is saved and opened.
					if(payResultPush.getCode() == 0) {
						String payResultMsgId = "";
						String cacheResultMsgId = mPreferUtil.getString("pay_result_msgid", "");
						try {
							JSONObject jsonObject = JSONObject.parseObject(payResultPush.getData());
							if(jsonObject != null) {
								payResultMsgId = jsonObject.getString("id");
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Null after a parse failure, which the blank check below treats like
							// a missing id.
							payResultMsgId = null;
						}
						if(StringUtils.isNotBlank(payResultMsgId)) {
							if(payResultMsgId.equals(cacheResultMsgId)) {//如果是同一条信息就不再跳转到结果展示页
								payResultRunning = false;
							}else {
								// The id is saved before the jump, so the same message is not
								// opened again even if the jump fails.
								mPreferUtil.saveString("pay_result_msgid", payResultMsgId);
								if(payResultRunnable == null) {
									payResultRunnable = new PayResultRunnable();
								}
								payResultRunnable.setPayResultPush(payResultPush);
								runOnUiThread(payResultRunnable);
							}
						}else {
							payResultRunning = false;
						}
					}else {
						payResultRunning = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					payResultRunning = false;
				}
			}
		}
	}
	class QrCodeTimerCallback implements CommTimerTask.CommTimerCallback{
		private UserInfoVo userInfo;
		public QrCodeTimerCallback(UserInfoVo userInfo){
			this.userInfo = userInfo;
		}
		@Override
		public void inBackground() {
			// Each tick fetches a fresh token. On a non-zero result code a snack toast shows the
			// server message and qrCode stays null.
			ResHceCapecToken token = HceCoreUtil.getSupwisdomToken(SupwisdowActivity.this, userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getMobile(), userInfo.getSessionId(), userInfo.getOutId(), userInfo.getMoney(), userInfo.getVersion());
			String qrCode = null;
			if(token.getResultCode()  == 0) {
				// Only for version "2.0": when offline and the query time is more than an hour
				// old, the code is hidden, the network-error view is shown, and the tick returns
				// without encoding.
				if(!TextUtils.isEmpty(userInfo.getVersion()) && userInfo.getVersion().equals("2.0")){// 2.0版本
					if(!isShowQrCode(userInfo.getTime())) {//无网络且显示二维码时间超过1小时，隐藏二维码。
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ll_refresh.setVisibility(View.GONE);
								ivErCode.setVisibility(View.GONE);
								ll_viewErrorNetwork.setVisibility(View.VISIBLE);
							}
						});
						return;
					}
					qrCode = token.getKey();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ll_refresh.setVisibility(View.VISIBLE);
							ivErCode.setVisibility(View.VISIBLE);
							ll_viewErrorNetwork.setVisibility(View.GONE);
						}
					});
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ll_refresh.setVisibility(View.VISIBLE);
							ivErCode.setVisibility(View.VISIBLE);
							ll_viewErrorNetwork.setVisibility(View.GONE);
						}
					});
					qrCode = token.getKey();
				}

			}else {
				showSnackToast(token.getResultMessage());
			}

			// The QR side is three quarters of the screen width, for example 1080 gives 810.
			int screenWidth = getScreenWidth() * 3 / 4;
			Bitmap merge = null;
			try {
				merge = EncodingHandler.createQRCode(qrCode, screenWidth);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			// The image changes only when encoding produced a bitmap; after a WriterException the
			// previous code stays on screen.
			if(merge != null){
				final Bitmap qrBitmap = merge;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ivErCode.setImageBitmap(qrBitmap);
					}
				});
			}
		}
	}

	/**
	 * 扫码交易回调接口实现类。
	 */
	class SupwisdomQrScanCallback implements SupwisdomQrscanCallback {
		public SupwisdomQrScanCallback() {
		}

		@Override
		public void onCancelled() {
			closeProgressDialog();
		}

		@Override
		public void onPostExecute(ResSupwisdomQrScan result) {
			// Retcode -11113 shows the unsupported-code message, 0 opens PayConfirmActivity with
			// the user info and the scan result, and any other value shows the server's retmsg.
			// The dialog is closed in every branch.
			if(result.getRetcode() == -11113){//此二维码不支持
				closeProgressDialog();
				showSnackToast("不支持此二维码！");
			}else if (result.getRetcode() == 0) {
				closeProgressDialog();
				Intent intent = new Intent(SupwisdowActivity.this, PayConfirmActivity.class);
				intent.putExtra("KEY_PARAM_USER_INFO", SupwisdowActivity.this.userInfo);
				intent.putExtra("key_extra_qrscan", result);
				SupwisdowActivity.this.startActivity(intent);
			} else {
				closeProgressDialog();
				showSnackToast(result.getRetmsg());
			}
		}



	}
}
