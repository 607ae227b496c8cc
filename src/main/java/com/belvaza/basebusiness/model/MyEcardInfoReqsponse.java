/*
 * Logs the raw response and keeps it as the result only if it contains the text defaultCard;
 * otherwise the result is null.
 */
package com.belvaza.basebusiness.model;

import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * 我的绑卡信息response
 */

public class MyEcardInfoReqsponse extends AbstractResponseData<String> {
    @Override
    protected String translateToObject(String responseData) {
        LogUtil2.info("---获取我的绑卡信息接口："+responseData);
        if(!responseData.contains("defaultCard")){
            return null;
        }
        return responseData;
    }
}
