/*
 * Builds the profile tab: avatar, nickname, score, like and post counts, sign-in, the unread
 * badge, server page menus and the settings entry. onCreateView looks up the views, wires the
 * clicks, registers an observer on the unread-number provider and triggers it once. It then calls
 * refreshPage and starts the page-menu and four-square menu loads; the four-square listener
 * refreshes the page again through refresher. refreshPage reads the logged-in user bean and posts
 * a My002 request whose reply goes to MyInfoCallback. Tapping sign posts a sign-in request handled
 * by SignDataCallback. The observer is removed in onDestroyView.
 */
package com.belvaza.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.business.FourSquareMenuLoader;
import com.belvaza.basebusiness.business.PageMenuLoader;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.db.provider.NoticeObserver;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.my.My002ReqData;
import com.belvaza.rest.entities.my.SignDataReqData;
import com.belvaza.rest.entities.my.SignDataResult;
import com.belvaza.ui.activity.mysetting.MyProfileActivity;
import com.belvaza.ui.activity.mysetting.SettingAppActivity;
import com.belvaza.ui.activity.notice.NoticeMenuActivity;
import com.belvaza.ui.common.BaseFragment;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

/**
 * “我的”标签页：昵称、积分/获赞/帖子数和签到，我的消息（未读数），服务端下发的页面菜单，设置（有新版本时亮红点）。
 */
public class FragmentMy extends BaseFragment {
	/**
	 * Re-read from the bean factory on every refreshPage; when it is null, the name, avatar and
	 * alimony row keep whatever they last showed.
	 */
	LoginUserResult loginUser;

	ImageView avatarView;
	TextView nicknameView;
	TextView scoreView;
	/** 与 scoreView 同一个视图（签到回调用这个名字） */
	TextView scoreText;
	TextView likeCountView;
	TextView shareCountView;
	LinearLayout signLayout;
	ImageView signIcon;
	TextView signText;
	/** 与 signText 同一个视图（签到回调用这个名字） */
	TextView signStatusText;
	View topLineView;
	View alimonyLineView;
	LinearLayout menuContainer;
	TextView unreadBadge;
	View settingDotView;
	View settingDotIndicator;
	int unreadCount;

	private NoticeObserver unreadObserver;

	/** 四宫格菜单加载后刷新页面（MyPageRefreshListener） */
	final Refresher refresher = new Refresher();

	/**
	 * Gives the menu listener a refresh hook; refresh simply runs refreshPage on this fragment.
	 */
	class Refresher {
		void refresh() {
			refreshPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		avatarView = (ImageView) view.findViewById(R.id.my_avatar);
		nicknameView = (TextView) view.findViewById(R.id.my_nickname);
		scoreView = scoreText = (TextView) view.findViewById(R.id.my_score);
		likeCountView = (TextView) view.findViewById(R.id.my_like_count);
		shareCountView = (TextView) view.findViewById(R.id.my_share_count);
		signLayout = (LinearLayout) view.findViewById(R.id.my_sign_layout);
		signIcon = (ImageView) view.findViewById(R.id.my_sign_icon);
		signText = signStatusText = (TextView) view.findViewById(R.id.my_sign_text);
		topLineView = view.findViewById(R.id.my_top_line);
		alimonyLineView = view.findViewById(R.id.my_alimony_line);
		menuContainer = (LinearLayout) view.findViewById(R.id.my_menu_container);
		unreadBadge = (TextView) view.findViewById(R.id.my_unread_badge);
		settingDotView = view.findViewById(R.id.my_setting_dot);
		settingDotIndicator = view.findViewById(R.id.my_setting_dot_indicator);

		signLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sign();
			}
		});
		view.findViewById(R.id.my_message_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoticeMenuActivity.start(getActivity());
			}
		});
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyProfileActivity.class));
			}
		});
		view.findViewById(R.id.my_setting_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SettingAppActivity.class));
			}
		});

		unreadObserver = new NoticeObserver(new MyMessageHandler(this));
		getActivity().getContentResolver().registerContentObserver(NoReadNumberContentProvider.CONTENT_URI, true,
				unreadObserver);
		// Registration reports only later changes, so this direct call fills the unread badge at
		// once.
		unreadObserver.onChange(false);

		// Fills the page from the cached user before the menus arrive; the four-square listener
		// runs it again after its load.
		refreshPage();
		new PageMenuLoader().loadPageMenu(new MyPageMenuCallback(this));
		new FourSquareMenuLoader().loadFourSquare(new MyPageRefreshListener(this));
		return view;
	}

	ApplicationPreference getApp() {
		return ApplicationPreference.getInstance();
	}

	/**
	 * 重新读取登录用户，并向服务端请求积分、获赞、帖子数和签到状态
	 */
	void refreshPage() {
		// Fetching the bean on each call picks up a user object that was replaced since the last
		// refresh.
		loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		if (loginUser != null) {
			nicknameView.setText(loginUser.getNickname());
			ImageLoader.load(getActivity(), loginUser.getCustomPicPath()).circle(true).into(avatarView);
			// GONE rather than INVISIBLE, so a hidden alimony row takes no space.
			alimonyLineView.setVisibility(loginUser.isSupportAlimony() ? View.VISIBLE : View.GONE);
		}
		// The stats request is sent even when loginUser is null; MyInfoCallback receives the reply
		// with this fragment.
		My002ReqData reqData = new My002ReqData();
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new MyInfoCallback(this));
	}

	private void sign() {
		SignDataReqData reqData = new SignDataReqData();
		// Every tap sends a new sign-in request, and SignDataCallback receives each reply.
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new SignDataCallback(this));
	}

	/**
	 * 签到成功后提示当前积分
	 */
	void showSignResult(SignDataResult result) {
		// getActivity() is null once the fragment is detached, so this check keeps the toast from
		// using a missing or finishing activity.
		if (getActivity() != null && !getActivity().isFinishing()) {
			ToastHelper.show(getActivity(), "签到成功，当前积分" + result.getNowScore());
		}
	}

	/**
	 * 再次切换到本页时刷新（首次显示由 onCreateView 刷新）
	 */
	@Override
	public void onFragmentShow() {
		// getView() is null before onCreateView and after the view is destroyed; refreshPage
		// writes to nicknameView and other views, so it runs only while the view exists.
		if (getView() != null) {
			refreshPage();
		}
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so an observer from a destroyed view stops
		// receiving changes.
		getActivity().getContentResolver().unregisterContentObserver(unreadObserver);
		super.onDestroyView();
	}
}
