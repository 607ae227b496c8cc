/*
 * Client for calls that need a session. Each request first runs exchangeKey and autoLogin, then
 * AES-encodes the parameters, signs the encoded text into a campusSign header and sends it. A
 * response is decoded only when its campusSign header matches the signature of its body; otherwise
 * an empty string is returned to post or to the worker thread. Uploads send the session and data
 * fields of the encoded payload as form parts along with the files, compressing each path first
 * unless it ends in "gif".
 */
package com.belvaza.net;

import android.text.TextUtils;
import android.util.Base64;

import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.common.lib.net.NetResponse;
import com.belvaza.emoji.ImageCompressor;
import com.belvaza.utils.AesUtils;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.SignUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SessionNetClient extends BaseNetClient {

    @Override
    protected String sendRequest(String url, String params) throws Exception {
        // Key exchange comes first because a successful exchange clears the login status, which
        // autoLogin then restores with a token login; both return quickly when their flags are
        // already set.
        exchangeKey();
        autoLogin();
        AesUtils aesUtils = new AesUtils();

        LogUtil2.log("--请求登录后方法：" + url + " 入参：" + params);
        byte[] reqBytes = aesUtils.encode(params.getBytes());
        String encrptParam = new String(reqBytes);

        String seed = SignUtils.sign(encrptParam);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("campusSign", seed);
        NetResponse response = doGet(baseUrl + url, encrptParam, headers);

        String sign = response.getHeaders().get("campusSign");
        String resultString = new String(response.getBody());

        String result = "";
        // A missing header, an empty body or a mismatched signature returns "" without any
        // exception, so the caller gets an empty result instead of an error.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(resultString) || !sign.equals(SignUtils.sign(resultString))) {
            return result;
        }
        else {
            LogUtil2.log("--请求登录后方法：" + url + " 结果(解密前)：" + new String(response.getBody()));
            // For servicenew.action URLs the body is JSON, and only its "data" field is
            // Base64-decoded, AES-decoded and put back as a string. For any other URL the whole
            // body is AES-decoded.
            if (url.contains("servicenew.action")) {
                resultString = new String(response.getBody());
                JSONObject jsonObject = new JSONObject(resultString);
                if (jsonObject.has("data")) {
                    String dataString = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(dataString)) {
                        byte[] newResultByte = aesUtils.decode(Base64.decode(dataString, Base64.DEFAULT));
                        jsonObject.put("data", new String(newResultByte));
                    }
                }
                result = jsonObject.toString();
            }
            else {
                result = new String(aesUtils.decode(response.getBody()));
            }
            LogUtil2.log("--请求登录后方法：" + url + " 结果：" + result);
            return result;
        }
    }

    @Override
    protected String sendUploadRequest(String url, String params, List<NetFormPart<String>> parts) throws Exception {
        exchangeKey();
        autoLogin();
        AesUtils aesUtils = new AesUtils();
        byte[] reqBytes = aesUtils.encode(params.getBytes());
        String encrptParam = new String(reqBytes);

        String seed = SignUtils.sign(encrptParam);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("campusSign", seed);

        // The encoded parameters must parse as JSON with string fields session and data; otherwise
        // getString throws JSONException before anything is sent.
        JSONObject jsonObject = new JSONObject(encrptParam);
        List<NetFormPart<String>> textParts = new ArrayList<>();
        textParts.add(new NetFormPart<>("session", jsonObject.getString("session")));
        textParts.add(new NetFormPart<>("data", jsonObject.getString("data")));

        List<NetFormPart<File>> fileParts = new ArrayList<>();
        if (parts != null && !parts.isEmpty()) {
            for (NetFormPart<String> part : parts) {
                String path = part.getValue();
                // Paths that do not end in "gif", including null or empty ones, go through
                // ImageCompressor.compress with 700 and the returned path is sent. For example
                // "a.jpg" is replaced by its compressed copy, while "b.gif" is sent unchanged.
                if (TextUtils.isEmpty(path) || !path.endsWith("gif")) {
                    path = ImageCompressor.compress(path, 700);
                    fileParts.add(new NetFormPart<>(part.getName(), new File(path)));
                }
                else {
                    fileParts.add(new NetFormPart<>(part.getName(), new File(path)));
                }
            }
        }

        LogUtil2.log("--请求登录后上传文件方法：" + url + " 入参：" + params);
        NetResponse response = uploadWithParams(baseUrl + url, textParts, fileParts, headers);

        String sign = response.getHeaders().get("campusSign");
        String resultString = new String(response.getBody());

        String result = "";
        // Uses the same signature rule as sendRequest. Upload responses are always AES-decoded
        // whole, with no servicenew.action special case.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(resultString) || !sign.equals(SignUtils.sign(resultString))) {
            return result;
        }
        else {
            result = new String(aesUtils.decode(response.getBody()));
            LogUtil2.log("--请求登录后上传文件方法：" + url + " 结果：" + result);
            return result;
        }
    }
}
