/*
 * Shows card notices in a refreshable list backed by a local JSON cache. onCreate runs initViews
 * and then initTitle, which fills the adapter from the cache before starting a refresh, so cached
 * items show while the request runs. requestNotices posts an asynchronous request whose reply goes
 * to EcardNoticeInfoCallback. saveCache writes the adapter's items back as JSON, keeping at most
 * maxCacheCount of them. The title bar gets an image and a click listener, and the adapter gets a
 * delete listener.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.message.EcardNoticeInfoResult;
import com.belvaza.rest.entities.message.XXXYKTZ001ReqData;
import com.belvaza.rest.entities.message.XXXYKTZ001Result;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.utils.CacheUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消息中心：一卡通通知页面
 */
public class EcardNoticeActivity extends AppBaseActivity {
    TextView emptyView;
    XListView listView;
    EcardNoticeInfoAdapter adapter;
    /**
     * Assigned during construction, so it always refers to this activity.
     */
    Context context = this;
    /**
     * 本地最大笔数
     */
    private int maxCacheCount = 100;
    /**
     * Created during field initialization, before onCreate runs.
     */
    Handler handler = new EcardNoticeMessageHandler(this);

    private void initViews() {
        this.emptyView = ((TextView) getViewById(R.id.myText));
        this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_content_null, 0, 0);
        this.emptyView.setCompoundDrawablePadding(55);
        this.listView = ((XListView) getViewById(R.id.xflash_list));
        this.listView.setPullLoadEnable(false);
        this.adapter = new EcardNoticeInfoAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setListViewListener(new EcardNoticeRefreshListener(this));
        this.adapter.setDeleteListener(new EcardNoticeDeleteListener(this));
    }

    private void initTitle() {
        setTitleMessage("");
        setBackSetVisiablity(true);
        setHeadSettingImage(R.drawable.icon_del_topbar);
        setHeadTitleSetClickListener(new EcardNoticeEditToggleListener(this));
        // The cache is loaded before startRefresh so stored items are visible during the request;
        // initViews must already have run because loadCache writes into the adapter.
        loadCache();
        this.listView.startRefresh();
    }

    private void loadCache() {
        String cacheJson = CacheUtils.getEcardNotice();
        // A missing or empty cache string leaves the adapter as it was.
        if (StringUtils.isNotEmpty(cacheJson)) {
            List<EcardNoticeInfoResult> items = JSONObject.parseArray(cacheJson, EcardNoticeInfoResult.class);
            this.adapter.setData(items);
        }
    }

    final void saveCache() {
        List<EcardNoticeInfoResult> items = this.adapter.getItems();
        List<EcardNoticeInfoResult> toSave = items;
        // Example: with 130 items, the first 100 in adapter order are saved; with 100 or fewer,
        // the whole list is saved. subList is a view of the adapter's list, not a copy.
        if (items.size() > this.maxCacheCount) {
            toSave = items.subList(0, this.maxCacheCount);
        }
        JSONArray array = new JSONArray();
        array.addAll(toSave);

        array.listIterator();

        // The serialized array replaces the stored cache string.
        CacheUtils.saveEcardNotice(array.toJSONString());
    }

    private XXXYKTZ001Result buildMockResult() {
        XXXYKTZ001Result resultData = new XXXYKTZ001Result();
        List<EcardNoticeInfoResult> list = new ArrayList();
        for (int i = 0; i < 5; i++) {
            EcardNoticeInfoResult Item = new EcardNoticeInfoResult();
            Item.setTitle("title" + i);
            Item.setContent("Content" + i);
            Item.setTime(Calendar.getInstance().getTimeInMillis());
            list.add(Item);
        }
        resultData.setRows(list);
        return resultData;
    }

    final void requestNotices() {
        XXXYKTZ001ReqData reqData = new XXXYKTZ001ReqData();
        // No fields are set on the request object before it is posted.
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new EcardNoticeInfoCallback(this));
    }

    @Override
    protected void onCreate() {
        initViews();
        initTitle();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.layout_comman_xlistview;
    }
}
