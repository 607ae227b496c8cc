/*
 * Extends ListView with a footer row and scroll logic that calls OnLoadMoreListener when the last
 * row comes into view. The view registers itself as its own scroll listener, forwards events to
 * any listener the caller sets, and then decides whether to load. Two flags hold the state.
 * loading blocks repeat requests until a completion call or an adapter data change clears it.
 * hasMore starts false and allows loading only after loadMoreComplete or showLoadFailed.
 */
package com.belvaza.common.lib.pullrefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滑到底部时自动加载更多的列表。加载时底部显示“正在加载...”；调用方以 loadMoreComplete、loadMoreEnd、
 * stopLoading 结束加载，所绑定的适配器数据变化时也结束加载状态。第一页到了、调用方以 loadMoreComplete
 * 说还有更多之后才自动加载（适配器自己的头部行不算一页）。
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;
	private OnScrollListener userScrollListener;
	private TextView footerView;
	private boolean loading;
	private boolean hasMore;
	private String pageTag;
	private ListAdapter observedAdapter;

	/**
	 * Any change or invalidation of the observed adapter ends loading, so calling
	 * notifyDataSetChanged alone finishes a page.
	 */
	private final DataSetObserver loadObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onLoadComplete();
		}

		@Override
		public void onInvalidated() {
			onLoadComplete();
		}
	};

	public AutoLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public AutoLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		footerView = new TextView(context);
		footerView.setText("正在加载...");
		footerView.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setVisibility(View.GONE);
		// The footer is not selectable and starts hidden; it stays in the list, so
		// getFooterViewsCount counts it.
		addFooterView(footerView, null, false);
		// The overridden setOnScrollListener only stores the caller's listener, so the super call
		// is needed to register this view.
		super.setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.onLoadMoreListener = listener;
	}

	/** 页面标识，与所在页面对应 */
	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	public String getPageTag() {
		return pageTag;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		attachAdapter(adapter);
	}

	/**
	 * 监听适配器的数据变化：数据一变（新的一页到了或刷新完成）就结束加载状态。
	 */
	public void attachAdapter(ListAdapter adapter) {
		// Passing the same adapter again does nothing, which avoids registering the observer
		// twice.
		if (adapter == observedAdapter) {
			return;
		}
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(loadObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(loadObserver);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.userScrollListener = listener;
	}

	protected void onLoadComplete() {
		loading = false;
		// The footer is hidden only while more pages remain, so the end text set by loadMoreEnd
		// stays visible.
		if (hasMore) {
			footerView.setVisibility(View.GONE);
		}
	}

	/** 结束正在进行的加载 */
	public void stopLoading() {
		onLoadComplete();
	}

	/** 这一页加载完了，还可以再加载下一页 */
	public void loadMoreComplete() {
		hasMore = true;
		onLoadComplete();
	}

	/** 没有更多了：不再自动加载，底部显示 text（为空时不显示） */
	public void loadMoreEnd(String text) {
		hasMore = false;
		loading = false;
		footerView.setText(text);
		footerView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/** Load-more failed: the footer says so and the next scroll to the end tries again. */
	public void showLoadFailed() {
		hasMore = true;
		loading = false;
		footerView.setText("加载失败");
		footerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Only data rows count, so a list holding just header and footer rows never starts a load.
		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		// The list must overflow the screen and its last row must be visible; e.g. with 22 rows in
		// total, first visible 15 and 7 visible, 15 + 7 >= 22 triggers once, and loading blocks
		// further calls.
		if (!loading && hasMore && onLoadMoreListener != null && dataCount > 0 && visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			footerView.setText("正在加载...");
			footerView.setVisibility(View.VISIBLE);
			onLoadMoreListener.onLoadMore();
		}
	}
}
