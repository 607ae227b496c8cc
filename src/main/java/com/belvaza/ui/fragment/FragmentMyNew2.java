/*
 * Builds a reduced profile tab on the same layout that FragmentMy inflates. It hides the stats row
 * and wires only the message and settings entries. onCreateView registers an observer on the
 * unread-number provider and triggers it once, then shows the nickname through refreshPage. After
 * that it starts the page-menu load with MyMenuCallback and the four-square load with
 * MyNew2RefreshListener, which refreshes through menuGrid. The observer is removed in
 * onDestroyView.
 */
package com.belvaza.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.FourSquareMenuLoader;
import com.belvaza.basebusiness.business.PageMenuLoader;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.mysetting.SettingAppActivity;
import com.belvaza.ui.activity.notice.NoticeMenuActivity;
import com.belvaza.ui.common.BaseFragment;
import com.wanmei59.hieu.R;

/**
 * 新版“我的”标签页：没有积分和签到，只有昵称、我的消息（未读数）、服务端下发的页面菜单和设置（有新版本时亮红点）。
 */
public class FragmentMyNew2 extends BaseFragment {
	/** 登录用户，决定是否显示生活费入口 */
	LoginUserResult featureConfig;

	TextView nicknameView;
	View menuTopLayout;
	View alimonyLayout;
	LinearLayout menuContainer;
	TextView unreadBadge;
	View settingDotView;
	View settingDotIndicator;
	int unreadCount;

	private NoticeObserver unreadObserver;

	/** 四宫格菜单加载后刷新页面（MyNew2RefreshListener） */
	final MenuGrid menuGrid = new MenuGrid();

	/**
	 * Gives the four-square listener a refresh hook; refresh simply runs refreshPage.
	 */
	class MenuGrid {
		void refresh() {
			refreshPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		// This page shows no score or sign-in, so the shared layout's stats row is hidden.
		view.findViewById(R.id.my_stats_layout).setVisibility(View.GONE);
		nicknameView = (TextView) view.findViewById(R.id.my_nickname);
		menuTopLayout = view.findViewById(R.id.my_top_line);
		alimonyLayout = view.findViewById(R.id.my_alimony_line);
		menuContainer = (LinearLayout) view.findViewById(R.id.my_menu_container);
		unreadBadge = (TextView) view.findViewById(R.id.my_unread_badge);
		settingDotView = view.findViewById(R.id.my_setting_dot);
		settingDotIndicator = view.findViewById(R.id.my_setting_dot_indicator);

		view.findViewById(R.id.my_message_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoticeMenuActivity.start(getActivity());
			}
		});
		view.findViewById(R.id.my_setting_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SettingAppActivity.class));
			}
		});

		unreadObserver = new NoticeObserver(new MyNew2MessageHandler(this));
		getActivity().getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true,
				unreadObserver);
		// Registration reports only later changes, so this direct call fills the unread badge at
		// once.
		unreadObserver.onChange(false);

		// Only reads the cached user; unlike FragmentMy, no stats request is sent.
		refreshPage();
		new PageMenuLoader().loadPageMenu(new MyMenuCallback(this));
		new FourSquareMenuLoader().loadFourSquare(new MyNew2RefreshListener(this));
		return view;
	}

	ApplicationPreference getApp() {
		return ApplicationPreference.getInstance();
	}

	/**
	 * 重新读取登录用户
	 */
	void refreshPage() {
		// Re-read on each call; when no user is found, the nickname and alimony row keep their
		// previous state.
		featureConfig = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		if (featureConfig != null) {
			nicknameView.setText(featureConfig.getNickname());
			alimonyLayout.setVisibility(featureConfig.isSupportAlimony() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so each destroyed view drops its observer.
		getActivity().getContentResolver().unregisterContentObserver(unreadObserver);
		super.onDestroyView();
	}
}
