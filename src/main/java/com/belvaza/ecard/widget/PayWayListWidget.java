/*
 * A payment-method chooser for a card recharge. setPayService starts two loads, and each load's
 * callback calls onPayWaysLoaded. Only after the second callback does the list fill, with
 * third-party gateways first and bank cards after, and the widget moves from loading to confirm.
 * pay then branches on the selected item: bank cards go through an account-security query handled
 * by PaySuccessListener, and gateways go through RechargeManager with PayErrorListener. The state
 * field, changed by setState, gates pay, and the failure and cancel listeners set it back to
 * confirm.
 */
package com.belvaza.ecard.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.ecard.adapter.PayWayAdapter;
import com.belvaza.ecard.helper.ErrorDialogHelper;
import com.belvaza.ecard.recharge.DeviceAccountSecurityManager;
import com.belvaza.ecard.recharge.RechargeManager;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.ui.activity.ecard.showpaydialog.PayDialogManager;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.BehaviorAnalysisUtil;

import java.util.List;

public class PayWayListWidget extends AbsLinearLayout {
    private ImageView closeButton;

    private TextView moneyText;

    private ListView paywayList;

    private LinearLayout paywayLayout;

    private LinearLayout submitLayout;

    private ProgressBar waitProgress;

    private ProgressBar payingProgress;

    private TextView tipText;

    /**
     * Set by PayWayLoadListener before each onPayWaysLoaded call; a null list is skipped when the
     * adapter is refilled.
     */
    List<BankPayWay> bankWays;

    List<ThirdPayWay> thirdWays;

    private RechargeManager payService;

    /**
     * Counts load callbacks since the last setPayService; the list refreshes when the count
     * reaches exactly 2.
     */
    private int loadCount;

    PayWayAdapter adapter;

    PayResultListener resultListener;

    /**
     * A decimal amount string. pay parses it with Double.parseDouble and truncates it for the
     * analytics event, so "12.9" is logged as 12.
     */
    String money;

    /**
     * One of the STATE_ constants below.
     */
    int state;

    public static final int STATE_LOADING = 0;

    public static final int STATE_CONFIRM = 1;

    public static final int STATE_PAYING = 2;

    public PayWayListWidget(Context context) {
        super(context);
    }

