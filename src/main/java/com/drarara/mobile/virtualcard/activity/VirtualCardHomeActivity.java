/*
 * Shows a virtual campus card: reads the UserInfoVo from the intent, fills in school and user
 * names, and runs a CommTimerTask whose background step fetches a CAPEC token and hands it to
 * showBarCode on the UI thread. The timer runs only between onResume and onPause and is destroyed
 * with the activity. shownCode holds the key of the last barcode drawn, which a tap passes to
 * BarCodeActivity as code18.
 */
package com.drarara.mobile.virtualcard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.ResHceCapecToken;
import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.BackClickListener;
import com.drarara.mobile.virtualcard.BarCodeActivity;
import com.drarara.mobile.virtualcard.R;
import com.drarara.mobile.virtualcard.base.HceBaseActivity;
import com.drarara.mobile.virtualcard.timer.CommTimerTask;
import com.drarara.mobile.virtualcard.utils.Constant;
import com.drarara.mobile.virtualcard.utils.QRCodeUtil;

/**
 * The opened CAPEC card: school, holder and a pay code barcode that a new code from the server
 * replaces every 30 seconds while the screen shows; a tap on it shows the code full screen
 * (BarCodeActivity). KEY_PARAM_FROM is true right after opening.
 */
public class VirtualCardHomeActivity extends HceBaseActivity {
    public static final String KEY_PARAM_FROM = "KEY_PARAM_FROM";

    private ImageView imgBarCode;
    private String shownCode;
    private CommTimerTask codeTimer;

    @Override
    protected int getParentContainerLayoutId() {
        return R.layout.sdk_virtual_card_activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With Constant.flag_secure set, FLAG_SECURE keeps the window's content out of screenshots
        // and non-secure displays.
        if (Constant.flag_secure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The extra is required, since the name lookups below read it at once; it is final so the
        // timer callback can use it.
        final UserInfoVo userInfo = (UserInfoVo) getIntent().getSerializableExtra(KEY_PARAM_USERINFO);
        setUserInfo(userInfo);
        findViewById(R.id.btnBarBack).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.tvSchoolName)).setText(userInfo.getCustomerName());
        ((TextView) findViewById(R.id.tvUserName)).setText(userInfo.getUserName());
        imgBarCode = (ImageView) findViewById(R.id.imgBarCode);
        imgBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first barcode is drawn there is no code, so the tap does nothing.
                if (shownCode != null) {
                    startActivity(new Intent(VirtualCardHomeActivity.this, BarCodeActivity.class).putExtra("code18", shownCode));
                }
            }
        });
        if (getIntent().getBooleanExtra(KEY_PARAM_FROM, false)) {
            showToast("虚拟校园卡开通成功");
        }
        // Only created here; fetching starts in onResume.
        codeTimer = new CommTimerTask(this, 30, new CommTimerTask.CommTimerCallback() {
            @Override
            public void inBackground() {
                final ResHceCapecToken token = HceCoreUtil.getCapecToken(userInfo.getCustomerCode(), userInfo.getMobile(),
                        userInfo.getSessionId(), userInfo.getAsn());
                // Views may only change on the UI thread, so the token is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBarCode(token);
                    }
                });
            }
        });
    }

    final void showBarCode(ResHceCapecToken token) {
        // A non-zero result code shows the server message and keeps the old barcode and shownCode.
        if (token.getResultCode() != 0) {
            showToast(token.getResultMessage());
            return;
        }
        // Width leaves 160 px of margin and the bars are a quarter as tall, e.g. a 1080 px screen
        // gives a 920 x 230 barcode, plus the text line below.
        int width = getScreenWidth() - 160;
        Bitmap barCode = new QRCodeUtil().creatBarcode(this, token.getKey(), width, width / 4,
                getResources().getDimensionPixelSize(R.dimen.bar_code_txt_height), true, true);
        // creatBarcode returns null when the key cannot be encoded; shownCode then keeps the
        // previous key, matching the picture still shown.
        if (barCode != null) {
            imgBarCode.setImageBitmap(barCode);
            shownCode = token.getKey();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopTask in onPause so no tokens are fetched while the screen is hidden.
        codeTimer.scheduleTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        codeTimer.stopTask();
    }

    @Override
    protected void onDestroy() {
        codeTimer.destroy();
        super.onDestroy();
    }
}
