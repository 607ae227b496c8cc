/*
 * Request that sends a single verification code under the key "authcode", with its own fixed
 * service code.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class PwdByCodeCheckReq extends BaseLoginServiceRequest {
    private String authcode;

    public PwdByCodeCheckReq() {

    }


    public String getAuthcode() {
        return authcode;
    }

    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("authcode", authcode);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_PW003";
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }


}
