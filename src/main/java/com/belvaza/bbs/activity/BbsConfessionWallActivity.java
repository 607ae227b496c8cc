/*
 * Shows a paged wall of confessions for the customer id passed to start, one confession per page
 * in a ViewPager. onCreate reads the id, sets up the views, fetches page 1 through
 * loadConfessions, then attaches listeners and registers a broadcast receiver. loadConfessions
 * builds the adapter from page 1 and appends later pages to it. onPageSelected asks for the next
 * page as the user nears the end, and both paths share the loadingInProgress and hasMore flags.
 * The title's right button runs checkPostPermission, which opens BbsPostConfessionActivity or a
 * binding screen. A broadcast carrying a positive id removes that item and refreshes the pager.
 */
package com.belvaza.bbs.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.adapter.BbsConfessionWallAdapter;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.model.BbsConfessionInfo;
import com.belvaza.bbs.model.BbsConfessionListReqData;
import com.belvaza.rest.BusinessResponse;
import com.belvaza.rest.BusinessResponseHandler;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.ecard.EcardBindActivity;
import com.belvaza.ui.activity.ecard.StudentBindActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.UiHelper;

import java.util.List;

public class BbsConfessionWallActivity extends BaseActivity {

    /**
     * Read from the "customerId" extra in onCreate. It is -1 when the extra is absent, and then
     * loadConfessions sends no request.
     */
    private long customerId;
    /**
     * Broadcast action handled by confessionReceiver. The sender must also put a positive long
     * "id" extra, or the broadcast has no effect.
     */
    public static final String actionConfessionPost = "action_confession_post";

