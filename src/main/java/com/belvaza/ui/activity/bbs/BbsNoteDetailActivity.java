/*
 * Shows one forum post with its reply list, and lets the user reply, report, delete and copy
 * content. onCreate reads the post id and options from the launching Intent, builds the views,
 * requests the post details and registers two broadcast receivers, which onDestroy unregisters. A
 * reply is either typed into commentEdit and sent by sendComment, or written in
 * BbsReplayBottomActivity and returned through onActivityResult as a draft. Both paths go through
 * sendReplay. handleReplyResult then adds the new reply to the adapter and raises the reply count
 * locally. Helper listeners and callbacks are built with this activity and call back into its
 * package-private methods.
 */
package com.belvaza.ui.activity.bbs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.activity.BbsReplayBottomActivity;
import com.belvaza.bbs.activity.HomePageActivity;
import com.belvaza.bbs.dialog.NoteSettingDialog;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.business.BbsPermissionChecker;
import com.belvaza.basebusiness.business.KeyboardAdjustHelper;
import com.belvaza.broadcast.ReplyChangeReceiver;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.emoji.EmojiInputActivity;
import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.rest.entities.bbs.BbsInfoReqData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsReplayItemInfo;
import com.belvaza.rest.entities.bbs.BbsReplayListRequest;
import com.belvaza.rest.entities.bbs.BbsReplayListResult;
import com.belvaza.rest.entities.bbs.BbsReplaySubItemInfo;
import com.belvaza.rest.entities.bbs.BbsreplaySub;
import com.belvaza.rest.entities.bbs.DeleteBbsReqData;
import com.belvaza.rest.entities.bbs.ReplayBbsStringAndimageRequest;
import com.belvaza.rest.entities.bbs.ReplyBbsResult;
import com.belvaza.rest.entities.bbs.ReplyResultCallback;
import com.belvaza.rest.entities.bbs.ReportBbsReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends EmojiInputActivity, which supplies the commentEdit, emojiButton and emojiKeyboard fields
 * assigned in initInputViews. Also acts as the click listener for the no-network layout, the
 * bottom default bar and the header settings button.
 */
public class BbsNoteDetailActivity extends EmojiInputActivity implements View.OnClickListener {

	private LinearLayout noNetLayout;

	private LinearLayout contentLayout;
	/**
	 * Extras read in onCreate. EXTRA_BBS_ID is read as a long and defaults to -1 when absent.
	 */
	public static final String EXTRA_BBS_ID = "bbsId";
	public static final String EXTRA_INPUT = "input";
	public static final String EXTRA_SHOW_CANCEL_TOP = "arg_show_cancel_top";
	// 从哪个页面进入的
	public static final String EXTRA_FROM = "from";
	public static final String EXTRA_ADMIN = "admin";


	public static final String SHARE_TEXT = "我发现了一个好玩的帖子，速来围观→_→";
	// 分享链接的路径
	public static final String SHARE_URL_PATH = "cam25_iface/shareView.action?id=";

	/**
	 * Action sent by broadcastDelete, with the deleted post's id under EXTRA_DELETE_BBS_ID.
	 */
	public static final String ACTION_UPDATE_DELETE_BBS = "ACTION_UPDATE_DELETE_BBS";
	public static final String EXTRA_DELETE_BBS_ID = "BUNDLE_KEY_DELETE_BBS_ID";
	
	/**
	 * 草稿回复的内容
	 */
	public static final String EXTRA_DRAFT_REPLAY = "draftReplay";
	/**
	 * 草稿要发的图片
	 */
	public static final String EXTRA_IMAGE_PATH = "imagePath";
	/**
	 * 贴子的名字
	 */
	public static final String EXTRA_NOTE_NAME = "noteName";
	/**
	 * 回复Tips
	 */
	public static final String EXTRA_REPLAY_TIPS = "replayTips";
	
	/**
	 * The only action attentionReceiver is registered for in registerAttentionReceiver.
	 */
	public static final String ACTION_ATTENTION_BUTTON_DETAIL = "ATTENTION_BUTTON_DETAIL";

	/**
	 * 编辑状态等重新交回页面的Activity请求码
	 */
	public final static int REQUEST_CODE_REPLAY = 1234;

