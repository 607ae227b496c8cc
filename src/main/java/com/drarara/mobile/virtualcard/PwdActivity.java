/*
 * Collects a six-digit password from a custom number keypad and checks it with request S01006 once
 * the sixth digit arrives. Result 0 leads to request S06002 to open the virtual card. Result 10007
 * is retried through a Handler message up to a fixed count. Any other result clears the entry and
 * shows the server message. When S06002 returns 0 or 101, the user info is updated and cached, the
 * HCE service starts, the virtual card home opens and this activity finishes. Every request reads
 * its fields from the user info set from the intent in onCreate.
 */
package com.drarara.mobile.virtualcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageButton;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.supwisdom.widget.CustomNumberKeyboardView;
import cn.drarara.hce.util.DrararaVirtualCardHelper;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.network.res.belvaza.ResS01006;
import cn.drarara.hce.util.network.res.belvaza.ResS06002;
import cn.drarara.hce.util.task.belvaza.S01006Callback;
import cn.drarara.hce.util.task.belvaza.S06002Callback;
import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.activity.VirtualCardHomeActivity;
import com.drarara.mobile.virtualcard.base.HceBaseActivity;
import com.drarara.mobile.virtualcard.utils.DeviceUtil;
import com.belvaza.ui.widget.PasswordInputView;

import java.lang.ref.WeakReference;

public class PwdActivity extends HceBaseActivity implements CustomNumberKeyboardView.OnKeyboardClickListener {
    protected static final String TAG = PwdActivity.class.getSimpleName()+ "_virtual_card";
    //返回按钮
    private ImageButton btnBarBack;
    private PasswordInputView inputViewPassword;
    private CustomNumberKeyboardView numberKeyboardView;