    ViewPager viewPager;
    BbsConfessionWallAdapter adapter;
    TextView emptyText;
    /**
     * One-based page number sent with each request. It is raised before fetching the next page and
     * lowered again if that fetch fails, so a retry asks for the same page.
     */
    int currentPage = 1;
    int pageSize = 10;
    long lastId = 0;
    /**
     * Holds only the most recently fetched page, not every item in the adapter.
     */
    List<BbsConfessionInfo> confessionList;
    private TitleView titleView;
    /**
     * Cleared once a page comes back shorter than pageSize. While it is false, onPageSelected
     * fetches nothing more.
     */
    boolean hasMore = true;
    /**
     * Set while a request is in flight, so overlapping calls to loadConfessions from the pager or
     * the receiver are dropped. Both response callbacks clear it.
     */
    boolean loadingInProgress = false;
    ProgressBar progressBar;
    BbsConfessionWallActivity activity;
    private BroadcastReceiver confessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Removes the item with the broadcast id. With more than two items left, the pager
            // jumps to position 1. Otherwise the list is reloaded from page 1, so a nearly empty
            // wall is rebuilt from the server.
            if (action.equals(actionConfessionPost)) {
                // A missing id reads as 0 and is ignored by the check below.
                long id = intent.getLongExtra("id", 0L);
                if (id > 0) {
                    adapter.deleteById(id);
                    if (adapter.getCount() > 2) {
                        viewPager.setCurrentItem(1);
                    } else {
                        currentPage = 1;
                        loadConfessions();
                    }
                }
            }
        }
    };

    public static void start(Activity context, long customerId) {
        Intent intent = new Intent(context, BbsConfessionWallActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    /**
     * Requires setContentView to have run first. It also swaps the title's right slot from an
     * image to text.
     */
    private void initViews() {
        titleView = (TitleView) findView(R.id.tv_titleView);
        viewPager = (ViewPager) findView(R.id.viewpager);
        emptyText = (TextView) findView(R.id.text_empty);

        titleView.setTitle(getResources().getString(R.string.confession_wall_title));

        titleView.getRightText().setText(getResources().getString(R.string.confession_Immediate));
        titleView.getLeftLayout().setVisibility(View.VISIBLE);
        titleView.getRightImage().setVisibility(View.GONE);
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightLayout().setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);
    }

    /**
     * Sends one list request for currentPage and hands the result to the adapter. The progress bar
     * appears only for page 1, so fetching later pages is silent. Page 1 resets lastId to 0; other
     * pages send lastId as it stands. Nothing is sent while a request is already running or when
     * customerId is -1.
     */
    final void loadConfessions() {
        if (currentPage == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (!loadingInProgress) {
            loadingInProgress = true;
            if (customerId != -1) {
                BbsConfessionListReqData bbsConfessionListReqData = new BbsConfessionListReqData();
                if (currentPage == 1) {
                    lastId = 0;
                }
                bbsConfessionListReqData.setLastId(lastId);
                bbsConfessionListReqData.setPageSize(pageSize);
                bbsConfessionListReqData.setCurrPage(currentPage);
                bbsConfessionListReqData.setCustomerId(customerId);
                BbsBusiness bbsBusiness = new BbsBusiness();
                bbsBusiness.request(bbsConfessionListReqData.getRequestMethod(), bbsConfessionListReqData.toJsonString(), new BusinessResponseHandler<List<BbsConfessionInfo>>() {
                    @Override
                    public void onResponseError(BusinessResponse<List<BbsConfessionInfo>> response) {
                        super.onResponseError(response);
                        loadingInProgress = false;
                        progressBar.setVisibility(View.GONE);
                        // Undoes the increment made by onPageSelected, so the failed page is
                        // requested again on the next swipe. Page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        activity.showToast(response.getErrorMsg());
                    }

                    @Override
                    public void onResponseSuccess(BusinessResponse<List<BbsConfessionInfo>> response) {
                        loadingInProgress = false;
                        if (response != null && response.getContent() != null) {
                            // Skips view updates once the activity is finishing; loadingInProgress
                            // has already been cleared above.
                            if(isFinishing()){
                              return;
                            }
                            progressBar.setVisibility(View.GONE);
                            if (response.getContent().size() > 0) {
                                confessionList = response.getContent();
                                // A first page replaces the adapter; later pages are appended to
                                // it.
                                if (currentPage == 1) {
                                    int height = UiHelper.getAppScreenHeight(activity);
                                    System.out.println("当前摘要的宽度是" + height);
                                    // The page height passed to the adapter is the app screen
                                    // height less 130, 125 or 120 dp, for a first page with three
                                    // or more, two, or one items.
                                    if (confessionList.size() >= 3) {
                                        adapter = new BbsConfessionWallAdapter(getSupportFragmentManager(), confessionList, height - UiHelper.dipToPx(activity,
                                                130));
                                    } else if (confessionList.size() == 2) {
                                        adapter = new BbsConfessionWallAdapter(getSupportFragmentManager(), confessionList, height - UiHelper.dipToPx(activity,
                                                125));
                                    } else if (confessionList.size() == 1) {
                                        adapter = new BbsConfessionWallAdapter(getSupportFragmentManager(), confessionList, height - UiHelper.dipToPx(activity,
                                                120));
                                    } else {
                                        showEmpty();
                                        return;
                                    }
                                    viewPager.setAdapter(adapter);
                                    viewPager.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.addAll(confessionList);
                                }
                                // A short page ends paging. With pageSize 10, a page of 7 sets
                                // hasMore to false, while a full page of 10 keeps it true.
                                if (confessionList.size() == 0 || confessionList.size() < pageSize) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                            }
                            // An empty response leaves the list untouched. The empty view is shown
                            // only if no adapter exists yet or the adapter has no items.
                            if (adapter == null || adapter.getCount() == 0) {
                                showEmpty();
                            }
                        }


                    }
                });
            }
        }
    }

    /**
     * Starts cls for a result, attaching bundle as extras when one is given. The result returns to
     * onActivityResult with requestCode.
     */
    public void launchActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Request codes for the card-binding and student-binding screens; onActivityResult matches on
     * them.
     */
    private static int ecardBindRequestCode = 1; //绑卡
    private static int studentBindRequestCode = 2; //学校标示化

    private LoginUserResult loginUser;

    /**
     * Reads the current login user from BeanFactoryHelper; a null user does nothing. A user with
     * neither card nor student binding is routed by getPerfertType: 0 may post, 1 opens
     * StudentBindActivity, 2 opens EcardBindActivity, and any other value does nothing. A bound
     * user may post. Posting opens BbsPostConfessionActivity with customerId, unless
     * isStudentCircle is true, which shows a toast instead. Passing noPostOnly as true suppresses
     * posting but still allows the binding redirects.
     */
    protected void checkPostPermission(boolean noPostOnly) {
        loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
        if (loginUser != null) {
            if (!loginUser.getBindCard() && !loginUser.getBindStu()) {
                //如果没有身份验证
                if (loginUser.getPerfertType() == 0) {
                    if (!noPostOnly) {
                        if (loginUser.isStudentCircle()) {
                            showToastById(R.string.isStudentCircle);
                        } else {
                            Intent intent = new Intent(activity, BbsPostConfessionActivity.class);
                            intent.putExtra("customerId", customerId);
                            activity.startActivity(intent);
                        }

                    }

                } else if (loginUser.getPerfertType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", R.id.Activity_index_main_content);
                    launchActivity(StudentBindActivity.class, bundle, studentBindRequestCode);
                } else if (loginUser.getPerfertType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", R.id.Activity_index_main_content);
                    launchActivity(EcardBindActivity.class, bundle, ecardBindRequestCode);
                }
            } else {
                if (!noPostOnly) {
                    if (loginUser.isStudentCircle()) {
                        showToastById(R.string.isStudentCircle);
                    } else {
                        Intent intent = new Intent(activity, BbsPostConfessionActivity.class);
                        intent.putExtra("customerId", customerId);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful binding, the user object is read again so the next
        // checkPostPermission sees the new binding state.
        if (requestCode == ecardBindRequestCode || requestCode == studentBindRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
            }
        }
    }

    /**
     * Hides the pager and shows the empty-state text in its place.
     */
    final void showEmpty() {
        viewPager.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        titleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPostPermission(false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Prefetches once the selected position is within three of the end of
                // confessionList. With a 10-item page, selecting position 7 or later loads the
                // next page. Because confessionList holds only the latest page, the threshold is
                // measured against that page's size.
                if (position >= confessionList.size() - 3 && hasMore && !loadingInProgress) {
                    currentPage++;
                    loadConfessions();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Uses activity, so onCreate must set it first. onDestroy unregisters the same receiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionConfessionPost);
        activity.registerReceiver(confessionReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_confession_wall);
        customerId = getIntent().getLongExtra("customerId", -1);
        // Must be set before loadConfessions and registerReceiver, whose callbacks and calls go
        // through this field.
        activity = this;
        setSwipeBackEnable(false);
        // This copy comes from the app preferences; checkPostPermission replaces it with the
        // bean-factory copy before using it.
        loginUser = getApplicationPreference().getUserInfo();
        initViews();
        loadConfessions();
        setListeners();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        if (confessionReceiver != null) {
            activity.unregisterReceiver(confessionReceiver);
        }
        super.onDestroy();
    }
}
