/*
 * Lets the user cancel the account bound to their mobile number. onCreate shows the number masked
 * and hides the header title, and the button opens a confirmation dialog whose two listeners are
 * each handed this activity. cancelAccount posts the request through a session client.
 * showCancelDialog shows a dialog that back cannot close, and its dismissal calls onDismissed,
 * which launches login. These three methods are package-visible, and the listener and callback
 * objects built here each receive this activity.
 */
package com.belvaza.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.net.HttpRequester;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.setting.dialog.CancelAccountDialog;
import com.belvaza.setting.model.CancelAcountReq;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.LoginLauncher;

public class CancelAccountActivity extends BaseActivity {
    private TextView titleText, phoneText;
    private LinearLayout backLayout;
    private Button confirmButton;
    ConfirmDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);

        // The logged-in user comes from the bean factory, not from the application preference that
        // the other setting screens read.
        LoginUserResult loginUserResult = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        phoneText = (TextView) findViewById(R.id.cancel_account_phone);
        titleText = (TextView) findViewById(com.belvaza.hce.R.id.activity_head_text_title);
        confirmButton = (Button) findViewById(R.id.accout_cancel_but);
        backLayout = (LinearLayout) findViewById(com.belvaza.hce.R.id.activity_head_linea_back);
        titleText.setVisibility(View.GONE);
        // The mask keeps the first three characters and everything from index 7 on, so 12345678901
        // becomes 123****8901. A number shorter than seven characters makes substring throw.
        String mobile = loginUserResult.getMobile();
        String str1 = mobile.substring(0, 3);
        String str2 = mobile.substring(7);
        phoneText.setText("" + str1 + "****" + str2 + "\u6240\u7ed1\u5b9a\u7684\u5e10\u53f7\u6ce8\u9500");

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    final void showConfirmDialog() {
        if (confirmDialog == null) confirmDialog = new ConfirmDialog(this);

        confirmDialog.setCancelable(true);
        confirmDialog.showNegativeButton(true);
        confirmDialog.setMessage("\u5e10\u53f7\u6ce8\u9500\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u8ba4\u6ce8\u9500\u5417\uff1f");
        confirmDialog.showPositiveButton(true);
        confirmDialog.setPositiveButton("", new CancelAccountProceedListener(this));
        confirmDialog.setNegativeButton("", new CancelAccountDismissListener(this));
        confirmDialog.show();
    }

    /**
     * setCancelable(false) is applied after show, so back cannot close the dialog. Whatever
     * dismisses it triggers onDismissed through the listener.
     */
    final void showCancelDialog() {
        CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(this);
        cancelAccountDialog.show();
        cancelAccountDialog.setCancelable(false);
        cancelAccountDialog.setOnDismissListener(new CancelAccountOnDismissListener(this));
    }

    final void onDismissed() {
        new LoginLauncher(this).launch();
    }

    /**
     * 注销帐号
     */
    final void cancelAccount() {
        // The endpoint comes from the request object itself, and the request's JSON form is the
        // body. The result arrives asynchronously in a callback handed this activity.
        HttpRequester sessionNetClient = new SessionNetClient();
        CancelAcountReq cancelAcountReq = new CancelAcountReq();
        String url = cancelAcountReq.getRequestMethod();

        sessionNetClient.postAsync(url, cancelAcountReq.toJsonString(), new CancelAccountResultCallback(this));
    }

}
