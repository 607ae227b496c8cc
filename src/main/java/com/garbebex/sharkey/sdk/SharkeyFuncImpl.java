/*
 * Holds the application Context and server base URL in a single shared instance reached through
 * Holder. init must run before request, which joins the base URL and a path, POSTs a JSON body and
 * unwraps the result code from the reply. Both fields are plain mutable state shared by every
 * caller.
 */
package com.garbebex.sharkey.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sharkey SDK 的入口：init 设置宿主应用的 Context 和 Sharkey 服务端地址，服务端请求以 json 发往该地址。
 */
public class SharkeyFuncImpl {

    private Context context;
    private String serverUrl;

    public static class Holder {
        /**
         * Created eagerly when Holder is first loaded, so every getInstance call returns this same
         * object.
         */
        private static final SharkeyFuncImpl INSTANCE = new SharkeyFuncImpl();

        public static SharkeyFuncImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * @param serverUrl 服务端地址，以 "/" 结尾
     */
    public void init(Context context, String serverUrl) {
        // Only the application context is kept, so no Activity passed in is retained by the
        // singleton.
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public Context getContext() {
        return context;
    }

    /**
     * POST body 到服务端的 path，返回应答 data 中的结果码 respCode。
     */
    public String request(String path, JSONObject body) throws IOException, JSONException {
        // The URL is plain concatenation, so the base must end in "/": a base ending in "api/"
        // plus "sharkey/bindDevice" gives "api/sharkey/bindDevice". Without init, serverUrl is
        // null and the URL text starts with "null".
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an IOException carrying the code, so error bodies
            // are never parsed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the reply in 1024-byte chunks until read returns -1 at the end of the stream.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // The reply's "data" field is itself a JSON string, so it is parsed a second time
            // before respCode is read. A missing key in either object throws JSONException.
            return new JSONObject(new JSONObject(reply.toString("UTF-8")).getString("data")).getString("respCode");
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }
}
