/*
 * Shows one picture over a screenshot of the calling screen. start keeps the screenshot in a
 * static field and passes only the picture path. onCreate takes the screenshot once and clears the
 * field. It then decodes the given path, or the cached charge-success picture when no path was
 * given. If nothing decodes, it finishes at once.
 */
package com.belvaza.basebusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.common.AppPaths;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.ui.activity.ecard.showpaydialog.ChargeSuccessDialogResult;
import com.wanmei59.hieu.R;

/**
 * 弹窗图片界面：以调用界面的截图为背景，居中显示一张图片，点关闭结束。
 * 未给图片路径时显示已缓存的充值完成弹窗图片。
 */
public class HomeShowAndEcardChargeShowActivity extends Activity {

	private static final String EXTRA_PICTURE = "picture";

	/** 截图不经Intent传递（可能超过Binder的大小限制），只在这里暂存到下个界面取走 */
	private static Bitmap pendingBackground;

	public static void start(Context context, String picturePath, Bitmap background) {
		// Must be set before startActivity; a second start before onCreate replaces the first
		// screenshot.
		pendingBackground = background;
		Intent intent = new Intent(context, HomeShowAndEcardChargeShowActivity.class);
		intent.putExtra(EXTRA_PICTURE, picturePath);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_show_dialog);
		ImageView backgroundView = (ImageView) findViewById(R.id.home_show_background);
		if (pendingBackground != null) {
			backgroundView.setImageBitmap(pendingBackground);
			// Clearing lets the bitmap be freed and keeps a later open without start from showing
			// an old screenshot.
			pendingBackground = null;
		}
		String picturePath = getIntent().getStringExtra(EXTRA_PICTURE);
		if (TextUtils.isEmpty(picturePath)) {
			picturePath = chargeDialogPicturePath();
		}
		Bitmap picture = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
		// Covers a missing cached setting, a file not yet downloaded and a file that cannot be
		// decoded.
		if (picture == null) {
			finish();
			return;
		}
		((ImageView) findViewById(R.id.home_show_picture)).setImageBitmap(picture);
		findViewById(R.id.home_show_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 充值完成弹窗图片的缓存文件（与PayDialogManager下载时同名） */
	private String chargeDialogPicturePath() {
		String dialogStr = EcardPreferences.getInstance().getChargeSuccessDialog();
		ChargeSuccessDialogResult result = TextUtils.isEmpty(dialogStr) ? null
				: JSONObject.parseObject(dialogStr, ChargeSuccessDialogResult.class);
		if (result == null || TextUtils.isEmpty(result.getPicture())) {
			return null;
		}
		String imagePath = result.getPicture();
		// For example, id 7 and a picture ending in /img/a.png give the cache path followed by
		// paydialog_7_a.png. A picture with no slash keeps its whole text, since lastIndexOf
		// returns -1.
		return AppPaths.getCachePath() + "paydialog_" + result.getId() + "_" + imagePath.substring(imagePath.lastIndexOf("/") + 1);
	}
}
