/*
 * Sends the SupwisdomHCEVersion request. The constructor stores the session, and execute adds the
 * customer code and runs HceCoreUtil.request on an AsyncTask. The SupwisdomHCEVersionCallback then
 * receives the reply on the main thread, or onCancelled if cancelTasks stops the request first.
 */
package cn.drarara.hce.util.task.supwisdom;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomHCEVersion;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the SupwisdomHCEVersion request in the background and hands the result to the callback on the main
 * thread. cancelTasks stops a request still running; its callback then gets onCancelled.
 */
public class SupwisdomHCEVersionTask {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private AsyncTask<Void, Void, ResSupwisdomHCEVersion> task;

    public SupwisdomHCEVersionTask(Context context, String customerCode, String sessionId) {
        params.put("sessionId", sessionId);
    }

    public void execute(String customerCode, final SupwisdomHCEVersionCallback callback) {
        // Put after sessionId, so the map sends sessionId first; a later execute replaces the code
        // in place without changing the order.
        params.put("customerCode", customerCode);
        task = new AsyncTask<Void, Void, ResSupwisdomHCEVersion>() {
            @Override
            protected ResSupwisdomHCEVersion doInBackground(Void... voids) {
                return HceCoreUtil.request("SupwisdomHCEVersion", params, ResSupwisdomHCEVersion.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResSupwisdomHCEVersion result) {
                callback.onPostExecute(result);
            }
        };
        task.execute();
    }

    public void cancelTasks() {
        if (task != null) {
            // cancel(true) may interrupt the request thread, and AsyncTask then calls onCancelled
            // instead of onPostExecute.
            task.cancel(true);
            task = null;
        }
    }
}
