/*
 * Binds the data text into a DefaultPayResResult, then overwrites the envelope's status and
 * message with the result's own result_ and message_.
 */
package com.belvaza.rest.entities;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认业务数据处理类
 */

public class DefaultPayResponseData extends AbstractResponseData<DefaultPayResResult> {
    @Override
    protected DefaultPayResResult translateToObject(String busin) {
        DefaultPayResResult result = JSONObject.parseObject(busin, DefaultPayResResult.class);
        resultMessage = result.getMessage_();
        resultStatus = result.isResult_();

        return result;
    }
}