    @Override
    protected int getParentContainerLayoutId() {
        return R.layout.sdk_virtal_card_activity_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window. The try keeps a
        // failure here from stopping the rest of setup.
        try {
            //防止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnBarBack = (ImageButton) findViewById(R.id.btnBarBack);
        if (btnBarBack != null) {
            btnBarBack.setImageResource(R.drawable.sdk_virtual_card_image_head_back_black);
        }
        btnBarBack.setOnClickListener(new BackClickListener(this));
        inputViewPassword = (PasswordInputView) findViewById(R.id.inputViewPassword);
        // TYPE_NULL keeps the system keyboard closed, so digits arrive only through the keypad
        // callbacks.
        inputViewPassword.setInputType(InputType.TYPE_NULL); //可以禁止androidkeyboard弹出
        numberKeyboardView = (CustomNumberKeyboardView) findViewById(R.id.viewKeyboard);
        numberKeyboardView.setOnKeyboardClickListener(this);

        Intent data = getIntent();
        if (data != null) {
            // Stores the serialized UserInfoVo from the intent; later, checkPwd, doOpenVirtualCard
            // and openHceService read their fields through getUserInfo.
            setUserInfo((UserInfoVo) data.getSerializableExtra("KEY_PARAM_USER_INFO"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes the activity; it does not cancel a request already in flight.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called for each keypad digit. It appends the digit, then reads the text back from the view,
     * so the length check sees what the view actually holds. Without a network it shows a dialog
     * and clears the entry. Otherwise it starts the check with a retry count of 0.
     */
    @Override
    public void setEditTextValue(CharSequence val) {
        String pwd = inputViewPassword.getText().toString();
        pwd = pwd + val.toString();
        inputViewPassword.setText(pwd);
        pwd = inputViewPassword.getText().toString();

        // Uses an exact match on 6, so a field holding six digits submits once, on the digit that
        // completes it.
        if (pwd.length() == 6) {
            boolean isNetWorkEnabled = DeviceUtil.checkNetWorkStatus(this);
            if (!isNetWorkEnabled) {
                if(!isFinishing()){
                    showSetNetworkDialog();
                }
                clearEditTextValue();
            } else {
                checkPwd(pwd, 0);
            }
        }
    }

    @Override
    public void removeEditTextValue() {
        String pwd = inputViewPassword.getText().toString();
        // Trims only when the text isn't blank, so an empty field never reaches substring(0, -1).
        if (!StringUtils.isBlank(pwd)) {
            int n = pwd.length();
            pwd = pwd.substring(0, n - 1);
        }

        inputViewPassword.setText(pwd);
    }

    private void clearEditTextValue() {
        inputViewPassword.setText("");
    }

    /**
     * 校验密码
     */
    private void checkPwd(String pword, int retryCount) {
        // The progress text is updated only while the activity isn't finishing, so no dialog is
        // shown on a closing window.
        if(!isFinishing()){
            updateProgressDialog("处理中请稍后...");
        }

        // Reads each request field from the cached user info. The callback carries retryCount, so
        // a retried 10007 answer knows how many attempts came before.
        UserInfoVo userInfoVo = getUserInfo();

        long asn = userInfoVo.getAsn();
        String customerCode = userInfoVo.getCustomerCode();
        String customerName = userInfoVo.getCustomerName();
        String userId = userInfoVo.getCustomerid();
        String unitCode = userInfoVo.getUnitCode();
        String mobile = userInfoVo.getMobile();
        String sessionId = userInfoVo.getSessionId();
        //验证密码
        HceCoreUtil.asynS01006(
                this,
                customerCode,
                customerName,
                unitCode,
                mobile,
                asn,
                sessionId,
                userId,
                pword,
                1,
                new MyS01006Callback(retryCount));
    }

    /**
     * 开通虚拟校园卡上的卡片
     */
    private void doOpenVirtualCard() {
        // Reuses the progress dialog left open by the S01006 success path.
        updateProgressDialog("处理中请稍后...");

        UserInfoVo userInfoVo = getUserInfo();
        long asn = userInfoVo.getAsn();

        String virtualCardNo = userInfoVo.getUserName();
        String outId = userInfoVo.getOutId();
        String customerCode = userInfoVo.getCustomerCode();
        String customerName = userInfoVo.getCustomerName();
        String userId = userInfoVo.getCustomerid();
        String unitCode = userInfoVo.getUnitCode();
        String mobile = userInfoVo.getMobile();
        String sessionId = userInfoVo.getSessionId();

        // Every open request is sent with this fixed value of 1.
        int isSupportNFC = 1;

        HceCoreUtil.asynS06002(
                this,
                customerCode,
                customerName,
                unitCode,
                mobile,
                asn,
                sessionId,
                userId,
                isSupportNFC,
                virtualCardNo,
                outId,
                new S06002Callback() {
                    @Override
                    public void onCancelled() {
                        if(!isFinishing()){
                            closeProgressDialog();
                        }
                    }

                    @Override
                    public void onPostExecute(ResS06002 result) {
                        // The dialog is closed before the result is checked, so it closes on every
                        // outcome.
                        if(!isFinishing()){
                            closeProgressDialog();
                        }

                        Log.i(TAG, "####S06002请求成功 ResultCode：" + result.getResultCode());

                        UserInfoVo userInfoVo = getUserInfo();
                        // Both 0 and 101 count as success; 101 also carries a new asn to store.
                        if (result.getResultCode() == 0 || result.getResultCode() == 101) {
                            if (result.getResultCode() == 101) {
                                // 更新asn
                                Log.i(TAG, "####S06002请求成功 newAsn：" + result.getAsn());
                                try {
                                    // If the returned asn isn't numeric, the old asn is kept and
                                    // the flow goes on.
                                    userInfoVo.setAsn(Long.valueOf(result.getAsn()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Marks the card status and first-use state, then saves the record
                            // under customer code and outId. The service start and the screen
                            // switch follow in that order, and only after the save.
                            userInfoVo.setCardStatus((byte) -15);
                            userInfoVo.setFirstUsing(false);
                            getPreferUtil().saveHceCapUserInfoCache(userInfoVo.getCustomerCode(),
                                    userInfoVo.getOutId(), userInfoVo);

                            //开启HCE服务
                            openHceService();

                            //跳转到虚拟卡业务首页
                            openVirtualCard(userInfoVo);

                            //PwdActivity销毁
                            PwdActivity.this.finish();

                        }else if(result.getResultCode() == 10003
                                || result.getResultCode() == 10007){
                            // 10003 and 10007 both map to a fixed network message instead of the
                            // server text.
                            if(!isFinishing()){
                                showErrorToHelperDialog("无法连接到学校网络，请稍后重试");
                            }
                        } else {
                            if(!isFinishing()){
                                showErrorToHelperDialog(result.getResultMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 开启HCE服务
     */
    void openHceService() {

        // Runs after the S06002 callback has updated the cached user info, and reads each field
        // again through getUserInfo.
        UserInfoVo userInfoVo = getUserInfo();

        long asn = userInfoVo.getAsn();
        String virtualCardNo = userInfoVo.getUserName();
        String outId = userInfoVo.getOutId();
        String customerCode = userInfoVo.getCustomerCode();
        String customerName = userInfoVo.getCustomerName();
        String userId = userInfoVo.getCustomerid();
        String unitCode = userInfoVo.getUnitCode();
        String mobile = userInfoVo.getMobile();
        String sessionId = userInfoVo.getSessionId();
        DrararaVirtualCardHelper.startHCEService(this, sessionId, asn, mobile,
                virtualCardNo, outId, userId, customerCode, customerName);
    }

    /**
     * 跳转到虚拟卡业务首页
     *
     * @param userInfoVo 用户信息
     */
    void openVirtualCard(UserInfoVo userInfoVo) {
        Intent intent = new Intent(this, VirtualCardHomeActivity.class);
        // Passes the user info under the same key this activity reads it from in onCreate.
        intent.putExtra(VirtualCardHomeActivity.KEY_PARAM_FROM, true);
        intent.putExtra("KEY_PARAM_USER_INFO", userInfoVo);
        startActivity(intent);
    }

    /**
     * Holds the activity through a WeakReference, so queued messages don't keep it reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<PwdActivity> mObject;

        MyHandler(PwdActivity activity) {
            mObject = new WeakReference<PwdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PwdActivity activity = mObject.get();
            // Message 7 is the retry posted by MyS01006Callback, and obj holds the boxed retry
            // count of the attempt that failed.
            if (msg.what == 7) {
                String pwd = activity.inputViewPassword.getText().toString();
                // Re-checks the length, because the digits may have changed while the message was
                // queued.
                if (pwd.length() == 6) {
                    boolean isNetWorkEnabled = DeviceUtil.checkNetWorkStatus(activity);
                    if (!isNetWorkEnabled) {
                        activity.showSetNetworkDialog();
                        activity.clearEditTextValue();
                    } else {
                        int retryCount = (Integer) msg.obj;
                        // Increases the count before resending. Counts 0, 1 and 2 each lead to
                        // another try, and the fourth attempt, with count 3, ends with the error
                        // dialog.
                        activity.checkPwd(pwd, retryCount + 1);
                    }
                }
            }
        }
    }

    /**
     * Built in a field initializer with no Looper argument, so it uses the looper of the thread
     * that constructs the activity.
     */
    final Handler handler = new MyHandler(this);


    /**
     * An inner class, so it can call the activity's dialog and edit-text methods directly.
     */
    class MyS01006Callback implements S01006Callback {
        private int retryCount = 0;

        public MyS01006Callback(int retryCount) {
            this.retryCount = retryCount;
        }

        @Override
        public void onCancelled() {
            if (!isFinishing()) {
                closeProgressDialog();
            }

        }

        @Override
        public void onPostExecute(ResS01006 result) {
            Log.i(TAG, "####S01006请求成功 ResultCode：" + result.getResultCode());

            // On success the progress dialog stays open, because doOpenVirtualCard updates it and
            // keeps it showing.
            if (result.getResultCode() == 0) {
                doOpenVirtualCard();
            } else if (result.getResultCode() == 10007) {
                // Gives up once the count passes 2: it closes the dialog, clears the digits and
                // shows the network message.
                if (retryCount > 2) {
                    if (!isFinishing()) {
                        closeProgressDialog();
                    }
                    clearEditTextValue();
                    if (!isFinishing()) {
                        showErrorToHelperDialog("无法连接到学校网络，请稍后重试");
                    }

                } else {
                    // Posts message 7 with the current count boxed; the handler adds one before
                    // the next checkPwd.
                    handler.sendMessage(handler.obtainMessage(7, retryCount));
                }
            } else {
                if(!isFinishing()){
                    closeProgressDialog();
                }
                clearEditTextValue();
                if(!isFinishing()){
                    showErrorToHelperDialog(result.getResultMessage());
                }

            }
        }
    }
}
