package com.belvaza.ecard.e;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.ecard.c.SchoolLocalStore;
import com.belvaza.ecard.model.GetSchoolListInfoResult;
import com.belvaza.ecard.model.GetSchoolListParamateData;
import com.belvaza.ecard.model.SchoolInfo;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.regist.SchoolResponseData;

import java.util.List;

/**
 * Background thread that fetches school-list changes since the last stored update time and writes
 * them to the local store.
 */
public class SchoolSyncTask extends Thread {
    public interface SchoolSyncListener{
        public void onSyncFinished(boolean isSuccess);
    }
    private Context context;
    private SchoolLocalStore localStore;
    SchoolSyncListener listener;

    public void setListener(SchoolSyncListener listener){
        this.listener = listener;
    }
    public SchoolSyncTask(Context context) {
        this.context = context;
        localStore = new SchoolLocalStore(this.context);
    }

    /**
     * Created when the task is constructed, so before run() starts on the worker thread.
     */
    private Handler handler = new SchoolSyncHandler(this);

    @Override
    public void run() {
        try {

            GetSchoolListParamateData lastUpdateTimeData = new GetSchoolListParamateData();
            String lastUpdateTime = localStore.getLastUpdateTime();
            // No stored update time: request the full list from time 0
            if ("".equals(lastUpdateTime)) {
                lastUpdateTime = "0";
                lastUpdateTimeData.setLastUpdateTime(Long.parseLong(lastUpdateTime));
            } else {
                // A stored value that is not a number makes parseLong throw; the catch below then
                // skips the whole sync and reports it as failed.
                lastUpdateTimeData.setLastUpdateTime(Long.parseLong(lastUpdateTime));
            }

            String json = new SessionNetClient().post(lastUpdateTimeData.getRequestMethod(), lastUpdateTimeData.toJsonString(),
                    new SchoolResponseData());

            GetSchoolListInfoResult infoResult =JSONObject.parseObject(json,GetSchoolListInfoResult.class);
            List<SchoolInfo> addList = infoResult.getData().getAdd();
            List<SchoolInfo> updateList = infoResult.getData().getUpdate();

            localStore.saveAddSchools(addList);
            localStore.saveUpdateSchools(updateList);
            // The max time is saved only after both lists are stored, so if a save throws, the
            // next run asks for the same changes again.
            localStore.saveMaxTime(infoResult.getData().getMaxTime());


            // Sent only on success. Any exception sends 0 instead.
            handler.sendEmptyMessage(1);

        } catch (Exception e) {
            // Network, parse or missing-data failures report the sync as failed.
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

}
