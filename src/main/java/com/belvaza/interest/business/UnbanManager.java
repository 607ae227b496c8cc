/*
 * Lifts a user's ban by posting the request asynchronously; the reply goes to
 * UnbanResponseCallback, which shows a toast and notifies the given listener.
 */
package com.belvaza.interest.business;

import android.content.Context;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.DelInterestCircleBannedReqData;
import com.belvaza.utils.LogUtil2;

/**
 * @description: 解禁用户管理类
 */
public class UnbanManager {
    Context context;

    public UnbanManager(Context context){
        this.context = context;
    }

    /**
     * 解禁用户
     * @param userId
     * @param listener
     */
    public void unban(long userId,UnbanListener listener){
        DelInterestCircleBannedReqData reqData = new DelInterestCircleBannedReqData();
        // The passed id is stored as the request's id field; the listener may be null.
        reqData.setId(userId);

        LogUtil2.debug("---调用禁言用户接口  入参："+reqData.toJsonString());
        BbsBusiness bus = new BbsBusiness();
        bus.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new UnbanResponseCallback(UnbanManager.this,listener));
    }

    public interface UnbanListener {
        void onUnbanned();
    }
}
