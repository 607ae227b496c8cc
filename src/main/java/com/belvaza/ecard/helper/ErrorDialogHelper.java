package com.belvaza.ecard.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * Shows a payment error to the user in a dialog with a "知道了" button. With a detail url, a
 * "查看详情" button opens it; showErrorWithAction adds a button of the caller's own.
 */
public class ErrorDialogHelper {

    private final Activity activity;
    private final String detailUrl;

    public ErrorDialogHelper(Activity activity) {
        this(activity, null);
    }

    public ErrorDialogHelper(Activity activity, String detailUrl) {
        this.activity = activity;
        this.detailUrl = detailUrl;
    }

    public void show(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(msg)
                .setNegativeButton("知道了", null);
        if (!TextUtils.isEmpty(detailUrl)) {
            builder.setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WXWebViewActivity.start(activity, "", detailUrl);
                }
            });
        }
        builder.show();
    }

    public void showError(String msg) {
        show(msg);
    }

    public void showMessage(String msg) {
        show(msg);
    }

    /**
     * The error with a second button that runs the given action (the view passed is null).
     */
    public void showErrorWithAction(String msg, String actionText, final View.OnClickListener action) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(msg).setNegativeButton("取消", null)
                .setPositiveButton(actionText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.onClick(null);
                    }
                }).show();
    }
}
