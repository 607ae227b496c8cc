/*
 * Offers two ways to change the bound mobile. One row opens ModifyPhoneUsePwdAcivity; the other
 * opens ModifyPhoneUsePhoneAcivity with the current number in the "phone" extra. The number is
 * read from the application preference in initData and shown masked, so initView must run first to
 * set the title and text views.
 */
package com.belvaza.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

/**
 * function:修改手机相关页面
 */

public class ModifyPhoneAcivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private LinearLayout pwdLayout, phoneLayout;
    private TextView mobileText;
    private String mobile;

    /**
     * Passes the first three and last four characters to the format string; 12345678901 gives 123
     * and 8901. Fewer than four characters makes substring throw.
     */
    private void initData() {
        mobile = getApplicationPreference().getUserInfo().getMobile();
        titleView.setTitle("");
        mobileText.setText(String.format(
                getResources().getString(R.string.setting_modify_mobile),
                mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
    }

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        // The back view is forced visible before it is wired to finish.
        titleView.getBackView().setVisibility(View.VISIBLE);
        titleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mobileText = (TextView) findViewById(R.id.setting_modify_mobile);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_setting_modify_phone);
        phoneLayout.setOnClickListener(this);

        pwdLayout = (LinearLayout) findViewById(R.id.ll_setting_modify_pwd);
        pwdLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_modify_pwd:
                Intent pwdIntent = new Intent(this, ModifyPhoneUsePwdAcivity.class);
                startActivity(pwdIntent);
                break;
            case R.id.ll_setting_modify_phone:
                Intent phoneIntent = new Intent(this, ModifyPhoneUsePhoneAcivity.class);
                // Only this path passes the number on; the password path starts with no extras.
                phoneIntent.putExtra("phone", mobile);
                startActivity(phoneIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_modif_yphone);
        initView();
        initData();
    }

}
