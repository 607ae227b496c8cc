package com.belvaza.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.adapter.SchoolBbsListAdapter;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.model.GetSchoolDetailsReqData;
import com.belvaza.bbs.model.SchoolDetailsResult;
import com.belvaza.common.lib.pullrefresh.PullToRefreshListView;
import com.belvaza.interest.dialog.InterestOperateDialog;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A school's page: its header (logo, counts, follow button, confession wall entry when the school
 * has one) and its posts, PAGE_SIZE a page, paged by currPage and lastId.
 */
public class SchoolDetailsActivity extends BaseActivity {

    public static final String EXTRA_CUSTOMER_ID = "customerId";

    static final int LOAD_MODE_REFRESH = 0;

    static final int LOAD_MODE_MORE = 1;

    private static final int PAGE_SIZE = 10;

    PullToRefreshListView listView;

    SchoolBbsListAdapter listAdapter;

    SchoolDetailsResult.SchoolInfo customer;

    LoginUserResult loginUser;

    long schoolId;

    int currPage = 1;

    /** LOAD_MODE_REFRESH or LOAD_MODE_MORE, set just before each request. */
    int loadState;

    long lastId;

    /** Set to fetch one more page as soon as a full page has arrived. */
    boolean needLoadMore;

    View emptyView;

    View confessionWallView;

    private ProgressBar loadingProgress;

    private View titleBarBgView;

    private TextView titleView;

    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, SchoolDetailsActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_activity_school_details);
        loginUser = ApplicationPreference.getInstance().getUserInfo();
        schoolId = getIntent().getLongExtra(EXTRA_CUSTOMER_ID, -1);

        listView = (PullToRefreshListView) findView(R.id.listview_school);
        listView.setRefreshTimeText("");
        listView.setOnLoadMoreListener(new SchoolLoadMoreListener(this));
        listView.setOnScrollListener(new SchoolScrollListener(this));
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        emptyView = findView(R.id.layout_empty);
        emptyView.setVisibility(View.GONE);
        confessionWallView = findView(R.id.tv_confession_wall);
        confessionWallView.setVisibility(View.GONE);
        confessionWallView.setOnClickListener(new ConfessionWallClickListener(this));
        loadingProgress = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);
        titleBarBgView = findView(R.id.view_title_bg);
        titleView = (TextView) findView(com.belvaza.zbar.R.id.tv_title);
        titleView.setOnClickListener(new ScrollTopClickListener(this));
        findView(com.belvaza.zbar.R.id.iv_back).setOnClickListener(new SchoolBackClickListener(this));

        listAdapter = new SchoolBbsListAdapter(this);
        listAdapter.setOnItemMoreClickListener(new SchoolItemClickListener(this));
        listAdapter.setCallback(new SchoolListCallback(this));
        listView.setAdapter(listAdapter);
        listView.attachAdapter(listAdapter);
        refresh();
    }

    final void refresh() {
        loadState = LOAD_MODE_REFRESH;
        currPage = 1;
        request();
    }

    final void loadMore() {
        loadState = LOAD_MODE_MORE;
        request();
    }

    /**
     * Asks for the page after the last one shown at once, without waiting for the list to reach
     * its end.
     */
    final void loadNextPage() {
        loadMore();
    }

    private void request() {
        GetSchoolDetailsReqData data = new GetSchoolDetailsReqData();
        data.setCustomerId(schoolId);
        data.setPageSize(PAGE_SIZE);
        // A refresh asks for page 1; a load-more asks for the page after currPage, from lastId.
        if (loadState == LOAD_MODE_MORE) {
            data.setCurrPage(currPage + 1);
            data.setLastId(lastId);
        }
        new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new SchoolDetailsCallback(this));
    }

    /**
     * Drops the posts of a further page that the list already shows, since new posts move the
     * paging window.
     */
    final List<BbsInfoResult> filterRows(List<BbsInfoResult> rows) {
        List<BbsInfoResult> result = new ArrayList<>();
        for (BbsInfoResult row : rows) {
            boolean shown = false;
            for (int i = 0; i < listAdapter.getCount() - 1; i++) {
                if (listAdapter.getItem(i).getId() == row.getId()) {
                    shown = true;
                    break;
                }
            }
            if (!shown) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * The post menu: another user's post can be reported or shielded, the user's own post offers
     * none of these.
     */
    final void showOperateDialog(BbsInfoResult result) {
        boolean isSelf = loginUser != null && loginUser.getId() == result.getUserId();
        InterestOperateDialog dialog = new InterestOperateDialog(this, false, false, isSelf, false);
        dialog.setCallback(new SchoolItemActionListener(this, result));
        dialog.show();
    }

    final void refreshListOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setVisibility(View.GONE);
                listView.stopLoading();
            }
        });
    }

    /**
     * The title bar fades in as the school header scrolls away, and stays opaque once it is off
     * screen.
     */
    final void updateTitleOnScroll() {
        float alpha = 1.0f;
        if (listView.getFirstVisiblePosition() == 0) {
            View header = listView.findViewWithTag("school_info");
            if (header != null && header.getHeight() > 0) {
                alpha = Math.max(0.0f, Math.min(1.0f, -header.getTop() / (float) header.getHeight()));
            }
        }
        titleBarBgView.setAlpha(alpha);
        titleView.setText(alpha > 0.5f && customer != null ? customer.getCustomerName() : "");
    }
}
