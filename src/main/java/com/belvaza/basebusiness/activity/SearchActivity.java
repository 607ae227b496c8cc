/*
 * Runs one combined search per submitted keyword and fills a single list with a header row
 * followed by its rows for each non-empty kind. search() trims and stores the keyword, closes any
 * open single-kind fragment and asks SearchRepository for page 1. onSuccess rebuilds the adapter
 * only if the reply is for the latest keyword. A header's "more" opens a SearchTypeFragment for
 * that kind over the list, and back closes that fragment before the screen.
 */
package com.belvaza.basebusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.belvaza.basebusiness.adapter.SearchAllAdapter;
import com.belvaza.basebusiness.business.SearchRepository;
import com.belvaza.basebusiness.fragment.SearchInterestFragment;
import com.belvaza.basebusiness.fragment.SearchSchoolFragment;
import com.belvaza.basebusiness.fragment.SearchTopicFragment;
import com.belvaza.basebusiness.fragment.SearchTypeFragment;
import com.belvaza.basebusiness.fragment.SearchUserFragment;
import com.belvaza.basebusiness.model.SearchAllHeaderModel;
import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.bbs.activity.SchoolDetailsActivity;
import com.belvaza.ui.activity.bbs.TopicDetailActivity;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 搜索：用户、话题、学校、兴趣圈和帖子一起搜（SEARCH_ALL），每类前几条带“更多”，点开是这一类的全部结果
 * （SEARCH_TYPE，SearchTypeFragment）。关键字为空时不搜。
 */
public class SearchActivity extends AppBaseActivity implements SearchRepository.SearchCallback<SearchAllResult>,
        SearchAllAdapter.OnHeaderMoreListener, AdapterView.OnItemClickListener {

    /** A section shows "more" once it is this long. */
    private static final int SECTION_SIZE = 3;
    /**
     * The index into this array is the section number shared by addSection, setGoIndex and
     * onHeaderMoreClick; shares are titled separately and take no index.
     */
    private static final String[] SECTION_TITLES = {"用户", "话题", "学校", "兴趣圈"};

    private EditText keywordView;
    private SearchAllAdapter adapter;
    /**
     * Last keyword submitted, starting empty; replies for any other keyword are ignored, and
     * "more" fragments search with it.
     */
    String keyword = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.basebusiness_activity_search;
    }

    @Override
    protected void onCreate() {
        setTitleMessage("搜索");
        keywordView = (EditText) getViewById(R.id.et_search_keyword);
        adapter = new SearchAllAdapter(this);
        adapter.setHeaderListener(this);
        ListView listView = (ListView) getViewById(R.id.lv_search_all);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    void search() {
        String text = keywordView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastMessage("请输入搜索内容");
            return;
        }
        keyword = text;
        // Pops one back-stack entry, so an open single-kind list is closed and the fresh combined
        // results show.
        getSupportFragmentManager().popBackStack();
        new SearchRepository().searchAll(keyword, 1, this);
    }

    @Override
    public void onSuccess(String keyword, SearchAllResult result) {
        // An earlier, slower search can answer after a newer one; its reply is dropped so the list
        // matches the latest keyword.
        if (!keyword.equals(this.keyword)) {
            return;
        }
        // Change notices are off while rows are added, and one notifyDataSetChanged follows, so
        // the list refreshes once rather than on every add.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.setKeyword(keyword);
        addSection(0, result.getUsers());
        addSection(1, result.getTopics());
        addSection(2, result.getSchools());
        addSection(3, result.getCircles());
        // Shares get a header with no "more" and no go index, so they have no full-results page
        // here.
        if (result.getShares() != null && !result.getShares().isEmpty()) {
            SearchAllHeaderModel header = new SearchAllHeaderModel();
            header.setTitle("帖子");
            adapter.add(header);
            adapter.addAll(result.getShares());
        }
        adapter.notifyDataSetChanged();
        // Empty here means every kind came back null or empty, since a header is only added
        // together with its rows.
        if (adapter.isEmpty()) {
            showToastMessage("没有找到“" + keyword + "”相关内容");
        }
    }

    private void addSection(int index, List<?> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        SearchAllHeaderModel header = new SearchAllHeaderModel();
        header.setTitle(SECTION_TITLES[index]);
        // With SECTION_SIZE 3, a reply with 3 users shows "more", while one with 2 users does not.
        header.setMore(rows.size() >= SECTION_SIZE);
        header.setGoIndex(index);
        adapter.add(header);
        adapter.addAll(rows);
    }

    @Override
    public void onFailure(String what) {
        showToastMessage(what);
    }

    /** Opens all results of the section: 0 users, 1 topics, 2 schools, 3 interest circles. */
    @Override
    public void onHeaderMoreClick(int index) {
        // Any index other than 0, 1 or 2 falls through to the interest fragment. The fragment is
        // added over the list and put on the back stack so that back removes it.
        SearchTypeFragment fragment = index == 0 ? new SearchUserFragment() : index == 1 ? new SearchTopicFragment()
                : index == 2 ? new SearchSchoolFragment() : new SearchInterestFragment();
        fragment.setKeyword(keyword);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search_type, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and share rows match none of these checks, so tapping them does nothing.
        Object item = adapter.getItem(position);
        if (item instanceof SearchAllResult.SearchAllUserModel) {
            HomePageActivity.start(this, ((SearchAllResult.SearchAllUserModel) item).getUserId());
        } else if (item instanceof SearchAllResult.SearchAllSchoolModel) {
            SchoolDetailsActivity.start(this, ((SearchAllResult.SearchAllSchoolModel) item).getCustomerId());
        } else if (item instanceof SearchAllResult.SearchAllTopicModel) {
            SearchAllResult.SearchAllTopicModel topic = (SearchAllResult.SearchAllTopicModel) item;
            startActivity(TopicDetailActivity.createIntent(this, topic.getId(), topic.getTitle()));
        }
    }

    /** Back closes one kind's results first, then the screen. */
    @Override
    protected boolean onBackClick() {
        // Only the top fragment is popped on each press.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }
}
