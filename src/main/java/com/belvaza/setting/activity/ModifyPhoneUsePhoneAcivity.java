/*
 * Shows the current mobile masked, as the first step of changing it by phone, with a next button
 * whose listener is handed this activity. The number is read again from the application
 * preference, not from the "phone" extra that ModifyPhoneAcivity sends.
 */
package com.belvaza.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

public class ModifyPhoneUsePhoneAcivity extends BaseActivity {
    private TitleView titleView;

    private Button nextButton;
    private TextView tipText;
    /**
     * Package-visible, and null until initData reads it from the preference.
     */
    String mobile;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tipText = (TextView) findViewById(R.id.tv_phone_tip1);
        nextButton = (Button) findViewById(R.id.btnNextStep);
        nextButton.setOnClickListener(new ModifyPhoneUsePhoneSmsClickListener(this));
    }

    /**
     * Masks the same way as ModifyPhoneAcivity, using the first three and last four characters. A
     * number under four characters makes substring throw. initView must already have set titleView
     * and tipText.
     */
    private void initData() {
        mobile = getApplicationPreference().getUserInfo().getMobile();
        titleView.setTitle("");
        tipText.setText(String.format(
                getResources().getString(R.string.setting_modify_phone_tip1),
                mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_modify_phone_ph);
        initView();
        initData();
    }

}
