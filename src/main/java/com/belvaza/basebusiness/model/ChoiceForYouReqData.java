/*
 * Paged request under service code SY017 whose data value is a JSON object holding only curPage,
 * so callers set the page before the request is sent.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 为您精选
 */

public class ChoiceForYouReqData extends BaseLoginServiceRequest{
    /**
     * Defaults to 0 unless setCurPage is called.
     */
    private long curPage;

    public long getCurPage() {
        return curPage;
    }

    @Override
    protected JSON getDataValue() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("curPage",curPage);
        return jsonObject;
    }

    @Override
    protected String getServiceData() {
        return "SY017";
    }

    public void setCurPage(long curPage) {
        this.curPage = curPage;
    }
}
