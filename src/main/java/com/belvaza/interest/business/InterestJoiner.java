/*
 * Joins a circle, or applies to join one. join builds the request with the circle id and the
 * userApply flag, shows a toast on the result, and reports status 0 (pending) or 1 (joined) to the
 * optional callback. Failures and exceptions show only a failure toast and never reach the
 * callback.
 */
package com.belvaza.interest.business;

import android.content.Context;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestJoinReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * @ClassName: InterestJoiner
 * @Description:加入兴趣圈。需审核的圈子提交申请（结果 0：待审核），其余直接加入（结果 1：已加入）
 */
public class InterestJoiner {

    Context context;

    /**
     * Optional; when it is null, the toasts are the only feedback.
     */
    InterestJoinCallback callback;

    public InterestJoiner(Context context) {
        this.context = context;
    }

    public void setCallback(InterestJoinCallback callback) {
        this.callback = callback;
    }

    /**
     * userApply is final so that the anonymous callback can read it when the reply arrives.
     */
    public void join(long circleId, final boolean userApply) {
        InterestJoinReqData reqData = new InterestJoinReqData();
        reqData.setCircleId(circleId);
        reqData.setUserApply(userApply);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback() {
            @Override
            public ResponseData<DefaultResResult> createResponseData() {
                return new DefaultResponseData();
            }

            @Override
            public void onSuccess(Object response) {
                ToastHelper.show(context, userApply ? "申请已提交，请等待审核" : "加入成功");
                if (callback != null) {
                    // The status comes from the request flag, not from the reply: userApply true
                    // gives 0 and false gives 1.
                    callback.onJoinResult(userApply ? 0 : 1);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastHelper.showFailure(context, errorMsg);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions take the same path as server failures, and their message is shown as
                // the toast.
                onFailure(e.getMessage());
            }
        });
    }

    public static interface InterestJoinCallback {
        public void onJoinResult(int status);
    }
}
