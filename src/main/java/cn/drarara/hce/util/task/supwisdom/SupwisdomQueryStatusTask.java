/*
 * Sends the SupwisdomQueryStatus request for one outId. The constructor records customer, name,
 * mobile and session, and execute appends outId and runs HceCoreUtil.request on a background
 * AsyncTask. The reply goes to the SupwisdomQueryStatusCallback on the main thread; after
 * cancelTasks the callback gets onCancelled instead of a result.
 */
package cn.drarara.hce.util.task.supwisdom;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQueryStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the SupwisdomQueryStatus request in the background and hands the result to the callback on the main
 * thread. cancelTasks stops a request still running; its callback then gets onCancelled.
 */
public class SupwisdomQueryStatusTask {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private AsyncTask<Void, Void, ResSupwisdomQueryStatus> task;

    public SupwisdomQueryStatusTask(Context context, String customerCode, String customerName, String mobile, String sessionId) {
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
    }

    public void execute(String outId, final SupwisdomQueryStatusCallback callback) {
        // outId goes in last, and querying another outId on the same object overwrites this entry
        // while keeping all five parameters in the same order.
        params.put("outId", outId);
        task = new AsyncTask<Void, Void, ResSupwisdomQueryStatus>() {
            @Override
            protected ResSupwisdomQueryStatus doInBackground(Void... voids) {
                return HceCoreUtil.request("SupwisdomQueryStatus", params, ResSupwisdomQueryStatus.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResSupwisdomQueryStatus result) {
                callback.onPostExecute(result);
            }
        };
        task.execute();
    }

    public void cancelTasks() {
        if (task != null) {
            task.cancel(true);
            // Clearing the field makes a repeated cancelTasks call do nothing.
            task = null;
        }
    }
}
