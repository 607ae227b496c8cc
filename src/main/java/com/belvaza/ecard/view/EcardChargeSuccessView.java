/*
 * Shows the result screen after a card recharge and picks one of two layouts from the stored
 * user's lead-money value. getLayoutId loads the user and chooses the layout. initViews binds only
 * that layout's views and its button listener, and showChargeResult fills the bound text fields.
 * All three test the same condition, so changing it in one place means changing it in all three.
 */
package com.belvaza.ecard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.common.lib.widget.AbsLinearLayout;

public class EcardChargeSuccessView extends AbsLinearLayout {
    private static final String FZINFOLK_URI = "belvaza://campus.example?page=fzinfolk";
    
    private TextView tipText1;

    private TextView tipText2;

    /**
     * Bound only in the layout used when there is no user or leadMoney is not "0"; with leadMoney
     * "0" it stays null.
     */
    private TextView completeButton;

    /**充值用户*/
    private TextView userText;

    /**充值成功金额*/
    private TextView moneyText;

    /**完成按钮*/
    private TextView finishButton;

    /**
     * Set in getLayoutId and read by initViews, showChargeResult and CompleteClickListener, so
     * those depend on getLayoutId having run first.
     */
    LoginUserResult loginUser;

    public EcardChargeSuccessView(Context context) {
        super(context);
    }

    public EcardChargeSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes to completeButton, so it needs the layout chosen for a null user or a leadMoney other
     * than "0", and initViews must have run.
     */
    public void setButtonText(String tip) {
        completeButton.setText(tip);
    }

    /**
     * Must branch on the same condition as getLayoutId, since each branch writes only to views
     * that its own layout binds.
     */
    @SuppressLint("SetTextI18n")
    public void showChargeResult(String money, String userName, String osid) {
        // Example: a user with leadMoney "0" gets the user line formatted from userName and osid,
        // plus the bare amount. Any other value, or no user, gets one tip formatted from money,
        // userName and osid, followed by the user's recharge prompt.
        if (loginUser != null && "0".equals(loginUser.getLeadMoney())) {
            userText.setText(String.format(getContext().getString(R.string.ecard_charge_sucess_user), userName, osid));
            moneyText.setText(money);
        } else {
            tipText1.setText(String.format(getContext().getString(R.string.ecard_charge_sucess_tip1), money, userName, osid));
            // Falls back to an empty prompt when no user is stored.
            tipText2.setText(loginUser != null ? loginUser.getRechargePrompt() : "");
        }
    }

    @Override
    protected int getLayoutId() {
        // Loaded here so that the layout choice and initViews see the same user snapshot.
        loginUser = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class).getUserInfo();
        // Putting the literal first means a null lead-money value selects the second layout
        // instead of throwing.
        if (loginUser != null && "0".equals(loginUser.getLeadMoney())) {
            return R.layout.ecard_charge_success_virtualcard;
        } else {
            return R.layout.ecard_charge_success_now;
        }
    }

    @Override
    protected void initViews() {
        if (loginUser != null && "0".equals(loginUser.getLeadMoney())) {
            finishButton = (TextView) findView(R.id.ecard_charge_finsh);
            userText = (TextView) findView(R.id.ecard_charge_user);
            moneyText = (TextView) findView(R.id.ecard_charge_money);
            
            // The virtual-card layout wires FinishClickListener; the other layout wires
            // CompleteClickListener.
            finishButton.setOnClickListener(new FinishClickListener(this));
        } else {
            tipText1 = (TextView) findView(R.id.ecard_charge_tip1);
            tipText2 = (TextView) findView(R.id.ecard_charge_tip2);
            completeButton = (TextView) findView(R.id.ecard_charge_complete);
            
            completeButton.setOnClickListener(new CompleteClickListener(this));
        }
    }

}
