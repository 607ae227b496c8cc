/*
 * Handles the reply to the pay-dialog request. A non-empty payload is saved to EcardPreferences,
 * and when it parses to a result with a picture URL a PayDialogDownloadThread fetches that picture
 * through the owning PayDialogManager. On error or failure the saved payload is set to an empty
 * string, so showPayDialog and hasCachedPicture then find nothing to show.
 */
package com.belvaza.ui.activity.ecard.showpaydialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.utils.LogUtil2;

class PayDialogCallback implements ResponseCallback {

    final PayDialogManager manager;
    
    PayDialogCallback(PayDialogManager manager) {
        this.manager = manager;
    }
    
    @Override
	public ResponseData<DefaultPayResResult> createResponseData() {
		return new DefaultPayResponseData();
	}

    @Override
	public void onError(Exception e) {
    	onFailure(e.getMessage());
	}

	public void handleResult(DefaultPayResResult result) {
        // An empty reply returns before touching preferences, so the previously saved dialog
        // payload stays in place.
        if (result == null || TextUtils.isEmpty(result.getData())) {
            return;
        }
	    
        LogUtil2.log("获取弹窗数据成功");
        String data = result.getData();
        EcardPreferences.getInstance().setChargeSuccessDialog(data);
        
        ChargeSuccessDialogResult dialogResult = JSONObject.parseObject(data, ChargeSuccessDialogResult.class);
        if (dialogResult == null || TextUtils.isEmpty(dialogResult.getPicture())) {
            return;
        }
        
        new PayDialogDownloadThread(this, dialogResult).start();
	}
	
	@Override
	public void onSuccess(Object data) {
		DefaultPayResResult result = (DefaultPayResResult) data;
		handleResult(result);
	}

    @Override
    public void onFailure(String result) {
        LogUtil2.log("获取弹窗数据失败：" + result);
        EcardPreferences.getInstance().setChargeSuccessDialog("");
    }    
}
