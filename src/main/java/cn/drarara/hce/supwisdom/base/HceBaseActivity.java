package cn.drarara.hce.supwisdom.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.drarara.hce.supwisdom.widget.dialog.CustomProgressDialog;
import cn.drarara.hce.util.StringUtils;

import com.drarara.mobile.ncp.ble.watchdata.widget.snackbar.SnackBar;
import com.drarara.mobile.virtualcard.utils.StatusBarColorHelper;
import com.drarara.mobile.virtualcard.widget.utils.ToastUtil;

/**
 * Base of the Supwisdom screens: sets getContentViewLayoutId, colours or clears the status bar,
 * then calls initView. Screens that draw their own title bar (setDefinedTitle) get no action bar.
 * The toasts and the waiting dialog may be asked for from any thread.
 */
public abstract class HceBaseActivity extends AppCompatActivity {

    private CustomProgressDialog progressDialog;

    protected abstract int getContentViewLayoutId();

    /** Finds and fills the views once the layout is set. */
    protected void initView() {
    }

    protected boolean isChangeStatusBasr() {
        return true;
    }

    protected boolean isTransparentStatus() {
        return false;
    }

    /** True when the layout has its own title bar. */
    protected boolean setDefinedTitle() {
        return false;
    }

    /** The title bar's menu button. */
    protected void onMenuClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (setDefinedTitle()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        if (isTransparentStatus()) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (isChangeStatusBasr()) {
            StatusBarColorHelper.setDefauleColor(this);
        }
        initView();
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void showToast(final String text) {
        if (StringUtils.isNotBlank(text)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getApplicationContext(), text);
                }
            });
        }
    }

    public void showSnackToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new SnackBar.Builder(HceBaseActivity.this).setText(text).setDuration((short) 3500).show();
            }
        });
    }

    protected void updateCustomProgressDialog(String message, boolean cancelable) {
        closeProgressDialog();
        progressDialog = CustomProgressDialog.createDialog(this, cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
