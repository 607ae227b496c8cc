/*
 * Request under service code WD_CDLB that sends no data value, since getDataValue returns null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的界面接口请求数据
 */

public class MyPageMenuReqData extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_CDLB";
    }
}
