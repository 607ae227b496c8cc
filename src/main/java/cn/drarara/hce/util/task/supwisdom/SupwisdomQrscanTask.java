package cn.drarara.hce.util.task.supwisdom;

import android.content.Context;
import android.os.AsyncTask;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQrScan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the SupwisdomQrscan request in the background and hands the result to the callback on the main
 * thread. cancelTasks stops a request still running; its callback then gets onCancelled.
 */
public class SupwisdomQrscanTask {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private AsyncTask<Void, Void, ResSupwisdomQrScan> task;

    private boolean checkActivate;

    /**
     * Asks the server to also check that the card is activated (answer -11112 if not).
     */
    public void setCheckActivate(boolean checkActivate) {
        this.checkActivate = checkActivate;
    }

    public SupwisdomQrscanTask(Context context, String customerCode, String customerName, String mobile, String sessionId) {
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
    }

    public void execute(String outId, String qrDatas, final SupwisdomQrscanCallback callback) {
        params.put("outId", outId);
        params.put("qrDatas", qrDatas);
        params.put("checkActivate", String.valueOf(checkActivate));
        task = new AsyncTask<Void, Void, ResSupwisdomQrScan>() {
            @Override
            protected ResSupwisdomQrScan doInBackground(Void... voids) {
                return HceCoreUtil.request("SupwisdomQrscan", params, ResSupwisdomQrScan.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResSupwisdomQrScan result) {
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
