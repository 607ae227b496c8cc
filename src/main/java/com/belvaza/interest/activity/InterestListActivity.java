/*
 * Shows all interest circles with one tab and one page per circle category, using a TabLayout
 * bound to a ViewPager. When the interestCircleListInfo extra has rows, the categories come from
 * it; otherwise they are requested and CircleTypeResponseListener receives the response with this
 * activity. The fields are package-visible so other classes in this package can reach them.
 */
package com.belvaza.interest.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.adapter.InterestListFragmentPagerAdapter;
import com.belvaza.interest.model.GetInterestCircleTypeReqData;
import com.belvaza.interest.model.InterestCircleTypeModle;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣圈分类界面
 */
public class InterestListActivity extends BaseActivity {
    /**
     * Set to this in onCreate.
     */
    InterestListActivity instance;

    TabLayout tabLayout;
    ViewPager viewPager;
    List<InterestCircleTypeModle.DataEntity.CircleTypeinfo> circleTypes = new ArrayList<>();
    InterestListFragmentPagerAdapter pagerAdapter;

    /**
     * Static, so one value is shared by every instance and outlives the activity; nothing in this
     * file sets it.
     */
    public static long currentInterestId;

    private TitleView titleView;
    private InterestCircleTypeModle circleTypeModel;

    /**
     * 初始化视图
     */
    private void initViews() {
        titleView = (TitleView) findViewById(R.id.tv_titleView);
        titleView.setTitleText("全部兴趣圈");
        titleView.getExtraView().setVisibility(View.GONE);
        titleView.getTitleBar().setBackgroundColor(getResources().getColor(com.belvaza.zbar.R.color.white));

        tabLayout = (TabLayout) findView(R.id.tabview);
        viewPager = (ViewPager) findView(com.belvaza.zbar.R.id.viewPager);

        // The page listener is added here; the tab listener is added later in bindListeners.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 请求兴趣圈分类列表
     */
    private void loadCircleTypes() {
        GetInterestCircleTypeReqData reqData = new GetInterestCircleTypeReqData();
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new CircleTypeResponseListener(this));
    }

    private void bindListeners() {
        titleView.getActionView().setOnClickListener(new TitleRightClickListener(this));
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        setContentView(R.layout.activity_list_interest);

        // 获得传入的数据
        circleTypeModel = (InterestCircleTypeModle) getIntent()
                .getSerializableExtra("interestCircleListInfo");

        initViews();

        // Both getData() and getRows() are called on the extra, so a non-null extra must carry a
        // data object.
        if (circleTypeModel != null && circleTypeModel.getData().getRows().size() > 0) {
            circleTypes = circleTypeModel.getData().getRows();
            pagerAdapter = new InterestListFragmentPagerAdapter(getSupportFragmentManager(), circleTypes);

            viewPager.setAdapter(pagerAdapter);
            // The tabs are built from the adapter's pages, then set again from the same adapter
            // below.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            // With no usable extra, the pager has no adapter until the category response arrives.
            loadCircleTypes();
        }

        // Listeners are bound in both branches, after initViews has created the views.
        bindListeners();
    }
}
