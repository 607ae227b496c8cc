/*
 * Shows one user's profile page as a pull-to-refresh list whose rows are that user's posts, under
 * a title bar that fades in as the header row scrolls away. onCreate reads the user id from the
 * intent, registers the action receiver, builds the views and adapter, then calls loadFirstPage.
 * loadFirstPage sets refresh mode and asks for the user info, while loadMore sets more mode and
 * calls requestBbsList, which pages by currPage and lastId. Avatar and cover changes go from the
 * image picker to an upload task; refreshAvatar and refreshCover then store the new path in the
 * saved login user. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.belvaza.bbs.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.common.utils.SdcardUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.bbs.adapter.UserBbsListAdapter;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.common.lib.pullrefresh.PullToRefreshListView;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.follow.model.AttentionReqData;
import com.belvaza.interest.business.AsynPublishBbs;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.UpLoadImageResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsUserInfoRequest;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.my.MyBbsListReqData;
import com.belvaza.rest.entities.profile.UploadFileReqData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.image.ImageViewPagerActivity;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.FileUploader;
import com.belvaza.utils.LogUtil2;
import com.belvaza.zbar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;

public class HomePageActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Action sent by sendImageUpdateBroadcast after the avatar or cover image changes.
     */
    public final static String IMAGE_UPDATE_ACTION = "IMAGE_UPDATE_PIC";

    public final static String ATTENTION_BUTTON_ACTION = "ATTENTION_BUTTON";

    /**
     * Upload type values that uploadPicture compares against to pick the progress message; an
     * empty type falls back to the same text as this key.
     */
    public static final String USER_PIC_KEY = "userPic";

    public static final String USER_COVER_KEY = "userCover";

    public final static String USER_FLAG_EXTRA = "user_flag";

    public final static String FLAG_EXTRA = "flag";

    public final static String USER_ID_EXTRA = "user_id";

    /**
     * The two values loadState takes: refresh is set by loadFirstPage, more is set by loadMore.
     */
    final static int LOAD_MODE_REFRESH = 0;

    final static int LOAD_MODE_MORE = 1;

    /**
     * Number of posts asked for in each list request.
     */
    private static final int PAGE_SIZE = 20;

    BbsUserInfoResult userInfo;

    // 标题及背景相关控件
    private View statusBarView;

    private View titleBarBgView;

    private ImageView backButton;

    private ImageView shareButton;

    PullToRefreshListView listView;

    protected ProgressDialog progressDialog;

    private LinearLayout noNetLayout;

    ProgressBar loadingProgress;

    LoginUserResult loginUser;

    long userId;

    UserBbsListAdapter listAdapter;

    String uploadType;

    /**
     * Page number sent with each list request; it starts at 1, and lastId is only sent once it is
     * above 1.
     */
    int currPage = 1;

    /**
     * Paging cursor sent with requests for page 2 and later.
     */
    long lastId;

    int loadState;

    boolean userFlag = false;

    TextView titleView;

    LinearLayout headerLayout;

    /**
     * Single-entry menu labels for the cover and avatar actions.
     */
    String[] coverMenuItems = new String[] { "更换个人主页封面" };

    String[] avatarMenuItems = new String[] { "更换头像" };

    /**
     * Action 动作广播接收
     */
    private BroadcastReceiver actionReceiver = new HomePageReceiver(this);

    /**
     * Opens the page for one user; onCreate reads the id back with a default of -1.
     */
    public static void start(Context activity, long userId)
    {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        activity.startActivity(intent);
    }

    /**
     * Swaps the back and share icons between black and white and matches the status bar icon
     * style; updateTitleOnScroll passes true once the title alpha passes 0.5.
     */
    private void setStatusIconsDark(boolean dark)
    {
        if (dark)
        {
            backButton.setImageResource(R.drawable.common_icon_back_black);
            shareButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_share_black);
        }
        else
        {
            backButton.setImageResource(R.drawable.common_icon_back_white);
            shareButton.setImageResource(com.wanmei59.hieu.R.drawable.common_icon_share_white);
        }
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, dark, Color.WHITE, true);
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        listView = (PullToRefreshListView) findView(com.wanmei59.hieu.R.id.listview_interest_home);
        listView.setRefreshTimeText("");
        listView.setOnLoadListener(new LoadMoreListener(this));
        listView.setOnScrollListener(new HomeScrollListener(this));

        findView(com.wanmei59.hieu.R.id.btn_refresh).setOnClickListener(this);

        noNetLayout = (LinearLayout) findView(com.wanmei59.hieu.R.id.no_net_ll);
        noNetLayout.setVisibility(View.GONE);
        noNetLayout.setOnClickListener(this);

        headerLayout = (LinearLayout) findView(com.wanmei59.hieu.R.id.layout_header);
        // The header stays invisible until something else shows it; setting it to GONE instead
        // would make its height 0 in updateTitleOnScroll.
        headerLayout.setVisibility(View.INVISIBLE);

        statusBarView = findView(com.wanmei59.hieu.R.id.status);
        titleBarBgView = findView(com.wanmei59.hieu.R.id.view_title_bg);
        backButton = (ImageView) findView(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findView(R.id.tv_title);
        titleView.setOnClickListener(new TitleClickListener(this));
        shareButton = (ImageView) findView(com.wanmei59.hieu.R.id.iv_detail);
        shareButton.setOnClickListener(new DetailClickListener(this));
        // The status bar is set transparent, so on Lollipop and later this spacer view takes the
        // system status bar height; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            statusBarView.getLayoutParams().height = getStatusBarHeight();
        }
        else
        {
            statusBarView.setVisibility(View.GONE);
        }
        statusBarView.setBackgroundColor(StatusBarHelper.getStatusBarColor());
        loadingProgress = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);
        // Starts with the title fully see-through so the header image shows at the top.
        setTitleAlpha(0);
    }

    /**
     * Applies one 0..1 alpha to the status bar spacer, the title background and the title text;
     * for example 0.5 gives text alpha (int) 127.5 = 127.
     */
    private void setTitleAlpha(float alpha)
    {
        statusBarView.setAlpha(alpha);
        titleBarBgView.setAlpha(alpha);
        titleView.setTextColor(Color.argb((int) (255 * alpha), 0, 0, 0));
    }

    /**
     * 加载用户信息
     */
    void loadUserInfo(int flag)
    {
        BbsUserInfoRequest request = new BbsUserInfoRequest();
        request.setUserId(userId);
        new SessionNetClient().postAsync(request.getRequestMethod(), request.toJsonString(), new UserInfoCallback(this,
                flag));
    }

    /**
     * 注册动作广播
     */
    private void registerActionReceivers()
    {
        // Every action added here reaches actionReceiver; the registration must stay paired with
        // the unregisterReceiver call in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_DELETE_BBS");
        filter.addAction("ACTION_UPDATE_MYPROFILE");
        filter.addAction(ATTENTION_BUTTON_ACTION);
        filter.addAction("attention_button_followmy");
        filter.addAction("attention_button_myfollow");
        filter.addAction("attention_button_no_myfollow");
        filter.addAction("action_interest_leave");
        registerReceiver(actionReceiver, filter);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.wanmei59.hieu.R.layout.activity_home_page);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, false, Color.WHITE, true);
        // getExtras is null when the intent has no extras, so it is checked before use.
        if (getIntent().getExtras() != null)
        {
            if (getIntent().getExtras().containsKey(FLAG_EXTRA))
            {
                userFlag = getIntent().getExtras().getBoolean(USER_FLAG_EXTRA);
            }
        }
        loginUser = ApplicationPreference.getInstance().getUserInfo();
        // -1 when the caller gave no user id.
        userId = getIntent().getLongExtra(USER_ID_EXTRA, -1);
        registerActionReceivers();
        initViews();
        // When offline, the list and spinner are hidden and the no-network layout is shown, but
        // the adapter is still built and the first load still runs below.
        if (!AppUtils.isNetworkAvailable())
        {// 网络断网
            listView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is created after initViews because it is attached to listView, which
        // initViews finds.
        listAdapter = new UserBbsListAdapter(this, userId);
        listAdapter.setItemActionListener(new ItemActionListener(this));
        listView.setAdapter(listAdapter);
        listView.attachAdapter(listAdapter);
        listAdapter.setDetailMode(false);
        listAdapter.setUserFlag(userFlag);
        listAdapter.setAvatarClickListener(new AvatarClickListener(this));
        listAdapter.setCoverClickListener(new CoverClickListener(this));
        listAdapter.setFollowingClickListener(new FollowingClickListener(this));
        listAdapter.setFollowerClickListener(new FollowerClickListener(this));
        listAdapter.setInterestClickListener(new InterestClickListener(this));
        loadFirstPage();
    }

    /**
     * Null or empty URLs are ignored; otherwise a one-image pager opens at index 0.
     */
    final void previewImage(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            ImageViewPagerActivity.start(this, 0, new String[] { url });
        }
    }

    /**
     * 加载列表首页
     */
    final void loadFirstPage()
    {
        // Marks this load as a refresh before the user info request goes out.
        loadState = LOAD_MODE_REFRESH;
        loadingProgress.setVisibility(View.VISIBLE);
        listView.setRefreshTimeText("");
        loadUserInfo(1);
    }

    /**
     * 刷新加载更多
     */
    final void loadMore()
    {
        loadState = LOAD_MODE_MORE;
        requestBbsList();
    }

    final void setRefreshing(boolean refreshing)
    {
        listView.setRefreshing(refreshing);
    }

    /**
     * Builds one list request; for example page 1 sends no lastId, while page 3 sends the stored
     * lastId as its cursor.
     */
    final void requestBbsList()
    {
        MyBbsListReqData data = new MyBbsListReqData();
        data.setCurrPage(currPage);
        data.setPageSize(PAGE_SIZE);
        data.setUserId(userId);
        if (currPage > 1)
        {
            data.setLastId(lastId);
        }
        new BbsBusiness().sendRequest(data.getRequestMethod(), data.toJsonString(), new BbsIndexListCallback(this));
    }

    final void refreshListOnUi()
    {
        // Posts EmptyStateRunnable to the UI thread, so this may be called from a background
        // thread.
        runOnUiThread(new EmptyStateRunnable(this));
    }

    /**
     * 把该用户正在异步发布的帖子加入列表
     */
    final void addPendingPosts()
    {
        // Reads every pending item from the AsynPublishBbs singleton and appends the matching ones
        // to the adapter, converted by toBbsInfo.
        List<AsynPublishBbs.AsynPublishBbsItem> items = AsynPublishBbs.getInstance().getAllItems();
        for (final AsynPublishBbs.AsynPublishBbsItem item : items)
        {
            if (userId == item.getReqData().getCircleId())
            {
                listAdapter.add(toBbsInfo(item));
            }
        }
    }

    /**
     * 从AsynPublishBbsItem转换到BbsInfoResult
     * 
     * @param item
     *            异步发帖数据
     * @return 帖子数据
     */
    private BbsInfoResult toBbsInfo(AsynPublishBbs.AsynPublishBbsItem item)
    {
        // Author fields come from the stored login user, so a logged-in user must be present or
        // the getters below fail on null.
        LoginUserResult result = ApplicationPreference.getInstance().getUserInfo();

        BbsInfoResult bbsInfo = new BbsInfoResult();

        // 把异步状态的临时id作为帖子id
        bbsInfo.setId(item.getTempId());
        bbsInfo.setContent(item.getReqData().getContent());
        // Pending posts are never pinned, so all three top flags are cleared.
        bbsInfo.setAllTop(0);
        bbsInfo.setSchoolTop(0);
        bbsInfo.setHotTop(0);
        bbsInfo.setUserId(result.getId());
        bbsInfo.setCustomAvatar(true);
        bbsInfo.setVip(result.getVip());
        bbsInfo.setName(result.getNickname());
        bbsInfo.setSchoolName(result.getCustomName_());
        bbsInfo.setIsAsyncPublishBbs(true);
        // The temp id fills both the time and update time fields as text, as well as the id.
        bbsInfo.setTime(String.valueOf(item.getTempId()));
        bbsInfo.setUpdateTime(String.valueOf(item.getTempId()));
        bbsInfo.setReply(Long.parseLong("0"));
        bbsInfo.setSex(result.getSex());
        bbsInfo.setIcon(result.getCustomPicPath());
        bbsInfo.setTopicString(item.getReqData().getTopics());
        bbsInfo.setSeeScope(item.getReqData().getShareTo());
        bbsInfo.setImagePath(item.getReqData().getImgPath());
        bbsInfo.setUserId(userId);
        // 填入失败信息
        if (item.isFailure())
        {
            // A failed pending post carries its failure message so the row can show it.
            bbsInfo.setIsAsyncPublishFailed(true);
            bbsInfo.setAsyncPublishFailesMsg(item.getFailureMsg());
        }
        return bbsInfo;
    }

    final void cropAvatar()
    {
        // Lets the user pick one image and crop it square.
        ImagePicker.with(this).setMaxCount(1).setCropRatio(1, 1).enableCrop().setCallback(new AvatarPickCallback(this)).start();
    }

    final void cropCover()
    {
        // Lets the user pick one image, crops it at a 720:345 ratio and outputs a 720 by 345 pixel
        // image.
        ImagePicker.with(this).setMaxCount(1).setCropRatio(720, 345).setOutputSize(720, 345).enableCrop().setCallback(new CoverPickCallback(this)).start();
    }

    final void sendImageUpdateBroadcast()
    {
        Intent intent = new Intent();
        intent.setAction(HomePageActivity.IMAGE_UPDATE_ACTION);
        sendBroadcast(intent);
    }

    /**
     * Uploads the file synchronously with FileUploader; any exception is printed and the method
     * returns null.
     */
    protected UpLoadImageResult uploadImage(String imagePath, String name, String type)
    {
        UpLoadImageResult result = null;
        try
        {
            UploadFileReqData data = new UploadFileReqData();
            data.setName(name);
            data.setType(type);
            FileBody fileBody = new FileBody(new File(imagePath), "image/*");
            data.setFile(fileBody);
            result = FileUploader.uploadFile(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 加关注
     */
    public void followUser()
    {
        AttentionReqData data = new AttentionReqData();
        data.setUserId(userId);
        // 请求加关注
        new BbsBusiness().sendRequest(data.getRequestMethod(), data.toJsonString(), new AttentionCallback(this));
    }

    /**
     * Writes the uploaded path into loginUser and saves it through ApplicationPreference; result
     * must not be null.
     */
    public void refreshAvatar(UpLoadImageResult result)
    {
        System.out.print("***********头像上传后刷新" + result.getCustomPicPath() + "\n");
        loginUser.setCustomPicPath(result.getCustomPicPath());
        ApplicationPreference.getInstance().setUserInfo(loginUser);
    }

    /**
     * A null path is ignored; the progress message depends on uploadType, and no message is shown
     * for other types.
     */
    protected void uploadPicture(String localFilePath)
    {
        if (localFilePath != null)
        {
            // localFilePath is used as the format string, and the SD card root with a separator
            // and uploadType fill its placeholders; a path without placeholders comes back
            // unchanged.
            String tempPath = String.format(localFilePath, SdcardUtils.getRootPath() + File.separator, uploadType);
            File uploadFile = new File(tempPath);
            if (USER_PIC_KEY.equals(uploadType))
            {
                showProgressMessage("正在上传头像...");
            }
            else if (USER_COVER_KEY.equals(uploadType))
            {
                showProgressMessage("正在上传封面图...");
            }
            ImageUploadTask task = new ImageUploadTask(this);
            // The task receives the path, the file name and the upload type, which falls back to
            // "userPic" when uploadType is empty.
            task.execute(uploadFile.getPath(), uploadFile.getName(), (StringUtils.isEmpty(uploadType) ? "userPic"
                    : uploadType));
        }
    }

    protected void showProgress(String message, boolean canceledOnTouchOutside)
    {
        // Any dialog already showing is closed first, so at most one is open.
        dismissProgress();
        progressDialog = ProgressDialog.show(HomePageActivity.this, null, message, true, true);
        // Touches outside never close the dialog; the boolean only controls whether Back cancels
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(canceledOnTouchOutside);
    }

    /**
     * Looks up the platform status bar height resource by name and returns 0 when it is not found.
     */
    public int getStatusBarHeight()
    {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Same flow as refreshAvatar, but the path is stored as the cover picture.
     */
    public void refreshCover(UpLoadImageResult result)
    {
        System.out.print("***********封面图上传后刷新" + result.getCustomPicPath() + "\n");
        loginUser.setUserCoverPic(result.getCustomPicPath());
        ApplicationPreference.getInstance().setUserInfo(loginUser);
    }

    /**
     * 可取消的提示框
     */
    protected void showProgressMessage(String message)
    {
        showProgress(message, true);
    }

    /**
     * Example: with an image height of 300, a header height of 100 and the header row's top at
     * -50, exposure is 50 and alpha is 50/200 = 0.25, giving a faint title and white icons. At a
     * top of -250, alpha is 1.25, which is clamped to 1, and the icons turn dark.
     */
    public void updateTitleOnScroll()
    {
        int flvp = listView.getFirstVisiblePosition();
        if (flvp == 0)
        {// 如果当前是第一条
            // The tag identifies the profile header row; if that row is not attached, the title is
            // left as it is.
            View view = listView.findViewWithTag("homepage_info");
            if (view != null)
            {
                LogUtil2.debug("HomepageActivity:" + view.getClass().getName());

                float imageHeight = getResources().getDimension(com.wanmei59.hieu.R.dimen.homepage_image_height);
                float headerLayoutHeight = headerLayout.getHeight();
                float exposureHeight = -view.getTop();
                float alpha = (exposureHeight / (imageHeight - headerLayoutHeight));

                // Alpha is clamped to 0..1. When the two heights are equal the division gives
                // Infinity or NaN; positive Infinity and NaN fall through to 1.0.
                setTitleAlpha(alpha < 1.0f ? (alpha > 0.0f ? alpha : 0.0f) : 1.0f);
                setStatusIconsDark(alpha > 0.5);
            }
        }
        else
        {
            // Once the first row has scrolled off, the title is fully opaque.
            setTitleAlpha(1.0f);
            setStatusIconsDark(true);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * 点击事件的监听
     */
    @Override
    public void onClick(View view)
    {
        // The no-network layout and the refresh button share one retry path.
        switch (view.getId())
        {
            case com.wanmei59.hieu.R.id.no_net_ll:
            case com.wanmei59.hieu.R.id.btn_refresh:
                if (!AppUtils.isNetworkAvailable())
                {// 网络断网
                    listView.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    ToastHelper.showShort(this, "网络未连接，请先打开网络");
                }
                else
                {// 网络连接
                    loadFirstPage();
                    listView.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(actionReceiver);
    }
}
