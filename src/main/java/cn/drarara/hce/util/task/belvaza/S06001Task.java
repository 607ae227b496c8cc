/*
 * Sends the S06001 request with customer, card and session parameters kept in one
 * insertion-ordered map. The constructor fills the fixed parameters, and execute adds
 * ecardCustomerid and starts an AsyncTask that calls HceCoreUtil.request off the main thread. The
 * reply reaches the S06001Callback through onPostExecute, or through onCancelled after
 * cancelTasks.
 */
package cn.drarara.hce.util.task.belvaza;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.belvaza.ResS06001;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the S06001 request in the background and hands the result to the callback on the main
 * thread. cancelTasks stops a request still running; its callback then gets onCancelled.
 */
public class S06001Task {

    /**
     * Reused by every execute call: putting ecardCustomerid again replaces its value but keeps its
     * place, so the parameter order stays the same.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private AsyncTask<Void, Void, ResS06001> task;

    public S06001Task(Context context, String customerCode, String customerName, String dpcode, String mobile, long asn, String sessionId) {
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("dpcode", dpcode);
        params.put("mobile", mobile);
        // asn is sent as decimal text, e.g. 12345 becomes "12345".
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
    }

    public void execute(String ecardCustomerid, final S06001Callback callback) {
        params.put("ecardCustomerid", ecardCustomerid);
        task = new AsyncTask<Void, Void, ResS06001>() {
            @Override
            protected ResS06001 doInBackground(Void... voids) {
                return HceCoreUtil.request("S06001", params, ResS06001.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResS06001 result) {
                callback.onPostExecute(result);
            }
        };
        task.execute();
    }

    public void cancelTasks() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
