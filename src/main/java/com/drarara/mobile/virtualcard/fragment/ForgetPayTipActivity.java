/*
 * Shows a fixed tip layout named by getParentContainerLayoutId, with the head bar's back area
 * closing the screen.
 */
package com.drarara.mobile.virtualcard.fragment;

import android.os.Bundle;
import android.view.View;

import com.drarara.mobile.virtualcard.R;
import com.drarara.mobile.virtualcard.base.HceBaseActivity;

/**
 * Tells the user what to do after forgetting the campus card pay password.
 */
public class ForgetPayTipActivity extends HceBaseActivity {

    @Override
    protected int getParentContainerLayoutId() {
        return R.layout.sdk_virtual_card_activity_forget_pay_tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.activity_head_linea_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
