/*
 * Parses the whole response text into a SetAssociationThirdResult, using the
 * AbstractCodeResponseData base rather than AbstractResponseData.
 */
package com.belvaza.setting.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractCodeResponseData;

public class SetAssociationThirdResponse extends AbstractCodeResponseData<SetAssociationThirdResult> {
    @Override
    protected SetAssociationThirdResult translateToObject(String data) {
        return JSONObject.parseObject(data, SetAssociationThirdResult.class);
    }
}
