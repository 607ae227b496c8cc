/*
 * Request for the payment methods available for one-key recharge. It sends only the type field,
 * which has to be set before sending.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 查询一键充值可用的支付方式; 收银台用户的 type 为 "4"
 */
public class GetPayGatewayReq extends BaseLoginServiceRequest {
    /**
     * Stays null until setType is called. According to the class comment, cashier users pass "4".
     */
    private String type;

    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        // The type is read when the body is built, so a setType call after that is not seen.
        object.put("type", type);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_YJ001";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
