/*
 * Parses the linked-account response. It reads the top-level "data" field as a string and maps it
 * onto GetAssociationThirdReslut.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetAssociationThirdReqponse extends AbstractResponseData<GetAssociationThirdReslut> {
    @Override
    protected GetAssociationThirdReslut translateToObject(final String data) {
        // data is the whole response body, and only its "data" field becomes the result.
        JSONObject jsonObject = JSON.parseObject(data);
        String result = jsonObject.getString("data");
        return JSONObject.parseObject(result, GetAssociationThirdReslut.class);
    }
}
