/*
 * Parses the whole response text straight into a GetVirtualCardVoiceResult, without unwrapping a
 * nested "data" field.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetVirtualCardVoiceReqponse extends AbstractResponseData<GetVirtualCardVoiceResult> {

    @Override
    protected GetVirtualCardVoiceResult translateToObject(String data) {
        return JSONObject.parseObject(data, GetVirtualCardVoiceResult.class);
    }

}
