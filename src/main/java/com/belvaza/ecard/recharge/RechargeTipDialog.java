/*
 * Fetches a recharge tip and shows tip text in a confirm dialog. fetchRechargeTip only posts the
 * request and hands the result to a TipListener; the caller then chooses the text for
 * showTipDialog. The dialog offers cancel, which dismisses it, and contact service, which
 * dismisses it and opens a chat; both listeners reach back into the dialog field.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ecard.model.RechargeTipReqData;
import com.belvaza.ecard.model.RechargeTipResult;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.LogUtil2;

/**
 * 充值弹框提示
 */
public class RechargeTipDialog {

    public interface TipListener {
        void onTipResult(DefaultPayResResult result);
    }

    Context context;

    ConfirmDialog dialog;

    //提示
    private RechargeTipResult tip = null;


    public RechargeTipDialog(Context context) {
        this.context = context;
    }

    /**
     * The context passed here, not the constructor's, is the one RechargeTipCallback uses for
     * failure toasts.
     */
    public void fetchRechargeTip(Context context, TipListener listener) {
        LogUtil2.info("获取值页新增提示弹层：");
        RechargeTipReqData reqData = new RechargeTipReqData();
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new RechargeTipCallback(this, listener, context));
    }

    public void showTipDialog(String msg) {
        // Each call builds a new ConfirmDialog and replaces the field, so the button listeners
        // dismiss the latest one.
        dialog = new ConfirmDialog(context);
        dialog.setLayout(context, R.layout.dialog_ecrachargetip);
        TextView content = (TextView) dialog.findViewById(R.id.tv_content);
        content.setText(msg);
        dialog.setCancelable(true);
        dialog.setTouchOutsideCancelable(true);
        dialog.setCloseOnBack(true);
        dialog.setNegativeButton("取消", new CancelClickListener(this));
        dialog.setPositiveButton("联系客服", new ContactServiceClickListener(this));
        dialog.show();
    }

}
