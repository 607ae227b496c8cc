/*
 * Request under service code WD_SZ007 that sends no data value, since getDataValue returns null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 退出登录数据
 */

public class ExitLogonReqData extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ007";
    }
}
