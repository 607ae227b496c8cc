/*
 * Circle tab holding a four-page pager under a row of text tabs. Tab clicks, the itemReceiver
 * broadcast and outside callers move the pager through setPosition. The page-change listener then
 * recolours the tabs through markTab. The adapter records each page it builds in pages, which
 * refresh uses to reload the list page on show. The receiver is registered when the view is built
 * and unregistered in onDestroyView.
 */
package com.belvaza.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.ui.common.BaseFragment;
import com.wanmei59.hieu.R;

/**
 * 同学圈标签页：兴趣圈、热门、全部、本校四页（后三页各是一个 FragmentBbsListItem），右上角发帖交给宿主的
 * OnPostNoteListener（宿主先检查绑卡/绑定学生再打开发帖页）。发帖后按可见范围切到“全部”或“本校”。
 */
public class FragmentBbs extends BaseFragment {

	/**
	 * 点“发帖”时由宿主Activity处理
	 */
	public interface OnPostNoteListener {
		void onPostNote();
	}

	/** 是否显示发帖按钮 */
	private boolean showPost;
	private ViewPager viewPager;
	private LinearLayout tabs;
	private OnPostNoteListener postNoteListener;
	/** 已建好的各页；第 0 页是兴趣圈 */
	private final BaseFragment[] pages = new BaseFragment[4];

	private final BroadcastReceiver itemReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// With no item extra in the broadcast, the pager goes to page 2, "all".
			setPosition(intent.getIntExtra("BUNDLE_KEY_CURRENT_ITEM", 2));
		}
	};

	public FragmentBbs() {
		// The no-argument constructor shows the post button.
		this(true);
	}

	public FragmentBbs(boolean showPost) {
		this.showPost = showPost;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the listener still works; the post button then does
		// nothing when clicked.
		if (activity instanceof OnPostNoteListener) {
			postNoteListener = (OnPostNoteListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bbs, container, false);
		View postView = view.findViewById(R.id.bbs_post);
		postView.setVisibility(showPost ? View.VISIBLE : View.GONE);
		postView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postNoteListener != null) {
					postNoteListener.onPostNote();
				}
			}
		});
		tabs = (LinearLayout) view.findViewById(R.id.bbs_tabs);
		viewPager = (ViewPager) view.findViewById(R.id.bbs_pager);
		String[] titles = getResources().getStringArray(R.array.bbs_tabs);
		for (int i = 0; i < titles.length; i++) {
			final int page = i;
			TextView tab = new TextView(getActivity());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setPosition(page);
				}
			});
			// Zero width with weight 1 gives each tab an equal share of the row.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		// Keeping every page alive means switching tabs does not rebuild the other pages' lists
		// and state.
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				if (position == 0) {
					pages[0] = new InterestFragment();
				} else {
					// Pages 1 to 3 map in order to the Bbs_Type values: 1 is HOT, 2 is ALL and 3
					// is SCHOOL. Each one gets the pager so its scroll listener can tell when it
					// is on show.
					FragmentBbsListItem item = FragmentBbsListItem.newInstance(FragmentBbsListItem.Bbs_Type.values()[position - 1]);
					item.viewPager = viewPager;
					pages[position] = item;
				}
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markTab(position);
			}
		});
		// markTab is also called directly, so the first highlight does not depend on a page change
		// being reported.
		setPosition(1);
		markTab(1);
		getActivity().registerReceiver(itemReceiver, new IntentFilter("ACTION_CHANGE_CURRENT_ITEM"));
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(itemReceiver);
		super.onDestroyView();
	}

	private void markTab(int position) {
		// The selected tab takes main_color and every other tab turns gray.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(i == position ? getResources().getColor(R.color.main_color) : Color.GRAY);
		}
	}

	/**
	 * 重新加载当前页（底部标签再次点击时）
	 */
	public void refresh() {
		// A page the adapter has not built yet is null and fails the instanceof, so it is skipped.
		// The interest page is never refreshed here.
		if (viewPager != null && pages[viewPager.getCurrentItem()] instanceof FragmentBbsListItem) {
			((FragmentBbsListItem) pages[viewPager.getCurrentItem()]).refresh();
		}
	}

	/**
	 * 切到第position页（0 兴趣圈，1 热门，2 全部，3 本校）
	 */
	public void setPosition(int position) {
		// Calls made before the view exists are ignored.
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		}
	}
}
