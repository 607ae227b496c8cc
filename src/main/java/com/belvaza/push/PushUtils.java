/*
 * Holds the message type codes, the ordered parser and handler arrays that
 * AbstractPush.dispatchMessage scans, and a lazily built JPushNew instance. setContext must run
 * before the first getPush, because the instance keeps whatever appContext held when it was
 * created. fetchUserTags posts a label request asynchronously, and on success hands the returned
 * tag list to uploadTags. uploadTags builds the alias from the logged-in user's id, adds a fixed
 * marker tag and the user's custom id to the server tags, and sends both through
 * getPush().setAliasAndTags.
 */
package com.belvaza.push;

import android.content.Context;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.push.jpush.JPushNew;
import com.belvaza.push.message.AddFriendMessage;
import com.belvaza.push.message.H5Message;
import com.belvaza.push.message.PluginMessage;
import com.belvaza.push.message.SchemeMessage;
import com.belvaza.push.message.SystemMessage;
import com.belvaza.push.support.H5MsgHandler;
import com.belvaza.push.support.PluginMsgHandler;
import com.belvaza.push.support.SchemeMsgHandler;
import com.belvaza.push.support.SystemMsgHandler;
import com.belvaza.rest.entities.index.UserLabelResponseData;
import com.belvaza.rest.entities.index.UserLabelResult;
import com.belvaza.rest.entities.index.UserReqLabel;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushUtils {

    public static final String LOG_TAG = "PushTest";

    public static final String MSG_TYPE_0 = "0";
    public static final String MSG_TYPE_1 = "1";
    public static final String MSG_TYPE_2 = "2";
    public static final String MSG_TYPE_3 = "3";
    public static final String MSG_TYPE_4 = "4";

    /**
     * 推送消息类型 - 需要刷新桌面小部件
     */
    public static final String MSG_TYPE_5 = "5";

    public static final String MSG_TYPE_6 = "6";

    public static final String MSG_TYPE_7 = "7";


    /**
     * Stays null until setContext; onFailure skips its toast while it is null.
     */
    static Context appContext;
    private static AbstractPush pushInstance = null;


    //各种消息类型转换成对应类对象的接口
    public static AbstractMessage[] messages = new AbstractMessage[]{
            new AddFriendMessage(), new H5Message(), new PluginMessage(),
            new SchemeMessage(), new SystemMessage()
    };

    //处理各种类型消息的处理类
    public static IMsgHandler[] handlers = new IMsgHandler[]{
            new H5MsgHandler(), new PluginMsgHandler(),
            new SchemeMsgHandler(), new SystemMsgHandler()
    };


    /**
     * 获取推送实例
     */
    public static AbstractPush getPush() {
        // Built once; a later setContext does not change the context held by the existing
        // instance.
        if (pushInstance == null) {
            pushInstance = new JPushNew(appContext);
        }
        return pushInstance;
    }

    /**
     * 设置应用程序级别Context。
     *
     * @param appAcitivty
     */
    public static void setContext(Context appAcitivty) {
        PushUtils.appContext = appAcitivty;
    }

    public static void uploadTags(List<String> tags) {
        try {
            ApplicationPreference appPreference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
            LoginUserResult userResult = appPreference.getUserInfo();
            // If no user info is stored, the call above fails and the catch below drops the whole
            // upload.
            String alias =String.valueOf( userResult.getId());
            // LinkedHashSet keeps insertion order and drops repeats, e.g. server tags ["a","a"]
            // with custom id 7 give {"b_SupportType", "7", "a"}.
            Set<String> tagsSet = new LinkedHashSet<>();
            tagsSet.add("b_SupportType");//上传一个标签标志
            tagsSet.add(String.valueOf( userResult.getCustomId()));
            if (tags != null && tags.size() > 0){
                for(String tag: tags){
                    tagsSet.add(tag);
                }
            }
            LogUtil2.info("---获取用户标签tags---" + tagsSet);
            PushUtils.getPush().setAliasAndTags(alias, tagsSet);

        } catch (Exception e) {

            // Failures are only printed, so no alias or tags are sent.
            e.printStackTrace();
        }
    }

    public static void fetchUserTags() {
        UserReqLabel req = new UserReqLabel();
        // Returns at once; the tags are uploaded later from onTagsLoaded.
        new SessionNetClient().postAsync(req.getRequestMethod(), req.toJsonString(), new ResponseCallback() {
            @Override
            public void onFailure(String message) {
                if(null!=appContext) {
                    ToastHelper.show(appContext, message);
                }

            }

            @Override
            public void onSuccess(Object data) {
                // The cast relies on the client filling the UserLabelResponseData returned by
                // createResponseData.
                onTagsLoaded((UserLabelResult) data);
            }

            @Override
            public void onError(Exception e) {
                // Exceptions reuse the failure path, so they also end as a toast of their message.
                onFailure(e.getMessage());
            }

            public void onTagsLoaded(UserLabelResult pojo) {
                LogUtil2.info("---获取用户标签成功---");
                if (pojo != null && pojo.getData() != null) {
                    // A null tag list still reaches uploadTags, which then sends only the marker
                    // tag and the custom id.
                    uploadTags(pojo.getData().getTags());
                }else{
                    LogUtil2.info("---获取用户标签失败，pojo==null---");
                }
            }

            //新建一个ResponseData，用于填充返回值
            @Override
            public ResponseData<UserLabelResult> createResponseData() {
                return new UserLabelResponseData();
            }
        });
    }

}
