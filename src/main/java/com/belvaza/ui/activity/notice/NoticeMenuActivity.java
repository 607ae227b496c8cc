/*
 * Shows the forum notice list for the logged-in user and lets them reply to a notice through a
 * popup. On create it reads the login user from the bean factory, builds the list, registers a
 * content observer for unread counts and a broadcast receiver. Only when the student circle is
 * shown does it load cached notices from MessageStore and start a pull refresh. requestNotices
 * sends a page request; updateList then either replaces the rows and saves them, or appends them,
 * depending on loadMode. Both registrations are undone in onDestroy.
 */
package com.belvaza.ui.activity.notice;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.db.MessageStore;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.bbs.ReplyBbsReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.rest.entities.notice.BbsNoticeReqData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.bbs.ReplyPopup;
import com.belvaza.ui.activity.message.BbsNoticeAdapter;
import com.belvaza.ui.widget.ToastHelper;

import java.util.List;

/**
 * 具体的通知列表activity
 */
public class NoticeMenuActivity extends BaseActivity {

    /**
     * Action the refresh receiver is registered for; only broadcasts carrying this action string
     * reach RefreshReceiver.
     */
    public static final String ACTION_REFRESH_MESSAGE="ACTION_REFRESH_MESSAGE";

    private MessageStore noticeDb;
    private boolean stuCircleShow;
    XListView listView;
    BbsNoticeAdapter adapter;
    ReplyPopup replyDialog;
    private TextView titleText;
    private LinearLayout backLayout;
    private TextView emptyText;
    private LoginUserResult loginUser;

    private RefreshReceiver refreshReceiver;
    private NoticeObserver noReadObserver;

    /**
     * Rows asked for in every page request.
     */
    private int pageSize = 20;
    /**
     * Starts at 1; loadLocalNotices moves it to 2 when cached rows exist, which makes
     * requestNotices send a lastId.
     */
    int currPage = 1;//当前页
    /**
     * Stays -1 until a refresh or load-more starts, then holds REFRESH_MODE or LOAD_MORE_MODE;
     * updateList and finishRefresh both branch on it.
     */
    int loadMode = -1;
    static final int REFRESH_MODE=1;//刷新
    static final int LOAD_MORE_MODE=2;//加载
    public NoticeMenuActivity() {
        // The observer is built in the constructor, before onCreate, so it already exists when
        // registerObserver registers it and when onDestroy unregisters it.
        noReadObserver = new NoticeObserver(new NoticeMenuSyncHandler(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoticeMenuActivity.class));
    }

    void replyNotice(BbsNoticeInfo info) {

        //学生圈还未开通（即还没有好友关系）
        if(loginUser.isStudentCircle()){
            ToastHelper.showToast(NoticeMenuActivity.this, R.string.isStudentCircle);
        }else {

            // The text comes from the popup that showReplyDialog creates, so showReplyDialog must
            // have run first or replyDialog is still null.
            String content = replyDialog.getText();
            if (TextUtils.isEmpty(content)) {

                ToastHelper.showToast(this, "内容不能为空");
            } else {
                ReplyBbsReqData reqData = new ReplyBbsReqData();
                // Both share and comment are dereferenced for every notice type, so each notice
                // passed here must carry them.
                reqData.setShareId(info.getShare().getId());
                reqData.setReplyId(info.getComment().getId());
                reqData.setContent(content);

                // Only types 1, 2, 5 and 6 add the reply's id as replySubId; for other types
                // getReply() is never called here.
                if (info.getType() == 1 || info.getType() == 2 || info.getType() == 5 || info
                    .getType() == 6) {

                    reqData.setReplySubId(info.getReply().getId());
                }
                BbsBusiness bbsBusiness = new BbsBusiness();
                bbsBusiness.request(reqData.getRequestMethod(), reqData.toJsonString(),
                    new ReplyCallback(this));
            }
        }
    }

    final void showReplyDialog(BbsNoticeInfo item, int position) {
        replyDialog = new ReplyPopup(this);
        // Type 0 addresses the hint to the comment author's name; every other type uses the
        // reply's name.
        if (item.getType() == 0) {
            replyDialog.setHint("回复" + item.getComment().getName());
        } else {
            replyDialog.setHint("回复" + item.getReply().getName());
        }

        replyDialog.setListener(new NoticeActionCallback(NoticeMenuActivity.this, item));
        replyDialog.show(emptyText);
        // The scroll is posted with a 300 ms delay instead of running at once, so it runs after
        // the popup's show call; the Handler is bound to the current thread's looper.
        new Handler().postDelayed(new ScrollToPositionRunnable(this, position),300);

    }

    void updateList(List<BbsNoticeInfo> notices) {

        // A refresh replaces the rows and overwrites the user's stored notices, while load-more
        // only appends, so the store keeps the first page. Any other loadMode, including the
        // initial -1, drops the result.
        if (loadMode == REFRESH_MODE) {
            // 更新数据库中最新的消息
            noticeDb.saveNotices(loginUser.getId(), notices);
            adapter.setNotices(notices);
        } else if (loadMode == LOAD_MORE_MODE) {
            adapter.appendNotices(notices);
        }

    }

