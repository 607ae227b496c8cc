package cn.drarara.hce.util.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.ResData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one line of the HCE service's log to the server (LogUpload) in the background.
 */
public class LogUploadAnsyTask extends AsyncTask<Integer, Integer, ResData> {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public LogUploadAnsyTask(Context context, String customerCode, String customerName, String unitCode, String mobile,
                             String asn, String sessionId) {
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        params.put("asn", asn);
        params.put("sessionId", sessionId);
    }

    public void upload(String tag, String content) {
        params.put("tag", tag);
        params.put("content", content);
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected ResData doInBackground(Integer... integers) {
        return HceCoreUtil.request("LogUpload", params, ResData.class);
    }
}
