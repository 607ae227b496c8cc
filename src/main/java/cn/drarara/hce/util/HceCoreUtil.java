package cn.drarara.hce.util;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.network.res.belvaza.ResS06002;
import cn.drarara.hce.util.task.belvaza.S06002Callback;

import com.alibaba.fastjson.JSONObject;
import com.drarara.mobile.virtualcard.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests of the virtual card server. Each request is a form POST to
 * Constant.BelvaZaServer + "/hce/" + its service code; the answer is JSON read into the caller's
 * result bean. A failed request gives a bean with code -1 and a network message, so callbacks
 * always get a result.
 */
public class HceCoreUtil {

    static final String NETWORK_ERROR = "{\"resultCode\":-1,\"resultMessage\":\"网络异常，请稍后重试\",\"retcode\":-1,\"retmsg\":\"网络异常，请稍后重试\"}";

    /**
     * Only non-blank scan data is sent on to the server, which tells whether it can pay with it.
     */
    public static boolean checkQrCodeSupportSupwisdom(String qrDatas) {
        return StringUtils.isNotBlank(qrDatas);
    }

    /**
     * Posts the params to the service and reads the JSON answer into clazz. Runs on the calling
     * thread.
     */
    public static <T> T request(String service, Map<String, String> params, Class<T> clazz) {
        String json = NETWORK_ERROR;
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(Constant.BelvaZaServer + "/hce/" + service).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buffer.write(b, 0, n);
                }
                in.close();
                String text = new String(buffer.toByteArray(), "UTF-8");
                if (StringUtils.isNotBlank(text)) {
                    json = text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            return JSONObject.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return JSONObject.parseObject(NETWORK_ERROR, clazz);
        }
    }

    /**
     * S06002: opens the virtual card of the user; a new asn comes back in the result.
     */
    public static void asynS06002(Context context, String customerCode, String customerName, String unitCode, String mobile,
                                  long asn, String sessionId, String customerId, int type, String userName, String outId,
                                  final S06002Callback callback) {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
        params.put("customerId", customerId);
        params.put("type", String.valueOf(type));
        params.put("userName", userName);
        params.put("outId", outId);
        new AsyncTask<Void, Void, ResS06002>() {
            @Override
            protected ResS06002 doInBackground(Void... voids) {
                return request("S06002", params, ResS06002.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResS06002 result) {
                callback.onPostExecute(result);
            }
        }.execute();
    }
}
