/*
 * Shows a dialog of report reasons and, once one is tapped, sends a report on the post through
 * BbsBusiness. The user is told the outcome with a toast. Closing the dialog without a choice
 * sends nothing.
 */
package com.belvaza.bbs.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.bbs.ReportBbsReqData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * Reports a post: the user picks a reason from R.array.report_list, which is sent as the
 * description of the report.
 */
public class ReportBusiness {

    private final Activity activity;

    public ReportBusiness(Activity activity) {
        this.activity = activity;
    }

    /**
     * shareId is unboxed into send's long parameter when a reason is tapped, so it must not be
     * null by then.
     */
    public void report(final Long shareId) {
        final String[] reasons = activity.getResources().getStringArray(R.array.report_list);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(reasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason's text, not its index, becomes the description: tapping the second
                // entry sends reasons[1].
                send(shareId, reasons[which]);
            }
        });
        builder.show();
    }

    private void send(long shareId, String description) {
        ReportBbsReqData data = new ReportBbsReqData();
        // Every report sent from here has type bbs and a reply id of 0.
        data.setType(ReportBbsReqData.ReportType.bbs);
        data.setShareId(shareId);
        data.setShareReplyId(0);
        data.setDescription(description);
        new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                ToastHelper.show(activity, "举报成功");
            }

            @Override
            public void onFailure(String errorMsg) {
                // Exceptions also end up here through onError, and their message is shown in the
                // failure toast.
                ToastHelper.showFailure(activity, errorMsg);
            }

            @Override
            public void onError(Exception e) {
                onFailure(e.getMessage());
            }
        });
    }
}
