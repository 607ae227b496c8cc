/*
 * onCreateView builds the list and the status text, lets the subclass finish the list in initList
 * and starts the first search; load and the show methods then switch between list and status text,
 * all sharing keyword, currentPage, listView and stateView.
 */
package com.belvaza.basebusiness.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvaza.basebusiness.business.SearchRepository;
import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;

/**
 * 一类搜索结果（SearchActivity 的“更多”打开）：每页 SearchRepository.PAGE_SIZE 条，滑到底加载下一页。
 * 子类给出列表的适配器、点击和一页的请求。
 */
public abstract class SearchTypeFragment extends Fragment {

	/**
	 * Read when the first search starts in onCreateView, so setKeyword has to be called before the
	 * view is created.
	 */
	String keyword = "";
	int currentPage = 1;
	AutoLoadMoreListView listView;
	TextView stateView;
	final SearchRepository repository = new SearchRepository();

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getContext());
		root.setBackgroundColor(Color.WHITE);
		// A clickable background takes the touches so they don't reach views below.
		root.setClickable(true);
		listView = new AutoLoadMoreListView(getContext());
		listView.setOnLoadMoreListener(new AutoLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				load(false);
			}
		});
		root.addView(listView);
		stateView = new TextView(getContext());
		stateView.setGravity(Gravity.CENTER);
		stateView.setText("正在搜索...");
		// Added after the list, so in the FrameLayout the status text draws on top.
		root.addView(stateView);
		initList();
		load(true);
		return root;
	}

	void load(boolean refresh) {
		if (refresh) {
			// A refresh restarts at page 1; load(false) requests currentPage unchanged, and this
			// class never advances it.
			currentPage = 1;
		}
		request(refresh);
	}

	/** Sets the list's adapter and item clicks. */
	abstract void initList();

	/** Asks for page currentPage; refresh marks a new search. */
	abstract void request(boolean refresh);

	void hideLoading() {
		stateView.setVisibility(View.GONE);
	}

	void showContentView() {
		listView.setVisibility(View.VISIBLE);
		stateView.setVisibility(View.GONE);
	}

	void showEmptyView() {
		showState("没有找到相关内容");
	}

	void showErrorView() {
		showState("加载失败");
	}

	void onNoResult() {
		// Only the text changes; visibility stays as it was.
		stateView.setText("没有找到“" + keyword + "”相关内容");
	}

	void showState(String text) {
		listView.setVisibility(View.GONE);
		stateView.setText(text);
		stateView.setVisibility(View.VISIBLE);
	}
}