	/**
	 * Modes for sendReplay. TYPE_SEND_DRAFT sends sendContent and sendImagePath returned from the
	 * reply screen; TYPE_SEND_TEXT sends the current text of commentEdit.
	 */
	final static int TYPE_SEND_DRAFT = 1;
	private final static int TYPE_SEND_TEXT = 2;

	// 1 表示页面已暂停，0 表示在前台
	public static int sPaused = 0;

	/**
	 * Paging cursor passed as lastId to loadReplyList. Zero means the first page, and stopLoading
	 * uses it to choose between ending a refresh and ending a load-more.
	 */
	long lastReplyId = 0;

	int selectedIndex = -1;
	ProgressBar progressBar;
	// 文章内容底部布局
	LinearLayout defaultLayout;
	// 公共回复底部布局
	LinearLayout replyBottomLayout;
	TextView tipsText;

	ArrayList<String> imagePaths;
	boolean showCancelTop;

	// 文章信息数据
	BbsInfoResult noteInfo;

	// 回复列表的结果
	BbsReplayListResult replyListResult;

	// 回复列表的adapter
	NoteReplyAdapter replyAdapter;
	XListView listView;

	boolean replyLoading = false;
	boolean replyTipsEnabled = true;
	boolean loadingNote = false;
	String[] reportItems;

	boolean hasInputExtra;

	Handler handler;
	long shareId;

	/**
	 * 从哪个入口进入的
	 */
	private int from;
	
	boolean isAdmin;
	String inputText;
	/*** 编辑状态等重新交回页面的图片路径 */
	String draftImagePath;
	String noteName;
	String replyTips;

	/**
	 * Text of the latest reply sent. handleReplyResult reads it as a top-level reply's content, so
	 * it must not change between sending and the response.
	 */
	private String sendContent;
	private String sendImagePath;

	/**
	 * Time and position of the last ACTION_DOWN, used by dispatchTouchEvent to detect a quick left
	 * swipe. A lastTouchTime of 0 marks a swipe already consumed.
	 */
	private long lastTouchTime;
	private PointF lastTouchPoint = new PointF();

	/**
	 * 回复结果回调
	 */
	private ReplyResultCallback replyResultCallback;

	/**
	 * 设置监听
	 */
	private NoteSettingDialog.NoteSettingListener noteSettingListener;
	
	/**
	 * 刷新列表监听器
	 */
	private XListView.RefreshListener refreshListener;

	/**
	 * 帖子或回复更改广播
	 */
	private ReplyChangeReceiver replyChangeReceiver;
	/**
	 * Limits the empty-message toast in sendComment to at most once every 5000 ms.
	 */
	private long lastToastTime = 0;
	private BroadcastReceiver attentionReceiver;

	/**
	 * The helpers are created here, before onCreate, each holding this activity. The handler is
	 * bound to the Looper of the thread that constructs the activity.
	 */
	public BbsNoteDetailActivity() {
		super();
		handler = new ReplyHandler(this, Looper.myLooper());
		replyResultCallback = new ReplyResultCallbackImpl(this, this, this);
		noteSettingListener = new NoteSettingListenerImpl(this);
		refreshListener = new RefreshListenerImpl(this);
		attentionReceiver = new AttentionReceiver(this);
	}

