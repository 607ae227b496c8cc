/*
 * Request under service code SY015 whose data value is a JSON object holding only the url set by
 * the caller.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 扫一扫解析接口
 */

public class ScanCodeParesReqData extends BaseLoginServiceRequest {
    /**
     * Null until setUrl is called, in which case the data object carries a null url.
     */
    private String url;

    @Override
    protected JSON getDataValue() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url",url);
        return jsonObject;
    }

    @Override
    protected String getServiceData() {
        return "SY015";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
