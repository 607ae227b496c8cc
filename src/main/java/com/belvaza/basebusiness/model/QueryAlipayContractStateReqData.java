/*
 * Request under service code WD_ZFBQYZT that sends no data value, since getDataValue returns null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 查询支付宝签约状态
 */

public class QueryAlipayContractStateReqData extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_ZFBQYZT";
    }
}
