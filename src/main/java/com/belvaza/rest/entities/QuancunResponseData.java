/*
 * Builds a QuancunResult from the text handed over by the ecard base. Result fields are read from
 * a nested body object when a body key exists, and from the top level otherwise.
 */
package com.belvaza.rest.entities;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.utils.LogUtil2;

public class QuancunResponseData extends AbstractEcardResponseData<QuancunResult> {

    @Override
    protected QuancunResult translateToObject(String busin) {
        JSONObject jsonObject = JSONObject.parseObject(busin);
        QuancunResult result = new QuancunResult();
        // With a body, the underscore fields come from the body, while code_, message_ and toUrl
        // come from the outer object.
        if (jsonObject.containsKey("body")) {
            JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("body"));

            if (jsonObject1.containsKey("_message")) {
                result.set_message(jsonObject1.getString("_message"));
            }
            if (jsonObject1.containsKey("_result")) {
                // _result is read as a string, so a JSON boolean false is stored as the text
                // false.
                result.set_result(jsonObject1.getString("_result"));
            }
            if (jsonObject1.containsKey("data")) {
                result.setData(jsonObject1.getString("data"));
            }
            if (jsonObject1.containsKey("_code")) {
                result.set_code(jsonObject1.getIntValue("_code"));
            }
            if (jsonObject.containsKey("code_")){
                result.setCode(jsonObject.getIntValue("code_"));
            }
            if (jsonObject.containsKey("message_")){
                // message_ is stored as the score, not as a message.
                result.setScore(jsonObject.getString("message_"));
            }
            if (jsonObject.containsKey("toUrl")){
                result.setToUrl(jsonObject.getString("toUrl"));
            }
        } else {
            // Without a body, the outer code_ and message_ are never copied, so code stays 0 and
            // score stays null.
            if (jsonObject.containsKey("_message")) {
                result.set_message(jsonObject.getString("_message"));
            }
            if (jsonObject.containsKey("_result")) {
                result.set_result(jsonObject.getString("_result"));
            }
            if (jsonObject.containsKey("data")) {
                result.setData(jsonObject.getString("data"));
            }
            if (jsonObject.containsKey("_code")) {
                result.set_code(jsonObject.getIntValue("_code"));
            }
            if (jsonObject.containsKey("toUrl")) {
                result.setToUrl(jsonObject.getString("toUrl"));
            }
        }

        // The log shows only what QuancunResult's own toString prints: code, score and toUrl.
        LogUtil2.info("----圈存支付返回数据===" + result.toString());
        return result;

    }

}