    private void initData() {
        loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        stuCircleShow = loginUser.isStuCircleShow();
        noticeDb=new MessageStore();
        initViews();
        registerObserver();
        registerRefreshReceiver();
    }
    private void initViews(){
        titleText= (TextView) findView(com.belvaza.hce.R.id.activity_head_text_title);
        titleText.setText("通知");
        backLayout= (LinearLayout) findView(com.belvaza.hce.R.id.activity_head_linea_back);
        emptyText = (TextView) findView(R.id.myText);
        listView = (XListView) findView(R.id.xflash_list);
        listView.setDivider(null);
        listView.setPullLoadEnable(false);
        listView.setRefreshTime("刚刚");
        listView.setVerticalScrollBarEnabled(false);
        backLayout.setOnClickListener(new NoticeMenuBackListener(this));
        adapter = new BbsNoticeAdapter(this);
        adapter.setOnNoticeClickListener(new NoticeMenuItemClickListener(this));
        listView.setAdapter(adapter);
        // With the student circle hidden, initViews turns pull refresh off and neither loads
        // cached notices nor requests any, so the list starts empty.
        if (!stuCircleShow) {
            listView.setPullRefreshEnable(false);
        } else {
            // Cached rows are shown first; the refresh listener is set before autoRefresh is
            // called so the automatic refresh has a listener to reach.
            loadLocalNotices();
            listView.setPullRefreshEnable(true);
            listView.setXListViewListener(new NoticeMenuRefreshListener(this));
            listView.autoRefresh();
        }

    }

    private void registerRefreshReceiver(){
        if (refreshReceiver == null) {
            refreshReceiver = new RefreshReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH_MESSAGE);
        registerReceiver(refreshReceiver, intentFilter);
    }

    private void loadLocalNotices() {
        List<BbsNoticeInfo> mNotices = noticeDb.loadNotices(loginUser.getId());
        // A non-empty cache sets currPage to 2, so the next requestNotices sends the id of the
        // last cached row as lastId.
        if (mNotices.size() > 0) {
            currPage = 2;

            // 之前已经加载过了
        }

        adapter.setNotices(mNotices);
    }

    // 清除圈子通知的未读数量
    final void clearCircleUnread() {
        ContentValues values = new ContentValues();
        // Only the circle key is put, with value 0; no other unread count is named in the values.
        values.put("circle", 0);
        NoticeSyncHelper.updateUnreadCount(values);
    }

    /**
     * 刷新完成,隐藏加载效果
     */
    final void finishRefresh() {
        // While loadMode is -1 no request has started, so no refresh or load-more indicator is
        // stopped.
        if (loadMode != -1) {
            switch (loadMode) {
                case REFRESH_MODE:
                    listView.stopRefresh();
                    break;
                case LOAD_MORE_MODE:
                    listView.stopLoadMore();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求网络获取通知列表
     */
    final void requestNotices() {
        BbsNoticeReqData reqData = new BbsNoticeReqData();
        reqData.setCurrPage(currPage);
        reqData.setPageSize(pageSize);

        // 当加载第二个分页数据时的处理
        if (currPage > 1) {
            List<BbsNoticeInfo> notices = adapter.getNotices();
            // lastId is the id of the last row now in the adapter, for example 87 if the bottom
            // row has id 87. With a null or empty list, no lastId is set even when currPage is
            // above 1.
            if (null != notices && notices.size() > 0) {
                BbsNoticeInfo lastInfo = notices.get(notices.size() - 1);
                long lastId = lastInfo.getId();
                reqData.setLastId(lastId);
            }
        }

        BbsBusiness business = new BbsBusiness();

        business.request(reqData.getRequestMethod(), reqData.toJsonString(),
            new BbsNoticeCallback(this));
    }

    protected void registerObserver() {
        // notifyForDescendants is true, so changes to any URI under CONTENT_URI reach
        // noReadObserver, not only changes to that exact URI.
        getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true,
            noReadObserver);
        /**
         * 启动时读取通知中心的未读数量
         */
        ContentValues values = new ContentValues();
        // The values are left empty, so this call names no count to change.
        NoticeSyncHelper.updateUnreadCount(values);
    }

    public void refreshNotices() {
        // listView is null until onCreate has run initViews, so calls made before that are
        // ignored.
        if (listView != null) {
            listView.autoRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_menu);
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregisters the same observer instance that registerObserver registered.
        getContentResolver().unregisterContentObserver(noReadObserver);
        super.onDestroy();

        if(refreshReceiver!=null){
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * 刷新接收器
     */
    private class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored before its action is read.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if(action.equals(ACTION_REFRESH_MESSAGE)){
            }
        }
    }

}
