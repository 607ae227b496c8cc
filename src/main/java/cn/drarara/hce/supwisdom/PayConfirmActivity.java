/*
 * Confirms and pays a scanned order. initView reads the user and the scan result from the intent
 * extras and shows the scan's message. A tap on the button opens the PIN dialog, and the typed PIN
 * drives the rest: the dialog closes, a non-cancelable waiting dialog shows, and a background
 * SupwisdomQrPay request carries user, order and PIN. Back on the main thread the reply's message
 * is toasted, and a retcode of 0 closes the screen. Any other code leaves it open for another try.
 */
package cn.drarara.hce.supwisdom;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.drarara.hce.supwisdom.base.HceBaseActivity;
import cn.drarara.hce.supwisdom.widget.dialog.ConsumerPasswordDialog;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQrScan;
import cn.drarara.hce.vo.UserInfoVo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A scanned till code: what it asks to be paid, paid with the card's PIN (SupwisdomQrPay). The
 * pay-code page shows the result when the server has it.
 */
public class PayConfirmActivity extends HceBaseActivity implements View.OnClickListener, ConsumerPasswordDialog.OnInputCompleteListener {

    private UserInfoVo userInfo;
    private ResSupwisdomQrScan qrScan;
    /**
     * Replaced with a new dialog on each button tap; onInputComplete dismisses the one that called
     * it.
     */
    private ConsumerPasswordDialog passwordDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.hce_layout_supwisdom_tip;
    }

    @Override
    protected void initView() {
        userInfo = (UserInfoVo) getIntent().getSerializableExtra("KEY_PARAM_USER_INFO");
        qrScan = (ResSupwisdomQrScan) getIntent().getSerializableExtra("key_extra_qrscan");
        ((TextView) findViewById(R.id.tvTip)).setText(qrScan.getRetmsg());
        Button pay = (Button) findViewById(R.id.btnOk);
        pay.setText("确认付款");
        pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        passwordDialog = ConsumerPasswordDialog.createDialog(this);
        passwordDialog.setOnInputCompleteListener(this);
        passwordDialog.show();
    }

    @Override
    public void onInputComplete(String inputPassword) {
        passwordDialog.dismiss();
        updateCustomProgressDialog("正在付款，请稍候...", false);
        // Built on the main thread and final so the anonymous task can capture it.
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", userInfo.getCustomerCode());
        params.put("sessionId", userInfo.getSessionId());
        params.put("outId", userInfo.getOutId());
        params.put("orderId", qrScan.getOrderId());
        params.put("pin", inputPassword);
        new AsyncTask<Void, Void, ResSupwisdomQrScan>() {
            @Override
            protected ResSupwisdomQrScan doInBackground(Void... voids) {
                return HceCoreUtil.request("SupwisdomQrPay", params, ResSupwisdomQrScan.class);
            }

            @Override
            protected void onPostExecute(ResSupwisdomQrScan result) {
                closeProgressDialog();
                showToast(result.getRetmsg());
                // Only retcode 0 finishes the screen; the toast is shown either way, and showToast
                // skips a blank message.
                if (result.getRetcode() == 0) {
                    finish();
                }
            }
        }.execute();
    }
}
