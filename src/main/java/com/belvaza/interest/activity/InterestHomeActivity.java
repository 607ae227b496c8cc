/*
 * Shows one interest circle's home page: a pull-to-refresh list of posts under a header whose
 * title bar fades in as the list scrolls up. onCreate reads the circle id and name from the
 * intent, builds the views, registers a receiver for circle and post actions, attaches the adapter
 * and calls refresh(). refresh() marks loadMode as a refresh and requests the circle detail.
 * loadMore() marks a load-more and asks for page currentPage + 1. Each response goes to a listener
 * object built with this activity. Fields such as interestDetail, loadMode, currentPage and
 * bbsAdapter are package-visible, so other classes in this package can read and update them.
 */
package com.belvaza.interest.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.business.BbsPermissionChecker;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.common.lib.pullrefresh.PullToRefreshListView;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.interest.adapter.InterestBbsAdapter;
import com.belvaza.interest.business.AsynPublishBbs;
import com.belvaza.interest.business.InterestInfoBusiness;
import com.belvaza.interest.dialog.InterestOperateDialog;
import com.belvaza.interest.model.InterestBbsReqData;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.model.InterestDetailReqData;
import com.belvaza.interest.model.InterestTopBbsReqData;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.social.share.SocialShareBean;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.bbs.BbsPostNoteActivity;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;
import com.belvaza.zbar.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that onCreate reads back; newIntent fills them with the id as a long and
     * the name as a string.
     */
    public static final String EXTRA_INTEREST_ID = "interest_id";
    public static final String EXTRA_INTEREST_NAME = "interest_name";

    /**
     * Number of posts asked for in each page request built by requestBbsPage.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Share title template; showShareDialog puts the circle name in place of %s.
     */
    public static final String SHARE_TEXT_FORMAT = "百万童鞋都在逛的示例校园%s兴趣圈，一起来嗨！";
    public static final String SHARE_TEXT_DEFAULT = "Get到一个好玩的兴趣圈，大学就该这样玩。";

    /**
     * Values for loadMode; MODE_REFRESH is package-visible while MODE_LOAD_MORE is private to this
     * class.
     */
    static final int MODE_REFRESH = 0;
    private static final int MODE_LOAD_MORE = 1;

    PullToRefreshListView listView;
    LinearLayout headerLayout;
    private View statusBarView;
    private View titleBgView;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView detailButton;
    ImageView editButton;
    TextView titleText;
    private LinearLayout noNetLayout;

    ProgressBar loadingBar;
    TextView redPointText;

    /**
     * onCreate reads it with -1 as the default, so a missing extra gives -1 and every request then
     * carries that id.
     */
    long interestId;
    private String interestName;

    InterestBbsAdapter bbsAdapter;

    /**
     * Null until a detail response stores it. loadRedPointCount and showShareDialog return early
     * while it is null, while toBbsInfo and showBbsMenu read it directly and so must only run
     * after it is set.
     */
    InterestDetail interestDetail;
    /**
     * Set by refresh() and loadMore() before they send a request, so it records which kind of load
     * is in progress.
     */
    int loadMode;
    /**
     * Last page loaded; requestBbsPage asks for currentPage + 1, so from 0 the first request is
     * page 1. Nothing in this file changes it.
     */
    int currentPage;

    private InterestInfoBusiness interestBusiness;
    /**
     * Kept so that onDestroy can unregister the same receiver registered in
     * registerActionReceiver.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * 获取指定兴趣圈的入口
     */
    public static Intent newIntent(Context context, long interestId, String interestName) {
        Intent intent = new Intent(context, InterestHomeActivity.class);
        intent.putExtra(EXTRA_INTEREST_ID, interestId);
        intent.putExtra(EXTRA_INTEREST_NAME, interestName);
        return intent;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        listView = (PullToRefreshListView) findView(com.wanmei59.hieu.R.id.listview_interest_home);
        // Starts with empty refresh-time text; refresh() clears it again before each load.
        listView.setRefreshTimeText("");
        listView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        ((TextView) findView(com.wanmei59.hieu.R.id.btn_refresh)).setOnClickListener(this);
        noNetLayout = (LinearLayout) findView(com.wanmei59.hieu.R.id.no_net_ll);
        // Hidden at start; onCreate and onClick swap it in for the list when there is no network.
        noNetLayout.setVisibility(View.GONE);
        noNetLayout.setOnClickListener(this);

        headerLayout = (LinearLayout) findView(com.wanmei59.hieu.R.id.layout_header);
        // INVISIBLE rather than GONE, so it still takes its height, which updateHeaderAlpha
        // subtracts from the image height.
        headerLayout.setVisibility(View.INVISIBLE);
        statusBarView = findView(com.wanmei59.hieu.R.id.status);
        titleBgView = findView(com.wanmei59.hieu.R.id.view_title_bg);

        backButton = (ImageView) findView(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText(interestName);
        titleText.setOnClickListener(new TitleClickListener(this));
        redPointText = (TextView) findView(com.wanmei59.hieu.R.id.tv_red_point);
        detailButton = (ImageView) findView(com.wanmei59.hieu.R.id.iv_detail);
        detailButton.setOnClickListener(new DetailClickListener(this));
        shareButton = (ImageView) findView(com.wanmei59.hieu.R.id.iv_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        // On Lollipop and later the placeholder is sized to the system status bar height so the
        // header sits below it; older versions drop it from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.getLayoutParams().height = getStatusBarHeight();
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        statusBarView.setBackgroundColor(StatusBarHelper.getStatusBarColor());
        editButton = (ImageView) findView(com.wanmei59.hieu.R.id.iv_bbs_edit);
        editButton.setOnClickListener(new EditClickListener(this));

        loadingBar = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);

        // The bar starts fully transparent to match a list scrolled to the top; updateHeaderAlpha
        // changes it afterwards.
        setTitleAlpha(0F);
    }

    /**
     * 注册动作广播接收器
     */
    private void registerActionReceiver() {
        // The receiver holds this activity, and onDestroy unregisters it.
        actionReceiver = new ActionBroadcastReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_shield_bbs");
        intentFilter.addAction("action_shield_user");
        intentFilter.addAction("action_interest_remove_bbs");
        intentFilter.addAction("action_interest_bbs_top");
        intentFilter.addAction("action_interest_bbs_top_cancel");
        intentFilter.addAction("action_interest_join");
        intentFilter.addAction("action_interest_leave");
        intentFilter.addAction("action_interest_modify_name");
        intentFilter.addAction("action_interest_modify_dec");
        intentFilter.addAction("action_interest_modify_title");
        intentFilter.addAction("action_interest_modify_bbs_name");
        intentFilter.addAction("action_interest_apply_agree");

        intentFilter.addAction("action_interest_asyn_publish_add");
        intentFilter.addAction("action_interest_asyn_publish_failure");
        intentFilter.addAction("action_interest_asyn_publish_success");
        intentFilter.addAction("action_bbs_share_success");
        intentFilter.addAction("ACTION_UPDATE_DELETE_BBS");

        // Registered once from onCreate; the matching unregisterReceiver call is in onDestroy.
        registerReceiver(actionReceiver, intentFilter);
    }

    final void refresh() {
        // The mode is set before the request goes out, so it is already in place when the response
        // is handled.
        loadMode = MODE_REFRESH;
        loadingBar.setVisibility(View.VISIBLE);
        listView.setRefreshTimeText("");
        // A refresh starts with the circle detail, not the post page; DetailResponseListener
        // handles that response.
        requestInterestDetail();
    }

    final void loadMore() {
        loadMode = MODE_LOAD_MORE;
        // The page number comes from currentPage, so it depends on what has been stored there
        // since the last load.
        requestBbsPage();
    }

    /**
     * 请求兴趣圈详情
     */
    private void requestInterestDetail() {
        InterestDetailReqData reqData = new InterestDetailReqData();
        reqData.setId(interestId);
        LogUtil2.debug("---获取兴趣圈信息：入参=%s", reqData.toJsonString());

        BbsBusiness bbsBusiness = new BbsBusiness();
        // Each request uses a new BbsBusiness; the method name and the JSON body both come from
        // the request data object.
        bbsBusiness.request(reqData.getRequestMethod(), reqData.toJsonString(), new DetailResponseListener(this));
    }

    /**
     * 请求置顶帖子
     */
    final void requestTopBbs() {
        InterestTopBbsReqData reqData = new InterestTopBbsReqData();
        reqData.setCircleId(interestId);
        LogUtil2.debug("---获取兴趣圈置顶帖子：入参=%s", reqData.toJsonString());

        BbsBusiness bbsBusiness = new BbsBusiness();
        bbsBusiness.request(reqData.getRequestMethod(), reqData.toJsonString(), new TopBbsResponseListener(this));
    }

    /**
     * 请求分页帖子
     */
    final void requestBbsPage() {
        InterestBbsReqData reqData = new InterestBbsReqData();
        reqData.setCircleId(interestId);
        reqData.setPageSize(PAGE_SIZE);
        // Page numbers start at 1. With currentPage 0 this asks for page 1; with 2 it asks for
        // page 3.
        reqData.setCurrPage(currentPage + 1);
        LogUtil2.debug("---获取兴趣圈帖子列表：入参=" + reqData.toJsonString());

        BbsBusiness bbsBusiness = new BbsBusiness();
        bbsBusiness.request(reqData.getRequestMethod(), reqData.toJsonString(), new BbsPageResponseListener(this));
    }

    /**
     * 加载待审核红点数量
     */
    final void loadRedPointCount() {
        // Nothing loads before the detail arrives, and only user type 1 loads a count. showBbsMenu
        // and toBbsInfo use the same type 1 test for admin.
        if (interestDetail == null) {
            return;
        }
        if (interestDetail.getUserType() != 1) {
            return;
        }

        // Created on first use and reused on later resumes.
        if (interestBusiness == null) {
            interestBusiness = new InterestInfoBusiness();
        }
        interestBusiness.loadRedPoint(interestId, new RedPointCallback(this));
    }

    /**
     * 刷新适配器ui
     */
    final void refreshAdapterUi() {
        // Runs UiRefreshTask on the UI thread, so callers on any thread can use it.
        runOnUiThread(new UiRefreshTask(this));
    }

    /**
     * 打开发帖页
     */
    final void openPostNote() {
        BbsPermissionChecker permissionChecker = new BbsPermissionChecker();
        // Returns without opening the post page when canPost refuses.
        if (!permissionChecker.canPost(this)) {
            return;
        }
        Intent intent = new Intent(this, BbsPostNoteActivity.class);
        // The post page receives this circle's id under this exact key.
        intent.putExtra("arg_intrest_id", interestId);
        startActivity(intent);
    }

    /**
     * 显示分享对话框
     */
    final void showShareDialog() {
        // The dialog needs the circle's name, image and share URL, so nothing is shown before the
        // detail loads.
        if (interestDetail == null) {
            return;
        }

        // 获取兴趣圈头像，无头像则用默认图
        Serializable headImage = interestDetail.getHeadImageList().size() > 0
                ? (Serializable) interestDetail.getHeadImageList().get(0)
                : Integer.valueOf(com.wanmei59.hieu.R.drawable.share_log);
        // The circle name replaces %s in SHARE_TEXT_FORMAT; SHARE_TEXT_DEFAULT is not used here.
        String title = String.format(SHARE_TEXT_FORMAT, interestDetail.getName());
        String shareUrl = interestDetail.getShareUrl();

        BbsShareDialog dialog = new BbsShareDialog(this);
        dialog.setOptionVisible(false);
        // The listener keeps the title, image and URL built above. The image is either the first
        // head image or the local share_log drawable id boxed as an Integer.
        dialog.setOnShareListener(new ShareDialogListener(this, title, headImage, shareUrl));
        dialog.show();
    }

    /**
     * 添加异步发帖的帖子数据
     */
    final void loadAsyncPublishBbs() {
        // Adds posts from the shared background-publish queue so they show in the list before the
        // server returns them.
        AsynPublishBbs asyncManager = AsynPublishBbs.getInstance();
        List<AsynPublishBbs.AsynPublishBbsItem> items = asyncManager.getAllItems();
        for (AsynPublishBbs.AsynPublishBbsItem item : items) {
            // Only queued items whose circle id matches this circle are added.
            if (interestId == item.getReqData().getCircleId().longValue()) {
                bbsAdapter.add(toBbsInfo(item));
            }
        }
    }

    /**
     * 将异步发送帖子请求数据转换为帖子数据
     */
    private BbsInfoResult toBbsInfo(AsynPublishBbs.AsynPublishBbsItem item) {
        // Builds a placeholder post from the logged-in user and the queued request; a logged-in
        // user and a loaded interestDetail are both needed.
        LoginUserResult userInfo = ApplicationPreference.getInstance().getUserInfo();
        BbsInfoResult tmp = new BbsInfoResult();

        // The temporary id also serves as the post's time and update time, stored as strings.
        tmp.setId(item.getTempId());
        tmp.setContent(item.getReqData().getContent());
        // The placeholder is never pinned and has zero replies, since it is not yet on the server.
        tmp.setAllTop(0);
        tmp.setSchoolTop(0);
        tmp.setHotTop(0);
        tmp.setUserId(userInfo.getId());
        tmp.setCustomAvatar(true);
        tmp.setVip(userInfo.getVip());
        tmp.setName(userInfo.getNickname());
        tmp.setSchoolName(userInfo.getCustomName_());
        tmp.setIsAsyncPublishBbs(true);
        tmp.setTime(String.valueOf(item.getTempId()));
        tmp.setUpdateTime(String.valueOf(item.getTempId()));
        tmp.setReply(Long.parseLong("0"));
        tmp.setSex(userInfo.getSex());
        tmp.setIcon(userInfo.getCustomPicPath());
        tmp.setTopicString(item.getReqData().getTopics());
        tmp.setSeeScope(item.getReqData().getShareTo());
        tmp.setImagePath(item.getReqData().getImgPath());
        tmp.setCircleId(interestId);
        tmp.setCircleName(interestName);
        tmp.setIsAdmin(interestDetail.getUserType() == 1);

        // 若帖子发送失败，则记录失败的原因
        if (item.isFailure()) {
            tmp.setIsAsyncPublishFailed(true);
            tmp.setAsyncPublishFailesMsg(item.getFailureMsg());
        }
        return tmp;
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        // The no-network panel and the retry button share one handler.
        switch (v.getId()) {
            case com.wanmei59.hieu.R.id.no_net_ll:
            case com.wanmei59.hieu.R.id.btn_refresh:
                // With a connection it reloads and shows the list; without one it shows the panel
                // and a toast.
                if (AppUtils.isNetworkConnected()) {
                    refresh();
                    listView.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    ToastHelper.showToast(this, "网络未连接，请先打开网络");
                }

                break;
        }
    }

    /**
     * 点击帖子菜单，弹出对应的菜单项
     */
    void showBbsMenu(final BbsInfoResult bbs) {
        // 获取登录用户信息
        final LoginUserResult userInfo = ApplicationPreference.getInstance().getUserInfo();

        // 是否圈主
        boolean isAdmin = interestDetail.getUserType() == 1;
        // 是否是置顶帖子
        boolean isTop = bbsAdapter.isTopBbs(bbs.getId());
        // 是否发帖人
        boolean isOwner = bbs.getUserId() == userInfo.getId().longValue();

        // 菜单项被点击后的回调
        BbsMenuItemListener bbsMenuItemListener = new BbsMenuItemListener(this, bbs);

        // 构造弹出框对象，并设置内容及显示状态
        final InterestOperateDialog menuBuilder = new InterestOperateDialog(this, isAdmin, isTop, isOwner, bbs.getIsShieldWhite());
        // The dialog gets the owner, pinned and poster flags plus the post's whitelist flag, and
        // reports the chosen item to BbsMenuItemListener together with this post. interestDetail
        // and a logged-in user must both exist before this is called.
        menuBuilder.setCallback(bbsMenuItemListener);
        menuBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.wanmei59.hieu.R.layout.interest_activity_home);

        // The third argument is the dark-icons flag that setStatusIconsDark also passes; it starts
        // false, matching the transparent bar over the header image.
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, false, Color.WHITE, true);

        interestId = getIntent().getLongExtra(EXTRA_INTEREST_ID, -1L);
        interestName = getIntent().getStringExtra(EXTRA_INTEREST_NAME);

        LogUtil2.debug("--兴趣圈首页：id=%d，name=%s", interestId, interestName);

        // Views must exist before refresh() runs, because refresh() touches loadingBar and
        // listView.
        initViews();
        registerActionReceiver();

        // An offline start shows only the no-network panel; refresh() below still runs.
        if (!AppUtils.isNetworkConnected()) {
            listView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is built after initViews, so the list's refresh and scroll listeners are
        // already set when data arrives.
        bbsAdapter = new InterestBbsAdapter(this);
        bbsAdapter.setAdapterListener(new BbsAdapterListener(this));
        bbsAdapter.setItemListener(new BbsAdapterItemListener(this));

        listView.setAdapter(bbsAdapter);
        listView.attachAdapter(bbsAdapter);

        // Every create starts with a full refresh.
        refresh();

    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered; catching it lets
        // super.onDestroy still run.
        try {
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The count is fetched again on every resume, so changes made on other pages show on
        // return.
        super.onResume();

        // 加载待审核红点数量
        loadRedPointCount();
    }

    private void setTitleAlpha(final float alpha) {
        // The status bar strip, title background and title text fade together. Alpha 0.5 gives a
        // text alpha of (int) 127.5 = 127.
        statusBarView.setAlpha(alpha);
        titleBgView.setAlpha(alpha);
        titleText.setTextColor(Color.argb((int) (255 * alpha), 0, 0, 0));
    }

    public void updateHeaderAlpha() {
        // The header offset can only be measured while the first row is on screen; otherwise the
        // header has scrolled away and the bar is made fully opaque.
        if (listView.getFirstVisiblePosition() == 0) {
            int scrollY = 0;
            // The circle info row is found by its tag; until it is laid out there is nothing to
            // measure.
            View v = listView.findViewWithTag("interest_info");
            if (v == null) {
                return;
            }
            LogUtil2.debug("InterestHomeActivity:" + v.getClass().getName());
            float imageHeight = getResources().getDimension(com.wanmei59.hieu.R.dimen.interest_home_image_height);
            // The fade distance is the image height minus the bar height. With a 200px image and a
            // 56px bar, the bar is fully opaque after 144px of scroll.
            float alphaHeight = imageHeight - headerLayout.getHeight();
            // getTop turns negative as the row scrolls up, so scrollY grows with scrolling. When
            // the list is pulled down, scrollY is negative and alpha drops below 0.
            scrollY = -v.getTop();
            float alpha = scrollY / alphaHeight;
            // Kept within 0..1: 0 while the list is pulled down, 1 once the header has scrolled fully past.
            setTitleAlpha(alpha < 1 ? (alpha > 0 ? alpha : 0) : 1);
            // Icons turn dark once the bar is more than half opaque, for example at 80px of the
            // 144px above (alpha about 0.56).
            setStatusIconsDark(alpha > 0.5);
        } else {
            setTitleAlpha(1);
            setStatusIconsDark(true);
        }
    }

    private void setStatusIconsDark(boolean dark) {
        if (dark) {
            backButton.setImageResource(R.drawable.common_icon_back_black);
            shareButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_share_black);
            detailButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_info_black);
        } else {
            backButton.setImageResource(R.drawable.common_icon_back_white);
            shareButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_share_white);
            detailButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_info_white);
        }
        // Keeps the status bar icons matching the button icons.
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, dark, Color.WHITE, true);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; the result stays 0 if it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 过滤存在于当前列表中的数据
     */
    final List<BbsInfoResult> filterNewBbs(List<BbsInfoResult> list) {
        // Returns the posts in list whose id matches no adapter item, in their original order;
        // list itself is not changed.
        List<BbsInfoResult> retList = new ArrayList<>();
        for (BbsInfoResult bbs : list) {
            boolean isContains = false;
            for (int i = 0; i < bbsAdapter.getCount() - 1; i++) {
                BbsInfoResult bbsInfoResult = bbsAdapter.getItem(i);
                if (bbsInfoResult != null && bbs.getId() == bbsInfoResult.getId()) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                retList.add(bbs);
            }
        }
        return retList;
    }

    /**
     * 从传入列表中移除已存在于适配器列表中的数据
     */
    void removeExistingBbs(List<BbsInfoResult> list) {
        // Unlike filterNewBbs, this edits list in place. For each adapter post it removes at most
        // one entry with the same id.
        List<BbsInfoResult> existingList = bbsAdapter.getBbsList();
        for (BbsInfoResult newBbs : existingList) {
            for (int i = 0; i < list.size(); i++) {
                if (newBbs.getId() == list.get(i).getId()) {
                    list.remove(i);
                    break;
                }
            }
        }
    }

    final void shareBbs(ShareTarget shareTarget, SocialShareBean shareBean) {
        // The share result is reported to ShareResultListener, which is given this activity.
        shareTarget.shareBean(shareBean, new ShareResultListener(this));
    }
}
