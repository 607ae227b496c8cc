/*
 * Shows one user search result as a name row with a follow button and a one-pixel divider above
 * it. setData shows the button only for users who are not yet followed and are not the logged-in
 * user. Button clicks go through SearchUserClickListener. followUser starts a follow request
 * guarded by followRequesting.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.view.View;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.follow.request.FollowRequest;

/**
 * 搜到的用户：昵称，没关注过的人右边有“关注”。
 */
public class SearchUserItemWidget extends SearchItemWidget {

	final View followButton;
	private final View topDivider;
	boolean followRequesting;

	public SearchUserItemWidget(Context context) {
		super(context);
		followButton = addButton("关注");
		topDivider = new View(context);
		topDivider.setBackgroundColor(0xFFE5E5E5);
		// Index 0 puts the divider before the views already added, so it sits at the top of the
		// row.
		addView(topDivider, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}

	public void setData(SearchAllResult.SearchAllUserModel user) {
		textView.setText(user.getName());
		// Compares ids with the stored login user, so a match hides the button and users cannot
		// follow themselves.
		boolean self = user.getUserId() == ApplicationPreference.getInstance().getUserInfo().getId();
		followButton.setVisibility(user.isIsconcern() || self ? GONE : VISIBLE);
		followButton.setOnClickListener(new SearchUserClickListener(this, user));
	}

	public void setTopDividerVisible(boolean visible) {
		topDivider.setVisibility(visible ? VISIBLE : GONE);
	}

	void followUser(SearchAllResult.SearchAllUserModel user) {
		// While the flag is set, taps send nothing more; this method itself never clears it.
		if (followRequesting) {
			return;
		}
		followRequesting = true;
		ApplicationPreference.getInstance().setAttentionState("add");
		new FollowRequest(getContext()).toggleFollow(user.getUserId(), new SearchUserFollowCallback(this, user));
	}
}
