/*
 * Feeds a ListView with one fixed menu row followed by one row per community notice. Position 0 is
 * a MessageMenuView that gets the latest-notices result, the notice list and the counters from
 * setMenuCounts on every bind. Each later position i shows notices.get(i - 1). getView picks a
 * branch from the notice's numeric type and which payload is present (comment, reply, like,
 * hot/top, circle message, reward or concern), fills one shared row layout through a ViewHolder,
 * and attaches click listener objects built with this adapter. The adapter owns its notice list:
 * setNotices replaces the contents, appendNotices adds to them, and each then calls
 * notifyDataSetChanged.
 */
package com.belvaza.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.emoji.EmojiTextFormatter;
import com.belvaza.interest.activity.InterestApplyListActivity;
import com.belvaza.interest.activity.InterestHomeActivity;
import com.belvaza.notice.modle.LatestNoticesResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.notice.BbsCommentInfo;
import com.belvaza.rest.entities.notice.BbsLikeInfo;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;
import com.belvaza.rest.entities.notice.BbsOfficalInfo;
import com.belvaza.rest.entities.notice.BbsRelyInfo;
import com.belvaza.rest.entities.notice.BbsShareInfo;
import com.belvaza.rest.entities.notice.ConcernNoticeInfo;
import com.belvaza.rest.entities.notice.InterestNoticeInfo;
import com.belvaza.rest.entities.notice.RewardNoticeInfo;
import com.belvaza.ui.util.TimeFormatter;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;
import com.belvaza.bbs.activity.BBsReplyDetailsNewActivity;
import com.belvaza.ui.image.PhotoActivity;
import com.belvaza.ui.image.PhotoDataHolder;
import com.belvaza.ui.image.ThumbViewInfo;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区消息数据适配器
 */
public class BbsNoticeAdapter extends BaseListAdapter<BbsNoticeInfo> {

	/**
	 * Values returned by getItemViewType. ListView keeps a separate recycle pool per type, so the
	 * menu view recycled at position 0 is never offered to a notice row, and the reverse.
	 */
	private static final int TYPE_MENU = 0;

	private static final int TYPE_NOTICE = 1;

	/**
	 * Must equal the number of distinct values getItemViewType can return (TYPE_MENU and
	 * TYPE_NOTICE), and every type must lie in 0 to count minus 1.
	 */
	private final int viewTypeCount = 2;

	/**
	 * Used for inflation, resources, image loading and startActivity. The intents below add no
	 * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
	 */
	Context context;

	/**
	 * Backing data for rows 1 to n. The same instance is kept for the adapter's lifetime:
	 * setNotices and appendNotices change its contents and never replace it.
	 */
	private List<BbsNoticeInfo> notices = new ArrayList<BbsNoticeInfo>();

	/**
	 * The menu counters are written only by setMenuCounts and pushed into the menu row each time
	 * position 0 is bound.
	 */
	private int ecardCount;

	private int schoolNotifyCount;

	private int instantCount;
	private int appNotifyCount;

	/**
	 * Passed unchanged to the menu row, which receives null until setLatestNotices has been
	 * called.
	 */
	private LatestNoticesResult latestNotices;

	/**
	 * Every format call passes an entity id as the Long key, together with the raw text to render:
	 * a share, comment or reply id.
	 */
	private EmojiTextFormatter<Long> emojiFormatter;

	/**
	 * Looks up the login user and the preference bean once, at construction, so the bean factory
	 * must already hold both beans when the adapter is created.
	 */
	public BbsNoticeAdapter(Context context) {
		super(context);
		this.context = context;
		notices = new ArrayList<BbsNoticeInfo>();
		emojiFormatter = new EmojiTextFormatter<Long>(this.context);
		loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
	}

	/**
	 * Both listener fields start null and are set only through the public setters below.
	 */
	OnPositionClickListener menuClickListener;
	OnNoticeClickListener noticeClickListener;
	ConfirmDialog menuView;
	private LoginUserResult loginUser;
	ApplicationPreference preference;

