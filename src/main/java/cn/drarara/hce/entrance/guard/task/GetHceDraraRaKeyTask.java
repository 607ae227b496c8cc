/*
 * Runs one GetHceKey request off the main thread with an eight-field form built in the
 * constructor. doInBackground reads the reply as the ResData envelope. On RESULT 100 it also reads
 * the key, stamps it with the clock offset, saves it under customer code and asn, and attaches it
 * to the envelope. The callback therefore receives status and key together on the main thread. Any
 * other result passes through with no transParam set here.
 */
package cn.drarara.hce.entrance.guard.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.CacheTimeUtil;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.HceDataHelper;
import cn.drarara.hce.util.network.res.ResData;
import cn.drarara.hce.util.network.res.ResHceGetDraraRaKey;
import cn.drarara.hce.util.task.base.ResDataCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the card's HCE key (GetHceKey). A key (RESULT 100) is kept in HceDataHelper with
 * TimeDiff (the local time less the server's) and handed to the callback as the transParam.
 */
public class GetHceDraraRaKeyTask extends AsyncTask<Integer, Integer, ResData> {

    private final Context context;
    private final String customerCode;
    private final long asn;
    private final String sessionId;
    private final ResDataCallback callback;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public GetHceDraraRaKeyTask(Context context, String customerCode, String customerName, String unitCode, String mobile,
                                long asn, String sessionId, String scardsnr, String customerId, ResDataCallback callback) {
        this.context = context;
        this.customerCode = customerCode;
        this.asn = asn;
        this.sessionId = sessionId;
        this.callback = callback;
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
        params.put("scardsnr", scardsnr);
        params.put("customerId", customerId);
    }

    /**
     * Returns the session id given to the constructor, the same value sent in the form.
     */
    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected ResData doInBackground(Integer... integers) {
        JSONObject json = HceCoreUtil.request("GetHceKey", params, JSONObject.class);
        ResData result = json.toJavaObject(ResData.class);
        if (result.getRESULT() == 100) {
            ResHceGetDraraRaKey key = json.toJavaObject(ResHceGetDraraRaKey.class);
            // Computed right after the reply arrives, TimeDiff lets later code turn the local
            // clock into server time by subtracting it, as CapecHceCoreUtil does for validUntil
            // and the token step.
            key.setTimeDiff(CacheTimeUtil.millisSince(key.getTime()));
            new HceDataHelper(context).saveHceKey(customerCode, String.valueOf(asn), key);
            // The callback gets the key with TimeDiff already set.
            result.setTransParam(key);
        }
        return result;
    }

    @Override
    protected void onCancelled() {
        callback.onCancelled();
    }

    @Override
    protected void onPostExecute(ResData resData) {
        callback.onPostExecute(resData);
    }
}
