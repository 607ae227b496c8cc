/*
 * Runs one GetFingerInfo request off the main thread. The constructor fills an ordered form of
 * seven fields, and doInBackground posts it and reads the reply as the common ResData envelope.
 * Only when RESULT is 100 does it read the same JSON again as the finger-info bean and save that
 * under customer code and asn. The envelope, saved or not, then reaches the callback on the main
 * thread, and a cancelled task reports only onCancelled.
 */
package cn.drarara.hce.entrance.guard.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.HceDataHelper;
import cn.drarara.hce.util.network.res.ResData;
import cn.drarara.hce.util.network.res.ResGetFingerInfoBean;
import cn.drarara.hce.util.task.base.ResDataCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the card's serial and finger info (GetFingerInfo) and, on RESULT 100, keeps it in
 * HceDataHelper for the HCE service.
 */
public class GetFingerInfoAsyncTask extends AsyncTask<Integer, Integer, ResData> {

    private final Context context;
    private final String customerCode;
    private final long asn;
    private final ResDataCallback callback;
    /**
     * LinkedHashMap keeps insertion order, so iterating the form yields the fields in the order
     * they are put below.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public GetFingerInfoAsyncTask(Context context, String customerCode, String customerName, String unitCode, String mobile,
                                  long asn, String sessionId, String customerId, ResDataCallback callback) {
        this.context = context;
        this.customerCode = customerCode;
        this.asn = asn;
        this.callback = callback;
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        // asn is a long; both the form and the save key use its decimal text, so 1234 becomes
        // "1234".
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
        params.put("customerId", customerId);
    }

    @Override
    protected ResData doInBackground(Integer... integers) {
        JSONObject json = HceCoreUtil.request("GetFingerInfo", params, JSONObject.class);
        ResData result = json.toJavaObject(ResData.class);
        if (result.getRESULT() == 100) {
            new HceDataHelper(context).saveFingerInfo(customerCode, String.valueOf(asn), json.toJavaObject(ResGetFingerInfoBean.class));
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
