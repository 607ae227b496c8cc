/*
 * Inflates a container layout and then adds one item view per entry in TAB_NAMES, keeping each
 * item's label and badge in parallel arrays indexed by tab position. Every tap routes to
 * selectTab, which tracks currentIndex: tapping the current tab again reports onReClick, while a
 * new tab updates the labels' selected state and reports onClick.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 首页底部的五个标签：首页、同学圈、求职、消息、我的。
 * 点击未选中的标签回调onClick，再次点击已选中的标签回调onReClick；标签可显示未读角标。
 */
public class HomeTabView extends LinearLayout {

	public interface OnTabClickListener {
		void onClick(int index);

		void onReClick(int index);
	}

	/**
	 * The order of this array fixes the tab indexes 0 to 4; TAB_TALENT and the index 1 used for
	 * the class-circle tab depend on it.
	 */
	private static final int[] TAB_NAMES = { R.string.ui_tab_home, R.string.ui_tab_bbs,
			R.string.ui_tab_talent, R.string.ui_tab_message, R.string.ui_tab_my };

	private static final int TAB_TALENT = 2;
	private final TextView[] tabTexts = new TextView[TAB_NAMES.length];
	private final TextView[] badgeTexts = new TextView[TAB_NAMES.length];
	/**
	 * -1 means no tab is selected yet, so the first selectTab call goes to onClick for any index.
	 */
	private int currentIndex = -1;
	private OnTabClickListener listener;

	public HomeTabView(Context context) {
		super(context);
		init(context);
	}

	public HomeTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_home_tab_view, this);
		ViewGroup tabLayout = (ViewGroup) findViewById(R.id.ui_tab_layout);
		for (int i = 0; i < TAB_NAMES.length; i++) {
			// The item is inflated with tabLayout so it gets that container's layout params, and
			// it is attached by addView only after its views and click listener are set.
			View item = inflater.inflate(R.layout.ui_home_tab_item, tabLayout, false);
			tabTexts[i] = (TextView) item.findViewById(R.id.ui_tab_text);
			tabTexts[i].setText(TAB_NAMES[i]);
			badgeTexts[i] = (TextView) item.findViewById(R.id.ui_tab_badge);
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
			tabLayout.addView(item);
		}
	}

	public void setOnTabSelectListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 选中标签并通知监听者
	 */
	public void selectTab(int index) {
		// An out-of-range index is ignored, and no callback is made.
		if (index < 0 || index >= tabTexts.length) {
			return;
		}
		if (index == currentIndex) {
			if (listener != null) {
				listener.onReClick(index);
			}
			return;
		}
		// Selecting a tab from code reaches the listener below in the same way as a tap does.
		currentIndex = index;
		for (int i = 0; i < tabTexts.length; i++) {
			tabTexts[i].setSelected(i == index);
		}
		if (listener != null) {
			listener.onClick(index);
		}
	}

	/**
	 * count大于0显示数字，-1显示红点，0隐藏
	 */
	public void setBadgeCount(int index, int count) {
		// index must be from 0 to 4; unlike selectTab, this method does not check the range.
		TextView badge = badgeTexts[index];
		if (count > 0) {
			badge.setText(String.valueOf(count));
			badge.setVisibility(View.VISIBLE);
		} else if (count == -1) {
			badge.setText("");
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
	}

	/**
	 * 学校是否开放同学圈：不开放时隐藏同学圈标签
	 */
	public void setStuCircleShow(boolean show) {
		((View) tabTexts[1].getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 求职标签的名称（首页数据中服务器下发的talentTabName）
	 */
	public void setTabTip(String tip) {
		// Replaces the talent tab's label from TAB_NAMES with the given text.
		tabTexts[TAB_TALENT].setText(tip);
	}
}
