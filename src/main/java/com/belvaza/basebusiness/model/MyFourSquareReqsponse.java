/*
 * Logs the raw response and parses it into a MyFourSquareResult with fastjson. Any exception
 * during parsing is logged and becomes a null result instead of propagating.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * 我的界面-扩展菜单接口resPonse
 */

public class MyFourSquareReqsponse extends AbstractResponseData<MyFourSquareResult> {
    @Override
    protected MyFourSquareResult translateToObject(String responseData) {
        LogUtil2.info("---获取我的界面扩展菜单接口："+responseData);
        MyFourSquareResult myPageMenuReqResult;
        try {
            myPageMenuReqResult = JSONObject.parseObject(responseData, MyFourSquareResult.class);
        }catch (Exception e){
            // Callers therefore get null both for unparseable data and for a missing body and must
            // check for it.
            myPageMenuReqResult=null;
            LogUtil2.info("获取我的界面扩展菜单接口 数据解析异常");
        }
        return myPageMenuReqResult;
    }
}
