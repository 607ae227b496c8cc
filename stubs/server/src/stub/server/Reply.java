// Stand-in for the campus server (test side): the plain reply envelope (result_, code_, message_, data) before it is encrypted and signed.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * What the client's AbstractResponseData and the login callbacks read: result_, code_ (a number),
 * message_ and data (sent as an encrypted JSON string).
 */
public class Reply {
    public static final int CODE_OK = 0;
    /** AbstractResponseData broadcasts a relogin on this code (ResultCodes.CODE_FORCE_LOGOUT). */
    public static final int CODE_FORCE_LOGOUT = 100600;
    public static final int CODE_BAD_REQUEST = -1;

    final boolean result;
    final int code;
    final String message;
    /** A JSON object, or for list replies (BusinessResponseHandler of a List) a JSON array. */
    final JSON data;

    Reply(boolean result, int code, String message, JSON data) {
        this.result = result;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Success: result_ true, code_ 0 and the given data (may be null). */
    public static Reply ok(String message, JSON data) {
        return new Reply(true, CODE_OK, message, data);
    }

    /**
     * An outcome the client sorts by code_ (LoginManager.handleLoginResponse, VerifyCodeCallback):
     * the reply is delivered (result_ true, no data) and code_ says what went wrong.
     */
    public static Reply refuse(int code, String message) {
        return new Reply(true, code, message, null);
    }

    /**
     * Delivered, but its data says result_ false, so AbstractResponseData fails the call with the
     * message and sends no relogin broadcast.
     */
    public static Reply deny(int code, String message) {
        JSONObject data = new JSONObject(true);
        data.put("result_", false);
        data.put("message_", message);
        return new Reply(true, code, message, data);
    }

    /** A failed request: result_ false, no data. */
    public static Reply fail(int code, String message) {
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
