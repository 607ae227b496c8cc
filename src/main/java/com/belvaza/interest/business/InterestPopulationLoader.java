/*
 * Loads the data for the interest page in three synchronous requests, run in order on the calling
 * thread: the circles the user has joined, the circle categories, and the circles of the selected
 * category. Results are kept in static volatile fields that any instance or reader shares. The
 * ACTION_LOADED broadcast is sent only when all three requests succeed. Any exception stops at
 * that step and no broadcast is sent.
 */
package com.belvaza.interest.business;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.ChoiceInterestItem;
import com.belvaza.interest.model.GetInterestCircleTypeReqData;
import com.belvaza.interest.model.InterestCircleListReqData;
import com.belvaza.interest.model.InterestCircleTypeModle;
import com.belvaza.interest.model.InterestInfo;
import com.belvaza.interest.model.InterestOthersListReqData;
import com.belvaza.interest.model.InterestOthersListResponseData;
import com.belvaza.rest.web.api.JsDefaultResponseData;
import com.belvaza.rest.entities.BaseLoginServiceRequest;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: InterestPopulationLoader
 * @Description:兴趣圈页的数据：我加入的兴趣圈、兴趣圈分类、所选分类（0 为全部）下按人气排的兴趣圈。
 * 在调用它的线程上依次请求，结果留在这里，载完发 ACTION_LOADED 广播。
 */
public class InterestPopulationLoader {

    /**
     * Sent after a full successful load, to tell readers that the static fields hold fresh data.
     */
    public static final String ACTION_LOADED = "action_interest_population_loaded";

    /** 兴趣圈页选中的分类，0 为全部 */
    public static volatile long typeId;

    /**
     * Replaced, not mutated, by each successful first request; it starts as an empty list.
     */
    public static volatile List<InterestInfo> myInterests = new ArrayList<>();

    /** 载入前为 null */
    public static volatile InterestCircleTypeModle circleTypes;

    /**
     * Starts empty and is replaced by the parsed list of the third request.
     */
    public static volatile List<ChoiceInterestItem> choices = new ArrayList<>();

    /**
     * Must not run on the main thread, since each request blocks until it returns. Example: if the
     * categories request throws, myInterests already holds new data while circleTypes and choices
     * keep their earlier values.
     */
    public void load() {
        try {
            InterestOthersListReqData mine = new InterestOthersListReqData();
            mine.setUserId(ApplicationPreference.getInstance().getUserInfo().getId());
            myInterests = new BbsBusiness().post(mine.getRequestMethod(), mine.toJsonString(), new InterestOthersListResponseData());
            circleTypes = JSON.parseObject(post(new GetInterestCircleTypeReqData()), InterestCircleTypeModle.class);
            InterestCircleListReqData choice = new InterestCircleListReqData();
            // typeId is read at this point, so a change made during the first two requests still
            // reaches this request.
            choice.setTypeId(typeId);
            choices = JSON.parseArray(post(choice), ChoiceInterestItem.class);
        } catch (Exception e) {
            LogUtil2.debug("兴趣圈页加载失败：" + e.getMessage());
            return;
        }
        SystemApplication.getInstance().sendBroadcast(new Intent(ACTION_LOADED));
    }

    /** 同步请求，返回业务数据的 JSON */
    private static String post(BaseLoginServiceRequest reqData) throws Exception {
        return new BbsBusiness().post(reqData.getRequestMethod(), reqData.toJsonString(), new JsDefaultResponseData());
    }
}
