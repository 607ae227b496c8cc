/*
 * Redraws the interest page from the static fields of InterestPopulationLoader. onResume and every
 * type tap start an InterestLoadThread. loadedReceiver calls bind whenever ACTION_LOADED is
 * broadcast, and bind rebuilds my circles, the type list and the choice list. The selected type
 * lives in InterestPopulationLoader.typeId, where 0 means none. The receiver is registered in
 * onCreateView and removed in onDestroyView, so bind runs only while the view exists.
 */
package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvaza.interest.activity.InterestListActivity;
import com.belvaza.interest.business.InterestPopulationLoader;
import com.belvaza.interest.model.ChoiceInterestItem;
import com.belvaza.interest.model.InterestCircleTypeModle;
import com.belvaza.interest.model.InterestInfo;
import com.belvaza.interest.widget.InterestChoiceItemWidget;
import com.belvaza.interest.widget.InterestTypeItemWidget;
import com.belvaza.interest.widget.MyInterestItemWidget;
import com.belvaza.ui.common.BaseFragment;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 同学圈标签页的兴趣圈页：顶部是搜索入口；我加入的兴趣圈（末行通往全部兴趣圈），没有时显示空状态；兴趣圈分类，
 * 点一个分类（再点取消）列出该分类下按人气排的兴趣圈。每次回到本页由 InterestLoadThread 在后台重新载入。
 */
public class InterestFragment extends BaseFragment {

	private LinearLayout myLayout;
	private View emptyView;
	private LinearLayout typeLayout;
	private LinearLayout choiceLayout;

	/**
	 * A receiver registered without a handler runs on the main thread, so bind may update views
	 * even though loading happens in a background thread.
	 */
	private final BroadcastReceiver loadedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			bind();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_interest, container, false);
		myLayout = (LinearLayout) view.findViewById(R.id.layout_my_interest);
		emptyView = view.findViewById(R.id.view_my_interest_empty);
		typeLayout = (LinearLayout) view.findViewById(R.id.layout_interest_types);
		choiceLayout = (LinearLayout) view.findViewById(R.id.layout_interest_choices);
		// Pairs with unregisterReceiver in onDestroyView.
		getActivity().registerReceiver(loadedReceiver, new IntentFilter(InterestPopulationLoader.ACTION_LOADED));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		new InterestLoadThread(this).start();
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(loadedReceiver);
		super.onDestroyView();
	}

	void bind() {
		List<InterestInfo> mine = InterestPopulationLoader.myInterests;
		myLayout.removeAllViews();
		// The first item shows the header and the last shows the footer, so a single interest
		// shows both; every item after the first gets a split line.
		for (int i = 0; i < mine.size(); i++) {
			MyInterestItemWidget item = new MyInterestItemWidget(getActivity());
			item.bind(mine.get(i));
			item.setHeaderVisible(i == 0);
			item.setSplitLineVisible(i > 0);
			item.setReadPointVisible(false);
			item.setLoadingVisible(false);
			item.setFooterVisible(i == mine.size() - 1);
			// Every item gets this listener, though only the last one shows its footer; the extra
			// carries whatever circleTypes holds at click time.
			item.setFooterClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), InterestListActivity.class)
							.putExtra("interestCircleListInfo", InterestPopulationLoader.circleTypes));
				}
			});
			myLayout.addView(item);
		}
		// The empty state appears only when the loader's list of my interests has no entries.
		emptyView.setVisibility(mine.isEmpty() ? View.VISIBLE : View.GONE);

		typeLayout.removeAllViews();
		InterestCircleTypeModle types = InterestPopulationLoader.circleTypes;
		// The null check sits in the loop condition, so no types are drawn until circleTypes has
		// been loaded.
		for (int i = 0; types != null && i < types.getData().getRows().size(); i++) {
			final InterestCircleTypeModle.DataEntity.CircleTypeinfo type = types.getData().getRows().get(i);
			InterestTypeItemWidget item = new InterestTypeItemWidget(getActivity());
			item.bind(type);
			item.setSelected(type.getId() == InterestPopulationLoader.typeId);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the selected type clears the selection, and tapping another type
					// selects it. For example, with typeId 5, tapping type 5 gives 0 and tapping
					// type 7 gives 7. Either way a reload follows, and bind redraws the lists.
					InterestPopulationLoader.typeId = type.getId() == InterestPopulationLoader.typeId ? 0 : type.getId();
					new InterestLoadThread(InterestFragment.this).start();
				}
			});
			typeLayout.addView(item);
		}

		choiceLayout.removeAllViews();
		for (ChoiceInterestItem choice : InterestPopulationLoader.choices) {
			InterestChoiceItemWidget item = new InterestChoiceItemWidget(getActivity());
			item.bind(choice);
			choiceLayout.addView(item);
		}
	}
}