	/**
	 * 发送回复，若sendType为：TYPE_SEND_DRAFT表示发送缓存；TYPE_SEND_TEXT表示发送编辑框
	 */
	private void sendReplay(int sendType) {
		ReplayBbsStringAndimageRequest mReplayBbsStringAndimageRequest = new ReplayBbsStringAndimageRequest();
		mReplayBbsStringAndimageRequest.setShareId(shareId);

		// The tag of commentEdit holds the reply being answered. Null means a top-level comment on
		// the post, sent with reply id 0.
		if (commentEdit.getTag() == null) {
			mReplayBbsStringAndimageRequest.setReplyId(0);
		} else {
			mReplayBbsStringAndimageRequest.setReplyId(((BbsReplayItemInfo) commentEdit.getTag()).getId());
		}

		if (sendType == TYPE_SEND_DRAFT) {
			if (imagePaths == null) {
				imagePaths = new ArrayList<>();
			}
			// The list is cleared on every draft send, so the size check always passes. The
			// request then carries at most one path, sendImagePath, and gets an image list only
			// when that path is non-empty.
			imagePaths.clear();
			if (imagePaths.size() <= 0 && !TextUtils.isEmpty(sendImagePath)) {
				imagePaths.add(sendImagePath);
				mReplayBbsStringAndimageRequest.setImagePath(imagePaths);
			}
			if (!TextUtils.isEmpty(sendContent)) {
				mReplayBbsStringAndimageRequest.setContent(sendContent);
			}
		} else if (sendType == TYPE_SEND_TEXT) {
			// Storing the edit text in sendContent lets handleReplyResult display the same text
			// once the server answers.
			sendContent = commentEdit.getText().toString();
			mReplayBbsStringAndimageRequest.setContent(sendContent);
		}

		// Each image path becomes its own "photos" form part. For example, one draft image gives
		// one part, and a text-only reply sends an empty part list.
		List<NetFormPart> parts = new ArrayList<NetFormPart>();
		List<String> imgPs = mReplayBbsStringAndimageRequest.getImagePath();
		if (imgPs != null && imgPs.size() > 0) {
			String[] mPhotos = new String[imgPs.size()];
			for (int i = 0; i < mPhotos.length; i++) {
				mPhotos[i] = imgPs.get(i);
				parts.add(new NetFormPart("photos", mPhotos[i]));
			}
		}
		BbsBusiness b = new BbsBusiness();
		// SendCallback receives the send type, so it can tell a draft send from a typed one.
		b.requestWithFiles(mReplayBbsStringAndimageRequest.getRequestMethod(), mReplayBbsStringAndimageRequest.toJsonString(), parts,
				new SendCallback(this, sendType));
	}

	void loadNoteDetail(long shareId) {
		BbsInfoReqData mBbsInfoReqData = new BbsInfoReqData();
		mBbsInfoReqData.setShareId(shareId);
		BbsBusiness b = new BbsBusiness();
		b.request(mBbsInfoReqData.getRequestMethod(), mBbsInfoReqData.toJsonString(), new NoteInfoCallback(this, shareId));
	}

	void broadcastDelete(BbsInfoResult note) {
		Intent intent = new Intent();
		intent.setAction(ACTION_UPDATE_DELETE_BBS);
		intent.putExtra(EXTRA_DELETE_BBS_ID, note.getId());
		sendBroadcast(intent);
	}

	/**
	 * 显示举报列表
	 */
	final void showReportOptions(final BbsInfoResult note, final BbsReplayItemInfo replyItem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The item labels come from R.array.report_list, loaded in onCreate. A null replyItem
		// means the post itself is reported.
		builder.setItems(reportItems, new ReportItemClickListener(this, note, replyItem));
		builder.show();
	}

	/**
	 * 举报帖子
	 */
	final void reportBbs(BbsInfoResult note, BbsReplayItemInfo replyItem, String description) {
		ReportBbsReqData data = new ReportBbsReqData();
		// Both branches send the post id. A post report uses reply id 0; a comment report uses the
		// reply's own id.
		if (replyItem == null) {
			data.setType(ReportBbsReqData.ReportType.bbs);
			data.setShareId(note.getId());
			data.setShareReplyId(0);
		} else {
			data.setType(ReportBbsReqData.ReportType.comment);
			data.setShareId(note.getId());
			data.setShareReplyId(replyItem.getId());
		}
		data.setDescription(description);

		BbsBusiness b = new BbsBusiness();
		b.request(data.getRequestMethod(), data.toJsonString(), new ReportCallback(this));
	}

