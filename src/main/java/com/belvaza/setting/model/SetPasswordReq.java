/*
 * Request that sets a new password from a verification code and a list-form new password, under
 * its own fixed service code.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

import java.util.List;

public class SetPasswordReq extends BaseLoginServiceRequest {
    /**
     * 短信验证码
     */
    private String authcode;

    /**
     * Holds the new password as a list of strings, the same form ChangeUserPasswordCheckReq uses
     * for the old one.
     */
    private List<String> newpwd;

    public SetPasswordReq() {

    }


    public String getAuthcode() {
        return authcode;
    }

    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("authcode", authcode);
        object.put("newpwd", newpwd);
        return object;
    }

    public List<String> getNewpwd() {
        return newpwd;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_PW001";
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setNewpwd(List<String> newpwd) {
        this.newpwd = newpwd;
    }
}
