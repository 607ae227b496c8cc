/*
 * Confirm button handler for the refuse dialog: it reads the typed reason and stops while it is
 * empty; otherwise it passes the reason to the owner's listener and closes the dialog.
 */
package com.belvaza.interest.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvaza.ui.widget.ToastHelper;

// 确认拒绝申请
class RefuseConfirmListener implements View.OnClickListener
{
    final ApplyRefuseDialog owner;

    final EditText reasonText;

    RefuseConfirmListener(ApplyRefuseDialog owner, EditText edit)
    {
        this.owner = owner;
        this.reasonText = edit;
    }

    public void onClick(View v)
    {

        String reason = reasonText.getText().toString();

        // An empty reason shows a toast and leaves the dialog open so the user can type one.
        if (TextUtils.isEmpty(reason)) {
            ToastHelper.show(owner.context, "请输入拒绝理由");
            return;
        }

        if (owner.listener != null) {
            owner.listener.onRefuse(reason);
        }

        owner.dialog.dismiss();
    }
}
