/*
 * Request under service code WD_BKXX that sends no data value, since getDataValue returns null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的绑卡信息
 */

public class MyEcardInfoReqData extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_BKXX";
    }
}
