package com.belvaza.ui.activity.bbs.publish;

import com.belvaza.interest.business.AsynPublishBbs;
import com.belvaza.rest.entities.bbs.PublishBbsReqData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends classmates'-circle posts in the background through the AsynPublishBbs queue, keyed by the
 * request's timesTamp (the id of the post's local copy). A request stays pending until
 * removeRequest is called for that id.
 */
public class BbsPublishManager {

    private static BbsPublishManager instance;

    private final Map<Long, BbsPublishRequest> pending = new LinkedHashMap<>();

    public static synchronized BbsPublishManager getInstance() {
        if (instance == null) {
            instance = new BbsPublishManager();
        }
        return instance;
    }

    public synchronized void publish(BbsPublishRequest request) {
        PublishBbsReqData reqData = new PublishBbsReqData();
        reqData.setContent(request.getContent());
        reqData.setShareTo(request.getIsSawByAll());
        reqData.setTopics(request.getTopicId());
        if (request.getImagePath() != null && request.getImagePath().size() > 0) {
            reqData.setImgPath(request.getImagePath());
        }
        reqData.setReward(request.getReward());
        reqData.setRewardMessage(request.getRewardMessage());

        AsynPublishBbs.AsynPublishBbsItem item = new AsynPublishBbs.AsynPublishBbsItem();
        item.setReqData(reqData);
        item.setTempId(request.getTimesTamp());
        pending.put(request.getTimesTamp(), request);
        AsynPublishBbs.getInstance().enqueue(item);
    }

    public synchronized BbsPublishRequest removeRequest(long timesTamp) {
        return pending.remove(timesTamp);
    }

    /**
     * Drops the pending requests when the index screen closes.
     */
    public synchronized void release() {
        pending.clear();
    }
}
