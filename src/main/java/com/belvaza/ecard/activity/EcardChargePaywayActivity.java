/*
 * Runs a recharge payment as a bottom sheet over a transparent window. A pay-way list, plus an
 * on-demand password page and verification-code page, are stacked in one FrameLayout and slid
 * sideways by switchToPage; the slide direction comes from each page's position in pageViews.
 * RechargeManager is built from the card model and config id in the intent, handed to the list as
 * its pay service, and runs the bank recharge in submitPayment. External pay results return
 * through onActivityResult for request 7701, and non-cash-desk cards also register a receiver for
 * the NewCapPay actions; the final status is then re-checked with queryThirdPayStatus. Success
 * opens the success screen, broadcasts a pay-success action and returns RESULT_OK.
 */
package com.belvaza.ecard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.drarara.android.sdk.pay.NewCapPay;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.im.entities.LogInfo;
import com.wanmei59.hieu.im.entities.PayLogInfo;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.db.ActionLogDao;
import com.belvaza.ecard.helper.ErrorDialogHelper;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.ecard.recharge.RechargeManager;
import com.belvaza.ecard.widget.PasswordInputWidget;
import com.belvaza.ecard.widget.PayWayListWidget;
import com.belvaza.ecard.widget.VerificationCodeInputWidget;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.rest.entities.ecard.PayResult;
import com.belvaza.rest.entities.ecard.ThirdGetStatusReqData;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.ecard.EcardChargeSuccessActivity;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;
import com.belvaza.ui.appwidget.WidgetService;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.MessageDialogBuilder;
import com.belvaza.utils.LogUtil2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.drarara.pay.DrararaPay;
import net.drarara.pay.R;
import net.drarara.pay.common.NCPPayResp;
import net.drarara.pay.common.NCPPayResultStatus;

public class EcardChargePaywayActivity extends BaseActivity {

	public static final String EXTRA_CARD_MODEL = "arg_card_model";
	public static final String EXTRA_MONEY = "arg_jin";
	public static final String EXTRA_USER_APPCFG_ID = "arg_userAppcfgId";

	private FrameLayout contentLayout;

	GetMyCardAndOtherCardInfoResult.Card_Modle cardModel;
	PayWayListWidget payWayWidget;
	VerificationCodeInputWidget verifyCodeWidget;
	PasswordInputWidget passwordWidget;

	private String money;

	/**
	 * True from the start of a page slide until its AnimatorSet ends; switchToPage and the exit
	 * path in onBackPressed ignore input while it is set.
	 */
	boolean animating;

	/**
	 * The page on screen; switchToPage replaces it as soon as a slide starts, not when the slide
	 * ends.
	 */
	private View currentView;

	private int screenWidth;

	RechargeManager chargeController;

	/**
	 * Pages in the order they were added; the pay-way list is added first in onCreate, so an index
	 * above zero means a secondary page is showing.
	 */
	private List<View> pageViews = new ArrayList<View>();

	private View bgView;

	private long lastBackTime = 0;

	/**
	 * Minimum gap in milliseconds between two back presses that may start the exit animation.
	 */
	private static final int BACK_PRESS_INTERVAL = 300;

	/**
	 * Slides the target along X through the given pixel offsets over 500 ms; the caller decides
	 * when it starts.
	 */
	private ObjectAnimator createSlideAnimator(View target, float... values) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", values).setDuration(500);

