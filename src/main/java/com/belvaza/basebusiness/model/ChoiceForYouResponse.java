/*
 * Parses the raw response string into a ChoiceForYouResult with fastjson; a parse exception is not
 * caught here.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

/**
 * 为您精选
 */

public class ChoiceForYouResponse extends AbstractResponseData<ChoiceForYouResult> {
    @Override
    protected ChoiceForYouResult translateToObject(String responseData) {
        return JSONObject.parseObject(responseData, ChoiceForYouResult.class);
    }
}
