/*
 * Request whose only body entry is the integer type, sent under the key "type".
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetVirtualCardVoiceReq extends BaseLoginServiceRequest {

    /**
     * Stays 0 unless setType is called before the request is built, and getDataValue always sends
     * it.
     */
    private int type;
    @Override
    protected JSON getDataValue() {
        JSONObject object = new JSONObject();
        object.put("type",type);
        return object;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ009";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
