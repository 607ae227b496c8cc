/*
 * Shows the school notice list with pull-to-refresh, load-more and swipe-to-delete. On create it
 * builds the list, shows any notices cached in preferences, then starts a refresh.
 * SchoolNoticeRefreshListener sets loadMode and lastId before calling requestNotices.
 * SchoolNoticeLoadCallback passes the rows to updateList, which replaces or appends them by
 * loadMode, then rewrites the cache from the first pageSize rows. Row clicks and deletes reach
 * SchoolNoticeItemListener; deletes go through deleteNotice and DeleteNoticeCallback.
 */
package com.belvaza.ui.activity.notice;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.message.DeleteSchoolNoticeReqData;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;
import com.belvaza.rest.entities.message.XXXXTZ001ReqData;
import com.belvaza.rest.entities.message.XXXXTZ001Result;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 校方通知
 */
public class SchoolNoticeActivity extends AppBaseActivity {

    XListView listView;

    SchoolNoticeAdapter adapter;

    TextView emptyText;

    /**
     * Paging cursor sent with each request: 0 for a refresh, the last row's messId for load-more.
     */
    long lastId;

    Context context = this;

    private List<SwipeMenuLayout> swipeMenus = new ArrayList<SwipeMenuLayout>();

    /**
     * Rows asked for per page and the most rows cached; a page with this many rows turns load-more
     * on.
     */
    int pageSize = 10;

    public static final String ACTION_DELETE_SCHOOL_MESSAGE="action_delete_school_message";

    /**
     * Stays -1 until a pull gesture sets REFRESH_MODE or LOAD_MORE_MODE; updateList and
     * finishRefresh do nothing for other values.
     */
    int loadMode = -1;
    static final int REFRESH_MODE=1;//刷新
    static final int LOAD_MORE_MODE=2;//加载

    /**
     * SchoolNoticeLoadCallback.onError sends it a message, so finishRefresh runs on the looper of
     * the thread that created this activity.
     */
    Handler handler=new SchoolNoticeHandler(this);



    private void initViews() {
        emptyText = (TextView) getViewById(R.id.myText);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_notice_content_null, 0, 0);
        emptyText.setCompoundDrawablePadding(AppUtils.dip2px(this, 48.0F));
        emptyText.setText(getResources().getString(R.string.notice_school_content_null_tips));

        listView = (XListView) getViewById(R.id.xflash_list);
        listView.setDivider(getResources().getDrawable(R.color.listDivider));
        listView.setDividerHeight(1);//listView分割线

        // Load-more starts off; the load callback turns it on only after a full page arrives.
        listView.setPullLoadEnable(false);


        listView.setPullRefreshEnable(true);

        adapter = new SchoolNoticeAdapter(context);
        listView.setAdapter(adapter);

        listView.setXListViewListener(new SchoolNoticeRefreshListener(this));

        adapter.setListener(new SchoolNoticeItemListener(this));
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }


    /**
     * 删除指定的通知
     */
    void deleteNotice(final int position) {
        DeleteSchoolNoticeReqData reqData = new DeleteSchoolNoticeReqData();
        // Sends the one notice's messId as the ids string; position must index the current adapter
        // data or get throws.
        reqData.setIds(String.valueOf(adapter.getData().get(position).getMessId()));


        SessionNetClient client = new SessionNetClient();
        // The callback stores both the position and the notice itself, so success removes that
        // same notice even if rows have moved.
        client.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new DeleteNoticeCallback(this, position));
    }

    void updateList(XXXXTZ001Result xresult) {

        // Any other loadMode, including the initial -1, leaves the adapter data as it is.
        if (loadMode == REFRESH_MODE) {
            adapter.setData(xresult.getRows());
        } else if (loadMode == LOAD_MORE_MODE) {
            adapter.appendData(xresult.getRows());
        }

    }

    /**
     * 加载本地通知列表，并拉取服务器通知
     */
    private void setupPage() {
        setTitleMessage("学校通知");
        loadCachedNotices();
        listView.autoRefresh();
    }



    /**
     * 获取缓存的校方通知信息
     */
    private void loadCachedNotices() {
        String messages = PreferencesUtils.getSchoolNotices();
        //缓存不为空则解析
        if(StringUtils.isNotEmpty(messages)){
            // Parses the JSON array that cacheNotices wrote back into rows; an empty cache leaves
            // the adapter untouched.
            List<SchoolNoticeInfoResult> noticeInfoResults = JSONObject.parseArray(messages,SchoolNoticeInfoResult.class);
            adapter.setData(noticeInfoResults);
        }
    }

    /**
     * 缓存通知
     */
    final void cacheNotices() {
        List<SchoolNoticeInfoResult> data = adapter.getData();
        List<SchoolNoticeInfoResult> finalData;
        // At most pageSize rows are stored: with pageSize 10 and 23 rows, rows 0 to 9 are cached.
        // The subList view is added into the JSONArray by addAll.
        if (data.size() > pageSize) {
            finalData = data.subList(0, pageSize);
        } else {
            finalData = data;
        }
        JSONArray array = new JSONArray();
        array.addAll(finalData);
        array.listIterator();
        PreferencesUtils.saveSchoolNotices(array.toJSONString());
    }

    /**
     * 请求学校通知列表
     */
    final void requestNotices() {
        XXXXTZ001ReqData reqData = new XXXXTZ001ReqData();
        reqData.setPageSize(pageSize);
        // Uses the cursor the refresh listener set just before this call: 0 on refresh, the last
        // messId on load-more.
        long lastId = this.lastId;
        reqData.setLastId(lastId);
        SessionNetClient client = new SessionNetClient();
        client.postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
            new SchoolNoticeLoadCallback(this));
    }

    /**
     * 刷新完成,隐藏加载效果
     */
    final void finishRefresh() {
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

    // 清除校方通知的未读数量
    final void clearSchoolUnread() {
        ContentValues values = new ContentValues();
        // Only the school key is put, with value 0.
        values.put("school", 0);
        NoticeSyncHelper.updateUnreadCount(values);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.layout_comman_xlistview;
    }

    @Override
    protected void onCreate() {
        // initViews must run first, because setupPage uses the listView and adapter it creates.
        initViews();
        setupPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an intent is delivered to this existing instance, the list is refreshed from the
        // server without reloading the cache.
        listView.autoRefresh();
    }

}
