/*
 * Shows card notices with paging and a filter by type. onCreate wires the title, the empty label
 * and the list, seeds the adapter with an empty list, and starts a refresh. loadData sends the
 * current type and pageSize, and adds the adapter's last id only for a load-more;
 * EcardNoticeCallback receives the reply. finishRefresh stops the indicator that matches
 * pageState. initFilter builds the filter popup once from tabTitles and shows it at the title's
 * setting area on each call. clearBadge sends a zero count for the "ecard" key.
 */
package com.belvaza.ui.activity.notice;

import android.content.ContentValues;
import android.view.View;
import android.widget.TextView;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.common.view.XListView;
import com.wanmei59.hieu.R;
import com.belvaza.net.SessionNetClient;
import com.belvaza.notice.adapter.NoticeMenuAdapter;
import com.belvaza.notice.widget.GridMenuPopup;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.message.EcardNoticeReqData;
import com.belvaza.ui.common.AppBaseActivity;

import java.util.ArrayList;

public class EcardNoticeActivityNew extends AppBaseActivity {
    XListView listView;
    private TextView emptyView;
    EcardNoticeItemAdapter adapter;
    int pageState;
    GridMenuPopup filterPopup;
    NoticeMenuAdapter filterModel;
    private final int pageSize = 20;
    /**
     * Starts as TYPE_ALL, and loadData sends whatever value is current.
     */
    int type = TYPE_ALL;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_UNREAD = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    /**
     * pageState's default of 0 matches neither, so loadData then sends no last id and
     * finishRefresh stops nothing.
     */
    static final int STATE_REFRESH = 1;
    static final int STATE_LOAD_MORE = 2;
    /**
     * One entry per filter item, in order; element 0 is also the initial text of the title button.
     * The five entries match TYPE_ALL through TYPE_4 by count.
     */
    public static final String[] tabTitles = { "", "",
            "", "", "" };

    public static final int[] tabIds = {};

    private void initViews() {
        setTitleMessage("");
        setBackSetVisiablity(true);
        setSetTextViewVisiablity(true);
        setSetImageViewVisiablity(false);
        setSetTextViewContent(tabTitles[0]);
        setHeadTitleSetClickListener(new EcardNoticeClickListener(this));
        this.emptyView = ((TextView) getViewById(R.id.myText));
        this.emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_notice_content_null, 0, 0);
        this.emptyView.setCompoundDrawablePadding(AppUtils.dip2px(this, 48.0F));
        this.emptyView.setText(getResources().getString(R.string.notice_ecard_content_null_tips));
        this.listView = ((XListView) getViewById(R.id.xflash_list));
        this.listView.setDivider(getResources().getDrawable(R.color.listDivider));
        // With the height set to zero, the divider drawable set just above takes up no space and
        // is not seen.
        this.listView.setDividerHeight(0);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setListViewListener(new EcardNoticeListListener(this));
        this.adapter = new EcardNoticeItemAdapter(this);
        this.listView.setAdapter(this.adapter);
        // A non-null empty list with capacity 10 gives the adapter data before the first reply
        // arrives.
        this.adapter.setData(new ArrayList(10));
    }

    final void initFilter() {
        // The menu and popup are built only on the first call; later calls reuse them, so items
        // are never added twice.
        if (this.filterModel == null) {
            this.filterModel = new NoticeMenuAdapter(this);
            for (String tabTitle : tabTitles) {
                this.filterModel.addItem(tabTitle);
            }
            this.filterPopup = new GridMenuPopup(this, this.filterModel);
        }
        // The item listener is attached again on every call, while the popup itself is reused.
        this.filterPopup.setOnItemClickListener(new EcardNoticeMenuItemListener(this));
        this.filterPopup.showAt(getSettingLayout());
    }

    final void loadData() {
        EcardNoticeReqData reqData = new EcardNoticeReqData();
        reqData.setType(this.type);
        // Only a load-more sends the adapter's last id; a refresh leaves it unset on the request.
        if (this.pageState == STATE_LOAD_MORE) {
            reqData.setLastId(this.adapter.getLastId());
        }
        reqData.setPageSize(this.pageSize);
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new EcardNoticeCallback(this));
    }

    final void updateEmptyView() {
        if (this.adapter.getCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void finishRefresh() {
        if (this.pageState == STATE_REFRESH) {
            this.listView.stopRefresh();
        } else if (this.pageState == STATE_LOAD_MORE) {
            this.listView.stopLoadMore();
        }
    }

    final void clearBadge() {
        ContentValues values = new ContentValues();
        // A zero count for the "ecard" key is what NoticeSyncHelper receives.
        values.put("ecard", Integer.valueOf(0));
        NoticeSyncHelper.sync(values);
    }

    @Override
    protected void onCreate() {
        initViews();
        // The refresh starts only after initViews, so the list and the adapter already exist.
        this.listView.startRefresh();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.layout_comman_xlistview;
    }
}
