package com.belvaza.ui.activity.mysetting.secret.request;

import android.content.Context;

import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.activity.mysetting.secret.model.DelShieldUserReqData;
import com.belvaza.utils.LogUtil2;

import java.util.List;

public class ShieldUserDeleter {
    Context context;

    public ShieldUserDeleter(Context paramContext) {
        this.context = paramContext;
    }

    public void deleteUsers(List<Long> paramList, DeleteCallback paramCallback) {
        DelShieldUserReqData reqData = new DelShieldUserReqData();
        reqData.setIds(paramList);
        LogUtil2.log("---调用圈成员列表接口入参：" + reqData.toJsonString());
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new DeleteResponseListener(this, paramCallback));
    }

    public static abstract interface DeleteCallback {
        public abstract void onDeleted();
    }
}
