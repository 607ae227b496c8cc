/*
 * A ListView with a header row and a footer row that it builds itself. Pulling down at the top
 * stretches the header by finger travel divided by OFFSET_RADIO; releasing at or past 60 dp calls
 * startRefresh, and a shorter pull closes the header. At the bottom, a long upward pull or a tap
 * on the footer calls startLoadMore. The refreshing and loading flags block repeat calls until the
 * owner calls stopRefresh or stopLoadMore, and a refresh in progress also blocks loading.
 */
package com.beldatix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持下拉刷新、上拉（或点击底部）加载更多的列表
 */
public class XListView extends ListView {

	/**
	 * 下拉刷新、上拉加载的监听
	 */
	public interface RefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * 单独的上拉加载监听；设置后加载更多交给它
	 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_READY = "松开刷新数据";
	private static final String HINT_LOADING = "正在加载...";
	private static final String HINT_MORE = "查看更多";
	private static final String HINT_MORE_READY = "松开载入更多";
	private static final String TIME_LABEL = "上次更新时间：";

	/** 手指移动距离与头部拉开高度之比，拉动有阻尼感 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * Receives onRefresh, and receives onLoadMore only when no loadMoreListener is set.
	 */
	private RefreshListener listener;
	private OnLoadMoreListener loadMoreListener;

	private LinearLayout headerView;
	private TextView headerHintView;
	private TextView headerTimeView;
	/**
	 * 60 dp in pixels. It serves as the release threshold for refreshing, the open height while
	 * refreshing, and the upward pull needed to load more.
	 */
	private int headerContentHeight;

	private LinearLayout footerView;
	private TextView footerHintView;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	/** 滑到底部松手即加载，不必再上拉 */
	private boolean autoLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;

	/**
	 * -1 marks that no gesture is in progress; a move that arrives without a down event starts
	 * measuring from its own position.
	 */
	private float lastY = -1;
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private TextView createHintView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return view;
	}

	private void init(Context context) {
		headerContentHeight = dp(60);

		// 头部：高度随下拉变化，内容贴底显示
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		headerHintView = createHintView(context);
		headerHintView.setText(HINT_PULL);
		headerHintView.setVisibility(View.GONE);
		headerTimeView = createHintView(context);
		headerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		headerTimeView.setVisibility(View.GONE);
		headerView.addView(headerHintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		headerView.addView(headerTimeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The header starts at height 0 and is added as not selectable, so it takes no room and
		// cannot be clicked as a row.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		// 底部：点击或在底部上拉时加载更多
		footerView = new LinearLayout(context);
		footerHintView = createHintView(context);
		footerHintView.setText(HINT_MORE);
		footerHintView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerView.addView(footerHintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				dp(50)));
		addFooterView(footerView, null, false);
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
		// a list measures a row of height 0 by its content, so the hint and time go while the header is shut
		headerHintView.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
		headerTimeView.setVisibility(lp.height > 0 && headerTimeView.length() > 0 ? View.VISIBLE : View.GONE);
	}

	public void setListViewListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setXListViewListener(RefreshListener listener) {
		setListViewListener(listener);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// While a refresh runs, the open header stays until stopRefresh closes it.
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Hiding the hint also hides the only tap target for loading more.
		footerHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			footerHintView.setText(HINT_MORE);
		}
	}

	/**
	 * 设置头部显示的上次更新时间
	 */
	public void setRefreshTime(String time) {
		headerTimeView.setText(TIME_LABEL + time);
		headerTimeView.setVisibility(getHeaderHeight() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 显示刷新中的头部并通知监听刷新
	 */
	public void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerHintView.setText(HINT_LOADING);
		setHeaderHeight(headerContentHeight);
		setSelection(0);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void autoRefresh() {
		startRefresh();
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		refreshing = false;
		headerHintView.setText(HINT_PULL);
		setHeaderHeight(0);
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading || refreshing) {
			return;
		}
		loading = true;
		footerHintView.setText(HINT_LOADING);
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		} else if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * 加载更多结束，底部恢复
	 */
	public void stopLoadMore() {
		loading = false;
		footerHintView.setText(HINT_MORE);
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean isAtBottom() {
		// getCount includes the header and footer rows, so this becomes true once the footer, the
		// last position, is visible.
		return getLastVisiblePosition() >= getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			downY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
				downY = lastY;
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Entered while the header is open or the finger moves down at the top; moving up then
			// shrinks an open header back to 0 before the list can scroll.
			if (pullRefreshEnable && !refreshing && isAtTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉开头部
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				// With 1.8 damping, a 90 px finger move opens 50 px, so at 3 px per dp the 180 px
				// threshold needs about 324 px of finger travel.
				headerHintView.setText(getHeaderHeight() >= headerContentHeight ? HINT_READY : HINT_PULL);
				setSelection(0);
				// Consuming the move keeps the list from scrolling while the header is being
				// pulled.
				return true;
			}
			// downY - lastY is the total upward travel since the down, e.g. 200 px up against a
			// 180 px threshold shows the release hint.
			if (pullLoadEnable && !loading && isAtBottom() && downY - lastY > headerContentHeight) {
				footerHintView.setText(HINT_MORE_READY);
			}
			break;
		default:
			// ACTION_UP / ACTION_CANCEL
			if (pullRefreshEnable && !refreshing && getHeaderHeight() > 0) {
				// A release at or past the threshold starts the refresh, and startRefresh resets
				// the header to exactly the threshold height; a shorter pull springs shut.
				if (getHeaderHeight() >= headerContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			} else if (pullLoadEnable && !loading) {
				// Reached only when no header is being released, so a refresh gesture never also
				// loads; the hint resets whether or not loading starts.
				footerHintView.setText(HINT_MORE);
				// && binds before ||, so auto mode loads on any release at the bottom; otherwise
				// the finger must have risen more than the threshold since the down.
				if (isAtBottom() && (autoLoadEnable || downY != -1 && downY - ev.getRawY() > headerContentHeight)) {
					startLoadMore();
				}
			}
			// Reset so that the next gesture measures from its own down.
			lastY = -1;
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
