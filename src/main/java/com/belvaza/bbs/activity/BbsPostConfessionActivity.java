/*
 * Lets the user write a confession of at most 500 characters and post it. The title's right button
 * validates the trimmed text and calls submit. submit shows a progress dialog and runs a
 * PostConfessionTask on a new thread, given this activity and the text; hideProgress closes the
 * dialog. The left button asks for confirmation before discarding typed text, and a text watcher
 * keeps the title showing the running length.
 */
package com.belvaza.bbs.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.emoji.EmojiEditText;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.CustomDialog;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.StringUtil;

public class BbsPostConfessionActivity extends BaseActivity {

    TitleView titleView;
    EmojiEditText contentEdit;
    long customerId;
    BbsPostConfessionActivity activity;
    /**
     * The limit is checked against the trimmed text when posting and shown in the title as typed
     * count over limit.
     */
    static int maxLength = 500;
    public ProgressDialog progressDialog;

    public static void start3(final Activity activity, long customerId) {
        Intent intent = new Intent(activity, BbsPostConfessionActivity.class);
        intent.putExtra("customerId", customerId);
        activity.startActivity(intent);
    }

    /**
     * The dialog is shown before the thread starts, so it is already up while the task runs.
     */
    final void submit(String content) {
        showProgress();
        // the confession is posted on a background thread
        Thread submitThread = new Thread(new PostConfessionTask(this, content));
        submitThread.start();
    }

    /**
     * Uses activity.getResources, so onCreate must set activity first. The second setText on the
     * right text, confession_post, overrides the first.
     */
    private void initViews() {
       titleView = (TitleView) findView(R.id.tv_titleView);
       contentEdit = (EmojiEditText) findView(R.id.bbs_note_post_edit);
       // Starts blank; the text watcher fills the title with the length hint once the user types.
       titleView.setTitle("");
       titleView.getRightText().setText(getResources().getString(R.string.confession_Immediate));
       titleView.getLeftLayout().setVisibility(View.VISIBLE);
       titleView.getRightImage().setVisibility(View.GONE);
       titleView.getRightText().setVisibility(View.VISIBLE);
       titleView.getRightText().setText(activity.getResources().getString(R.string.confession_post));
       titleView.getRightLayout().setVisibility(View.VISIBLE);
       titleView.getRightText().setTextColor(getResources().getColor(R.color.text_99));
    }

    private void setListeners() {
        titleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any text entered, closing goes through a dialog whose cancel button
                // finishes the screen. An empty editor closes at once.
                if (contentEdit.getText().length() > 0) {
                    CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_bbs_comment, R.style.noticeDialog);
                    Button keepButton = dialog.getButtonKeep();
                    Button cancelButton = dialog.getButtonCancel();
                    LinearLayout bodyLayout = (LinearLayout) dialog.findViewById(R.id.body_root_layout);
                    TextView messageView = (TextView) bodyLayout.findViewById(R.id.message);
                    messageView.setText(activity.getResources().getString(R.string.confession_cancel_post));
                    keepButton.setText(getResources().getString(R.string.confession_continue_post));
                    cancelButton.setText(getResources().getString(R.string.confession_cancel));
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
        titleView.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is trimmed before both checks, so text of only spaces counts as empty
                // and gets the confession_no_permit toast. After trimming, 501 characters get the
                // limit toast, while 500 are submitted.
                String content = contentEdit.getText().toString().trim();
                if (content != null) {
                    if (StringUtil.isNotEmpty(content)) {
                        if (content.length() > maxLength) {
                            showToast(getResources().getString(R.string.confession_limit_length_hint,maxLength));
                            return;
                        } else {
                            submit(content);
                        }
                    } else {
                        showToast(getResources().getString(R.string.confession_no_permit));
                    }
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw, untrimmed text, so the title can show more characters than the
                // posting check will count. For example, typing 12 characters sets the title from
                // confession_title_length_hint with 12 and 500 and turns the right text to the
                // send_code color.
                int length = s.length();
                String title = "";
                if(length > 0){
                    titleView.getRightText().setTextColor(getResources().getColor(R.color.send_code));
                }else{
                    titleView.getRightText().setTextColor(getResources().getColor(R.color.text_99));
                }
                title = getResources().getString(R.string.confession_title_length_hint,length,maxLength);
                titleView.setTitle(title);
            }
        });
    }

    /**
     * Builds the dialog on first use and shows the same one again later. The back key can cancel
     * it, but a touch outside cannot.
     */
    public void showProgress() {
        if(progressDialog == null){
            progressDialog = ProgressDialog.show(BbsPostConfessionActivity.this, "", activity.getResources().getString(R.string.confession_post_now));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }else{
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or the activity is finishing.
     */
    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_post_confession);
        // -1 when the caller gave no "customerId" extra.
        customerId = getIntent().getLongExtra("customerId", -1);
        // Set before initViews, which reads resources through this field.
        activity = this;
        setSwipeBackEnable(false);
        initViews();
        setListeners();
    }
}
