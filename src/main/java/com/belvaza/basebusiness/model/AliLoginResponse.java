/*
 * Response wrapper that parses the raw response string into an AliLoginResult with fastjson.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.belvaza.rest.entities.AbstractResponseData;

public class AliLoginResponse extends AbstractResponseData<AliLoginResult> {

    @Override
    protected AliLoginResult translateToObject(String responseData) {
        return JSON.parseObject(responseData, AliLoginResult.class);
    }
}
