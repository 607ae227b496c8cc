/*
 * Builds and runs a full-screen reply popup with an emoji-capable edit text, emoji and picture
 * buttons, and an image preview. Small listener classes hold a reference back to this object and
 * update its package-private fields. show places the window at the bottom and focuses the input
 * 200 ms later. Text edits, taps on the input area and that focus step call markHidden, which sets
 * ready to false and back to true after 400 ms. Opening the selector sets photoPending, which is
 * cleared 800 ms after a single photo arrives.
 */
package com.belvaza.ui.activity.bbs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.beldatix.app.comp.photoselect.PhotoSelectorActivity;
import com.wanmei59.hieu.R;
import com.belvaza.emoji.EmojiEditText;
import com.belvaza.emoji.FaceRelativeLayout;

public class ReplyPopup{

	/**
	 * Preview of the chosen photo inside popupContainer; PhotoSelectCallback fills it.
	 */
	ImageView popupImage;
	/**
	 * Made visible when a photo result arrives; nothing in this class hides it again.
	 */
	FrameLayout popupContainer;
	ImageButton emojiButton;
	private ImageButton picButton; 
	EmojiEditText editText;
	FaceRelativeLayout emojiLayout;
	/**
	 * EditorActionListener skips this listener when it is null, but the send button calls it
	 * directly, so it must be set before Send is tapped.
	 */
	public ReplyListener listener;
	Activity activity;
	PopupWindow popupWindow;
	
	/**
	 * Last path taken from the selector; reset does not clear it.
	 */
	String photoPath;
	/**
	 * 标志位：置为false后延迟置为true，弹窗关闭时复位为false。
	 */
	boolean ready;
	/**
	 * 标志位：打开图片选择器时置为true，选图后延迟复位。
	 */
	boolean photoPending;
	/**
	 * Watched by ReplyLayoutChangeListener for layout changes.
	 */
	private View replyLayout;
	
	/**
	 * onClick is called for the keyboard's Send action, and onSend for the send button when its
	 * text has the active send color.
	 */
	public interface ReplyListener {
		void onSend();

		void onClick();
	}
	
	/**
	 * Inflates and wires every view at construction, so show and reset can be called repeatedly on
	 * one instance.
	 */
	public ReplyPopup(final Activity c) {
		this.activity = c;
		initViews();
	}
	
	/**
	 * The annotation covers addOnLayoutChangeListener, which exists from Honeycomb on.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	private void initViews() {
				View view = LayoutInflater.from(activity).inflate(R.layout.dialog_post_reply, null);
				emojiButton = (ImageButton) view.findViewById(R.id.bottom_emoji_onclick);
				picButton = (ImageButton) view.findViewById(R.id.bottom_pic_onclick);
				popupContainer = (FrameLayout) view.findViewById(R.id.popwindow_container);
				popupImage = (ImageView) view.findViewById(R.id.popwindow_imageview);
				editText = (EmojiEditText) view.findViewById(R.id.bbs_note_post_edit);
				emojiLayout = (FaceRelativeLayout) view.findViewById(R.id.layout_keyboard_container);
				editText.setOnEditorActionListener(new EditorActionListener(this));
				emojiLayout.getToolbarView().setVisibility(View.VISIBLE);
				editText.addTextChangedListener(new ReplyTextWatcher(this));
				picButton.setOnClickListener(new ReplyPicClickListener(this));
				emojiLayout.setEditText(editText);
				emojiLayout.setEmojiButton(emojiButton);
				emojiLayout.setInputClickListener(new HideKeyboardClickListener(this));
				emojiLayout.setKeyboardVisibilityListener(new EmojiSwitchListener(this));
				emojiLayout.getToolbarView().setVisibility(View.VISIBLE);
				// The send button's text color serves as its enabled state: ReplyTextWatcher sets
				// it and SendCodeClickListener reads it.
				emojiLayout.getSendButton().setOnClickListener(new SendCodeClickListener(this));
				
				emojiLayout.setVisibility(View.GONE);
		        // Full-screen and focusable (last argument true), so the edit text inside the
		        // popup can take keyboard input.
		        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		        popupWindow.setTouchable(true);
		        // 0xFFFFFF has zero alpha, so both this background and the window drawable below
		        // are fully transparent.
		        view.setBackgroundColor(0xFFFFFF);
		        // A click on the root view that no child consumes dismisses the window.
		        view.setOnClickListener(new PopupDismissClickListener(this));
		        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
		        popupWindow.setBackgroundDrawable(dw);
		        popupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
		        popupWindow.setOnDismissListener(new PopupDismissListener(this));
		        replyLayout = view.findViewById(R.id.reply_layout);
		        replyLayout.addOnLayoutChangeListener(new ReplyLayoutChangeListener(this));

	}

	/**
	 * Registers the callback on the selector class before starting it, and keeps photoPending true
	 * until a single-photo result schedules the flag to clear.
	 */
	final void openPhotoSelector() {
        PhotoSelectorActivity.setCallBack(new PhotoSelectCallback(this));
        photoPending = true;
        Intent intent = PhotoSelectorActivity.createIntent(activity, 1, true);
        activity.startActivity(intent);
	}

	public String getText() {
		return editText.getText().toString();
	}
	
	/**
	 * Shows the window at the bottom of parent's window. After 200 ms it focuses the input and
	 * opens the keyboard, so the window appears first.
	 */
	public void show(View parent){
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		new Handler().postDelayed(new ShowKeyboardRunnable(this), 200);
	}
	
	public void setListener(ReplyListener listener){
		this.listener = listener;
	}
	public void setHint(String hint){
		editText.setHint(hint);
	}
	/**
	 * If text was present, clearing it triggers ReplyTextWatcher, which greys the send button and
	 * calls markHidden. photoPath and the preview are left as they were.
	 */
	public void reset() {
		editText.setHint("");
		editText.setText("");
		popupWindow.dismiss();
	}
	/**
	 * Must run on a thread with a Looper. Each call posts its own runnable, so ready returns 400
	 * ms after the earliest pending call: calls at 0 and 300 ms set it true at 400 ms, and again
	 * at 700 ms.
	 */
	public void markHidden() {
		ready = false;
		new Handler().postDelayed(new EnableFlagRunnable(this), 400);
	}
	/**
	 * photoPending stays true for 800 ms after a chosen photo and is then reset. Without a
	 * single-photo result, nothing here clears it.
	 */
	public void clearPhotoPending() {
		new Handler().postDelayed(new ClearFlagRunnable(this), 800);
	}
}
