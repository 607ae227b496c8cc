/*
 * Passes the raw response string through unchanged as the result.
 */
package com.belvaza.basebusiness.model;

import com.belvaza.rest.entities.AbstractResponseData;

/**
 * 退出登录
 */

public class ExitLogonReqsponse extends AbstractResponseData<String> {
    @Override
    protected String translateToObject(String responseData) {
        return responseData;
    }
}
