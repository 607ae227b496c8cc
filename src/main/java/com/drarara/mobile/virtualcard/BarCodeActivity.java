/*
 * Shows a full-screen barcode for the "code18" string passed in the intent, sized from the screen
 * width, at full app brightness. onCreate shows a tip dialog and draws the barcode when the extra
 * is non-empty. It can also block screenshots, and it registers a receiver for "broadcast.action".
 * onDestroy unregisters that receiver and recycles the bitmap. Tapping the barcode closes the
 * screen with a zoom-out transition.
 */
package com.drarara.mobile.virtualcard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarara.mobile.virtualcard.base.HceBaseActivity;
import com.drarara.mobile.virtualcard.utils.Constant;
import com.drarara.mobile.virtualcard.utils.QRCodeUtil;
import com.drarara.mobile.virtualcard.utils.StatusBarColorHelper;
import com.drarara.mobile.virtualcard.widget.dialog.BarCodeTipDialog;

public class BarCodeActivity extends HceBaseActivity implements
        View.OnClickListener {
    private static final String TAG = "cap_vcard_brcode_fullsc";
    private ImageView imgBarCode;

    Bitmap mBarBitmap = null;

    private QRCodeUtil qRCodeUtil;

    /**
     * Registered in onCreate and unregistered in onDestroy. These two calls must stay paired, or
     * unregisterReceiver throws IllegalArgumentException.
     */
    BroadcastReceiver broadcastReceiver = new BarCodeReceiver(this);

    /**
     * Sets FLAG_FULLSCREEN with the same flag as the mask, so no other window flags change.
     */
    @Override
    protected void setContentViewBefore() {
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getParentContainerLayoutId() {
        return R.layout.sdk_virtual_card_activity_bar_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarColorHelper.setTansparent(this, false);

        // 提示信息
        tipDialog();

        imgBarCode = (ImageView) this.findViewById(R.id.imgBarCode);
        imgBarCode.setOnClickListener(this);
        qRCodeUtil = new QRCodeUtil();

        Intent intent = getIntent();
        if (intent != null) {
            String code18 = intent.getStringExtra("code18");

            Log.i(TAG, "####BarCodeActivity code18:" + code18);
            // A null or empty code skips both the brightness change and the drawing.
            if (code18 != null && !"".equals(code18)) {
                // 亮度
                changeAppBrightness(255);
                createBarCode(code18, 1);
            }
        }

        // Sets FLAG_SECURE when Constant.flag_secure is on; onResume sets it again.
        if (Constant.flag_secure) {
            // 是否限制截图
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast.action");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);

        // 回收条码图片
        if (mBarBitmap != null) {
            mBarBitmap.recycle();
        }
        mBarBitmap = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (Constant.flag_secure) {
            // 是否限制截图
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(0, R.anim.zoomout_sdk_virtual_card);
    }

    final void createBarCode(String barNo,float ratio) {

        // The width is the screen width minus 160 px, and the height is a quarter of that. For
        // example, a 1080 px screen gives 920 by 230.
        int QR_WIDTH = getScreenWidth() - 160;
        int QR_HEIGHT = (getScreenWidth() - 160) / 4;
        int TXTHeight = this.getResources().getDimensionPixelSize(
                R.dimen.bar_code_txt_height);
        mBarBitmap = qRCodeUtil.creatBarcode(this, barNo, QR_WIDTH, QR_HEIGHT, TXTHeight, true,true);

        // onCreate passes 1, so there is no scaling on that path.
        if(ratio!=1){
            mBarBitmap = ImageScale(mBarBitmap,ratio);
        }
        // Sets the image only when a bitmap was produced.
        if (mBarBitmap != null) {
            imgBarCode.setImageBitmap(mBarBitmap);
        }
    }

    private void tipDialog() {
        BarCodeTipDialog barCodeTipDialog = new BarCodeTipDialog(
                 this, R.style.dialog_barcode_tip);
        barCodeTipDialog.show();
    }

    /**
     * 图片缩放
     */
    private Bitmap ImageScale(Bitmap bitmap,float ratio)
    {
        Matrix matrix = new Matrix();
        // Scales both axes by the same ratio. For example, 0.5 turns a 920 by 230 bitmap into 460
        // by 115; passing true to createBitmap filters the result.
        matrix.postScale(ratio,ratio);// 仅仅进行缩放 而不需要旋转
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