	/**
	 * Builds a one-element ThumbViewInfo list that holds the file path, a placeholder bitmap and
	 * the on-screen rectangle of the tapped image. It stores that list in PhotoDataHolder's static
	 * slot and then opens PhotoActivity at index 0.
	 */
	final void openPhotoPreview(int position, String filePath, ImageView imageView) {

        // The default square drawable is decoded again on every call and serves as the preview's
        // initial bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default_square);

        // The list field is reused, so it is cleared first to make this image the only entry at
        // index 0, which is the index passed to PhotoActivity.start.
        thumbViewInfos.clear();
        thumbViewInfos.add(new ThumbViewInfo(filePath));
        thumbViewInfos.get(0).setBitmap(bitmap);

        // 记录图片在屏幕上的位置
        Rect bounds =new Rect();
        // getGlobalVisibleRect fills bounds with the visible part of the view in screen
        // coordinates, recorded so the preview knows where the image sat on screen.
        imageView.getGlobalVisibleRect(bounds);
        thumbViewInfos.get(0).setBounds(bounds);

        // Must run before PhotoActivity.start so the data is in place when the activity reads it.
        PhotoDataHolder.setThumbViewInfos(thumbViewInfos);

        PhotoActivity.start(context, 0);
    }
	private ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
	/**
	 * @param type
	 *            名称前缀类型
	 * @param who
	 *            是谁干的什么
	 * @param what
	 *            干的什么
	 * @param textView
	 *            文本
	 */
	private void setPrefixedText(int type, String who, CharSequence what, TextView textView) {
		// The view is hidden only for type 0 (a comment on your post), and its text is still set,
		// so the content is ready if a later bind shows it.
		if (type == 0) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Types 1 and 5 (reply to a comment) and types 2 and 6 (reply to a post) get the same
		// prefix: who followed by a full-width colon. Other types get no prefix.
		if (type == 1 || type == 5) {
			builder.append(who + "：");
		}

		if (type == 2 || type == 6) {
			builder.append(who + "：");
		}

		// The main-colour span covers exactly the prefix appended so far. For example, who "Ann"
		// gives "Ann：", so the span runs from 0 to 4.
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), 0,
				builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// start marks where the body begins, so the second span colours only what. Continuing the
		// example, what "hi" is appended at 4 and coloured from 4 to 6 with text_66.
		int start = builder.length();
		// A null what leaves only the prefix, or an empty text for types without a prefix.
		if (what != null) {
			builder.append(what);
			builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(net.drarara.pay.R.color.text_66)),
					start, start + what.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(builder);
	}

	void openNoteDetail(long bbsId) {
		Intent intent = new Intent(context, BbsNoteDetailActivity.class);
		// The receiving detail screen reads the post id under the key "bbsId", so the key must
		// match what it reads.
		intent.putExtra("bbsId", bbsId);
		context.startActivity(intent);
	}

	/**
	 * Opens the floor (reply) detail. The BUNDLE_KEY_* extras carry the post id and reply id, and
	 * "from_message" marks the message list as the origin. These names must match the keys the
	 * receiving activity reads.
	 */
	void openFloorDetail(long bbsId, long replyId) {
		Intent intent = new Intent(context, BBsReplyDetailsNewActivity.class);
		intent.putExtra("BUNDLE_KEY_FROM", "from_message");
		intent.putExtra("BUNDLE_KEY_SHAREID", bbsId);
		intent.putExtra("BUNDLE_KEY_REPLAYID", replyId);
		context.startActivity(intent);
	}

	void openInterestHome(long interestId, String interestName) {
		// The intent comes from the activity's own factory method, so the extras layout is defined
		// there.
		Intent intent = InterestHomeActivity.newIntent(context, interestId, interestName);
		context.startActivity(intent);
	}

	void openInterestApplyList(long compoundId) {
		// As with openInterestHome, the intent factory of the target activity defines the extras.
		Intent intent = InterestApplyListActivity.newIntent(context, compoundId);
		context.startActivity(intent);
	}

	void openHomePage(long userId) {
		Intent intent = new Intent(context, HomePageActivity.class);
		// The target screen reads the user id under the key "user_id".
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	/**
	 * Stored in argument order as ecardCount, schoolNotifyCount, instantCount and appNotifyCount,
	 * then the list redraws.
	 */
	public void setMenuCounts(int ecardCount, int schoolNotifyCount, int instantCount, int appNotifyCount) {
		this.ecardCount = ecardCount;
		this.schoolNotifyCount = schoolNotifyCount;
		this.instantCount = instantCount;
		this.appNotifyCount = appNotifyCount;
		notifyDataSetChanged();
	}

	public void setLatestNotices(LatestNoticesResult latestNotices) {
		this.latestNotices = latestNotices;
		// The redraw rebinds position 0, which passes the new result to
		// MessageMenuView.updateNotices.
		notifyDataSetChanged();
	}

	public void setOnMenuClickListener(OnPositionClickListener menuClickListener) {
		this.menuClickListener = menuClickListener;
	}

	public void setOnNoticeClickListener(OnNoticeClickListener noticeClickListener) {
		this.noticeClickListener = noticeClickListener;
	}

	/**
	 * Returns the live backing list, not a copy. Callers that change it must call
	 * notifyDataSetChanged themselves.
	 */
	public List<BbsNoticeInfo> getNotices() {
		return notices;
	}

	/**
	 * Clears and then copies, so the field keeps its identity. Passing the list returned by
	 * getNotices leaves it empty, because clear runs before addAll. A null argument throws from
	 * addAll after the list has already been cleared.
	 */
	public void setNotices(List<BbsNoticeInfo> notices) {
		this.notices.clear();
		this.notices.addAll(notices);
		notifyDataSetChanged();
	}

	/**
	 * Appends without removing duplicates, for example when the same page is loaded twice.
	 */
	public void appendNotices(List<BbsNoticeInfo> notices) {
		this.notices.addAll(notices);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Adds one row for the menu, so an empty notice list still shows the menu. For example, 3
		// notices give 4 rows.
		return notices == null ? 1 : notices.size() + 1;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int i) {
		// Position 0 is the menu whatever the data. Every other position is a notice.
		if (i == 0) {
			return TYPE_MENU;
		}
		return TYPE_NOTICE;
	}

	@Override
	public View getView(int i, View v, final ViewGroup parent) {

		int type = getItemViewType(i);
		// Menu row: reuses the recycled MessageMenuView, or creates one on the first bind, then
		// refreshes it from the adapter state on every call.
		if (type == TYPE_MENU) {
			if (v == null) {
				v = new MessageMenuView(context);
			}
			MessageMenuView menu = (MessageMenuView) v;
			// Receives the full notice list as well as the latest-notices result, so the menu is
			// rebuilt after every list change.
			menu.updateNotices(latestNotices, notices);

			menu.setEcardCount(ecardCount);

			menu.setSchoolNotifyCount(schoolNotifyCount);

			menu.setAppNotifyCount(appNotifyCount);
		} else {
			ViewHolder holder = null;
			// A recycled view is reused only when its root carries the notice-item id. Otherwise a
			// fresh item is inflated and its child views are looked up once into a new holder.
			if (v == null || v.getId()!=R.id.item_message_bbs_notify) {
				v = LayoutInflater.from(context).inflate(R.layout.item_message_bbs_notify, null);
				holder = new ViewHolder();
				holder.itemLayout = (LinearLayout) v.findViewById(R.id.item_message_bbs_notify);
				holder.bbsAuthorContainer = v.findViewById(R.id.bbs_author_container);
				holder.messageBbsNotifyView=v.findViewById(R.id.message_bbs_notify_view);
				holder.replyPicture=(ImageView)v.findViewById(R.id.message_reply_picture);
				// The white background is applied only when the row is created, not on every
				// rebind.
				holder.bbsAuthorContainer.setBackgroundResource(com.belvaza.zbar.R.color.white);
				holder.authorImage = (MarkImageView) v.findViewById(R.id.bbs_author_img);
				holder.authorName = (TextView) v.findViewById(R.id.bbs_note_author);
				holder.authorCustomName=(TextView)v.findViewById(R.id.bbs_note_author_customname);
				holder.replyButton = (TextView) v.findViewById(R.id.act_bbs_note_reply);
				holder.attentionButton = (TextView) v.findViewById(R.id.bbs_btn_attention);
				holder.contentText = (TextView) v.findViewById(R.id.message_bbs_notify_content);
				holder.noteContentText = (TextView) v.findViewById(R.id.message_bbs_notify_note_content);
				holder.noteContentOrReplyText = (TextView) v.findViewById(R.id.message_bbs_notify_note_contentorreply);
				holder.noteTimeText = (TextView) v.findViewById(R.id.bbs_note_time_note);
				holder.sexIcon = (ImageView) v.findViewById(R.id.iv_sex);
				holder.noticeContentLayout = (LinearLayout)v.findViewById(R.id.notice_content_ll);
				holder.circleImage = (ImageView)v.findViewById(R.id.interest_circle_img);
				holder.circleNameText = (TextView)v.findViewById(R.id.interest_circle_name_tv);
				holder.circleLayout = (LinearLayout)v.findViewById(R.id.interest_circle_ll);

				holder.noticeLineView = v.findViewById(R.id.notice_line_view);
				// The holder is stored as the tag so that later binds of this recycled view skip
				// the findViewById lookups.
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// Reset on every bind, because the concern branch (type 16) hides this layout and the
			// view may be recycled into another type.
			holder.noticeContentLayout.setVisibility(View.VISIBLE);//默认显示正常布局内容
			// The first notice (position 1) hides its divider line, so no line sits directly under
			// the menu row.
			if (i == 1) {
				holder.noticeLineView.setVisibility(View.GONE);
			} else {
				holder.noticeLineView.setVisibility(View.VISIBLE);
			}
			// Converts the list position to an index in notices: position 1 maps to notices[0].
			final BbsNoticeInfo notice = notices.get(i - 1);
			BbsShareInfo share = notice.getShare();
			// A share without photos hides the quoted post. A missing share keeps it visible so
			// the deleted-post text shows. Each typed branch below sets this visibility again, so
			// this value stands only when no branch matches.
			if (share != null && StringUtils.isEmpty(share.getPhotos())) {				//无图则隐藏原贴内容
				holder.noteContentText.setVisibility(View.GONE);
			} else {
				holder.noteContentText.setVisibility(View.VISIBLE);
			}

			if (share != null) {
				// Shows "原贴：" (original post) followed by the emoji-formatted share content. The
				// quote itself opens the share through BbsShareClickListener.
				holder.noteContentText.setText("原贴：" + (emojiFormatter.format(share.getId(), share.getContent())));
				holder.noteContentText.setOnClickListener(new BbsShareClickListener(this, share));
			} else {
				// With no share, the quote reads "帖子已被删除" (the post has been deleted).
				holder.noteContentText.setText("帖子已被删除");
			}
			holder.noteTimeText.setText(TimeFormatter.format(Long.valueOf(notice.getTime())));

			// The reply button receives the notice and the adapter position i, which still
			// includes the menu offset of one.
			holder.replyButton.setOnClickListener(new NoticeItemClickListener(this, notice, i));
			// The long-click listener receives the adapter position i, not the notice index.
			holder.itemLayout.setOnLongClickListener(new NoticeItemLongClickListener(this, i));

			// Each branch needs both a matching type and a non-null payload. A notice whose
			// payload is missing, or whose type is not listed (such as 4), matches no branch, so
			// only the fields set above are refreshed.
			if (notice.getType() == 0 && notice.getComment() != null) {// 评论
				holder.messageBbsNotifyView.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);

				BbsCommentInfo comment = notice.getComment();
				
				// getVip is a Boolean that may be null. Null or false passes -1 to
				// setMarkResource, and only true sets the verified mark.
				if(null != comment.getVip() && comment.getVip()){					
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				// When the custom-avatar flag is null or false, an empty path is loaded instead of
				// the icon URL, with the circular default as placeholder.
				if(comment.getCustomAvatar() != null && comment.getCustomAvatar()){					
					ImageLoader.load(context, comment.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new CommentUserClickListener(this, comment));
				
				String picUrl="";
				// The picture URL is the photos path plus the first name in the photos JSON array.
				// For example, path "img/" and photos ["a.jpg","b.jpg"] give "img/a.jpg". Both
				// strings must be non-empty, or the picture is hidden and picUrl stays empty.
				if(!TextUtils.isEmpty(comment.getPhotosPath())&&!TextUtils.isEmpty(comment.getPhotos())){
					String photoArray=comment.getPhotos();
					JSONArray jsonArray=JSONArray.parseArray(photoArray);
					String picName=jsonArray.get(0)!=null?jsonArray.get(0).toString():"";
					picUrl=comment.getPhotosPath()+picName;
					holder.replyPicture.setVisibility(View.VISIBLE);
					ImageLoader.load(context, picUrl).placeholder(R.drawable.icon_default_square).into(holder.replyPicture);
					
				}else{
					
					holder.replyPicture.setVisibility(View.GONE);
				}
				// The listener is attached even when no picture is shown, and then receives an
				// empty picUrl together with the holder.
				holder.replyPicture.setOnClickListener(new NoticeTypeClickListener(this,picUrl,holder));
				
				
				
				
				holder.authorName.setText(comment.getName());
				// "回复了你的帖子" means "replied to your post".
				holder.authorCustomName.setText("回复了你的帖子");
				// Only the exact value "女" (female) selects the female icon. Any other value,
				// including null, selects the male icon.
				if ("女".equals(comment.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				

				holder.contentText.setText(emojiFormatter.format(comment.getId(), comment.getContent()));
				// Type 0 makes setPrefixedText hide this view while still setting its text to the
				// post content, or to the deleted-post text when there is no share.
				setPrefixedText(notice.getType(), "",
						share != null ? emojiFormatter.format(share.getId(), share.getContent()) : "帖子已被删除",
						holder.noteContentOrReplyText);
				
				
				v.setOnClickListener(new BbsShareCardClickListener(this,share));
			} else if ((notice.getType() == 1 || notice.getType() == 5) && notice.getReply() != null) { // 回复评论
				holder.messageBbsNotifyView.setVisibility(View.VISIBLE);
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);

				BbsRelyInfo reply = notice.getReply();
				BbsCommentInfo comment = notice.getComment();
				BbsRelyInfo replyRely = notice.getToReply();
				if(reply != null && null != reply.getVip() && reply.getVip()){
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(reply.getCustomAvatar() != null && reply.getCustomAvatar()){
					
					ImageLoader.load(context, reply.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new ReplyAvatarClickListener(this,reply));
				holder.authorName.setText(reply.getName());
				// "回复了你的评论" means "replied to your comment".
				holder.authorCustomName.setText("回复了你的评论");
				if ("女".equals(reply.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(emojiFormatter.format(reply.getId(), reply.getContent()));

				boolean hasPicture;
				// hasPicture follows the same non-empty rule as the comment branch. Here it
				// decides whether type 1 appends the "[图片]" (image) marker to the quoted comment.
				if (!TextUtils.isEmpty(comment.getPhotosPath()) && !TextUtils.isEmpty(comment.getPhotos())) {
					holder.replyPicture.setVisibility(View.VISIBLE);
					hasPicture = true;
				} else {
					holder.replyPicture.setVisibility(View.GONE);
					hasPicture = false;
				}
				
				// Type 1 quotes the comment. Type 5 quotes the reply being answered (toReply) when
				// present and otherwise falls back to the comment. For example, type 5 with toName
				// "Bo" shows "Bo：" followed by toReply's content.
				if (notice.getType() == 1) {
					if (hasPicture) {
						setPrefixedText(notice.getType(), reply.getToName(),
								emojiFormatter.format(comment.getId(), comment.getContent() + "[图片]"), holder.noteContentOrReplyText);
					} else {
						setPrefixedText(notice.getType(), reply.getToName(),
								emojiFormatter.format(comment.getId(), comment.getContent()), holder.noteContentOrReplyText);
					}
				} else if (replyRely != null) {
					setPrefixedText(notice.getType(), reply.getToName(),
							emojiFormatter.format(replyRely.getId(), replyRely.getContent()), holder.noteContentOrReplyText);
				} else {
					setPrefixedText(notice.getType(), reply.getToName(),
							emojiFormatter.format(comment.getId(), comment.getContent()), holder.noteContentOrReplyText);
				}
				// The picture view ends up hidden in this branch, so the picture check above only
				// affects the "[图片]" suffix.
				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new CommentReplyClickListener(this,share,comment));
				} else if ((notice.getType() == 2 || notice.getType() == 6) && notice.getReply() != null) { // 回复帖子

				holder.messageBbsNotifyView.setVisibility(View.VISIBLE);
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);
				
				BbsRelyInfo reply = notice.getReply();
				BbsCommentInfo comment = notice.getComment();
				BbsRelyInfo replyRely = notice.getToReply();
				if (null != reply.getVip() && reply.getVip()) {
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				} else {
					holder.authorImage.setMarkResource(-1);
				}
				if (reply.getCustomAvatar() != null && reply.getCustomAvatar()) {

					ImageLoader.load(context, reply.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				} else {
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new ReplyUserClickListener(this, reply));
				holder.authorName.setText(reply.getName());
				holder.authorCustomName.setText("回复了你的帖子");
				if ("女".equals(reply.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(emojiFormatter.format(reply.getId(), reply.getContent()));
				
				// Type 2 quotes the comment. Type 6 quotes toReply when present, else the comment.
				if (notice.getType() == 2) {
					setPrefixedText(notice.getType(), reply.getToName(),
							emojiFormatter.format(comment.getId(), comment.getContent()), holder.noteContentOrReplyText);
				} else if (replyRely != null) {
					setPrefixedText(notice.getType(), reply.getToName(),
							emojiFormatter.format(replyRely.getId(), replyRely.getContent()), holder.noteContentOrReplyText);
				} else {
					setPrefixedText(notice.getType(), reply.getToName(),
							emojiFormatter.format(comment.getId(), comment.getContent()), holder.noteContentOrReplyText);
				}
				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new BbsCommentShareClickListener(this,share,comment));
				}
			else if (notice.getType() == 3 && notice.getLike() != null) {// 点赞

				holder.messageBbsNotifyView.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);
				BbsLikeInfo like = notice.getLike();
				if(null != like.getVip() && like.getVip()){					
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(like.getCustomAvatar() != null && like.getCustomAvatar()){
					
					ImageLoader.load(context, like.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new LikeUserClickListener(this,like));
				
				
				holder.authorName.setText(like.getName());
				holder.authorCustomName.setText(like.getSchoolName());
				if ("女".equals(like.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText("赞了这个帖子");
				holder.noteContentOrReplyText.setVisibility(View.GONE);

				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new BbsShareItemClickListener(this,share));
			}else if ((notice.getType() == 7 || notice.getType() == 8 || notice.getType() == 9 || notice.getType() == 10)// 官方推荐贴
					&& notice.getHotAndTop() != null) {

				holder.messageBbsNotifyView.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);
				BbsOfficalInfo hotAndTop = notice.getHotAndTop();
				if(null != hotAndTop.getVip() && hotAndTop.getVip()){
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(hotAndTop.getCustomAvatar() != null && hotAndTop.getCustomAvatar()){
					
					ImageLoader.load(context, hotAndTop.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new OfficialUserClickListener(this, hotAndTop));
				holder.authorName.setText(hotAndTop.getName());
				holder.authorCustomName.setText(hotAndTop.getSchoolName());
				if ("女".equals(hotAndTop.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(hotAndTop.getMessage());
				holder.noteContentOrReplyText.setVisibility(View.GONE);
				
				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new BbsShareViewClickListener(this, share));
			}else if ((notice.getType() == 11 || notice.getType() == 12 || notice.getType() == 13 || notice.getType() == 14)// 圈子小纸条
					&& notice.getCircleMess() != null) {

				holder.messageBbsNotifyView.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.GONE);
				holder.circleLayout.setVisibility(View.VISIBLE);
				InterestNoticeInfo circleInfo = notice.getCircleMess();
				if(null != circleInfo.getVip() && circleInfo.getVip()){
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(circleInfo.getCustomAvatar() != null && circleInfo.getCustomAvatar()){
					
					ImageLoader.load(context, circleInfo.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new InterestUserClickListener(this, circleInfo));
				holder.authorName.setText(circleInfo.getName());
				holder.authorCustomName.setText(circleInfo.getSchoolName());
				if ("女".equals(circleInfo.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(circleInfo.getMessage());
				holder.noteContentOrReplyText.setVisibility(View.GONE);
				holder.replyPicture.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.GONE);
				String picUrl = "";
				if (circleInfo.getHeadImageList().size() > 0) {
					picUrl = circleInfo.getHeadImageList().get(0);
				}
                ImageLoader.load(context, picUrl).placeholder(R.drawable.icon_default_square).into(holder.circleImage);
				holder.circleNameText.setText(circleInfo.getCircleName());
				// The row click receives both the notice and the circle info, unlike the other
				// branches, which pass only share-related data.
				v.setOnClickListener(new CircleClickListener(this, notice, circleInfo));
			}else if (notice.getType() == 15 && notice.getReward() != null) {// 帖子打赏消息

				holder.messageBbsNotifyView.setVisibility(View.GONE);
				holder.replyButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);
				RewardNoticeInfo rewardInfo = notice.getReward();
				if(null != rewardInfo.getVip() && rewardInfo.getVip()){
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(rewardInfo.getCustomAvatar() != null && rewardInfo.getCustomAvatar()){
					
					ImageLoader.load(context, rewardInfo.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new RewardUserClickListener(this, rewardInfo));
				holder.authorName.setText(rewardInfo.getName());
				holder.authorCustomName.setText(rewardInfo.getSchoolName());
				if ("女".equals(rewardInfo.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(rewardInfo.getMessage());
				holder.noteContentOrReplyText.setVisibility(View.GONE);

				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new BbsShareTapClickListener(this, share));
			}else if (notice.getType() == 16 && notice.getConcern() != null){//关注消息
				holder.replyButton.setVisibility(View.GONE);
				holder.attentionButton.setVisibility(View.VISIBLE);
				holder.noticeContentLayout.setVisibility(View.GONE);//关注消息需隐藏正常布局内容，只显示附加内容
				holder.noteContentText.setVisibility(View.VISIBLE);
				holder.circleLayout.setVisibility(View.GONE);
				ConcernNoticeInfo concernInfo = notice.getConcern();
				// The concern value chooses the button label: 0 shows already_attention_button, 1
				// and 2 both show attention_button_other, and any other value hides the button.
				if (concernInfo.getConcern() == 0){
					holder.attentionButton.setText(context.getString(R.string.already_attention_button));
				}else if (concernInfo.getConcern() == 1){
					holder.attentionButton.setText(context.getString(R.string.attention_button_other));
				}else if (concernInfo.getConcern() == 2){
					holder.attentionButton.setText(context.getString(R.string.attention_button_other));
				}else {
					holder.attentionButton.setVisibility(View.GONE);
				}


				if(null != concernInfo.getVip() && concernInfo.getVip()){
					holder.authorImage.setMarkResource(R.drawable.icon_real_v_bigger);
				}else{
					holder.authorImage.setMarkResource(-1);
				}
				if(concernInfo.getCustomAvatar() != null && concernInfo.getCustomAvatar()){
					
					ImageLoader.load(context, concernInfo.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}else{
					ImageLoader.load(context, "").circle(true).placeholder(R.drawable.icon_default_circular).into(holder.authorImage);
				}
				holder.authorImage.setOnClickListener(new ConcernUserClickListener(this, concernInfo));
				holder.authorName.setText(concernInfo.getName());
				holder.authorCustomName.setText(concernInfo.getSchoolName());
				if ("女".equals(concernInfo.getSex())) {
					holder.sexIcon.setImageResource(R.drawable.icon_femal);
				} else {
					holder.sexIcon.setImageResource(R.drawable.icon_male);
				}
				holder.contentText.setText(concernInfo.getMessage());
				holder.noteContentOrReplyText.setVisibility(View.GONE);
				holder.noteContentText.setVisibility(View.GONE);
				holder.replyPicture.setVisibility(View.GONE);
				v.setOnClickListener(new ConcernAvatarClickListener(this, concernInfo));
				// The follow toggle receives the holder so it can update this row's button after a
				// tap.
				holder.attentionButton.setOnClickListener(new FollowToggleListener(this, concernInfo, holder));//关注按钮的监听
			}
		}

		return v;
	}
	
	/**
	 * Caches the child views of one notice row so recycled rows skip findViewById. Only the
	 * adapter creates it, through the private constructor, and it travels as the row view's tag.
	 */
	class ViewHolder {

		View bbsAuthorContainer;

		View messageBbsNotifyView;

		View noticeLineView;

		MarkImageView authorImage;

		TextView authorName;

		TextView authorCustomName;

		TextView extraText;

		TextView replyButton;

		TextView attentionButton;

		ImageView replyPicture;

		TextView contentText;

		TextView noteContentText;

		TextView noteContentOrReplyText;

		ImageView sexIcon;

		LinearLayout itemLayout;

		LinearLayout noticeContentLayout;

		LinearLayout circleLayout;

		ImageView circleImage;

		TextView circleNameText;

		TextView noteTimeText;

		private ViewHolder() {
		}

	}

	/**
	 * Callback type stored by setOnMenuClickListener. It receives only a position.
	 */
	public interface OnPositionClickListener {

		void onClick(int position);
	}

	/**
	 * Callback type stored by setOnNoticeClickListener. It receives the notice together with its
	 * position.
	 */
	public interface OnNoticeClickListener {

		void onClick(BbsNoticeInfo notice, int position);
	}
	
}
