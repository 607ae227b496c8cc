/*
 * Request that carries the old password as a list of strings, under the service code returned by
 * getServiceData.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

import java.util.List;

public class ChangeUserPasswordCheckReq extends BaseLoginServiceRequest {

    private List<String> oldPassword;

    public ChangeUserPasswordCheckReq() {

    }

    public List<String> getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(List<String> oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("oldPassword", oldPassword);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_PW004";
    }

}
