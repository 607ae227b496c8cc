package com.belvaza.ui.activity.bbs.publish;

import java.util.ArrayList;

/**
 * A post handed to BbsPublishManager: its text, topics (a JSON array of {id, name}), scope (0 all,
 * -1 own school), images and reward. timesTamp is the time it was made and also the id of its local
 * copy until the server answers.
 */
public class BbsPublishRequest {

    private String topicId;

    private String content;

    private int isSawByAll;

    private ArrayList<String> imagePath;

    private int reward;

    private String rewardMessage;

    private long timesTamp;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsSawByAll() {
        return isSawByAll;
    }

    public void setIsSawByAll(int isSawByAll) {
        this.isSawByAll = isSawByAll;
    }

    public ArrayList<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(ArrayList<String> imagePath) {
        this.imagePath = imagePath;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }
}
