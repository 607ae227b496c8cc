/*
 * Parses the raw response string with fastjson into QueryAlipayContractStateResult, including its
 * nested DataBean.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class QueryAlipayContractStateResponse extends AbstractResponseData<QueryAlipayContractStateResult>{
    @Override
    protected QueryAlipayContractStateResult translateToObject(String responseData) {
        return JSONObject.parseObject(responseData, QueryAlipayContractStateResult.class);
    }
}
