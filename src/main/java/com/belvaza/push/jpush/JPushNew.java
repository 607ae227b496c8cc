/*
 * Push adapter returned by PushUtils.getPush. It uses JPush's separate tag and alias calls, each
 * tagged with a fixed sequence number. dispatchResult routes a JPushMessage to handleTagResult by
 * that sequence. On codes 6002 or 6014, handleTagResult posts a delayed retry to the Handler. Tag
 * results are recorded through BehaviorLogger while lastTagsTime is above zero.
 */
package com.belvaza.push.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.wanmei59.hieu.R;
import com.belvaza.push.AbstractPush;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.LogUtil2;

import java.util.Set;

/**
 * JPush极光推送服务实现类。
 */

public class JPushNew extends AbstractPush {

    /**
     * Message codes used only for the retry messages posted to handler.
     */
    public static final int WHAT_SET_TAGS = 1;
    public static final int WHAT_SET_ALIAS = 2;
    /**
     * Sequence numbers that tie each result back to the tag or alias request.
     */
    public static int ALIAS_SEQUENCE = 1001;
    public static int TAGS_SEQUENCE = 1002;

    private static final String TAG = JPushNew.class.getSimpleName();

    public JPushNew(Context context) {
        super(context);
    }

    /**
     * Kept so deleteAliasAndTags can pass the same set to deleteTags; null until setAliasAndTags
     * runs.
     */
    private Set<String> pendingTags;
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case WHAT_SET_TAGS:
                    // A retry built after deleteAliasAndTags carries null, so it is dropped here.
                    if (msg.obj != null) {
                        // Each tag retry restamps the start time used in later upload logs.
                        lastTagsTime = System.currentTimeMillis();
                        JPushInterface.setTags(context, TAGS_SEQUENCE, (Set<String>) msg.obj);
                    }

                    break;
                case WHAT_SET_ALIAS:
                    if (msg.obj != null)
                        JPushInterface.setAlias(context, ALIAS_SEQUENCE, (String) msg.obj);
                    break;

            }
        }

    };

    private void handleTagResult(JPushMessage jPushMessage, int what) {
        if (jPushMessage.getErrorCode() == 0) {
            //设置成功
            LogUtil2.info(TAG + "=====action - modify tag Success,sequence:" + jPushMessage.getSequence());
            //设置标签信息成功，更新上传标签成功行为日志。
            if(jPushMessage.getSequence()==TAGS_SEQUENCE&&lastTagsTime>0) {
                new BehaviorLogger().logTagUpload(lastTagsTime, "1", JPushInterface.getRegistrationID(getContext()), System.currentTimeMillis());
            }
        }else{
            // Codes 6002 and 6014 retry after 60000 ms with the tags or alias returned in the result. Other
            // codes, including 6018, never retry.
            if(jPushMessage.getErrorCode()==6002||jPushMessage.getErrorCode()==6014){
                if(jPushMessage.getSequence()==TAGS_SEQUENCE&&lastTagsTime>0) {
                    new BehaviorLogger().logTagUpload(lastTagsTime, "1", JPushInterface.getRegistrationID(getContext()), System.currentTimeMillis());
                }
                //失败的话，再发一次。
                Message message = new Message();
                message.what=what;
                // Resends the alias or the tags from the result, chosen by what; e.g. an alias
                // result with lastTagsTime 0 gets null, and handleMessage ignores it.
                message.obj   =lastTagsTime > 0 ? (what == WHAT_SET_ALIAS ? jPushMessage.getAlias() : jPushMessage.getTags()) : null;
                handler.sendMessageDelayed(message, 1000 * 60);
            }else {
                if(jPushMessage.getSequence()==TAGS_SEQUENCE&&lastTagsTime>0) {
                    new BehaviorLogger().logTagUpload(lastTagsTime, "1", JPushInterface.getRegistrationID(getContext()), System.currentTimeMillis());
                }
                if (jPushMessage.getErrorCode() == 6018) {
                    LogUtil2.info(TAG + "=====action_ tags is exceed limit need to clean");
                }
            }

        }
    }

    @Override
    public void clearNotification(int id) {
        JPushInterface.clearNotificationById(context, id);
    }

    public void dispatchResult(JPushMessage jPushMessage) {
        // Results with any other sequence are ignored.
        if (jPushMessage.getSequence() == TAGS_SEQUENCE) {
            handleTagResult(jPushMessage, WHAT_SET_TAGS);
        } else if (jPushMessage.getSequence() == ALIAS_SEQUENCE) {
            handleTagResult(jPushMessage, WHAT_SET_ALIAS);
        }

    }

    @Override
    public void setAliasAndTags(String alias, Set<String> tags) {
        // Init and the notification builder are applied again on every call.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this.context);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.icon_notification;// 设置通知栏图标

        JPushInterface.setDefaultPushNotificationBuilder(builder);
        this.pendingTags = tags;
        // Stamped before the request and passed as the start time when the result is logged.
        lastTagsTime = System.currentTimeMillis();
        JPushInterface.setTags(context, TAGS_SEQUENCE, tags);
        JPushInterface.setAlias(context, ALIAS_SEQUENCE, alias);

    }

    /**
     * Static, so the value is shared by every instance and survives a new JPushNew.
     */
    static long lastTagsTime;
    @Override
    public void deleteAliasAndTags() {
        // Zeroed first so the delete results neither log an upload nor schedule a retry.
        lastTagsTime = 0;
        JPushInterface.deleteTags(context, TAGS_SEQUENCE, pendingTags);
        JPushInterface.deleteAlias(context, ALIAS_SEQUENCE);

    }

    @Override
    public void clearAllNotifications() {
        JPushInterface.clearAllNotifications(context);
    }

}
