/*
 * Logs the raw response, then parses it into MyPageMenuReqResult with fastjson; unlike
 * MyFourSquareReqsponse, parse errors are not caught here.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * 我的界面接口response
 */

public class MyPageMenuReqsponse extends AbstractResponseData<MyPageMenuReqResult> {
    @Override
    protected MyPageMenuReqResult translateToObject(String responseData) {
        LogUtil2.info("---获取我的界面菜单接口："+responseData);
        return JSONObject.parseObject(responseData, MyPageMenuReqResult.class);
    }
}
