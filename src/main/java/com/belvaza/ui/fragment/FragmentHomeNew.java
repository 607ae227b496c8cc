/*
 * Runs the home tab of the app. It shows a banner carousel, a grid of sub-apps, a paged "choice
 * for you" list, and optional card widgets. initViews wires the views and the HomeAdapter, applies
 * the login user's settings, and registers broadcast receivers. It then starts BLE and NFC
 * readers, shows cached index data at once, and then requests fresh data over SessionNetClient.
 * Network, ad and broadcast results come back through helper classes that are built with this
 * fragment and call back into its package-private methods. Those methods share the banners,
 * homeAdapter and loginUser fields. onDestroy undoes the registrations and releases the readers.
 */
package com.belvaza.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.drarara.nfc.ecard.fzinfolk.util.task.bean.BelvaZaLKInfoBean;
import cn.drarara.nfc.ecard.fzinfolk.util.task.bean.BelvaZaLKInfoChildBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.advert.AdLoader;
import com.belvaza.advert.AdLoaderFactory;
import com.belvaza.advert.ParameterData;
import com.belvaza.advert.adhub.AdHubBannerInfo;
import com.belvaza.basebusiness.adapter.HomeAdapter;
import com.belvaza.basebusiness.business.PageTracker;
import com.belvaza.basebusiness.fragment.HomeBaseFragment;
import com.belvaza.basebusiness.model.ChoiceForYouReqData;
import com.belvaza.basebusiness.model.ChoiceForYouResult;
import com.belvaza.basebusiness.widget.HomeDownPullLayout;
import com.belvaza.basebusiness.widget.LoopViewPager;
import com.belvaza.common.LineCardManager;
import com.belvaza.common.lib.pullrefresh.AutoLoadMoreListView;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.common.lib.util.ViewUtils;
import com.belvaza.db.ActionLogDao;
import com.belvaza.db.LocalCache;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.LoginEcardInfoRequest;
import com.belvaza.rest.entities.ecard.NfcLkRequest;
import com.belvaza.rest.entities.index.BannerInfo;
import com.belvaza.rest.entities.index.IflyBannerInfo;
import com.belvaza.rest.entities.index.IndexInfoResult;
import com.belvaza.rest.entities.index.IndexReqData;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.support.SystemApplication;
import com.belvaza.third.fzinfolkble.BleLkManager;
import com.belvaza.third.nfc.card.reader.NfcCardReader;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.LogUtil2;
import com.belvaza.webview.activity.WXWebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentHomeNew extends HomeBaseFragment {

    static final String TAG = FragmentHomeNew.class.getSimpleName();

    /**
     * Request code that onActivityResult matches to refresh index data after the user-info screen
     * returns RESULT_OK.
     */
    static int REQUEST_CODE_USER_INFO = 6;
    boolean firstLoad = true;

    private ImageView homeBgView;

    private HomeDownPullLayout downPullLayout;

    private ActionLogDao nfcLogDb;

    View titleLayout;

    View statusBarView;
    ImageView virtualCardView;
    TextView schoolNameView;

    View transparentView;
    View titleBgView;

    AutoLoadMoreListView homeListView;
    HomeAdapter homeAdapter;

    LoginUserResult loginUser;

    int marginSmall;
    int marginLarge;

    /**
     * Page number sent by loadChoiceForYou; it starts at 1 and nothing in this class changes it.
     */
    int curPage = 1;

    /**
     * Banners currently shown, in the same order as the views in the carousel, so a pager position
     * reduced by the view count indexes into this list.
     */
    List<BannerInfo> banners;

    boolean hasMorePages = true;

    private AdLoader chuanXAdLoader;

    AdLoader xunfeiAdLoader;

    AdLoader adHubAdLoader;

    /**
     * Guard for requestCardBalance: while true, further balance requests are skipped.
     */
    boolean isRequestingBalance = false;

    long lastUpdateTime = 0;

    /**
     * Ad view size in pixels, set by loadAds for mode-0 requests.
     */
    private int adViewWidth;
    private int adViewHeight;

    LineCardManager lineCardManager;

    private BleLkManager bleManager;
    
    private NfcCardReader nfcCardReader;

    /**
     * Listener helpers hold a reference to this fragment; they are attached to views and receivers
     * in initViews, applyUserSettings and registerReceivers.
     */
    private AbsListView.OnScrollListener scrollListener = new HomeScrollListener(
            this);

    private ViewPager.OnPageChangeListener pageChangeListener = new HomeBannerPageListener(
            this);

    private BroadcastReceiver subAppClickReceiver = new UserInfoChangeReceiver(
            this);
    private BroadcastReceiver userInfoChangeReceiver = new HomeRefreshReceiver(
            this);

    private BroadcastReceiver nfcResultReceiver = new NfcLkReceiver(this);

    private BroadcastReceiver virtualCardReceiver = new VirtualCarReceiver(
            this);

    /**
     * Inflates one carousel page and picks its image source by banner subtype. AdHub and ifly
     * banners load the ad model's image, show the source-mark label when one is present, and bind
     * the image to their ad loader. Plain banners load getPicture() and hide the label. Every page
     * gets a BannerClickListener for its own banner.
     */
    private View createBannerView(BannerInfo banner) {

        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_index_banner, null);

        ImageView bannerImg = (ImageView) rootView.findViewById(R.id.showImg);

        RelativeLayout relativeLayout = (RelativeLayout) rootView
                .findViewById(R.id.rela_imaglayout);
        TextView tvXunfei = (TextView) rootView.findViewById(R.id.tv_xunfei);

        if (banner instanceof AdHubBannerInfo) {
            AdHubBannerInfo adHubBannerInfo = (AdHubBannerInfo) banner;
            ImageLoader
                    .load(getActivity(), adHubBannerInfo.getAdHubModel().getImageUrl())
                    .placeholder(R.drawable.icon_default_square)
                    .into(bannerImg);
            // Alpha 51 of 255 makes the label background about 20% opaque.
            tvXunfei.getBackground().setAlpha(51);

            String adSourceMark = ((AdHubBannerInfo) banner).getAdHubModel()
                    .getAdSourceMark();
            if (!TextUtils.isEmpty(adSourceMark)) {

                tvXunfei.setText(((AdHubBannerInfo) banner).getAdHubModel()
                        .getAdSourceMark());
                tvXunfei.setVisibility(View.VISIBLE);
            } else {
                tvXunfei.setVisibility(View.GONE);
            }

            // adHubAdLoader must already be set when an AdHub banner reaches this point; the same
            // holds for xunfeiAdLoader further down.
            adHubAdLoader
                    .bindView(bannerImg);
        } else if (banner instanceof IflyBannerInfo) {
            IflyBannerInfo iflyBannerInfo = (IflyBannerInfo) banner;
            ImageLoader
                    .load(getActivity(), iflyBannerInfo.getXunfeiAdMode().getImageUrl())
                    .placeholder(R.drawable.icon_default_square)
                    .into(bannerImg);
            String adSourceMark = iflyBannerInfo.getXunfeiAdMode()
                    .getAdSourceMark();
            tvXunfei.getBackground().setAlpha(51);
            if (TextUtils.isEmpty(adSourceMark)) {
                tvXunfei.setVisibility(View.GONE);
            } else {
                tvXunfei.setVisibility(View.VISIBLE);
            }

            xunfeiAdLoader
                    .bindView(bannerImg);
        } else {
            tvXunfei.setVisibility(View.GONE);
            ImageLoader
                    .load(getActivity(), banner.getPicture())
                    .placeholder(R.drawable.icon_default_square)
                    .into(bannerImg);
        }

        bannerImg.setClickable(true);
        bannerImg.setOnClickListener(new BannerClickListener(this, banner));
        return rootView;
    }

    /**
     * Writes an NFC action log row only for types 0 and 5; any other type is ignored. It does
     * nothing when the DAO has not been created yet, which happens in initViews.
     */
    final void saveNfcLog(int type, String logAction, String logTarget,
            String logExtra, String logContent) {
        if (nfcLogDb == null) {
            return;
        }
        long userId;
        // Without a login user the row is stored under user id 0.
        if (loginUser != null) {
            userId = loginUser.getId();
        } else {
            userId = 0L;
        }
        switch (type) {
            case 0:
                nfcLogDb.insert(String.valueOf(userId), System.currentTimeMillis(),
                        0, logAction, logTarget, logExtra, logContent);
                break;
            case 5:
                nfcLogDb.insert(String.valueOf(userId), System.currentTimeMillis(),
                        5, logAction, logTarget, logExtra, logContent);
                break;
            default:
                break;
        }
    }

    /**
     * Loads one ad source for the carousel, using only the first banner of adBanners as the slot.
     * The load happens only when the current time lies strictly between that banner's start and
     * end stamps. In every skipped case (no loader, empty list, outside the window) workCallback
     * receives null, so a chain of sources continues. A stamp that is not a number makes
     * Long.parseLong throw, and nothing in this method catches it.
     */
    void loadAds(AdLoader adLoader, List<BannerInfo> adBanners,
            int adMode, BannerCallback workCallback) {
        if (adLoader != null && adBanners != null && adBanners.size() != 0) {
            long now = System.currentTimeMillis();
            long startStamp = Long.parseLong(adBanners.get(0).getStartStamp());
            long endStamp = Long.parseLong(adBanners.get(0).getEndStamp());
            String index = adBanners.get(0).getIndex();

            // 仅在广告有效期内加载
            if (now > startStamp && now < endStamp) {
                ParameterData adRequest;
                // Mode 0 sizes the ad from the display width at a 4:1 ratio. For example, width
                // 1080 gives height 270. Any other mode sends a null request.
                if (adMode == 0) {
                    adRequest = new ParameterData();
                    adViewWidth = ((WindowManager) getActivity().getSystemService(
                            "window")).getDefaultDisplay().getWidth();
                    adViewHeight = adViewWidth / 4;
                    adRequest.setAdViewHeight(adViewHeight);
                    adRequest.setAdViewwidth(adViewWidth);
                    LogUtil2.debug("讯飞广告banner    adViewHeight =" + adViewHeight
                            + "&& adViewWidth =" + adViewWidth);

                    // 设置广告位id
                    adRequest.setBannerId(adBanners.get(0).getId());
                } else {
                    adRequest = null;
                }

                // 加载广告
                adLoader.loadAd(adRequest, new HomeBannerAdCallback(this, adMode,
                        index, workCallback));
            } else if (workCallback != null) {
                workCallback.onResult(null);
            }
        } else if (workCallback != null) {
            workCallback.onResult(null);
        }
    }

    /**
     * Reports one exposure for the banner at index, and only if the pager passes
     * ViewUtils.isVisibleOnScreen with 50 and banners is not empty. Ad banners are reported to
     * their own loader with event 2 and also logged under the ad's id. Plain banners are logged
     * under their numeric id.
     */
    void reportBannerExposure(LoopViewPager bannerPager, int index) {
        if (!ViewUtils.isVisibleOnScreen(bannerPager, 50)
                || banners == null
                || banners.size() == 0) {
            return;
        }

        if (banners.get(index) instanceof IflyBannerInfo) {
            xunfeiAdLoader.report(2,
                    ((IflyBannerInfo) banners.get(index)).getXunfeiAdMode());
            reportAdExposure(((IflyBannerInfo) banners.get(index)).getXunfeiAdMode().getAdId());
        } else if(banners.get(index) instanceof AdHubBannerInfo){
            adHubAdLoader.report(2,
                    ((AdHubBannerInfo) banners.get(index)).getAdHubModel());
            reportAdExposure(((AdHubBannerInfo) banners.get(index)).getAdHubModel().getAdId());
        }else {
            reportAdExposure(String.valueOf(banners.get(index).getId()));
        }
    }

    /**
     * Starts the banner ad chain from an index response. It returns early when the ifly, AdHub and
     * ChuanX lists are all null or empty. Otherwise it creates the xunfei loader and loads the
     * ifly slot in mode 0. A fresh list and the AdHub banners go to AdLoadCallback, which receives
     * the outcome.
     */
    void handleIndexResult(IndexInfoResult result) {
        List<BannerInfo> iflyBannerInfo = result.getIflyBannerInfo();
        List<BannerInfo> adHubBannerInfo = result.getAdHubBannerInfo();
        List<BannerInfo> chuanxAdBannerInfo = result.getChuanXBannerInfo();

        // 加载banner广告
        if ((iflyBannerInfo == null || iflyBannerInfo.size() == 0) && (adHubBannerInfo == null || adHubBannerInfo.size() == 0) &&   (chuanxAdBannerInfo == null || chuanxAdBannerInfo.size() == 0)) {
            return;
        }
        // Local list separate from the banners field; it is only handed to AdLoadCallback.
        final List<BannerInfo> banners = new ArrayList<BannerInfo>();

        xunfeiAdLoader = AdLoaderFactory.create(
                "", getActivity());
        loadAds(xunfeiAdLoader,
                iflyBannerInfo, 0, new AdLoadCallback(this, banners, adHubBannerInfo)
                );
    }

    /**
     * 选择模块跳转
     *
     * @param url
     */
    void openUrl(String url) {
        try {
            // Any URL starting with "http" (so "https" too) opens in the in-app web view. Other
            // schemes go to an implicit intent built from the URI. Failures are swallowed,
            // including a null url or no matching activity.
            if (url.startsWith("http")) {
                WXWebViewActivity.start(getContext(), "", url);
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a card-top-up result delivered as JSON. The raw text is logged as type 5 before
     * parsing, so malformed payloads are still recorded.
     */
    void handleNfcResult(String action, String lkResultJson) {
        LogUtil2.debug("----FragmentHome,保存NFC日志：内容----" + lkResultJson);
        if (!TextUtils.isEmpty(lkResultJson)) {
            try {
                saveNfcLog(5, "", "", "", lkResultJson);
                BelvaZaLKInfoBean wxlk = JSONObject.parseObject(lkResultJson,
                        BelvaZaLKInfoBean.class);
                // Counts entries with status 0 and asks the server about that many. For example,
                // statuses 0, -1, 0 give requestNfcLk(2). A null list or zero matches sends
                // nothing.
                int agreeSubsidy = 0;
                if (wxlk.getLkMoneys() != null) {
                    for (BelvaZaLKInfoChildBean wxlkcb : wxlk.getLkMoneys()) {
                        if (wxlkcb.getStatus() == 0) {//客户确认0 ，客户拒绝 -1
                            agreeSubsidy++;
                        }
                    }

                    if (agreeSubsidy > 0) {
                        requestNfcLk(agreeSubsidy);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新二级导航数据
     *
     * @param subApps
     */
    void updateSubApps(List<SubApp> subApps) {
        // A null list becomes empty, so the adapter is cleared instead of keeping stale entries.
        if (subApps == null) {
            subApps = new ArrayList<SubApp>();
        }
        for (int i = 0; i < subApps.size(); i++) {
            SubApp app = subApps.get(i);
            // Removes type "1" entries in place, which changes the caller's list. i-- makes the
            // element that shifted into slot i get checked too. For example, types ["1","1","2"]
            // leave only "2".
            if ("1".equals(app.getType())) {
                subApps.remove(app);
                i--;
            }
        }
        // Filtering runs first; the adapter is touched only while the host activity is alive.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            homeAdapter.setSubApps(subApps);
            homeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void recordLaunchEvent(boolean resume, boolean launched) {
        BehaviorLogger logger = new BehaviorLogger();
        logger.record(resume,System.currentTimeMillis(),launched);
    }

    void showToast(String msg) {
        ToastHelper.showToast(getContext(), msg);
    }

    /**
     * Replaces the carousel content. Views are built from the same list that is stored in the
     * banners field, which keeps view positions and list indexes aligned for reportBannerExposure.
     * A null list clears the carousel.
     */
    void refreshBanners(List<BannerInfo> banners) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (banners == null) {
            banners = new ArrayList<BannerInfo>();
        }

        List<View> bannerViews = createBannerViews(banners);
        this.banners = banners;
        homeAdapter.setBannerViews(bannerViews);

        homeAdapter.notifyDataSetChanged();

        // Runs after notifyDataSetChanged, so the exposure uses the pager state after the new data
        // is applied.
        reportCurrentBanner();
    }

    /**
     * Posts the current page request; ChoiceForYouCallback receives the result along with the
     * refresh flag.
     */
    void loadChoiceForYou(final boolean refresh) {
        ChoiceForYouReqData reqData = new ChoiceForYouReqData();
        reqData.setCurPage(curPage);

        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
                new ChoiceForYouCallback(this, refresh));
    }

    private List<View> createBannerViews(List<BannerInfo> banners) {
        List<View> bannerViews = new ArrayList<View>();
        for (int i = 0; i < banners.size(); i++) {
            BannerInfo info = banners.get(i);
            bannerViews.add(createBannerView(info));
        }
        return bannerViews;
    }

    /**
     * Sends count (the number of accepted entries from handleNfcResult) to the server;
     * NfcLkCallback handles the reply.
     */
    private void requestNfcLk(int count) {
        NfcLkRequest nfcLkRequest = new NfcLkRequest(count);
        SessionNetClient sessionNetClient = new SessionNetClient();
        sessionNetClient.postAsync(nfcLkRequest.getRequestMethod(),
                nfcLkRequest.toJsonString(), new NfcLkCallback(this));
    }

    /**
     * Logs an ad exposure event of kind "3" with the current time and the ad id.
     */
    private void reportAdExposure(final String adId) {
        BehaviorLogger logger = new BehaviorLogger();
        logger.record("3",System.currentTimeMillis(),adId);
    }

    /**
     * Adds newly loaded ad banners to the carousel. Existing banners are inserted in front of the
     * new ones, the combined list is ordered with BannerSortComparator, and the result is shown.
     * An empty input leaves the carousel unchanged. The passed list is mutated and becomes the new
     * banners field.
     */
    final void mergeBanners(List<BannerInfo> adBanners) {
        if (adBanners.size() == 0) {
            return;
        }
        if (banners != null && banners.size() > 0) {
            adBanners.addAll(0, banners);
        }
        Collections.sort(adBanners, new BannerSortComparator(this));
        refreshBanners(adBanners);
        reportCurrentBanner();
    }

    /**
     * Re-reads the login user from ApplicationPreference and reconfigures the page for it. It
     * assumes the stored user is not null and that initViews has already found the views and
     * created homeAdapter.
     */
    final void applyUserSettings() {
        loginUser = ApplicationPreference.getInstance().getUserInfo();
        if (loginUser.getIsLineCard() || loginUser.isUseSchoolPhoto()) {
            homeBgView.setVisibility(View.VISIBLE);
        } else {
            homeBgView.setVisibility(View.GONE);
        }

        // With a line card or school photo, the scroll listener drives the header. The pull-down
        // top checker is set only for a line card without a school photo. Otherwise, listeners are
        // removed and header alphas are reset to 1.0, so no partial fade left by scrolling
        // remains.
        if (loginUser.getIsLineCard() || loginUser.isUseSchoolPhoto()) {
            homeListView.setOnScrollListener(scrollListener);
            if (!loginUser.isUseSchoolPhoto())
                downPullLayout.setScrollTopChecker(new HomeScrollTopChecker(this));
            else
                downPullLayout.setScrollTopChecker(null);

        } else {
            homeListView.setOnScrollListener(null);
            downPullLayout.setScrollTopChecker(null);

            titleLayout.setVisibility(View.VISIBLE);
            titleBgView.setAlpha(1.0f);
            statusBarView.setAlpha(1.0f);
            transparentView.setAlpha(1.0f);
            schoolNameView.setAlpha(1.0f);
            virtualCardView.setAlpha(1.0f);
        }

        if (loginUser.getVirtualCard()) {// 虚拟一卡通
            virtualCardView.setVisibility(View.VISIBLE);

            virtualCardView.setOnClickListener(new VirtualCardClickListener(
                    this));
        } else {
            virtualCardView.setVisibility(View.GONE);
        }

        // Balance is fetched only for a line-card user with a bound card; requestCardBalance drops
        // repeats while a request is pending.
        if (loginUser.getIsLineCard() && loginUser.getBindCard()) {
            requestCardBalance();
        }

        homeAdapter
                .setNoticeClickListener(new EcardRechargeClickListener(this));

        homeAdapter.setCardClickListener(new EcardBindClickListener(this));

        homeAdapter.setCoverClickListener(new VirtualCardDebounceClickListener(
                this));

        // The click handler for list items depends on whether an e-card is bound, so it is
        // replaced on every call.
        if (loginUser.getIsBindEcard()) {// 已绑定一卡通
            homeAdapter.setOnItemClickListener(new EcardAreaClickListener(this));
        } else {
            homeAdapter.setOnItemClickListener(new HomeNewClickListener(this));
        }
    }

    /**
     * Fills the page from locally cached index and list JSON before any network reply, so the tab
     * is not empty at first. Cached rows are appended to the adapter, and one notifyDataSetChanged
     * covers both caches.
     */
    private void loadCachedData() {
        String homeCache = LocalCache.getInstance().getIndexCache();
        if (!TextUtils.isEmpty(homeCache)) {
            IndexInfoResult cache = JSON.parseObject(homeCache,
                    IndexInfoResult.class);
            if (cache != null) {
                updateSubApps(cache.getSubApps());
                refreshBanners(cache.getBannerInfo());
            }
        }

        String dataCache = LocalCache.getInstance().getChoiceCache();
        if (!TextUtils.isEmpty(dataCache)) {
            ChoiceForYouResult cache = JSON.parseObject(dataCache,
                    ChoiceForYouResult.class);
            if (cache != null && cache.getRows() != null) {
                homeAdapter.addAll(cache.getRows());
            }
        }

        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Requests fresh index data; IndexInfoCallback receives the result, and handleIndexResult and
     * updateSubApps accept that kind of data.
     */
    void requestIndexData() {
        IndexReqData request = new IndexReqData();
        SessionNetClient sessionNetClient = new SessionNetClient();
        sessionNetClient.postAsync(request.getRequestMethod(),
                request.toJsonString(), new IndexInfoCallback(this));
    }

    /**
     * The flag is set before the async call is made. Nothing here clears it, so while it stays
     * true, later calls only log and return.
     */
    private void requestCardBalance() {
        if (this.isRequestingBalance) {
            LogUtil2.debug("--正在请求一卡通余额接口S01004，此次不在重复请求。");
            return;
        }
        LogUtil2.debug("---开始请求一卡通余额接口S01004---");
        this.isRequestingBalance = true;
        LoginEcardInfoRequest req = new LoginEcardInfoRequest();
        SessionNetClient sessionNetClient = new SessionNetClient();
        sessionNetClient.postAsync(req.getRequestMethod(), req.toJsonString(),
                new EcardBalanceCallback(this));
    }

    /**
     * Requires loginUser to be non-null; it refreshes only for line-card users.
     */
    private void refreshLineCard() {
        if (loginUser.getIsLineCard() && lineCardManager != null) {
            // 刷新线上卡
            lineCardManager.refresh(null, getActivity());
        }
    }

    private void checkSchoolPhoto() {
        LoginUserResult loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
        if (loginUser.isUseSchoolPhoto()) {
        }
    }

    /**
     * 注册广播接收
     */
    private void registerReceivers() {
        // One filter with five actions is shared by three global receivers, so each receiver gets
        // every one of these actions and must check the intent itself.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_sub_app_click");
        filter.addAction("com.belvaza.ui.activity.mysetting.userinfo_change");
        filter.addAction(SystemApplication.NET_RESTORE_ACTION);
        filter.addAction("cn.drarara.nfc.ecard.fzinfolk.ACTION_BROADCAST_LK_SUCCESS");
        filter.addAction("cn.drarara.nfc.ecard.fzinfolk.ACTION_BROADCAST_ZEROCHARGESUBSIDY_SUCCESS");

        // These three registrations are undone in onDestroy. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two methods must stay paired.
        getActivity().registerReceiver(subAppClickReceiver, filter);
        getActivity().registerReceiver(userInfoChangeReceiver, filter);

        getActivity().registerReceiver(nfcResultReceiver, filter);

        //获取本地广播，监听虚拟一卡通的刷新广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The virtual-card refresh arrives only as an in-process local broadcast and is registered
        // with LocalBroadcastManager, not with the activity.
        IntentFilter intentFilter = new IntentFilter("virtualcarupdate.action");
        localBroadcastManager.registerReceiver(virtualCardReceiver, intentFilter);

    }

    /**
     * Creates the BLE reader for the host activity; its events go to BleCallback, and stopBle
     * releases it in onDestroy.
     */
    private void initBle() {
        LogUtil2.info("");
        bleManager = new BleLkManager(
                getActivity());
        bleManager.setListener(new BleCallback(this));
    }

    private void stopBle() {
        LogUtil2.info("");
        if (bleManager != null) {
            bleManager.release();
        }
    }

    /**
     * Creates the NFC reader for the host activity; its events go to NfcCardCallback, and stopNfc
     * releases it in onDestroy.
     */
    private void initNfc() {
        LogUtil2.info("");
        nfcCardReader = new NfcCardReader(
                getActivity());
        nfcCardReader.setListener(new NfcCardCallback(this));
    }

    private void stopNfc() {
        LogUtil2.info("");
        if (nfcCardReader != null) {
            nfcCardReader.release();
        }
    }

    /**
     * The looping pager's current item can exceed the page count, so it is reduced modulo the view
     * count. For example, item 7 with 3 views reports index 1. Nothing is reported before the
     * pager exists or while it has no views.
     */
    final void reportCurrentBanner() {
        LoopViewPager homeBannerPager = homeAdapter.getBannerPager();
        if (homeBannerPager != null && homeBannerPager.getViews() != null
                && homeBannerPager.getViews().size() != 0) {
            int position = homeBannerPager.getCurrentItem();
            int trueCount = position % homeBannerPager.getViews().size();
            reportBannerExposure(homeBannerPager, trueCount);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_new;
    }

    /**
     * Setup order matters here. loginUser is read before the school name is set. homeAdapter is
     * created before applyUserSettings and loadCachedData, which both use it. Receivers and
     * readers are registered before data loading starts, and the cache is shown before the network
     * request.
     */
    @Override
    protected void initViews() {
        PageTracker.onPageCreated(getContext(), "");
        marginLarge = getContext().getResources().getDimensionPixelSize(
                net.drarara.pay.R.dimen.maign_30dp);
        marginSmall = getContext().getResources().getDimensionPixelSize(
                R.dimen.maign_22dp);
        this.loginUser = BeanFactoryHelper.getInstance()
                .getBean(LoginUserResult.class);

        titleLayout = findView(R.id.ll_title);
        titleLayout.setOnClickListener(null);

        statusBarView = findView(R.id.view_status);

        transparentView = findView(R.id.iv_transparent);
        titleBgView = findView(R.id.tv_title_bg);

        homeBgView = (ImageView) findView(R.id.iv_home_bg);

        schoolNameView = (TextView) findView(R.id.tv_school_name);
        virtualCardView = (ImageView) findView(R.id.iv_virtual_card);

        downPullLayout = (HomeDownPullLayout) findView(R.id.homeDownPullLayout);

        homeListView = (AutoLoadMoreListView) findView(R.id.lv_home);
        PageTracker.bindListView(homeListView, "");

        homeListView.setPageTag("");
        homeListView.setOnLoadMoreListener(new HomeLoadMoreListener(this));

        // On API 21 and above, a view the height of the status bar is shown in its color above the
        // title; below that level it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(StatusBarHelper.getStatusBarColor());
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            lp.height = StatusBarHelper.getStatusBarHeight(getContext());
        } else {
            statusBarView.setVisibility(View.GONE);
        }

        schoolNameView.setText(loginUser.getCustomName_());

        homeAdapter = new HomeAdapter(getActivity());
        homeAdapter.setOnPageChangeListener(pageChangeListener);
        homeListView.setAdapter(homeAdapter);

        nfcLogDb = new ActionLogDao();

        lineCardManager = new LineCardManager();

        applyUserSettings();

        registerReceivers();

        initBle();

        initNfc();

        loadCachedData();

        requestIndexData();

    }


    /**
     * After the base refresh, it reapplies the user-dependent layout and refreshes the line card.
     */
    @Override
    protected void refreshUserState() {
        super.refreshUserState();
        applyUserSettings();
        refreshLineCard();

    }

    /**
     * The user may have changed on the other screen, so the user is re-read and settings are
     * reapplied for every result. Index data is re-requested only when the user-info or
     * student-bind screens return RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
        applyUserSettings();

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_USER_INFO) {
                requestIndexData();
                checkSchoolPhoto();
            } else if (requestCode == SubAppLauncher.REQUEST_STUDENT_BIND) {
                requestIndexData();
            }
        }
    }

    /**
     * Receives the first banner of a loaded ad source, or null when loadAds skipped the source.
     */
    public interface BannerCallback {

        void onResult(BannerInfo firstBanner);
    }

    /**
     * Stops carousel auto-scroll and undoes every registration made in initViews before the base
     * teardown runs.
     */
    @Override
    public void onDestroy() {
        LoopViewPager bannerPager = homeAdapter.getBannerPager();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }

        getActivity().unregisterReceiver(subAppClickReceiver);
        getActivity().unregisterReceiver(userInfoChangeReceiver);
        getActivity().unregisterReceiver(nfcResultReceiver);
        //注销虚拟一卡通广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(virtualCardReceiver);
        stopBle();
        stopNfc();

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        PageTracker.onPageHiddenChanged(getContext(), "");

        // The carousel scrolls only while the tab is visible; the pager is null until banner views
        // exist.
        if (homeAdapter.getBannerPager() != null) {
            if (hidden) {
                homeAdapter.getBannerPager().stopAutoScroll();
                LogUtil2.info("" + hidden);
            } else {
                homeAdapter.getBannerPager().startAutoScroll();
                LogUtil2.info("" + hidden);
            }
        }
    }

    /**
     * Auto-scroll is stopped on pause and restarted on resume, which keeps it running only while
     * the fragment is in the foreground.
     */
    @Override
    public void onPause() {
        LoopViewPager bannerPager = homeAdapter.getBannerPager();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        LoopViewPager bannerPager = homeAdapter.getBannerPager();
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
        super.onResume();
    }
}
