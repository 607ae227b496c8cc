/*
 * Request with no data body, since getDataValue returns null, sent under its own fixed service
 * code.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class GetLoginDeviceReq extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_ZA005";
    }
}