		return animator;
	}

	/**
	 * The caller receives RESULT_OK for this request code only from finishWithSuccess.
	 */
	public static void start(Activity activity, String money, GetMyCardAndOtherCardInfoResult.Card_Modle cardModel,
			String userAppcfgId, int requestCode) {
		Intent intent = new Intent(activity, EcardChargePaywayActivity.class);
		intent.putExtra(EXTRA_MONEY, money);
		intent.putExtra(EXTRA_CARD_MODEL, cardModel);
		intent.putExtra(EXTRA_USER_APPCFG_ID, userAppcfgId);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		setContentView(com.wanmei59.hieu.R.layout.ecard_dialog_charge);
		setSwipeBackEnable(false);
		StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, true, Color.WHITE, true);

		money = getIntent().getStringExtra(EXTRA_MONEY);
		cardModel = (GetMyCardAndOtherCardInfoResult.Card_Modle) getIntent().getSerializableExtra(EXTRA_CARD_MODEL);

		// Without a card model nothing is built and no receiver is registered, which the null
		// check in onDestroy mirrors.
		if (cardModel == null) {
			finish();
		} else {
			String userAppCfgID = getIntent().getStringExtra(EXTRA_USER_APPCFG_ID);
			// The controller must exist before showPayWayPage hands it to the list, and
			// screenWidth before any slide uses it.
			chargeController = new RechargeManager(this, cardModel, userAppCfgID);
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			initLayout();
			showPayWayPage();
			showEnterAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		// Same condition as the registration in initLayout, so only a receiver that was registered
		// gets unregistered.
		if (cardModel != null && !cardModel.isCashDesk()) {
			unregisterReceiver(payResultReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Fills the content area and appends to pageViews; the order of these calls later decides
	 * which way switchToPage slides.
	 */
	private void addPageView(View view) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(view, params);
		pageViews.add(view);
	}

	/**
	 * 处理购买结果
	 */
	private void handlePayResult(DefaultPayResResult payResult) {
		if (payResult != null) {
			if (payResult.getCode_() == 100604) {
				PayDialogManager payDialogManager = new PayDialogManager();
				if (!payDialogManager.hasCachedPicture()) {
					MessageDialogBuilder.create(EcardChargePaywayActivity.this, payResult.getMessage_()).setConfirmListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finishWithSuccess();

						}
					}).show();
				} else {
					finishWithSuccess();
				}
			} else {

				finishWithSuccess();
			}
		}
	}

	/**
	 * Records the attempt only when a pay way is selected, taking id and name from a bank or
	 * third-party way, and leaving both empty for any other type. The money string is parsed as a
	 * float and cast to long, so "12.50" is logged as 12.
	 */
	void savePayLog(boolean isSuccess) {
		String payType = "";
		String payTypeName = "";
		Object object = payWayWidget.getSelectedItem();
		if (object != null) {
			if (object instanceof BankPayWay) {
				payType = ((BankPayWay) object).getId();
				payTypeName = ((BankPayWay) object).getBankName();
			} else if (object instanceof ThirdPayWay) {
				payType = ((ThirdPayWay) object).getGateway_id();
				payTypeName = ((ThirdPayWay) object).getGateway_name();
			}

			LogInfo logInfo = new LogInfo();
			PayLogInfo payLogInfo = new PayLogInfo();
			LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class).getUserInfo();
			logInfo.setUserID(String.valueOf(loginUser.getId()));
			payLogInfo.setMoney((long) Float.parseFloat(money));
			payLogInfo.setPayId(payType);
			payLogInfo.setSucc(isSuccess);
			payLogInfo.setPayTpye(payTypeName);
			payLogInfo.setSuccessStamp(Calendar.getInstance().getTimeInMillis());

			String extras = JSONObject.toJSON(payLogInfo).toString();
			LogUtil2.debug("------保存支付日期：" + extras);
			new ActionLogDao().insert(String.valueOf(loginUser.getId()), System.currentTimeMillis(), 7, "", "", "", extras);
		}
	}

	/**
	 * The content stays hidden here until showEnterAnimation reveals it.
	 */
	private void initLayout() {
		bgView = findView(R.id.view_bg);
		contentLayout = (FrameLayout) findView(R.id.fl_content);
		contentLayout.setVisibility(View.GONE);
		if (!cardModel.isCashDesk()) {
			// Cash-desk cards skip the receiver and are handled by the cash-desk branch of
			// onActivityResult.
			IntentFilter filter = new IntentFilter();
			filter.addAction(NewCapPay.g);
			filter.addAction(NewCapPay.b);
			filter.addAction(NewCapPay.d);
			filter.addAction(NewCapPay.c);
			filter.addAction(NewCapPay.e);
			filter.addAction(NewCapPay.f);

			registerReceiver(payResultReceiver, filter);
		}

	}

	/**
	 * 切换到指定页面
	 */
	void switchToPage(final View page) {
		if (animating) {
			return;
		}
		int fromIdx = pageViews.indexOf(currentView);
		int targetIdx = pageViews.indexOf(page);
		if (fromIdx == -1 || targetIdx == -1 || fromIdx == targetIdx) {
			return;
		}
		animating = true;

		float[] values1 = null;
		float[] values2 = null;

		if (targetIdx > fromIdx) {
			values1 = new float[] { screenWidth, 0 };
			values2 = new float[] { 0, -screenWidth };
		} else {
			values1 = new float[] { -screenWidth, 0 };
			values2 = new float[] { 0, screenWidth };
		}

		ObjectAnimator screenAnimator = createSlideAnimator(page, values1);

		ObjectAnimator animator2 = createSlideAnimator(currentView, values2);

		// Entering the list resets it to its confirm state; entering the code page starts its
		// countdown and leaving it cancels the countdown, so only a visible code page counts down.
		if (page instanceof PayWayListWidget) {
			PayWayListWidget widget = (PayWayListWidget) page;
			widget.setState(PayWayListWidget.STATE_CONFIRM);
		}
		if (page instanceof VerificationCodeInputWidget) {
			VerificationCodeInputWidget widget = (VerificationCodeInputWidget) page;
			widget.startCountdown();
		}
		if (currentView instanceof VerificationCodeInputWidget) {
			VerificationCodeInputWidget widget = (VerificationCodeInputWidget) currentView;
			widget.cancelCountdown();

		}

		AnimatorSet set = new AnimatorSet();
		set.playTogether(screenAnimator, animator2);
		set.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
			}
		});
		set.start();
		// currentView changes as the slide starts; the animating flag still blocks further
		// switches until onAnimationEnd clears it.
		currentView = page;
	}

	/**
	 * Reads payStatus from the JSON in the result data. A value of 1 or 2 logs success and
	 * finishes the same way handlePayResult does; any other value logs a failure and resets the
	 * list for another try. A missing object or key shows a status-unknown error, and a null
	 * result does nothing.
	 */
	void handleQueryResult(DefaultPayResResult payResult) {
		if (payResult != null) {
			JSONObject object = JSONObject.parseObject(payResult.getData());
			if (object != null && object.containsKey("payStatus")) {

				int status = Integer.valueOf(object.getString("payStatus"));
				if (status != 2 && status != 1) {
					savePayLog(false);
					new ErrorDialogHelper(this).showError("支付未完成，或您取消了支付");
					payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
				} else {
					savePayLog(true);
					if (payResult.getCode_() == 100604) {
						PayDialogManager payDialogManager = new PayDialogManager();
						if (!payDialogManager.hasCachedPicture()) {
							MessageDialogBuilder.create(EcardChargePaywayActivity.this, payResult.getMessage_()).setConfirmListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									finishWithSuccess();

								}
							}).show();
						} else {
							finishWithSuccess();
						}
					} else {
						finishWithSuccess();
					}
				}
			} else {
				savePayLog(false);
				new ErrorDialogHelper(this).showError("查不到支付状态，请稍后查看");
				payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
			}
		}
	}

	/**
	 * Posts MissingOrderTask to the UI thread, so this may be called from any thread.
	 */
	public void handleMissingOrder() {
		runOnUiThread(new MissingOrderTask(this));
	}

	/**
	 * Nothing is shown once the activity is finishing; the single button's listener is given the
	 * dialog itself.
	 */
	protected void showErrorDialog(String title) {
		if (isFinishing()) {
			return;
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMessage(title);
		confirmDialog.setSingleButton(true);
		confirmDialog.setPositiveButton("确定", new ConfirmErrorClickListener(this, confirmDialog));
		confirmDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil2.debug("支付结果onActivityResult requestCode = " + requestCode + "  resultCode = "
				+ resultCode);
		switch (requestCode) {
		// Result of the external payment step. Cash-desk cards read an NCPPayResp JSON from the
		// DrararaPay extra; other cards read a PayResult JSON from the NewCapPay.a extra.
		case 7701:
			if (cardModel.isCashDesk()) {
				if (resultCode != Activity.RESULT_OK || data.getExtras() == null
						|| !data.getExtras().containsKey(DrararaPay.NCPPayIntentExtraResult)) {
					// Without RESULT_OK, the status is queried by the stored third-party order, or
					// handleMissingOrder runs when there is none; an OK result without the extra
					// only reaches the reset below.
					if (resultCode != Activity.RESULT_OK) {
						if (chargeController.getThirdOrder() == null) {
							handleMissingOrder();
						} else {
							queryThirdPayStatus(chargeController.getThirdOrder().getOrder_no());
						}
					}
				} else {
					try {
						String payResult = data.getStringExtra(DrararaPay.NCPPayIntentExtraResult);
						LogUtil2.debug("支付sdk返回结果：" + payResult);
						NCPPayResp payResp = JSONObject.parseObject(payResult, NCPPayResp.class);
						if (payResp != null) {
							// Success is logged and the server is asked for the final status
							// instead of finishing directly.
							if (payResp.getErrCode() == NCPPayResultStatus.SUCCESS.errCode()) {
								savePayLog(true);
								queryThirdPayStatus(chargeController.getThirdOrder().getOrder_no());
								// 支付成功时不重置支付方式列表状态
								break;
							} else if (payResp.getErrCode() != NCPPayResultStatus.SUCCESS.errCode()) {
								// Each failure is logged and then handled by its code: a cancel
								// shows a plain dialog, a pay problem offers a retry that resets
								// the list, an unsupported way names the selected way and offers
								// an upgrade, an interrupt only resets, and any other code shows
								// its message.
								savePayLog(false);
								if (payResp.errCode == NCPPayResultStatus.PAYERROR_BYCANCEL.errCode()) {
									showErrorDialog(payResp.getErrMsg());
								} else if (payResp.errCode == NCPPayResultStatus.PAY_HAS_PROBLEM
										.errCode()) {
									new ErrorDialogHelper(EcardChargePaywayActivity.this).showErrorWithAction(
											payResp.getErrStr(), "重试", new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
												}
											});
								} else if (payResp.errCode == NCPPayResultStatus.PAYPAY_UNSUPPORT
										.errCode()) {
									new ErrorDialogHelper(EcardChargePaywayActivity.this)
											.showErrorWithAction(String.format(
													getResources().getString(
															com.wanmei59.hieu.R.string.unsupport_payway),
													payWayWidget.getSelectedPayName()), "立即升级",
													new UpgradeClickListener(this));
								} else if (payResp.errCode == NCPPayResultStatus.PAY_INTERRUPT
										.errCode()) {
									payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
								} else {
									new ErrorDialogHelper(EcardChargePaywayActivity.this)
											.showError(payResp.getErrMsg());
								}
							}
						}

					} catch (Exception e) {
						// Any parse or handling error shows a generic message; the list is still
						// reset below.
						e.printStackTrace();
						new ErrorDialogHelper(this).showError("支付结果解析出错");
					}
				}
				// Reached by every cash-desk path except success, which breaks out earlier and
				// leaves the list as it is.
				payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
			} else {
				// An OK result queries by the order number in the returned PayResult and skips the
				// reset; otherwise the stored order is used, as in the cash-desk branch.
				if (resultCode == RESULT_OK && data != null) {
					String resultStr = data.getStringExtra(NewCapPay.a);
					PayResult payResult1 = JSONObject.parseObject(resultStr, PayResult.class);
					queryThirdPayStatus(payResult1.getOrder_no());
					break;
				} else {
					if (chargeController.getThirdOrder() == null) {
						handleMissingOrder();
					} else {
						queryThirdPayStatus(chargeController.getThirdOrder().getOrder_no());
					}
				}
				payWayWidget.setState(PayWayListWidget.STATE_CONFIRM);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// On a secondary page, back returns to the list only when the password page is waiting to
		// hide or the code page is idle, and is otherwise ignored. On the list it starts the exit
		// animation only when the list is ready to pay, no slide runs and more than 300 ms have
		// passed since the last accepted press, so presses at 1000 and 1200 ms start a single
		// exit. The default back handling is never called; the exit animation calls finish.
		int index = pageViews.indexOf(currentView);
		if (index > 0) {
			if (currentView instanceof PasswordInputWidget) {
				if (passwordWidget.isWaitHidden()) {
					switchToPage(payWayWidget);
				}
			} else if (currentView instanceof VerificationCodeInputWidget) {
				if (verifyCodeWidget.isIdle()) {
					switchToPage(payWayWidget);
				}
			}

		} else if (payWayWidget != null && payWayWidget.isReadyToPay()) {
			// 加入时间间隔
			if (!animating && Calendar.getInstance().getTimeInMillis() - lastBackTime > BACK_PRESS_INTERVAL) {
				hideExitAnimation();
				lastBackTime = Calendar.getInstance().getTimeInMillis();
			}
		}

	}

	/**
	 * Slides the content up from one own height below while fading the background in, both over
	 * 300 ms; contentLayout becomes visible here after initLayout hid it.
	 */
	private void showEnterAnimation() {

		TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		anim.setDuration(300);
		contentLayout.startAnimation(anim);
		contentLayout.setVisibility(View.VISIBLE);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1f);
		alphaAnimation.setAnimationListener(new EnterAnimationListener(this));
		alphaAnimation.setDuration(300);
		bgView.startAnimation(alphaAnimation);
	}

	/**
	 * Reverse of the enter animation; fillAfter holds both views at their end state so they do not
	 * jump back before finish runs when the fade ends.
	 */
	private void hideExitAnimation() {
		TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		contentLayout.startAnimation(anim);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}
		});
		alphaAnimation.setDuration(300);
		alphaAnimation.setFillAfter(true);
		bgView.startAnimation(alphaAnimation);
	}

	/**
	 * Creates the list only once, as the first page, and routes its close button through
	 * onBackPressed so the same back checks apply; it becomes current without a slide.
	 */
	private void showPayWayPage() {
		if (payWayWidget == null) {
			payWayWidget = new PayWayListWidget(this);
			addPageView(payWayWidget);
			payWayWidget.setMoney(money);
			payWayWidget.setCloseListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			payWayWidget.setResultListener(new PayWayResultListener(this));

			payWayWidget.setPayService(chargeController);
		}
		currentView = payWayWidget;
	}

	/**
	 * Built once and reused; showInput runs before every slide. Its back button switches to the
	 * list directly, without the checks that onBackPressed makes.
	 */
	final void showPasswordPage() {
		if (passwordWidget == null) {
			passwordWidget = new PasswordInputWidget(this);
			addPageView(passwordWidget);
			passwordWidget.setBackClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switchToPage(payWayWidget);
				}
			});
			passwordWidget.setSubmitListener(new PasswordSubmitListener(this));
		}
		passwordWidget.showInput();
		switchToPage(passwordWidget);
	}

	/**
	 * Created once; each call clears the loading state and the previous code and shows the target
	 * mobile before sliding in, which starts the countdown. If the code page is already current,
	 * the slide and the countdown restart are skipped.
	 */
	void showVerifyCode(String mobile) {
		if (verifyCodeWidget == null) {
			verifyCodeWidget = new VerificationCodeInputWidget(this);
			verifyCodeWidget.setListener(new VerifyCodeResultListener(this));
			addPageView(verifyCodeWidget);
		}
		verifyCodeWidget.hideLoading();
		verifyCodeWidget.showSentTo(mobile);
		verifyCodeWidget.resetCode();
		switchToPage(verifyCodeWidget);
	}

	/**
	 * Asks the server for the status of the given third-party order number; the reply goes
	 * asynchronously to PayStatusResponseListener.
	 */
	void queryThirdPayStatus(String thirdlyno) {
		ThirdGetStatusReqData getStatusReqData = new ThirdGetStatusReqData(thirdlyno);

		SessionNetClient netClient = new SessionNetClient();
		netClient.postAsync(getStatusReqData.getRequestMethod(), getStatusReqData.toJsonString(), new PayStatusResponseListener(this));
	}

	/**
	 * Formats to two decimals, so "12.5" becomes "12.50" and "3" becomes "3.00"; money must be a
	 * numeric string, or BigDecimal throws NumberFormatException.
	 */
	private String formatMoney(String money) {
		BigDecimal bigMoney = new BigDecimal(money);
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(bigMoney).toString();
	}

	/**
	 * Requires the password page to exist and the selected pay way to be a BankPayWay, since it is
	 * cast without a check; the page shows its wait state while RechargeManager runs the bank
	 * recharge and reports to QuancunPayListener.
	 */
	final void submitPayment() {
		passwordWidget.showWait();
		Object payWay = payWayWidget.getSelectedItem();
		String pass = passwordWidget.getPassword();
		chargeController.rechargeByBank(money, (BankPayWay) payWay, pass, new QuancunPayListener(this));

	}

	/**
	 * Starts WidgetService first. The rest runs only when a pay way is selected: it passes the
	 * formatted amount, card outid, name and pay-way id to the success screen, then broadcasts,
	 * sets RESULT_OK and finishes. Without a selection the activity stays open.
	 */
	final void finishWithSuccess() {

		startService(new Intent(this, WidgetService.class));
		Object object = payWayWidget.getSelectedItem();
		if (object != null) {
			String payType = "";
			if (object instanceof BankPayWay) {
				payType = ((BankPayWay) object).getId();
			} else if (object instanceof ThirdPayWay) {
				payType = ((ThirdPayWay) object).getGateway_id();
			}
			EcardChargeSuccessActivity.start(this, formatMoney(money), cardModel.getOutid(), cardModel.getName(), payType);
			sendBroadcast(new Intent("broadcast_action_pay_success"));
			setResult(RESULT_OK);
			this.finish();
		}
	}

	/**
	 * Set up with the instance, so it already exists when onCreate registers it through
	 * initLayout.
	 */
	private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

}
