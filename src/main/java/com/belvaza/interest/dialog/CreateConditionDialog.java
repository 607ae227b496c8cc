/*
 * Dialog that shows whether the logged-in user meets two conditions for creating a circle, card
 * binding and mobile binding, and links to the screen that handles each one. initViews reads the
 * user once and sets a coloured or grey icon, a message and button visibility for each condition.
 * onClick dismisses the dialog first and then opens the matching activity.
 */
package com.belvaza.interest.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.Register_InputPhoneNumActivity;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.activity.ecard.StudentBindActivity;
import com.belvaza.ui.widget.BaseDialog;

/**
 * 兴趣圈创建条件限制弹窗
 * @ClassName: CreateConditionDialog
 */
public class CreateConditionDialog extends BaseDialog implements View.OnClickListener {
    
    /**
     * Each condition has a button, an icon view and a message view; a button is shown only while
     * its condition is unmet.
     */
    private Button ecardButton;
    
    private Button mobileButton;

    private Button okButton;
    
    private TextView ecardRadio;
    
    private TextView ecardText;
    
    private TextView mobileRadio;
    
    private TextView mobileText;

    private TextView titleText;


    /**
     * Set in initViews; onClick relies on it having been read there.
     */
    LoginUserResult user;
    public CreateConditionDialog(Context context) {
        super(context);
         
    }

    @Override
    protected int getLayoutId() {
        return R.layout.interest_dialog_create_condition;
    }

    @Override
    protected void initViews() {
        // A LoginUserResult bean must be registered, since the code below uses it without a null
        // check.
        user = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);

        ecardRadio = (TextView) findView(R.id.rb_ecard);
        mobileRadio = (TextView) findView(R.id.rb_mobile);

        ecardText = (TextView) findView(R.id.tv_ecard);
        mobileText = (TextView) findView(R.id.tv_mobile);

        ecardButton = (Button) findView(R.id.btn_card);
        ecardButton.setOnClickListener(this);
        mobileButton = (Button) findView(R.id.btn_mobile);
        mobileButton.setOnClickListener(this);
        
        okButton = (Button) findView(R.id.btn_ok);
        okButton.setOnClickListener(this);

        titleText = (TextView) findView(R.id.tv_text_title);
        // When getIsLineCard is true the card title is used. Otherwise only getPerfertType 1
        // changes the title, and any other type keeps the layout's title.
        if(user.getIsLineCard()){
            titleText.setText("校园卡认证");
        }else {
            if(user.getPerfertType() == 1){
                titleText.setText("实名认证");
            }
        }

        if (user.getBindCard()) {
            ecardRadio
                    .setBackgroundResource(R.drawable.icon_schoolmates_interest_condition);
            ecardText.setText("已绑定校园卡，完成实名认证");
            // INVISIBLE hides the button but keeps its space in the layout.
            ecardButton.setVisibility(View.INVISIBLE);
        } else {
            ecardRadio
                    .setBackgroundResource(R.drawable.icon_schoolmates_interest_condition_grey);
            ecardText.setText("实名认证后才可以进行兴趣圈创建，请先绑定校园卡");
            ecardButton.setVisibility(View.VISIBLE);
        }

        if (user.isBindMobile()) {
            mobileRadio
                    .setBackgroundResource(R.drawable.icon_schoolmates_interest_condition);
            mobileText.setText("已成功绑定手机号");
            mobileButton.setVisibility(View.INVISIBLE);
        } else {
            mobileRadio
                    .setBackgroundResource(R.drawable.icon_schoolmates_interest_condition_grey);
            mobileText.setText("绑定手机号后才可以进行兴趣圈创建，请先绑定手机号");
            mobileButton.setVisibility(View.VISIBLE);
        }
         
    }

    @Override
    public void onClick(View v) { 
        // Dismissed before the switch, so any button closes the dialog even when no activity is
        // opened.
        dismiss();
        switch(v.getId()){
        case R.id.btn_card:
            // Same branching as the title: getIsLineCard opens EcardBindActivity, otherwise
            // getPerfertType 1 opens StudentBindActivity, and any other type opens nothing.
            if(user.getIsLineCard()){
                Intent ename = new Intent(getContext(), EcardBindActivity.class);
                getContext().startActivity(ename);
            }else {
                if(user.getPerfertType() == 1){
                    Intent gold = new Intent(getContext(), StudentBindActivity.class);
                    getContext().startActivity(gold);
                }
            }
            break;
        case R.id.btn_mobile:
            Intent intent=new Intent();
            intent.setClass(getContext(), Register_InputPhoneNumActivity.class);
            intent.putExtra("BUNDLE_KEY_BIND_MOBILE", true);
            getContext().startActivity(intent);
            break;
        default:
            break;
        }
    }

}
