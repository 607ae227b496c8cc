/*
 * Request under service code WD_SY006 that sends no data value, since getDataValue returns null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的界面-扩展菜单接口req
 */

public class MyFourSquareReq extends BaseLoginServiceRequest {
    @Override
    protected JSON getDataValue() {
        return null;
    }

    @Override
    protected String getServiceData() {
        return "WD_SY006";
    }
}
