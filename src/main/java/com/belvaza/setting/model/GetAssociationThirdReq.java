/*
 * Request for the accounts linked to the current user. It carries no data body.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 查询当前账号关联的第三方账号
 */
public class GetAssociationThirdReq extends BaseLoginServiceRequest {

    @Override
    protected JSON getDataValue() {
        // Returning null means this request has no data part.
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_SZ_ZA001";
    }
}
