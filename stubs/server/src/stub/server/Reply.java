// Stand-in for the campus server (test side): the plain reply envelope (result_, code_, message_, data) before it is encrypted and signed.
package stub.server;

import com.alibaba.fastjson.JSONObject;

/**
 * What the client's AbstractResponseData and the login callbacks read: result_, code_, message_
 * and data (sent as an encrypted JSON string).
 */
public class Reply {
    public static final String CODE_OK = "0";

    final boolean result;
    final String code;
    final String message;
    final JSONObject data;

    Reply(boolean result, String code, String message, JSONObject data) {
        this.result = result;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Success: code_ "0" and the given data. */
    public static Reply ok(String message, JSONObject data) {
        return new Reply(true, CODE_OK, message, data);
    }

    /**
     * A business refusal the client tells apart by code_: the reply itself is delivered
     * (result_ true), its data says result_ false, so AbstractResponseData reports the message.
     */
    public static Reply refuse(String code, String message) {
        JSONObject data = new JSONObject();
        data.put("result_", false);
        data.put("code_", code);
        data.put("message_", message);
        return new Reply(true, code, message, data);
    }

    /** A failed request: result_ false, no data. */
    public static Reply fail(String code, String message) {
        return new Reply(false, code, message, null);
    }

    JSONObject toJson(String encryptedData) {
        JSONObject json = new JSONObject(true);
        json.put("result_", result);
        json.put("code_", code);
        json.put("message_", message);
        if (encryptedData != null) {
            json.put("data", encryptedData);
        }
        return json;
    }
}
