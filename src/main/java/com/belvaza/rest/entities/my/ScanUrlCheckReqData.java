/*
 * Sends the login-bound SY016 request. Its data object carries only the url given to setUrl.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 扫一扫链接校验：服务器答复链接是否有风险或已失效（ScanUrlCheckResult.state，0 为通过）
 */
public class ScanUrlCheckReqData extends BaseLoginServiceRequest {
    private String url;

    @Override
    protected JSON getDataValue() {
        JSONObject jsonObject = new JSONObject();
        // url stays null until setUrl is called, and it is put into the data object as it is.
        jsonObject.put("url", url);
        return jsonObject;
    }

    @Override
    protected String getServiceData() {
        return "SY016";
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
