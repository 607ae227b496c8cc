/*
 * Runs the screen where a user writes a campus-circle post with text, topics, up to nine photos, a
 * visibility scope and an optional reward, then hands the post off for publishing. Pressing the
 * header confirm checks the text and turns its topics into a JSON array of id and name pairs,
 * using the topic ids gathered from the topic picker. When the intent's async flag is set,
 * publishWithTopics broadcasts a placeholder post and queues a BbsPublishRequest with
 * BbsPublishManager. Otherwise publishBbs either runs PublishBbsTask behind a progress dialog or
 * queues the post on AsynPublishBbs and closes. The UI fills the sawAll, imagePaths, topicIdMap
 * and rewardHelper fields, publishing reads them, and every call to finish sends a JavaScript
 * callback.
 */
package com.belvaza.ui.activity.bbs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.KeyboardAdjustHelper;
import com.belvaza.bbs.reward.RewardHelper;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.emoji.EmojiInputActivity;
import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.interest.business.AsynPublishBbs;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.PublishBbsReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.task.PublishBbsTask;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.support.SystemApplication;
import com.belvaza.topic.support.TopicParser;
import com.belvaza.ui.activity.bbs.publish.BbsPublishManager;
import com.belvaza.ui.activity.bbs.publish.BbsPublishRequest;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.MyGridView;
import com.belvaza.utils.BehaviorAnalysisUtil;
import com.belvaza.web.api.CallbackParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 校园圈发帖界面
 */