	void handleReplyResult(final ReplyBbsResult resp) {
		// The logged-in user's profile fills in the new reply, so it appears in the list without
		// reloading from the server.
		LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		if (resp != null) {
			// The commentEdit tag decides the branch: null appends a top-level reply, otherwise a
			// sub-reply is attached to the tagged reply.
			if (commentEdit.getTag() == null) {
				BbsReplayItemInfo info = new BbsReplayItemInfo();
				info.setId(resp.getId());
				info.setCustomAvatar(user.getCustomAvatar());
				info.setIcon(user.getCustomPicPath());
				info.setUserId(user.getId());
				info.setSex(user.getSex());
				info.setName(user.getNickname());
				info.setIsLike(false);
				info.setLikeCount(0);
				info.setSchoolName(user.getCustomName_());
				info.setContent(sendContent);
				info.setTime(String.valueOf(resp.getTime()));
				info.setFloor(resp.getFloor());
				info.setVip(user.getVip());
				info.setPhotosPath(TextUtils.isEmpty(resp.getPhotosPath()) ? null : resp.getPhotosPath());
				info.setPhotos(TextUtils.isEmpty(resp.getPhotos()) ? null : resp.getPhotos());

				// Both branches raise the post's reply count by one, for example from 5 to 6.
				noteInfo.setReply(noteInfo.getReply() + 1);
				// When the adapter has no rows yet, the reply goes into replyListResult and that
				// becomes the adapter's data. This requires replyListResult and its rows to be
				// non-null at this point.
				if (replyAdapter.getData() == null || replyAdapter.getData().getRows() == null) {
					replyListResult.getRows().add(info);
					replyAdapter.setData(replyListResult);
				} else {
					replyAdapter.addItem(info);
					replyAdapter.notifyDataSetChanged();
				}

				// The scroll to the bottom is posted 200 ms later on a new Handler for the current
				// thread, after the adapter change above.
				new Handler().postDelayed(new ScrollToBottomRunnable(this), 200);

				// The success toast is shown only when the response carries no score.
				if (TextUtils.isEmpty(resp.getScore()))
					showToastMessage("评论成功");
			} else {
				// 如果是二级评论
				BbsReplayItemInfo info = (BbsReplayItemInfo) commentEdit.getTag();
				BbsReplaySubItemInfo subInfo = new BbsReplaySubItemInfo();
				subInfo.setId(resp.getId());
				subInfo.setUserId(user.getId());
				subInfo.setName(user.getNickname());
				// Sub-reply text is read from commentEdit rather than sendContent, so the field
				// must still hold the sent text when this runs.
				subInfo.setContent(commentEdit.getText().toString());
				subInfo.setToUserId(info.getUserId());
				subInfo.setToName(info.getName());

				subInfo.setTime(String.valueOf(resp.getTime()));

				if (info.getReplySub() == null) {
					info.setReplySub(new BbsreplaySub());
					info.getReplySub().setTotalCount(0);
				}
				if (info.getReplySub().getRows() == null)
					info.getReplySub().setRows(new ArrayList<BbsReplaySubItemInfo>());
				// Only the first two sub-replies are kept as preview rows, while totalCount counts
				// all of them. With 2 rows and a total of 5, a new reply leaves 2 rows and a total
				// of 6.
				if (info.getReplySub().getRows().size() < 2) { // 添加头两条
					info.getReplySub().getRows().add(subInfo);
				}
				info.getReplySub().setTotalCount(info.getReplySub().getTotalCount() + 1);
				noteInfo.setReply(noteInfo.getReply() + 1);
				replyAdapter.notifyDataSetChanged();

				// Broadcasts the updated parent reply as "reply_change". This is one of the
				// actions registerReplyChangeReceiver listens for, so this activity's own receiver
				// also gets it.
				Intent mIntent = new Intent();
				mIntent.setAction("reply_change");
				mIntent.putExtra("data", info);
				sendBroadcast(mIntent);

				showToastMessage("回复成功");
			}

		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	void copyToClipboard(String content) {
		// Uses the android.content ClipboardManager setText call, which is deprecated; hence the
		// warning suppression.
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content);
		showToastMessage("内容已复制到剪贴板");
	}

	/**
	 * 读取评论列表
	 */
	final void loadReplyList(long shareId) {
		// Requests 10 replies after lastReplyId, in the adapter's current sort order.
		System.out.println("-----获取评论列表--------"+lastReplyId+"-------------");
		BbsReplayListRequest mBbsReplayListRequest = new BbsReplayListRequest();
		mBbsReplayListRequest.setShareId(shareId);
		mBbsReplayListRequest.setPageSize(10);
		mBbsReplayListRequest.setSort(replyAdapter.getSort());
		mBbsReplayListRequest.setLastId(lastReplyId);
		BbsBusiness b = new BbsBusiness();
		b.request(mBbsReplayListRequest.getRequestMethod(), mBbsReplayListRequest.toJsonString(), new ReplyListCallback(this));
	}

	final void confirmDelete(final BbsInfoResult note, final BbsReplayItemInfo replyItem) {
		String message = null;
		// The confirmation text depends on whether a reply or the whole post is being deleted.
		if (replyItem == null) {
			message = "你确定要删除此条帖子吗？";
		} else {
			message = "你确定要删除此条评论吗？";
		}
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setCancelable(true);

		dialog.showMessage(true);
		dialog.setMessage(message);
		dialog.showButtons(true);

		dialog.setNegativeButton("取消", new CancelClickListener(this, dialog));
		// DeleteClickListener keeps the dialog, the post and the reply, so the delete can run
		// after confirmation.
		dialog.setPositiveButton("删除", new DeleteClickListener(this, dialog, note, replyItem));
		dialog.show();
	}

	/**
	 * 删除帖子
	 */
	final void deleteBbs(BbsInfoResult note, final BbsReplayItemInfo replyItem) {
		DeleteBbsReqData data = new DeleteBbsReqData();
		// Mirrors reportBbs: a post delete sends id 0, a comment delete sends the reply's id, and
		// both send the post id.
		if (replyItem == null) {
			data.setType(DeleteBbsReqData.DeleteType.bbs);
			data.setShareId(note.getId());
			data.setId(0);
		} else {
			data.setType(DeleteBbsReqData.DeleteType.comment);
			data.setShareId(note.getId());
			data.setId(replyItem.getId());
		}
		BbsBusiness b = new BbsBusiness();
		b.request(data.getRequestMethod(), data.toJsonString(), new DeleteCallback(this, replyItem, note));
	}

	protected void initViews() {
		setTitleMessage("帖子详情");
		setHeadSettingImage(R.drawable.common_icon_menu_black);
		setHeadTitleSetClickListener(this);
		setBackSetVisiablity(true);

		progressBar = (ProgressBar) getViewById(net.drarara.pay.R.id.progressBar);

		defaultLayout = (LinearLayout) findViewById(R.id.ll_note_default);
		defaultLayout.setOnClickListener(this);
		defaultLayout.setVisibility(View.VISIBLE);
		replyBottomLayout = (LinearLayout) findViewById(R.id.ll_note_replay_bottom);
		replyBottomLayout.setVisibility(View.GONE);
		tipsText = (TextView) findViewById(R.id.bbs__not_default_tips);
		noNetLayout = (LinearLayout) findViewById(R.id.no_net_ll);
		
		
		noNetLayout.setVisibility(View.GONE);
		noNetLayout.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		contentLayout.setVisibility(View.VISIBLE);

		// inputText is set only in onActivityResult, so on the first build the random reply tip is
		// shown.
		if (TextUtils.isEmpty(inputText))
			tipsText.setText(replyTips);
		else
			tipsText.setText("[草稿带发送]");

		replyAdapter = new NoteReplyAdapter(this);
		replyAdapter.setFrom(from);
		replyAdapter.setReplyResultCallback(replyResultCallback);
		replyAdapter.setItemListener(new ReplyAdapterListener(this));

		// Pull-to-refresh starts enabled and pull-load is off. More replies are requested through
		// LoadMoreListener.
		listView = (XListView) getViewById(R.id.xflash_list).findViewById(R.id.xflash_list);
		listView.setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_dark));
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setListViewListener(refreshListener);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(replyAdapter);
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
	}

	private void registerReplyChangeReceiver() {
		// One receiver covers three actions: reply changes, share success and admire success.
		replyChangeReceiver = new ReplyChangeReceiver(this, "reply_change", "action_bbs_share_success", "action_bbs_admire_success");
		replyChangeReceiver.setListener(new ReplyChangeListener(this));
		replyChangeReceiver.register();
	}

	/**
	 * 显示空内容的错误
	 */
	final void showEmptyError() {
		// 显示帖子详情请求失败，下拉刷新
		if (replyAdapter.getCount() == 0) {
			// Shown only while the adapter is empty; the refresh-time label is reused to show the
			// error.
			listView.setRefreshTime("获取帖子详情失败，请下拉刷新。");
			listView.setPullLoadEnable(false);
			listView.setAutoLoadEnable(false);
		}
	}

	/**
	 * 停止刷新动画
	 */
	final void stopLoading() {
		// Stops the refresh animation while on the first page, and the load-more footer otherwise.
		if (lastReplyId == 0) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
	}

	/**
	 * Returns the bottom area to the default bar and clears the tag, so the next send is a
	 * top-level comment again.
	 */
	final void resetReplyInput() {
		emojiKeyboard.setVisibility(View.GONE);
		replyBottomLayout.setVisibility(View.GONE);
		defaultLayout.setVisibility(View.VISIBLE);
		
		hideKeyboard();
		commentEdit.setTag(null);
		commentEdit.setHint("评论");
	}

	final void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// toggleSoftInput shows the keyboard if it is hidden and hides it if it is already
			// shown.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// 输入框获取焦点，显示键盘
		commentEdit.requestFocus();
	}

	final void sendComment() {
		LoginUserResult user = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		if (user.isStudentCircle()) {
			showToastMessage(R.string.isStudentCircle);
		}

		// 检测是否在回复状态
		long now = System.currentTimeMillis();
		long span = now - lastToastTime;

		if (commentEdit.getText().toString().trim().length() > 0) {
			sendReplay(TYPE_SEND_TEXT);
		} else if (span > 5000) {
			lastToastTime = System.currentTimeMillis();
			showToastMessage("不能发布空消息");
		}
	}

	/**
	 * 注册广播接受者
	 */
	private void registerAttentionReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ATTENTION_BUTTON_DETAIL);
		
		registerReceiver(attentionReceiver, filter);
	}

	@Override
    protected void initInputViews() {
        commentEdit = (EditText) findViewById(R.id.bbs_note_post_edit);
        commentEdit.setHint("评论");
        commentEdit.requestFocus();
        commentEdit.setOnEditorActionListener(new NoteEditorActionListener(this));
        commentEdit.addTextChangedListener(new TextWatcherImpl(this));
        emojiButton = (ImageButton) findViewById(R.id.bottom_emoji_onclick);
        emojiKeyboard = (FaceRelativeLayout) findViewById(R.id.layout_keyboard_container);
        emojiKeyboard.getToggleView().setOnClickListener(new EmojiToggleListener(this));
    }
	
	@Override
	protected int setContentViewId() {
		return R.layout.bbs_note_detail;
	}
	
	public void startReplayActivity(Context c, String draftReplay, String imagePath, String noteName, String replayTips) {
		// The reply screen opens only when the permission check passes. Its result comes back to
		// onActivityResult under REQUEST_CODE_REPLAY.
		if(new BbsPermissionChecker().check(this)){
			Intent intent = new Intent(c, BbsReplayBottomActivity.class);
			intent.putExtra(BbsNoteDetailActivity.EXTRA_DRAFT_REPLAY, draftReplay);
			intent.putExtra(BbsNoteDetailActivity.EXTRA_IMAGE_PATH, imagePath);
			intent.putExtra(BbsNoteDetailActivity.EXTRA_NOTE_NAME, noteName);
			intent.putExtra(BbsNoteDetailActivity.EXTRA_REPLAY_TIPS, replayTips);
			startActivityForResult(intent, REQUEST_CODE_REPLAY);
		}
	}

	/**
	 * 隐藏输入法界面
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
		}
	}

	/**
	 * 隐藏输入界面
	 * 
	 * @return 如果显示状态最终会进行隐藏
	 */
	public boolean hideKeyboardIfShown() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Returns the result of hideSoftInputFromWindow. It returns false when no input method
			// service is available.
			return imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
		}
		return false;
	}

	/**
	 * 从配置中随机取一条回复Tips
	 */
	public String randomReplayTip() {
		Resources res = getResources();
		String[] replayTips = res.getStringArray(R.array.bbs_note_replay_tips);
		int len = replayTips.length;
		// Math.random() is in [0,1), so the index runs from 0 to len-1. With 4 tips, 0.99 gives
		// index 3. The array must hold at least one tip.
		int ran = (int) (Math.random() * len);
		return replayTips[ran];
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A left swipe opens the author's home page. The move must stay within twice the touch
		// slop vertically, go more than 200 px left, and happen within 500 ms of the down. For
		// example, with a slop of 16, a down at (600,300) and a move to (350,310) after 300 ms
		// gives dy 10 < 32 and dx 250 > 200.
		boolean override = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil2.debug("--down:" + ev.getX() + "," + ev.getY());
			lastTouchTime = System.currentTimeMillis();
			lastTouchPoint.set(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil2.debug("--move:" + ev.getX() + "," + ev.getY());
			int distance = ViewConfiguration.get(this).getScaledTouchSlop();
			LogUtil2.debug("触摸距离：" + distance);
			if (Math.abs(lastTouchPoint.y - ev.getY()) < distance * 2) {
				if (lastTouchPoint.x - ev.getX() > 200) {
					if (System.currentTimeMillis() - lastTouchTime < 500) {
						// 普通水平移动（侧滑）
						if (noteInfo != null) {
							HomePageActivity.start(this, noteInfo.getUserId());
							lastTouchTime = 0;
						}
						return true;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// After a handled swipe, the matching ACTION_UP is consumed here and not passed to the
			// views.
			if (lastTouchTime == 0) {
				return override;
			}
			break;
		}

		override = super.dispatchTouchEvent(ev);
		return override;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 判断是否是编辑时传递过去的请求码
		if (requestCode != REQUEST_CODE_REPLAY || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}

		// etInput and mImagePath hold the unsent draft kept for later; sendReplay and
		// sendImagePath hold what should be sent right now.
		inputText = data.getStringExtra("etInput");
		draftImagePath = data.getStringExtra("mImagePath");

		sendContent = data.getStringExtra("sendReplay");
		sendImagePath = data.getStringExtra("sendImagePath");
		if (!TextUtils.isEmpty(sendContent) || !TextUtils.isEmpty(sendImagePath)) {
			sendReplay(TYPE_SEND_DRAFT);
		}

		// The bottom tip shows the draft marker while any draft text or image remains.
		if (TextUtils.isEmpty(inputText) && TextUtils.isEmpty(draftImagePath)) {
			tipsText.setText(replyTips);
		} else {
			tipsText.setText("[草稿待发送]");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.no_net_ll:
		case R.id.btn_refresh:
			// Retries loading the post only when the network is available; otherwise the
			// no-network layout stays visible.
			if (AppUtils.isNetworkAvailable()) {
				loadNoteDetail(shareId);
				contentLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				noNetLayout.setVisibility(View.GONE);
			} else {
				contentLayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
				ToastHelper.showShort(this, "网络未连接，请先打开网络");
			}
			break;
		case R.id.ll_note_default:
			startReplayActivity(this, inputText, draftImagePath, noteName, replyTips);
			break;
		case R.id.activity_head_linea_settig:
			NoteSettingDialog dialog = new NoteSettingDialog(this, noteSettingListener, noteInfo);
			// The dialog is shown before its options are set.
			dialog.show();
			dialog.setShowCancelTop(showCancelTop);
			dialog.setFrom(from);
			break;
		default:
			break;
		}
	}

    @Override
    protected void onCreate() {
		super.onCreate();
		replyTips = randomReplayTip();
		reportItems = getResources().getStringArray(R.array.report_list);

		shareId = getIntent().getLongExtra(EXTRA_BBS_ID, -1);
		showCancelTop = getIntent().getBooleanExtra(EXTRA_SHOW_CANCEL_TOP, false);
		from = getIntent().getIntExtra(EXTRA_FROM, 0);
		isAdmin = getIntent().getBooleanExtra(EXTRA_ADMIN, false);
		if (getIntent().hasExtra(EXTRA_INPUT)) {
			hasInputExtra = false;
		}
		initViews();
        // Without a network the no-network layout is shown, but the post request below is still
        // made.
        if(!AppUtils.isNetworkAvailable()){
            contentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
        loadNoteDetail(shareId);
        registerReplyChangeReceiver();
        registerAttentionReceiver();

        // Runs after initViews, using the root view, the emoji keyboard, the edit field and the
        // emoji button.
        new KeyboardAdjustHelper(this, getViewById(R.id.activity_window_root), emojiKeyboard, commentEdit, emojiButton);
	}

	@Override
	protected void onDestroy() {
		// Unregisters both receivers registered in onCreate.
		replyChangeReceiver.unregister();
		unregisterReceiver(attentionReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// sPaused is static, so every instance of this activity writes to the same flag.
		sPaused = 1;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sPaused = 0;

		// Keeps the default bar hidden while the reply bar is showing, so the two never appear
		// together after resuming.
		if (replyBottomLayout.getVisibility() == View.VISIBLE) {
			defaultLayout.setVisibility(View.GONE);
		} else {
			defaultLayout.setVisibility(View.VISIBLE);
		}
	}
}
