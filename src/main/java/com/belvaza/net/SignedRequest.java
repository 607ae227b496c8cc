/*
 * Overrides BaseNetClient's plain and upload requests so that each one runs exchangeKey first,
 * AES-encrypts the parameter and sends its signature in a "campusSign" header. A reply is accepted
 * only when its own "campusSign" header equals the signature recomputed over the body. Otherwise
 * the method returns an empty string instead of throwing. The key and login helpers wrap
 * exchangeKey or autoLogin so that unregister runs even when they throw.
 */
package com.belvaza.net;

import android.text.TextUtils;
import android.util.Base64;

import com.belvaza.basebusiness.model.ExitLogonReqData;
import com.belvaza.basebusiness.model.ExitLogonReqsponse;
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

public class SignedRequest extends BaseNetClient {

    @Override
    protected String sendRequest(String path, String param) throws Exception {
        // If exchangeKey throws, the exception propagates and no request is sent.
        exchangeKey();

        AesUtils aes = new AesUtils();
        LogUtil2.debug("--同步请求登录前方法：" + path + " 入参：" + param);
        // From here on, param holds the encrypted text, decoded with the platform charset; both
        // the signature and the request body use this form, not the plaintext.
        param = new String(aes.encode(param.getBytes()));
        String sign = SignUtils.sign(param);
        Map<String, String> signHeaders = new HashMap<String, String>();
        signHeaders.put("campusSign", sign);
        NetResponse netResponse = doGet(baseUrl + path, param, signHeaders);

        String resultSign = netResponse.getHeaders().get("campusSign");
        String responseString = new String(netResponse.getBody());
        String validateSign = SignUtils.sign(responseString);
        String result = "";
        // A null or missing header, an empty body or a signature mismatch all leave result as "",
        // so callers must treat an empty string as a rejected reply.
        if (!TextUtils.isEmpty(resultSign) && !TextUtils.isEmpty(responseString) && resultSign.equals(validateSign)) {
            responseString = new String(netResponse.getBody());
            JSONObject jsonObj = new JSONObject(responseString);
            // Only the "data" field is decrypted, Base64 first and then AES, and it is put back as
            // a string. For example, {"code":0,"data":"<b64>"} becomes
            // {"code":0,"data":"<plaintext>"}, and any other fields pass through unchanged.
            if (jsonObj.has("data")) {
                String content = jsonObj.getString("data");
                if (!TextUtils.isEmpty(content)) {
                    content = new String(aes.decode(Base64.decode(content, Base64.DEFAULT)));
                    jsonObj.put("data", content);
                }
            }
            result = jsonObj.toString();
            LogUtil2.debug("--同步请求登录前方法：" + path + " 结果：" + result);
        }
        return result;
    }

    @Override
    protected String sendUploadRequest(String path, String param, List<NetFormPart<String>> netPart) throws Exception {
        exchangeKey();

        AesUtils aes = new AesUtils();
        // Unlike sendRequest, the plaintext param is kept, so the log line below shows the
        // unencrypted input.
        String encryptedParam = new String(aes.encode(param.getBytes()));
        String sign = SignUtils.sign(encryptedParam);
        Map<String, String> signHeaders = new HashMap<String, String>();
        signHeaders.put("campusSign", sign);
        // The encrypted text must parse as JSON with "session" and "data" keys; otherwise the
        // constructor or getString throws JSONException before anything is uploaded.
        JSONObject jsonObj = new JSONObject(encryptedParam);
        List<NetFormPart<String>> params = new ArrayList<NetFormPart<String>>();
        params.add(new NetFormPart<String>("session", jsonObj.getString("session")));
        params.add(new NetFormPart<String>("data", jsonObj.getString("data")));

        List<NetFormPart<File>> files = new ArrayList<>();
        // A null or empty netPart sends only the two form fields.
        if (netPart != null && !netPart.isEmpty()) {
            for (NetFormPart<String> file : netPart) {
                String paramValue = file.getValue();
                // gif files are uploaded as they are, other images are compressed first
                if(TextUtils.isEmpty(paramValue) || !paramValue.endsWith("gif")) {
                    // The path returned by compress replaces the original path, so the uploaded
                    // File is the compressed copy.
                    paramValue = ImageCompressor.compress(paramValue, 700);
                }
                files.add(new NetFormPart<File>(file.getName(), new File(paramValue)));
            }
        }

        LogUtil2.debug("--请求登录前上传文件方法：" + path + " 入参：" + param);
        NetResponse netResponse = uploadWithParams(baseUrl + path, params, files, signHeaders);

        String resultSign = netResponse.getHeaders().get("campusSign");
        String responseString = new String(netResponse.getBody());
        String validateSign = SignUtils.sign(responseString);
        String result = "";
        if (!TextUtils.isEmpty(resultSign) && !TextUtils.isEmpty(responseString) && resultSign.equals(validateSign)) {
            // Unlike sendRequest, the whole body is AES-decoded directly, with no Base64 step and
            // no JSON parsing.
            result = new String(aes.decode(netResponse.getBody()));
            LogUtil2.debug("--请求登录前上传文件方法：" + path + " 结果：" + result);
        }
        return result;
    }

    /**
     * 同步登录秘钥
     */
    public void loginSync() throws Exception {
        try {
            exchangeKey();
        } finally {
            // The finally block runs unregister whether exchangeKey succeeds or throws; any
            // exception still reaches the caller.
            unregister();
        }
    }

    /**
     * 同步自动登录
     */
    public void uploadSync() throws Exception {
        try {
            autoLogin();
        } finally {
            unregister();
        }
    }

    /**
     * 同步秘钥和自动登录
     */
    public void syncAll() throws Exception {
        try {
            // If exchangeKey throws, autoLogin is skipped, but unregister still runs.
            exchangeKey();
            autoLogin();
        } finally {
            unregister();
        }
    }

    /**
     * 同步退出登录
     */
    public void logout() throws Exception {
        ExitLogonReqData data = new ExitLogonReqData();
        // The request's own method name serves as the path and its JSON as the parameter; the
        // parsed result is discarded, and unlike the methods above, unregister is not called.
        post(data.getRequestMethod(), data.toJsonString(), new ExitLogonReqsponse());
    }
}
