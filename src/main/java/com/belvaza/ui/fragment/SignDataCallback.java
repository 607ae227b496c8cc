/*
 * Handles the reply to FragmentMy's sign request. On success it gives the sign button its signed
 * look, shows the new score and logs a behavior event. After a 200 ms delay it shows the result
 * through SignDataDelayTask. Errors and failures both end in a toast.
 */
package com.belvaza.ui.fragment;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.ResponseData;
import com.wanmei59.hieu.R;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.my.SignDataResponse;
import com.belvaza.rest.entities.my.SignDataResult;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.utils.LogUtil2;

class SignDataCallback implements ResponseCallback {
    final FragmentMy fragment;

    SignDataCallback(FragmentMy my) {
        fragment = my;
    }

    public void onSignSuccess(SignDataResult signDataResult) {
        fragment.signStatusText.setText("已签");
        LogUtil2.info("获取签到后的数据:----->" + JSON.toJSONString(signDataResult));
        fragment.signLayout.setBackgroundResource(R.drawable.bg_my_yiqiandao);
        fragment.signIcon.setBackgroundResource(R.drawable.icon_my_yiqiandao);
        fragment.signStatusText.setTextColor(SystemApplication.getInstance().getResources().getColor(R.color.text_99));
        // The score shown is the total returned after signing (getNowScore), replacing the old
        // value rather than adding to it.
        fragment.scoreText.setText(String.valueOf(signDataResult.getNowScore()));
        BehaviorAnalysisUtil.logQianDao(fragment.getActivity());
        (new Handler()).postDelayed(new SignDataDelayTask(this, signDataResult), 200L);
    }

    @Override
    public ResponseData<SignDataResult> createResponseData() {
        return new SignDataResponse();
    }

    @Override
    public void onError(Exception e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onFailure(String message) {
        // onError routes exception messages here too; a null message falls back to a fixed default
        // text, so a toast is always shown.
        ToastHelper.show(SystemApplication.getInstance(), message != null ? message : "签到失败");
    }

    @Override
    public void onSuccess(Object result) {
        onSignSuccess((SignDataResult) result);
    }
}
