/*
 * Adds a pull-down header to AutoLoadMoreListView. onTouchEvent grows the header while the list is
 * at its top and starts a refresh when the finger is released past a threshold. The refreshing
 * flag stops touch tracking until the inherited adapter-change hook, onLoadComplete, or
 * setRefreshing(false) collapses the header.
 */
package com.belvaza.common.lib.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 下拉刷新的列表（同时在底部自动加载更多）。在顶部下拉超过一定距离后松手即刷新，
 * 适配器数据变化后收起头部。
 */
public class PullToRefreshListView extends AutoLoadMoreListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private TextView headerView;
	private String refreshTimeText = "";
	private int headerPadding;
	/**
	 * -1 means no pull start is recorded; otherwise it holds the finger's y when the list was at
	 * its top.
	 */
	private float downY = -1;
	private boolean refreshing;

	public PullToRefreshListView(Context context) {
		super(context);
		initHeader(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHeader(context);
	}

	private void initHeader(Context context) {
		headerPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		// The header is not selectable and is hidden by giving it zero height rather than removing
		// it.
		addHeaderView(headerView, null, false);
		hideHeader();
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		setOnLoadMoreListener(listener);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	/** 头部第二行显示的文字（如上次刷新时间） */
	public void setRefreshTimeText(String text) {
		this.refreshTimeText = text == null ? "" : text;
		updateHeaderText(refreshing ? "正在刷新..." : "下拉刷新");
	}

	private void updateHeaderText(String state) {
		headerView.setText(refreshTimeText.length() > 0 ? state + "\n" + refreshTimeText : state);
	}

	private void hideHeader() {
		headerView.setPadding(0, 0, 0, 0);
		headerView.setHeight(0);
		headerView.setText("");
	}

	private void showHeader(int height) {
		headerView.setHeight(height);
		headerView.setPadding(0, headerPadding, 0, headerPadding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onRefreshListener != null && !refreshing) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull is tracked only from the top of the list, where the header row is
					// position 0.
					downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if (downY < 0 && getFirstVisiblePosition() == 0) {
						downY = ev.getY();
					}
					// Header height is half the finger distance; e.g. at density 2 the threshold
					// is 5 x 24 = 120 px, reached after 240 px of finger travel.
					float pull = downY < 0 ? 0 : (ev.getY() - downY) / 2;
					if (pull > 0) {
						showHeader((int) pull);
						updateHeaderText(pull > threshold() ? "松开刷新" : "下拉刷新");
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					float distance = downY < 0 ? 0 : (ev.getY() - downY) / 2;
					downY = -1;
					// Only ACTION_UP past the threshold starts a refresh; ACTION_CANCEL always
					// collapses the header.
					if (distance > threshold() && ev.getAction() == MotionEvent.ACTION_UP) {
						setRefreshing(true);
						onRefreshListener.onRefresh();
					} else {
						hideHeader();
					}
					break;
			}
		}
		// Events always go on to ListView, so the list keeps scrolling during a pull.
		return super.onTouchEvent(ev);
	}

	private int threshold() {
		return headerPadding * 5;
	}

	@Override
	protected void onLoadComplete() {
		// Adapter data changes also end a refresh by collapsing the header.
		super.onLoadComplete();
		if (refreshing) {
			setRefreshing(false);
		}
	}

	/** 进入刷新（头部显示“正在刷新...”）或结束刷新（收起头部） */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (refreshing) {
			showHeader(threshold());
			updateHeaderText("正在刷新...");
		} else {
			hideHeader();
		}
	}
}
