/*
 * Shows a user's home page in a list: position 0 is one cached profile header, and each later
 * position p shows post p - 1, with a status line that follows async publishing. The header is
 * rebound from the stored user info, follow state, userId and user flag every time row 0 is drawn.
 * The following, fans and interest listeners are read only when the header is first built, by
 * getView at row 0 or by getAvatarView or getCoverView, so they must be set before that. Apart
 * from setAttentionResult, the setters only store values and leave redrawing to the caller.
 */
package com.belvaza.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.widget.HomePageInfoWidget;
import com.belvaza.bbswidget.AuthorInfoView;
import com.belvaza.follow.model.AttentionResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;

/**
 * The list of a user's home page. Row 0 is the profile header (tagged "homepage_info"); the rows
 * after it are the user's posts, so getCount() is the number of posts plus one, and getItem(i)
 * is the i-th post.
 */
public class UserBbsListAdapter extends ArrayAdapter<BbsInfoResult> {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_BBS = 1;

    /** 头像点击 */
    public interface OnAvatarClickListener {
        void onClick();
    }

    /** 封面点击 */
    public interface OnCoverClickListener {
        void onClick();
    }

    /** 帖子条目点击 */
    public interface OnItemActionListener {
        void onItemClick(BbsInfoResult result);
    }

    /**
     * The profile owner's id, passed to every header bind.
     */
    private final long userId;

    private HomePageInfoWidget headerView;

    private BbsUserInfoResult userInfo;

    private AttentionResult attentionResult;

    private boolean showEmpty;

    /**
     * Together with showEmpty it decides the no-posts notice; both must be true for it to show.
     */
    private boolean loaded;

    private int lastPageSize;

    private boolean detailMode;

    private boolean userFlag;

    private OnAvatarClickListener avatarClickListener;

    private OnCoverClickListener coverClickListener;

    private View.OnClickListener followingClickListener;

    private View.OnClickListener followerClickListener;

    private View.OnClickListener interestClickListener;

    private OnItemActionListener itemActionListener;

    public UserBbsListAdapter(Context context, long userId) {
        super(context, 0);
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate types keep recycled post rows from ever being handed the header.
        return position == 0 ? TYPE_HEADER : TYPE_BBS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getHeaderView();
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.bbs_item_user_bbs, parent, false);
        }
        // Position 1 shows getItem(0), the first post, because row 0 is the header.
        final BbsInfoResult result = getItem(position - 1);
        AuthorInfoView authorView = (AuthorInfoView) convertView.findViewById(R.id.bbs_item_author);
        TextView contentText = (TextView) convertView.findViewById(R.id.bbs_item_content);
        TextView stateText = (TextView) convertView.findViewById(R.id.bbs_item_state);

        bindAuthor(authorView, result);
        contentText.setText(result.getContent());
        // A post still being sent shows its send state instead of the reply count: a failed send
        // shows the failure prefix plus the server message, and a pending one shows the sending
        // text. A sent post with 5 replies shows "评论 5".
        if (result.isAsyncPublishBbs()) {
            stateText.setText(result.isIsAsyncPublishFailed() ? "发送失败：" + result.getAsyncPublishFailesMsg() : "正在发送…");
        } else {
            stateText.setText("评论 " + result.getReply());
        }
        // Reset on every bind so that a recycled row reports the post it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(result);
                }
            }
        });
        return convertView;
    }

    private HomePageInfoWidget getHeaderView() {
        if (headerView == null) {
            headerView = new HomePageInfoWidget(getContext());
            headerView.setTag("homepage_info");
            // Cover and avatar taps go through wrappers that read the listener at click time, so
            // those two can be set after the header exists.
            headerView.getCoverImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (coverClickListener != null) {
                        coverClickListener.onClick();
                    }
                }
            });
            headerView.getAvatar().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onClick();
                    }
                }
            });
            // These three listeners are copied only at creation; setting them after the header is
            // built leaves the header unchanged.
            headerView.getAttentionLayout().setOnClickListener(followingClickListener);
            headerView.getFansLayout().setOnClickListener(followerClickListener);
            headerView.getInterestLayout().setOnClickListener(interestClickListener);
        }
        headerView.bindUserInfo(userInfo, attentionResult, userId, userFlag);
        // loaded false hides the notice even when showEmpty is true, so it stays hidden until the
        // first load has finished.
        headerView.setNoBbsVisible(loaded && showEmpty);
        return headerView;
    }

    public ImageView getAvatarView() {
        // Builds and binds the header if it does not exist yet, which also fixes the following,
        // fans and interest listeners at their current values.
        return getHeaderView().getAvatar();
    }

    public ImageView getCoverView() {
        return getHeaderView().getCoverImage();
    }

    public BbsUserInfoResult getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BbsUserInfoResult userInfo) {
        this.userInfo = userInfo;
    }

    public void setAttentionResult(AttentionResult attentionResult) {
        this.attentionResult = attentionResult;
        // This is the only setter that redraws the list; the others wait for the caller's
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setLastPageSize(int lastPageSize) {
        this.lastPageSize = lastPageSize;
    }

    public int getLastPageSize() {
        return lastPageSize;
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public void setUserFlag(boolean userFlag) {
        this.userFlag = userFlag;
    }

    public void setAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setCoverClickListener(OnCoverClickListener listener) {
        this.coverClickListener = listener;
    }

    public void setFollowingClickListener(View.OnClickListener listener) {
        this.followingClickListener = listener;
    }

    public void setFollowerClickListener(View.OnClickListener listener) {
        this.followerClickListener = listener;
    }

    public void setInterestClickListener(View.OnClickListener listener) {
        this.interestClickListener = listener;
    }

    public void setItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Fills a post row's author line; the other post lists (SchoolBbsListAdapter, TopicCardAdapter,
     * TopicDetailActivity, InterestBbsAdapter) share it.
     */
    public static void bindAuthor(AuthorInfoView authorView, BbsInfoResult result) {
        authorView.setAuthorName(result.getName());
        // A null vip flag counts as not vip.
        authorView.setAvatar(result.getIcon(), result.getVip() != null && result.getVip());
        authorView.setSex(result.getSex());
        authorView.setTime(result.getTime());
        authorView.setCustomName(result.getSchoolName(), result.getUserId());
        // Floor, stretch and admin marks are always hidden in these post rows.
        authorView.setFloorVisible(false);
        authorView.setStretchVisible(false);
        authorView.setAdminVisible(false);
        // A seeScope of -1 passes 1; any other value passes 0.
        authorView.setSchoolVisibility(result.getSeeScope() == -1 ? 1 : 0);
    }
}
