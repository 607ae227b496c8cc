/*
 * Presents a bottom reply editor over a transparent window, for replying to the post author named
 * in the "noteName" extra. The caller can seed it with draft text, an image path and a hint. The
 * user types with an emoji panel and may attach one image. Sending passes the text and image path
 * back through setResult, hides the keyboard and finishes after 250 ms. Tapping the backdrop or
 * the cancel icon, or closing the keyboard, also finishes the screen. The send button's text color
 * doubles as its enabled state: the text watcher sets it and onClick reads it.
 */
package com.belvaza.bbs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.BeforeKeyBoardHelper;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.common.lib.image.ImagePickerCallback;
import com.belvaza.common.lib.image.SelectedImageInfo;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.emoji.EmojiConverter;
import com.belvaza.emoji.EmojiEditText;
import com.belvaza.emoji.FaceRelativeLayout;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.utils.ImageLoader;
import com.belvaza.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class BbsReplayBottomActivity extends BaseActivity implements View.OnClickListener {

    String noteName; /*表明的动态发布者昵称*/
    private String draftReplay; /*草稿信息*/
    private LinearLayout replayLayout;
    EmojiEditText inputEdit;
    TextView sendButton;
    protected FaceRelativeLayout faceLayout;
    protected ImageButton emojiButton;
    /**
     * Paths picked in this session. It holds at most one entry, and pickImage checks it to refuse
     * a second image.
     */
    ArrayList<String> selectedImages;
    ImageView imagePreview;
    FrameLayout previewContainer;
    /**
     * The path returned with the reply. It comes from the initial extra or a picked image, and
     * becomes null once the preview is removed.
     */
    String imagePath;
    /**
     * Image path passed in through the "imagePath" extra. It is kept apart from selectedImages, so
     * an initial image does not block picking a new one.
     */
    private String initialImagePath;

    private void initHeader() {

        TextView replayUsernameText = (TextView) findViewById(R.id.bbs_replay_username);
        replayUsernameText.setText(noteName);
        ImageView replayCancelText = (ImageView) findViewById(com.belvaza.zbar.R.id.tvCancel);
        replayCancelText.setOnClickListener(this);
        replayLayout = (LinearLayout) findViewById(R.id.ll_replay);
        imagePreview = (ImageView) findViewById(R.id.replay_image);
        ImageView deleteImage = (ImageView) findViewById(R.id.popwindow_imageview);
        deleteImage.setOnClickListener(this);
        previewContainer = (FrameLayout) findViewById(R.id.popwindow_container);

        // Tapping the backdrop hides the keyboard, waits 250 ms, then finishes with the
        // dialog_hide exit animation.
        View rootView = findViewById(R.id.bbs_replay_view);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, R.anim.dialog_hide);
                    }
                }, 250);
            }
        });

        // A path handed in by the caller is shown in the preview and becomes the path sent with
        // the reply.
        if (!TextUtils.isEmpty(initialImagePath)) {
            imagePath = initialImagePath;
            previewContainer.setVisibility(View.VISIBLE);
            ImageLoader
                    .load(this, initialImagePath)
                    .placeholder(R.drawable.icon_default_square).into(imagePreview);
        }

    }

    String draftText;
    String hintText;

    /**
     * Extra keys used by returnDraft; returnReply uses "sendReplay" and "sendImagePath" instead.
     */
    public static final String imagePathExtra = "mImagePath";
    public static final String inputTextExtra = "etInput";


    private void initInput() {
        sendButton = (TextView) findViewById(R.id.btnSendContent);
        sendButton.setOnClickListener(this);
        ImageButton imageButton = (ImageButton) findView(R.id.bottom_pic_onclick);
        imageButton.setOnClickListener(this);
        inputEdit = (EmojiEditText) findViewById(R.id.bbs_note_post_edit);
        inputEdit.setHint(hintText);
        // Restored draft text is converted to emoji spans and marks the send button active at
        // once, since the watcher below is not attached yet.
        if (!TextUtils.isEmpty(draftReplay)) {
            SpannableString spannableString = EmojiConverter.getInstance().toSpannable(this, draftReplay);
            inputEdit.setText(spannableString);
            sendButton.setTextColor(getResources().getColor(R.color.main_color));
        }
        inputEdit.requestFocus();

        draftText = inputEdit.getText().toString();

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button turns main_color when an image is selected or any text exists,
                // and text_99 otherwise. For example, deleting the last character while an image
                // is attached keeps it main_color.
                int length = s.length();
                if(selectedImages != null && selectedImages.size() > 0){
                    sendButton.setTextColor(getResources().getColor(R.color.main_color));
                }else if (length > 0) {
                    sendButton.setTextColor(getResources().getColor(R.color.main_color));
                } else {
                    sendButton.setTextColor(getResources().getColor(R.color.text_99));
                }
            }
        });
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back while the emoji panel is showing closes only the panel and consumes the
                // key; otherwise the key passes on.
                if (keyCode == event.KEYCODE_BACK) {
                    if (faceLayout != null && faceLayout.isShown()) {
                        faceLayout.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });

        emojiButton = (ImageButton) findViewById(R.id.bottom_emoji_onclick);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.layout_keyboard_container);
        // Binds the emoji panel to the editor and its toggle button, starts with the panel hidden,
        // and raises the keyboard after 250 ms.
        if (inputEdit != null && faceLayout != null) {
            faceLayout.setEditText(inputEdit);
            faceLayout.setEmojiButton(emojiButton);
            faceLayout.setOnFaceVisibleChangeListener(new FaceRelativeLayout.OnFaceVisibleChangeListener() {
                @Override
                public void onChange(boolean visible) {
                }
            });
            faceLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiHelper.showInputMethod(BbsReplayBottomActivity.this, inputEdit);
                }

            }, 250);
        }
    }

    private void pickImage() {
        // Allows only one image per reply: a second attempt shows a toast, and the picker itself
        // is limited to a single image.
        if (selectedImages != null && selectedImages.size() > 0) {
            showToast("评论只能添加一张图片");
            return;
        }

        ImagePicker.with(this).setMaxCount(1).
                setSingleMode().setCallback(new ImagePickerCallback() {
            @Override
            public Context getContext() {
                return BbsReplayBottomActivity.this;
            }

            @Override
            public void onImagePicked(List<SelectedImageInfo> images) {
                // A null or empty pick leaves the current state unchanged.
                if (images == null || images.size() == 0) {
                    return;
                }
                SelectedImageInfo selectedImageInfo = images.get(0);
                selectedImages = new ArrayList<>();
                selectedImages.add(selectedImageInfo.getImageFilePath());
                previewContainer.setVisibility(View.VISIBLE);
                imagePath = selectedImageInfo.getImageFilePath();
                ImageLoader
                        .load(BbsReplayBottomActivity.this, imagePath)
                        .placeholder(R.drawable.icon_default_square).into(imagePreview);

            }
        }).start();
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Puts the draft text and image path under inputTextExtra and imagePathExtra and sets
     * RESULT_OK. It does not finish the activity.
     */
    public void returnDraft(String draftText, String imagePath) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(inputTextExtra, draftText);
        returnIntent.putExtra(imagePathExtra, imagePath);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Sets RESULT_OK with the reply under "sendReplay" and "sendImagePath". The send branch
     * finishes the activity afterwards, so this result is the one delivered.
     */
    public void returnReply(final String replyText, final String imagePath) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("sendReplay", replyText);
        returnIntent.putExtra("sendImagePath", imagePath);
        setResult(Activity.RESULT_OK, returnIntent);
    }

    /**
     * Time of the last empty-message toast. Starting at 0 lets the first toast show at once.
     */
    long lastToastTime = 0l;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belvaza.zbar.R.id.tvCancel:
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }

                }, 250);
                break;
            case R.id.btnSendContent:
                // The send proceeds only when the button's current text color equals the send_code
                // color.
                int textColor = sendButton.getCurrentTextColor();
                if (textColor == getResources().getColor(R.color.send_code)) {
                    LoginUserResult loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
                    /**
                     * 校内特权账号 拦截 发布及回复行为
                     *
                     */
                    if (loginUser.isStudentCircle()) {
                        showToastById(R.string.isStudentCircle);
                    } else {
                        // Text of only whitespace is not sent, and its toast is throttled to one
                        // per five seconds. A tap 3 s after a toast shows nothing; a tap 6 s after
                        // shows it again.
                        long toastTime = System.currentTimeMillis() - lastToastTime;
                        if (inputEdit.getText().toString().trim().length() > 0) {
                            // The untrimmed text is returned, so leading and trailing spaces reach
                            // the caller.
                            returnReply(inputEdit.getText().toString(), imagePath);
                            hideKeyboard();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    finish();
                                    overridePendingTransition(0, R.anim.dialog_hide);
                                }
                            }, 250);

                        } else if (toastTime > 5000) {
                            lastToastTime = System.currentTimeMillis();
                            showToast("不能发布空消息");
                        }
                    }
                }
                break;
            case R.id.popwindow_imageview:
                // Removing the preview clears whichever source supplied the image, the picked list
                // or the initial path. In both cases imagePath becomes null.
                previewContainer.setVisibility(View.GONE);
                if(selectedImages != null && selectedImages.size() > 0){
                    selectedImages.clear();
                    imagePath = null;
                }else{
                    if (!TextUtils.isEmpty(initialImagePath)) {
                        initialImagePath = null;
                        imagePath = null;
                    }
                }
                break;
            case R.id.bottom_pic_onclick:
                pickImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent decor background and status bar let the calling screen show behind the
        // bottom panel.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.bbs_activity_replay_bottom);
        setSwipeBackEnable(false);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, true, Color.WHITE, true);
        Intent intent = getIntent();
        // These extras must be read before initHeader and initInput, which use them.
        draftReplay = intent.getStringExtra("draftReplay");
        initialImagePath = intent.getStringExtra("imagePath");
        noteName = intent.getStringExtra("noteName"); /*表明的动态发布者昵称*/
        hintText = intent.getStringExtra("replayTips");
        initHeader();
        initInput();


        // Constructed after initInput, so replayLayout, faceLayout, inputEdit and emojiButton have
        // all been looked up.
        BeforeKeyBoardHelper beforeKeyBoardHelper = new BeforeKeyBoardHelper(this, replayLayout, faceLayout, inputEdit, emojiButton);
        beforeKeyBoardHelper.setOnKeyBoardStateListener(new BeforeKeyBoardHelper.OnKeyBoardStateListener() {


            @Override
            public void onKeyBoardClose(int keyBoardHeight) {
                BbsReplayBottomActivity.this.finish();
                overridePendingTransition(0, R.anim.dialog_hide);
            }

            @Override
            public void onFaceBoardShow(int keyBoardHeight) {

            }
        });
    }


}
