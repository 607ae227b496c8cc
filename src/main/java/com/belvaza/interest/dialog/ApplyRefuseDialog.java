/*
 * Wraps a confirm dialog for rejecting an application, with a typed reason. The dialog and its
 * buttons are built on the first show and reused. Confirming goes through RefuseConfirmListener,
 * which checks the reason, calls the listener and dismisses the dialog.
 */
package com.belvaza.interest.dialog;

import android.content.Context;
import android.widget.EditText;

import com.wanmei59.hieu.R;
import com.belvaza.ui.widget.ConfirmDialog;

/**
 * @ClassName: ApplyRefuseDialog
 * @Description:申请审核拒绝弹出对话框
 */
public class ApplyRefuseDialog {

    ConfirmDialog dialog;

    Context context;

    RefuseListener listener;

    public ApplyRefuseDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new ConfirmDialog(context);
            dialog.setContentLayout(context, R.layout.interest_dialog_apply_refuse);

            // Passed to the confirm listener so the reason is read when the button is pressed, not
            // when the dialog is built.
            final EditText reasonText = (EditText) dialog
                    .findViewById(R.id.tv_reason);

            dialog.setNegativeButton("取消", new RefuseCancelListener(ApplyRefuseDialog.this));
            dialog.setPositiveButton("确认拒绝", new RefuseConfirmListener(ApplyRefuseDialog.this, reasonText));
        }
        dialog.show();
    }

    public void setListener(RefuseListener listener) {
        this.listener = listener;
    }

    public static interface RefuseListener {
        public void onRefuse(String reason);
    }
}
