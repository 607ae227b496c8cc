package com.belvaza.interest.activity;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultResResult;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.ui.widget.ToastHelper;

/**
 * Result of one switch change. A null value is the setting that was not sent. On success the
 * detail takes the new value; otherwise the switch goes back to the detail's value.
 */
class SettingResponseListener implements ResponseCallback {
    final InterestManageActivity activity;
    final Boolean isOpen;
    final Boolean userCanApply;

    SettingResponseListener(InterestManageActivity activity, Boolean isOpen, Boolean userCanApply) {
        this.activity = activity;
        this.isOpen = isOpen;
        this.userCanApply = userCanApply;
    }

    @Override
    public ResponseData<DefaultResResult> createResponseData() {
        return new DefaultResponseData();
    }

    @Override
    public void onSuccess(Object response) {
        DefaultResResult result = (DefaultResResult) response;
        if (result == null || !result.isResult_()) {
            onFailure(result == null ? null : result.getMessage_());
            return;
        }
        if (isOpen != null) {
            activity.interestDetail.setOpen(isOpen);
        }
        if (userCanApply != null) {
            activity.interestDetail.setUserApply(userCanApply);
        }
        ToastHelper.show(activity, "设置成功");
    }

    @Override
    public void onFailure(String errorMsg) {
        // The open box is inverted: checked means the circle is not open.
        activity.openCheckBox.setChecked(!activity.interestDetail.isOpen());
        activity.applyCheckBox.setChecked(activity.interestDetail.isUserApply());
        ToastHelper.showFailure(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }
}