public class BbsPostNoteActivity extends EmojiInputActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by this screen. ARG_CONTENT and ARG_TITLE prefill the text and the
     * header, ARG_INTEREST_ID becomes circleId, and ARG_FROM_SCHEME forces the synchronous publish
     * path. sendPublishBroadcast broadcasts ACTION_POST_BBS_SUCCESS.
     */
    public static final String ARG_CONTENT = "arg_content";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_INTEREST_ID = "arg_intrest_id";
    public static final String ARG_FROM_SCHEME = "arg_from_scheme";
    public static final String ACTION_POST_BBS_SUCCESS = "action_post_bbs_success";

    /**
     * Bundle key that keeps the picked image paths across recreation. onSaveInstanceState writes
     * it and onCreate(Bundle) reads it back.
     */
    private static final String KEY_PHOTO = "BUNDLE_KEY_PHOTO";
    private static final String KEY_IS_ASYNC_PUBLISH = "BUNDLE_KEY_IS_ASYNC_PUBLISH";

    /**
     * Request codes that onActivityResult uses to tell the scope picker's result from the topic
     * picker's.
     */
    private static final int REQUEST_CHOOSE_SCOPE = 2;

    private static final int REQUEST_TOPIC = 3;

    private static final int MAX_CONTENT_LENGTH = 500; // 最多输入500个字

    /**
     * Fetched lazily from BbsPublishManager.getInstance() the first time a post passes the checks
     * in publishWithTopics.
     */
    private BbsPublishManager publishManager;

    /**
     * Builds the launch intent against the application context. isAsyncPublish is stored under
     * KEY_IS_ASYNC_PUBLISH and later decides whether onClick runs publishWithTopics or publishBbs.
     */
    public static Intent newIntent(boolean isAsyncPublish) {
        Intent i = new Intent();
        i.setClass(SystemApplication.getContextInstance(), BbsPostNoteActivity.class);
        i.putExtra(KEY_IS_ASYNC_PUBLISH, isAsyncPublish);
        return i;
    }

    /**
     * Copied from the intent in initViews. True selects the BbsPublishManager path.
     */
    private boolean asyncPublish;

    // 悬赏及匿名帖
    private RewardHelper rewardHelper;

    private ImageView scopeImage;

    private TextView scopeText;

    MyGridView photoGrid;

    ImageButton rewardButton;

    /**
     * Paths of the chosen photos. It stays null until photos are picked or restored, so the back
     * checks and publishBbs test for null before reading the size.
     */
    ArrayList<String> imagePaths;

    PhotoGridAdapter photoAdapter;

    ConfirmDialog backConfirmDialog;

    public ProgressDialog progressDialog;

    /**
     * Taken from ARG_INTEREST_ID, with 0 as the default. Any value of 0 or less sends publishBbs
     * down the synchronous path.
     */
    private long circleId;

    TextView exceedNumberText;

    /**
     * Formats the content and pulls out its topic names at publish time.
     */
    TopicParser topicHelper = new TopicParser();

    // SelectTopic->String 和topicId对应起来
    private HashMap<String, Long> topicIdMap = new HashMap<>();

    /**
     * Visibility choice. True maps to scope 0 and false to -1 in every request built here. In
     * initViews, customer type 1 forces it to false.
     */
    boolean sawAll = true;

    /**
     * Tracks whether the over-limit hint is shown, so animateExceedVisible skips any request for
     * the state the hint is already in.
     */
    private boolean exceedVisible = false;
    /**
     * sendJsCallback reads it: true gives code 0 with "发帖成功", false gives code 1.
     */
    boolean publishSuccess;

    /**
     * Builds the placeholder post that publishLegacy broadcasts from the request and the stored
     * user profile. The request timestamp serves as both the post id and its time, and that id is
     * what notifyAsyncPublish later uses to remove the queued request.
     */
    private BbsInfoResult buildBbsInfo(BbsPublishRequest request) {
        ApplicationPreference sharedPreferencesUtil = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
        LoginUserResult userInfo = sharedPreferencesUtil.getUserInfo();
        BbsInfoResult bbsInfo = new BbsInfoResult();
        bbsInfo.setId(request.getTimesTamp());
        bbsInfo.setContent(request.getContent());
        // A fresh post is pinned at no level and starts with zero replies.
        bbsInfo.setAllTop(0);
        bbsInfo.setSchoolTop(0);
        bbsInfo.setHotTop(0);
        bbsInfo.setUserId(userInfo.getId());
        bbsInfo.setCustomAvatar(true);
        bbsInfo.setVip(userInfo.getVip());
        bbsInfo.setName(userInfo.getNickname());
        bbsInfo.setSchoolName(userInfo.getCustomName_());

        // 帖子异步发送
        bbsInfo.setIsAsyncPublishBbs(true);
        // The time is the same epoch-millisecond value as the id, written as a decimal string.
        bbsInfo.setTime(String.valueOf(request.getTimesTamp()));

        bbsInfo.setReply(Long.parseLong("0"));
        bbsInfo.setSex(userInfo.getSex());
        bbsInfo.setIcon(userInfo.getCustomPicPath());
        bbsInfo.setTopicString(request.getTopicId());
        // Same mapping as the request: 0 when visible to all, -1 otherwise.
        bbsInfo.setSeeScope(sawAll ? 0 : -1);
        // Takes the imagePaths field rather than the request's paths. publishWithTopics sets both
        // from that same field.
        bbsInfo.setImagePath(imagePaths);

        return bbsInfo;
    }

    /**
     * Broadcasts the tab index to switch to. publishLegacy passes 2 when the post is visible to
     * all and 3 otherwise.
     */
    private void sendItemChangeBroadcast(int item) {
        Intent intent = new Intent();
        intent.setAction("ACTION_CHANGE_CURRENT_ITEM");
        intent.putExtra("BUNDLE_KEY_CURRENT_ITEM", item);
        sendBroadcast(intent);
    }

    /**
     * Ignores null posts and posts not flagged as async placeholders. Otherwise it removes the
     * pending request by the post id, which buildBbsInfo set to the request timestamp.
     */
    public static void notifyAsyncPublish(BbsInfoResult bbsInfoResult) {
        if (bbsInfoResult == null || !bbsInfoResult.isAsyncPublishBbs()) {
            return;
        }

        BbsPublishManager.getInstance().removeRequest(bbsInfoResult.getId());
    }

    /**
     * Broadcasts the placeholder post and closes the screen. finish only schedules teardown, so
     * publishWithTopics still goes on to queue the request afterwards. The JS callback sent by
     * finish carries whatever publishSuccess holds at that moment.
     */
    private void publishLegacy(BbsPublishRequest request) {
        sendItemChangeBroadcast(sawAll ? 2 : 3);
        final Intent publishIntent = new Intent();
        publishIntent.setAction("ACTION_PUBLISH_BBS_UPDATE_NEW");
        publishIntent.putExtra("BUNDLE_PUBLISH_TYPE", sawAll);
        publishIntent.putExtra("BUNDLE_KEY_PUBLISH_BBS", buildBbsInfo(request));
        sendBroadcast(publishIntent);
        finish();
    }

    /**
     * Slides the over-limit counter in or out sideways over 500 ms. Showing moves it from one
     * width to its right back into place; hiding moves it the opposite way.
     */
    void animateExceedVisible(boolean show) {
        // Returns early when the requested state matches exceedVisible, so repeated calls don't
        // restart the animation.
        if ((show && exceedVisible) || (!show && !exceedVisible)) {
            return;
        }
        exceedVisible = show;
        float from = show ? 1f : 0f;
        float to = show ? 0f : 1f;

        // The counter is made visible before the slide-in starts so the movement can be seen.
        // fillAfter keeps the end position once the animation stops.
        if (show) {
            exceedNumberText.setVisibility(View.VISIBLE);
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new HideViewAnimationListener(this, show));
        exceedNumberText.startAnimation(animation);

    }

    /**
     * If the e-card store asks for tips and the user's customer type is 0, PopTipsRunnable runs
     * after 500 ms. Otherwise the usual delayed refresh is scheduled, so exactly one of the two
     * runs.
     */
    private void checkAndRedirect() {
        final EcardBalanceStore ecardBalanceStore = BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class);
        ApplicationPreference sharedPreferencesUtil = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
        if (ecardBalanceStore.needPopTips()
                && sharedPreferencesUtil.getUserInfo().getCustomerType() == 0) {
            new Handler().postDelayed(new PopTipsRunnable(this, ecardBalanceStore), 500);
        } else {
            refreshAfterDelay();
        }
    }

    /**
     * The dialog is created once and reused. Its message, buttons and cancelability are set again
     * on every show.
     */
    private void showBackConfirm() {
        if (backConfirmDialog == null) {
            backConfirmDialog = new ConfirmDialog(this);
        }
        backConfirmDialog.setCancelable(true);
        backConfirmDialog.setMessageVisible(true);
        backConfirmDialog.setMessage("返回后当前输入的文字或者图片将被清除，确定要返回吗?");
        backConfirmDialog.setNegativeButtonVisible(true);
        backConfirmDialog.setNegativeButton("取消", new DismissClickListener(this));
        backConfirmDialog.setPositiveButton("确定", new DismissAndBackClickListener(this));
        backConfirmDialog.show();
    }

    /**
     * Caps the total at nine photos. With 4 already in the adapter, the picker opens with a
     * maximum of 9 - 4 = 5; at 9 a toast is shown instead. A null adapter counts as no photos.
     */
    final void openPhotoPicker() {
        int photoCount = photoAdapter == null ? 0 : photoAdapter.getPhotos().size();

        if (photoCount >= 9) {
            showToastMessage("最多只能添加9张图片");
            return;
        }

        // The soft keyboard is hidden before the picker opens.
        hideKeyboard();

        ImagePicker.with(BbsPostNoteActivity.this).multiSelect().setMaxCount(9 - photoCount).setCallback(new ImageChooseCallback(this)).start();
    }

    /**
     * Checks the text and publishes through BbsPublishManager. The checks and the topic steps
     * match publishBbs.
     */
    private void publishWithTopics() {
        String contentText = editText.getText().toString();

        // Only newlines and spaces are stripped, so text made only of those is rejected as empty,
        // while tabs or other whitespace would pass.
        String trimContent = contentText.replace("\n", "").replace(" ", "");

        if (TextUtils.isEmpty(contentText) || TextUtils.isEmpty(trimContent)) {
            showToastMessage("请输入分享内容");
        } else if (contentText.length() > MAX_CONTENT_LENGTH) {
            showToastMessage("发帖字数不要超过500字哟~");
        } else {

            contentText = topicHelper.formatContent(contentText);
            List<String> topics = topicHelper.getTopics(contentText);
            JSONArray jsonArray = new JSONArray();
            // Each topic becomes an object with "id" and "name". The id comes from topicIdMap when
            // the topic is there, and may itself be null; topics missing from the map get a null
            // id.
            for (String topic : topics) {
                JSONObject jsonObject = new JSONObject();
                if (topicIdMap.containsKey(topic)) {
                    jsonObject.put("id", topicIdMap.get(topic));
                    jsonObject.put("name", topic);
                } else {
                    jsonObject.put("id", null);
                    jsonObject.put("name", topic);
                }
                jsonArray.add(jsonObject);
            }
            if (publishManager == null) {
                publishManager = BbsPublishManager.getInstance();
            }
            BbsPublishRequest request = new BbsPublishRequest();
            request.setTopicId(jsonArray.toJSONString());
            request.setContent(contentText);
            request.setIsSawByAll(sawAll ? 0 : -1);
            request.setImagePath(imagePaths);
            if (rewardHelper != null) {
                request.setReward(rewardHelper.getReward());
                request.setRewardMessage(rewardHelper.getRewardMessage());
            }
            // The current epoch millis become the request timestamp, which buildBbsInfo reuses as
            // the placeholder id.
            request.setTimesTamp(System.currentTimeMillis());
            // The placeholder broadcast goes out before the request is queued.
            publishLegacy(request);
            publishManager.publish(request);

        }
    }

    /**
     * Checks the text the same way as publishWithTopics, then sends a PublishBbsReqData either
     * directly or through AsynPublishBbs.
     */
    private void publishBbs() {
        String contentText = editText.getText().toString();

        String trimContent = contentText.replace("\n", "").replace(" ", "");
        if (TextUtils.isEmpty(contentText) || TextUtils.isEmpty(trimContent)) {
            showToastMessage("请输入分享内容");
        } else if (contentText.length() > MAX_CONTENT_LENGTH) {
            showToastMessage("发帖字数不要超过500字哟~");
        } else {

            contentText = topicHelper.formatContent(contentText);
            List<String> topics = topicHelper.getTopics(contentText);
            JSONArray jsonArray = new JSONArray();
            for (String topic : topics) {
                JSONObject jsonObject = new JSONObject();
                if (topicIdMap.containsKey(topic)) {
                    jsonObject.put("id", topicIdMap.get(topic));
                    jsonObject.put("name", topic);
                } else {
                    jsonObject.put("id", null);
                    jsonObject.put("name", topic);
                }
                jsonArray.add(jsonObject);
            }

            final PublishBbsReqData publishBbsReqData = new PublishBbsReqData();
            // Image paths are attached only when at least one photo was chosen; with none, imgPath
            // is left unset.
            if (null != imagePaths && imagePaths.size() > 0) {
                publishBbsReqData.setImgPath(imagePaths);
            }

            publishBbsReqData.setContent(contentText);
            publishBbsReqData.setShareTo(sawAll ? 0 : -1);
            publishBbsReqData.setTopics(jsonArray.toJSONString());
            publishBbsReqData.setCircleId(circleId);

            // The reward fields are copied only after the reward panel has been opened, because
            // onClick creates rewardHelper lazily.
            if (rewardHelper != null) {
                publishBbsReqData.setReward(rewardHelper.getReward());
                publishBbsReqData.setRewardMessage(rewardHelper.getRewardMessage());
            }

            // Publishing is synchronous when the screen was launched from a scheme or no positive
            // circle id came in; the default circleId of 0 takes this branch. The progress dialog
            // appears before the task starts, PublishCallback receives the outcome, and the return
            // stops the async steps from also running.
            if (this.getIntent().getBooleanExtra(ARG_FROM_SCHEME, false) || circleId <= 0) {
                // 同步发帖
                showProgress();
                new PublishBbsTask(publishBbsReqData, new PublishCallback(BbsPostNoteActivity.this)).execute();
                return;
            }


            // Otherwise the request is wrapped with a temporary id taken from the current time,
            // broadcast as JSON, then queued.
            AsynPublishBbs.AsynPublishBbsItem item = new AsynPublishBbs.AsynPublishBbsItem();
            item.setReqData(publishBbsReqData);
            long tempId = Calendar.getInstance().getTimeInMillis();
            item.setTempId(tempId);
            // The item is serialized before it is queued, so the broadcast carries it exactly as
            // built here.
            final String publishItemJson = JSONObject.toJSONString(item);
            Intent intent = new Intent("action_interest_asyn_publish_add");
            // 发送跟当前圈子相关的信息
            intent.putExtra("arg_interest_bbs_info", publishItemJson);
            sendBroadcast(intent);

            // 进行异步发帖
            AsynPublishBbs.getInstance().enqueue(item);

            // Closes right after queueing and does not wait for the upload.
            finish();
        }
    }

    /**
     * 发帖成功后,发送通知
     */
    final void sendPublishBroadcast() {
        // Sends two broadcasts: first the update carrying the visibility flag, then the plain
        // success action.
        final Intent intent = new Intent();
        intent.putExtra("BUNDLE_PUBLISH_TYPE", sawAll);
        intent.setAction("ACTION_PUBLISH_BBS_UPDATE");
        sendBroadcast(intent);
        sendBroadcast(new Intent(ACTION_POST_BBS_SUCCESS));
    }

    /**
     * Reports the publish result to the web layer as type "publishFriendCirclePage", with code 0
     * on success, 1 otherwise, and an empty extra object. finish calls it, so leaving without
     * publishing reports failure unless publishSuccess was set.
     */
    private void sendJsCallback() {
        final CallbackParameter callbackParameter = new CallbackParameter();
        callbackParameter.setType("publishFriendCirclePage");
        callbackParameter.setCode(this.publishSuccess ? 0 : 1);
        callbackParameter.setMessage(publishSuccess ? "发帖成功" : "发帖失败");
        callbackParameter.setExtra_data(new JSONObject());
        callbackParameter.send(this, "js_callback");
    }

    /**
     * 延迟500毫秒后执行刷新任务
     */
    final void refreshAfterDelay() {
        // The Handler is bound to the calling thread's looper, and RefreshRunnable runs 500 ms
        // later.
        new Handler().postDelayed(new RefreshRunnable(this), 500);
    }

    /**
     * Wires the header, editor, topic, reward and scope controls, applies the launch extras and
     * schedules the first refresh.
     */
    @Override
    protected void initViews() {
        setTitleMessage("");
        setHeadBackImage(R.drawable.common_icon_close_black);
        setBackSetVisiablity(true);
        getSetTextView().setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        setSetTextViewContent(getString(R.string.bbs_note_title_right));
        setSetTextViewVisiablity(true);
        setSetImageViewVisiablity(false);
        setHeadSettingImage(R.drawable.btn_confirm);
        setHeadTitleSetClickListener(this);
        editText = (EditText) findViewById(R.id.bbs_note_post_edit);
        exceedNumberText = (TextView) findViewById(R.id.txtExceedNumber);
        emojiButton = (ImageButton) findViewById(R.id.bottom_emoji_onclick);

        // 主题
        ImageButton imgTopicButton = (ImageButton) findViewById(R.id.bottom_topic_onclick);
        imgTopicButton.setOnClickListener(this);

        // 悬赏
        rewardButton = (ImageButton) findViewById(R.id.bottom_reward_onclick);
        rewardButton.setOnClickListener(this);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.layout_keyboard_container);
        final LinearLayout chooseSawScropLayout = (LinearLayout) getViewById(R.id.choose_saw_Scrop);

        scopeImage = (ImageView) getViewById(R.id.choose_saw_Scrop_image_type);
        scopeImage.setImageDrawable(getResources().getDrawable(R.drawable.choose_scope_all));
        scopeText = (TextView) getViewById(R.id.textview_saw_Scrop);

        // Customer type 1 cannot choose a scope: the chooser is hidden and the post is limited by
        // setting sawAll to false.
        if (getApplicationPreference().getUserInfo().getCustomerType() == 1) {
            chooseSawScropLayout.setVisibility(View.GONE);
            sawAll = false;
        }

        chooseSawScropLayout.setOnClickListener(this);

        editText.addTextChangedListener(new PostNoteTextWatcher(this));

        // 显示顶部标题文字
        String title = getIntent().getStringExtra(ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleMessage(title);
        }

        // 显示输入内容
        String contentText = getIntent().getStringExtra(ARG_CONTENT);
        // The prefilled text may be absent. The cursor is then placed at the end of whatever text
        // results.
        editText.setText(contentText);
        editText.setSelection(editText.getText().length());

        asyncPublish = getIntent().getBooleanExtra(KEY_IS_ASYNC_PUBLISH, false);

        refreshAfterDelay();

        EcardBalanceStore ecardBalanceStore = BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class);
        // The reward button is shown only when the e-card store enables rewards.
        rewardButton.setVisibility(ecardBalanceStore.isRewardEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the dialog on first use and reshows the same one later. Touching outside does not
     * cancel it, but the back key does.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "正在发布...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        } else {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Skipped while the activity is finishing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // A missing input method service is tolerated and the call is skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void finish() {
        // Each finish first reports the result to the web layer.
        sendJsCallback();
        super.finish();
    }

    @Override
    protected boolean headTitleBackClick() {
        // Returns true, consuming the header back tap and showing the confirm dialog, when there
        // is any text or at least one photo. Whitespace-only text counts as input here. Otherwise
        // it returns false.
        if (!TextUtils.isEmpty(editText.getText().toString()) || (null != imagePaths && imagePaths.size() > 0)) {
            showBackConfirm();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, but the delayed refresh at the end runs for
        // every result.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CHOOSE_SCOPE) {
                if (data != null) {
                    // A missing extra reads as false, meaning school-only.
                    sawAll = data.getBooleanExtra(BbsChooseSawScropActivity.getResultKey(), false);
                    if (sawAll) {
                        scopeImage.setImageDrawable(getResources().getDrawable(R.drawable.choose_scope_all));
                        scopeText.setText("全国");
                    } else {
                        scopeImage.setImageDrawable(getResources().getDrawable(R.drawable.choose_scope_school));
                        scopeText.setText("本校");
                    }
                }
            } else if (requestCode == REQUEST_TOPIC) {
                if (data != null) {
                    // A missing id reads as -1 and is stored as null. If the title is already in
                    // the map, the first id recorded for it is kept.
                    long topicId = data.getLongExtra("id", -1);
                    String topic = data.getStringExtra("title");
                    if (!topicIdMap.containsKey(topic)) {
                        if (topicId == -1) {
                            topicIdMap.put(topic, null);
                        } else {
                            topicIdMap.put(topic, topicId);
                        }
                    }
                    // The topic text is appended to the end of the current text, and the cursor
                    // moves to the end.
                    editText.setText(editText.getText() + topic);
                    editText.setSelection(editText.getText().length());
                }
            }
        }

        refreshAfterDelay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_head_linea_settig:
                final LoginUserResult loginUserResult = BeanFactoryHelper.getBeanFactory()
                        .getBean(LoginUserResult.class);
                // Student-circle accounts get a toast and nothing is published.
                if (loginUserResult.isStudentCircle()) {
                    showToastMessage(R.string.isStudentCircle);
                    break;
                }

                if (asyncPublish) {
                    this.publishWithTopics();
                } else {
                    publishBbs();
                }
                break;

            case R.id.bottom_pic_onclick:
                // 6.0权限核实
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionsUtil.requestPermission(this, "示例校园需要读取图片", new PhotoPermissionCallback(this),
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
                break;

            case R.id.bottom_topic_onclick:
                BehaviorAnalysisUtil.logBbsTopicClick(this);
                startActivityForResult(TopicSelectActivity.newIntent(this), REQUEST_TOPIC);
                break;
            case R.id.bottom_reward_onclick: {
                // RewardHelper is created once and keeps its state between shows, and publishing
                // reads that state.
                if (rewardHelper == null) {
                    rewardHelper = new RewardHelper(this);
                    rewardHelper.setListener(new NoteToggleListener(this));
                }
                rewardHelper.show();
            }
            break;
            case R.id.choose_saw_Scrop:
                // Opens the scope picker with the current choice. The answer comes back in
                // onActivityResult under REQUEST_CHOOSE_SCOPE.
                startActivityForResult(BbsChooseSawScropActivity.newIntent(sawAll),
                        REQUEST_CHOOSE_SCOPE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        // The photo grid and photo button are set up before super.onCreate(). faceLayout,
        // emojiButton and editText are assigned in initViews and are used here only after
        // super.onCreate() returns.
        photoGrid = (MyGridView) findViewById(R.id.gvApp);

        ImageButton btn = (ImageButton) findViewById(R.id.bottom_pic_onclick);
        btn.setOnClickListener(this);

        super.onCreate();

        faceLayout.setKeyboardVisibilityListener(new KeyboardStateListener(this));

        emojiButton.setImageResource(R.drawable.icon_bbs_note_biaoqing);
        new KeyboardAdjustHelper(this, getViewById(R.id.activity_window_root), faceLayout, editText,
                emojiButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getStringArrayList(KEY_PHOTO);
            if (imagePaths != null) {
                // Shows the restored images in the grid, as a pick of no new images would.
                new ImageChooseCallback(this).choose(new String[0]);
            }
        }
        setSwipeBackEnable(false);
        // A missing extra gives 0, which publishBbs treats as no circle and publishes
        // synchronously.
        circleId = getIntent().getLongExtra(ARG_INTEREST_ID, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With text or photos, the back key shows the confirm dialog; otherwise it calls
            // finishActivity. Both branches return false instead of falling through to the default
            // handling.
            if (!TextUtils.isEmpty(editText.getText()
                    .toString()) || (null != imagePaths && imagePaths.size() > 0)) {
                showBackConfirm();
                return false;
            } else {
                finishActivity();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list even when it is null; onCreate(Bundle) checks for null when restoring.
        outState.putStringArrayList(KEY_PHOTO, imagePaths);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.bbs_note_post;
    }

}