    public PayWayListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ecard_widget_payway_list;
    }

    public void setState(int state) {
        this.state = state;
        // Each case sets every visibility it needs, except STATE_LOADING, which leaves
        // payingProgress and tipText as they were. Any value other than the three constants is
        // stored but changes no view.
        switch (state) {
            case STATE_LOADING:
                waitProgress.setVisibility(View.VISIBLE);
                paywayLayout.setVisibility(View.INVISIBLE);
                break;
            case STATE_CONFIRM:
                waitProgress.setVisibility(View.GONE);
                paywayLayout.setVisibility(View.VISIBLE);
                payingProgress.setVisibility(View.GONE);
                tipText.setText("确认支付");
                // Submit is clickable in the confirm state only if at least one pay way was
                // loaded.
                submitLayout.setEnabled(adapter.getCount() > 0);
                break;
            case STATE_PAYING:
                waitProgress.setVisibility(View.GONE);
                paywayLayout.setVisibility(View.VISIBLE);
                payingProgress.setVisibility(View.VISIBLE);
                tipText.setText("正在支付");
                // Submit stays enabled while paying; the state check in pay is what blocks a
                // second attempt.
                submitLayout.setEnabled(true);
                break;
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Must be called after initViews, because setState touches views. Resetting loadCount here
     * makes the list wait for two fresh callbacks.
     */
    public void setPayService(RechargeManager service) {
        this.payService = service;
        setState(STATE_LOADING);
        loadCount = 0;
        // The listener is set before the loads start, so even a result delivered during a load
        // call reaches onPayWaysLoaded.
        payService.setListener(new PayWayLoadListener(this));
        payService.loadBankWays();
        payService.loadThirdPayWays();
    }

    public void setResultListener(PayResultListener listener) {
        this.resultListener = listener;
    }

    public void setMoney(String money) {
        this.money = money;
        moneyText.setText(money);
    }

    @Override
    protected void initViews() {
        closeButton = (ImageView) findView(net.drarara.pay.R.id.iv_close);
        moneyText = (TextView) findView(net.drarara.pay.R.id.tv_money);
        paywayList = (ListView) findView(R.id.lv_payway);
        paywayLayout = (LinearLayout) findView(R.id.ll_payway);
        submitLayout = (LinearLayout) findView(net.drarara.pay.R.id.ll_submit_pay);
        payingProgress = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);
        tipText = (TextView) findView(com.belvaza.hce.R.id.tv_tip);
        waitProgress = (ProgressBar) findView(net.drarara.pay.R.id.pb_wait);

        adapter = new PayWayAdapter(getContext());
        paywayList.setAdapter(adapter);
        paywayList.setOnItemClickListener(new PayWayItemClickListener(this));
        submitLayout.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Asks the user to verify the card's phone number. The left button and a cancel both return to
     * the confirm state; the right button dismisses the dialog and requests a code for osid.
     */
    final void showVerifyDialog(String osid) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setContent("为保障你的资金安全，首次使用圈存充值时，需要验证一卡通手机号");
        confirmDialog.setCancelEnabled(true);
        confirmDialog.setLeftButton("取消", new CancelVerifyListener(this, confirmDialog));
        confirmDialog.setRightButton("立即验证", new VerifyListener(this, confirmDialog, osid));
        confirmDialog.setOnCancelListener(new DialogCancelListener(this));
        confirmDialog.show();
    }

    /**
     * VerifyResultListener passes osid to onNeedVerify on success; on failure it returns to the
     * confirm state and shows the error.
     */
    final void requestVerifyCode(String osid) {
        DeviceAccountSecurityManager verificationCodeService = new DeviceAccountSecurityManager();
        verificationCodeService.requestAuthCode(new VerifyResultListener(this, osid));
    }

    /**
     * synchronized keeps the increment and the check together if the two callbacks arrive on
     * different threads. A third call leaves the count at 3, so nothing refreshes until
     * setPayService resets it.
     */
    final synchronized void onPayWaysLoaded() {
        loadCount++;
        //两类支付方式都返回后再刷新列表
        if (loadCount == 2) {
            adapter.setNotifyOnChange(false);
            adapter.clear();

            if (thirdWays != null) {
                adapter.addAll(thirdWays);
            }

            if (bankWays != null) {
                adapter.addAll(bankWays);
            }
            adapter.notifyDataSetChanged();
            // Runs after the adapter is filled, because STATE_CONFIRM enables submit based on
            // adapter.getCount().
            setState(STATE_CONFIRM);

            // An empty result still ends in the confirm state with submit disabled, plus an error
            // dialog.
            if (adapter.getCount() == 0) {
                new ErrorDialogHelper((Activity) getContext())
                        .showMessage("未获取到支付方式。");
            }
        }
    }

    protected void showError(String msg) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setContent(msg);
        confirmDialog.setCancelEnabled(true);
        confirmDialog.setRightButton("确定", new DismissDialogListener(this, confirmDialog));
        confirmDialog.show();
    }

    public Object getSelectedItem() {
        // Returns null when the list is empty; otherwise returns the item at the adapter's
        // selected position.
        return adapter.isEmpty() ? null : adapter.getItem(adapter.getSelectedPosition());
    }

    public String getSelectedPayName() {
        Object object = null;
        if (!adapter.isEmpty()) object = adapter.getItem(adapter.getSelectedPosition());
        // Empty when nothing is loaded or the item is neither kind of pay way; otherwise the
        // gateway name or the bank name.
        return object == null ? "" : object instanceof ThirdPayWay ?
                ((ThirdPayWay) object).getGateway_name() : object instanceof BankPayWay ?
                ((BankPayWay) object).getBankName() : "";
    }

    public void pay() {
        // Does nothing unless a pay way is loaded and the widget is in the confirm state, so
        // clicks while loading or paying are ignored.
        if (adapter.getCount() != 0 && state == STATE_CONFIRM) {
            Object object = getSelectedItem();
            if (object instanceof BankPayWay) {
                BankPayWay bank = (BankPayWay) object;
                BehaviorAnalysisUtil.logSchoolEcardRecharge(getContext(), bank.getBankName(), (int) Double.parseDouble(money));
                setState(PayWayListWidget.STATE_PAYING);
                // The outcome arrives later in PaySuccessListener, which may open phone
                // verification before requesting the pay dialog.
                new DeviceAccountSecurityManager().queryStatus(new PaySuccessListener(this, bank));
            } else if (object instanceof ThirdPayWay) {
                ThirdPayWay third = (ThirdPayWay) object;
                BehaviorAnalysisUtil.logSchoolEcardRecharge(getContext(), third.getGateway_name(), (int) Double.parseDouble(money));
                setState(PayWayListWidget.STATE_PAYING);
                // Order errors come back through PayErrorListener, while the pay dialog is
                // requested straight away without waiting for them.
                payService.rechargeByThirdPay(money, third, new PayErrorListener(this));
                PayDialogManager manager = new PayDialogManager();
                manager.requestPayDialog(third.getGateway_id(), money);
            }
        }
    }

    public boolean isReadyToPay() {
        // Also true in the loading and confirm states; only the paying state returns false.
        return state != STATE_PAYING;
    }

    /**
     * onPaid fires from the bank path when the account is already bound; onNeedVerify receives the
     * osid after a verification code was requested successfully.
     */
    public interface PayResultListener {
        void onPaid();

        void onNeedVerify(String osid);
    }
}
