/*
 * Sends a signed GET request and returns the reply only when its signature matches. The request
 * carries a campusSign header signed over the session id, the app version and the literal BASE64.
 * The reply's campusSign header must equal the signature of the body text; otherwise an empty
 * string is returned. sendUploadRequest returns null.
 */
package com.belvaza.ecard.facerecognition.business;

import android.text.TextUtils;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.common.lib.net.NetResponse;
import com.belvaza.net.BaseNetClient;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.AesUtils;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.SignUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CampusSignRequest extends BaseNetClient {
    @Override
    protected String sendRequest(String method, String json) throws Exception {

        // exchangeKey from the base client runs first on each call, before the session is read and
        // signed.
        exchangeKey();
        new AesUtils();
        String sessionId = ApplicationPreference.getInstance().getSession();
        String curVersionName = AppUtils.getVersionName(SystemApplication.getContextInstance());
        LogUtil2.info("--同步请求登录前方法：" + method + " 入参：" + json);
        String signdata = SignUtils.sign(sessionId + curVersionName + "BASE64");
        Map<String, String> headers = new HashMap<>();
        headers.put("campusSign", signdata);
        NetResponse response = doGet(baseUrl + method, json, headers);
        String campusSign = response.getHeaders().get("campusSign");
        String responseStr = new String(response.getBody());
        String mysign = SignUtils.sign(responseStr);
        String responseJson = "";
        // Accept the body only when the response signature matches
        if (!TextUtils.isEmpty(campusSign) && !TextUtils.isEmpty(responseStr) && campusSign.equals(mysign)) {
            String realJson = new String(response.getBody());
            // Parsing through org.json throws on a body that is not a JSON object, and the
            // exception propagates out of sendRequest.
            JSONObject object = new JSONObject(realJson);
            responseJson = object.toString();
            LogUtil2.info("--同步请求登录前方法：" + method + " 结果：" + responseJson);
        }
        return responseJson;
    }

    @Override
    protected String sendUploadRequest(String method, String filePath, List<NetFormPart<String>> formParts) throws Exception {
        return null;
    }
}
