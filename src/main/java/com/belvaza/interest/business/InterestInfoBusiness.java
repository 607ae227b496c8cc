/*
 * Fetches a circle's red-point count, the number of pending join applications, for a given circle
 * id. The caller's callback decides how the reply is parsed.
 */
package com.belvaza.interest.business;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestRedPointReqData;
import com.belvaza.net.ResponseCallback;

/**
 * @ClassName: InterestInfoBusiness
 * @Description:兴趣圈信息：管理员的待审核申请数（红点），结果为 Integer，由回调的 InterestRedPointResponseData 解析
 */
public class InterestInfoBusiness {

    /**
     * The caller's callback is passed straight through, so its createResponseData determines how
     * the Integer result is read.
     */
    public void loadRedPoint(long circleId, ResponseCallback callback) {
        InterestRedPointReqData reqData = new InterestRedPointReqData();
        reqData.setCircleId(circleId);
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(), callback);
    }
}
