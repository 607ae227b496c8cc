/*
 * Handles the cancel button of the refuse dialog; it only dismisses the owner's dialog.
 */
package com.belvaza.interest.dialog;

import android.view.View;

// 取消拒绝申请：只关闭弹窗
class RefuseCancelListener implements View.OnClickListener
{
    final ApplyRefuseDialog owner;

    RefuseCancelListener(ApplyRefuseDialog owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        owner.dialog.dismiss();
    }
}
