/*
 * Shows the outcome of a recharge from the extras written by start. The preloaded banner is added
 * when ChargeBannerManager reports it downloaded. On the first window focus, PayDialogManager's
 * cached dialog picture, if any, is shown.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.belvaza.ecard.view.EcardChargeSuccessView;
import com.belvaza.ui.activity.ecard.showbanner.ChargeBannerManager;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

/**
 * 充值成功：显示充值金额和被充值的卡（姓名、学工号）及已下载的充值完成banner；已缓存充值完成弹窗图片时，界面显示后弹出它。
 */
public class EcardChargeSuccessActivity extends AppBaseActivity {

	private static final String EXTRA_MONEY = "money";
	private static final String EXTRA_OUTID = "outid";
	private static final String EXTRA_NAME = "name";
	private static final String EXTRA_PAY_TYPE = "payType";

	/**
	 * Focus returns each time another window closes, so this flag limits the dialog check to once
	 * per instance.
	 */
	private boolean payDialogChecked;

	public static void start(Context context, String money, String outid, String name, String payType) {
		Intent intent = new Intent(context, EcardChargeSuccessActivity.class);
		intent.putExtra(EXTRA_MONEY, money);
		intent.putExtra(EXTRA_OUTID, outid);
		intent.putExtra(EXTRA_NAME, name);
		intent.putExtra(EXTRA_PAY_TYPE, payType);
		context.startActivity(intent);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_charge_success;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_charge_success_title));
		EcardChargeSuccessView successView = (EcardChargeSuccessView) findViewById(R.id.ecard_charge_success_view);
		// Extras are read as given, and a missing one arrives as null. The arguments go in the
		// order money, name, outid.
		successView.showChargeResult(getIntent().getStringExtra(EXTRA_MONEY), getIntent().getStringExtra(EXTRA_NAME),
				getIntent().getStringExtra(EXTRA_OUTID));
		// 充值入口预加载的banner，下载好了就显示在结果下方
		ChargeBannerManager bannerManager = new ChargeBannerManager();
		if (bannerManager.isBannerDownloaded()) {
			ImageView banner = (ImageView) findViewById(R.id.iv_charge_banner);
			// The banner file is decoded on the main thread while the screen is created.
			banner.setImageBitmap(BitmapFactory.decodeFile(bannerManager.getImageFile().getPath()));
			banner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 弹窗以本界面截图为背景，所以等界面显示出来后再弹，且只弹一次
		if (hasFocus && !payDialogChecked) {
			payDialogChecked = true;
			PayDialogManager payDialogManager = new PayDialogManager();
			if (payDialogManager.hasCachedPicture()) {
				payDialogManager.showPayDialog(this);
			}
		}
	}
}
