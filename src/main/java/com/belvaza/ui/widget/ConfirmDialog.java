/*
 * Builds a confirm dialog from one inflated layout and keeps references to its title, message,
 * custom-content area and two buttons. Most public methods are aliases that forward to a few core
 * setters. Every button goes through bindButton, which keeps the layout's default label when the
 * text is empty and dismisses the dialog on click when no listener is given. Setting custom
 * content hides the message text.
 */
package com.belvaza.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wanmei59.hieu.R;

/**
 * 通用确认对话框：标题、内容（文字或自定义布局）和左右两个按钮。
 * 按钮文字为空时保留默认文字（取消/确定）；按钮未设监听时点击即关闭对话框。
 */
public class ConfirmDialog extends Dialog {

	/**
	 * Root of the inflated layout, kept so setBackgroundColorRes can recolor the whole dialog
	 * body.
	 */
	private View rootView;
	private TextView titleText;
	private TextView messageText;
	private ViewGroup contentLayout;
	private View buttonLayout;
	private Button negativeButton;
	private Button positiveButton;

	public ConfirmDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = LayoutInflater.from(context).inflate(R.layout.ui_confirm_dialog, null);
		setContentView(rootView);
		// Each lookup depends on the id being present in ui_confirm_dialog; a missing id leaves
		// its field null, and the first setter that uses it throws.
		titleText = (TextView) rootView.findViewById(R.id.ui_dialog_title);
		messageText = (TextView) rootView.findViewById(R.id.ui_dialog_message);
		contentLayout = (ViewGroup) rootView.findViewById(R.id.ui_dialog_content);
		buttonLayout = rootView.findViewById(R.id.ui_dialog_buttons);
		negativeButton = (Button) rootView.findViewById(R.id.ui_dialog_negative);
		positiveButton = (Button) rootView.findViewById(R.id.ui_dialog_positive);
		// Binds both buttons with no text and no listener up front, so each keeps its layout label
		// and closes the dialog until a caller rebinds it.
		setNegativeButton(null, null);
		setPositiveButton(null, null);
	}

	// ---------- 标题 ----------

	@Override
	public void setTitle(CharSequence title) {
		// A null or empty title is ignored and the layout's default title stays; use
		// setTitleVisible(false) to hide the title instead.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setTitleVisible(boolean visible) {
		titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showTitle(boolean visible) {
		setTitleVisible(visible);
	}

	public void setShowTitle(boolean visible) {
		setTitleVisible(visible);
	}

	public void setTitleHidden(boolean hidden) {
		setTitleVisible(!hidden);
	}

	// ---------- 内容 ----------

	public void setMessage(CharSequence message) {
		// Unlike setTitle, null or empty text is applied as given, which clears the message.
		messageText.setText(message);
	}

	public void setMessageText(CharSequence message) {
		setMessage(message);
	}

	public void setContent(String content) {
		setMessage(content);
	}

	public void setMessageVisible(boolean visible) {
		messageText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showMessage(boolean visible) {
		setMessageVisible(visible);
	}

	public void setContentVisible(boolean visible) {
		setMessageVisible(visible);
	}

	/**
	 * 用自定义布局代替文字内容，之后可用findViewById取到其中的控件
	 */
	public void setContentLayout(View view) {
		// Removing the old children first means each call replaces the custom content rather than
		// adding to it.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		contentLayout.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
	}

	public void setContentLayout(Context context, int layoutId) {
		// The view is inflated with contentLayout as parent but not attached, so its layout params
		// match that container; setContentLayout(View) then attaches it.
		setContentLayout(LayoutInflater.from(context).inflate(layoutId, contentLayout, false));
	}

	public void setLayout(Context context, int layoutId) {
		setContentLayout(context, layoutId);
	}

	public void setView(Context context, int layoutId) {
		setContentLayout(context, layoutId);
	}

	public void setBackgroundColorRes(int colorRes) {
		// colorRes is a color resource id, not a color value; it is resolved through the dialog's
		// context.
		rootView.setBackgroundColor(getContext().getResources().getColor(colorRes));
	}

	// ---------- 按钮 ----------

	public void setNegativeButton(String text, View.OnClickListener listener) {
		bindButton(negativeButton, text, listener);
	}

	public void setCancelButton(String text, View.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setLeftButton(String text, View.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		bindButton(positiveButton, text, listener);
	}

	public void setConfirmButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	/**
	 * Each call installs a new click listener, so the most recent binding for a button replaces
	 * any earlier one.
	 */
	private void bindButton(Button button, String text, final View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			button.setText(text);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When a listener is given, the dialog is not dismissed automatically; that
				// listener must call dismiss itself if the dialog should close.
				if (listener != null) {
					listener.onClick(v);
				} else {
					dismiss();
				}
			}
		});
	}

	public void setConfirmTextColor(int color) {
		positiveButton.setTextColor(color);
	}

	public void setNegativeButtonVisible(boolean visible) {
		negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showNegativeButton(boolean visible) {
		setNegativeButtonVisible(visible);
	}

	public void showPositiveButton(boolean visible) {
		positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 只留确定按钮
	 */
	public void setSingleButton(boolean single) {
		// Hides only the negative button when single is true; the positive button's visibility is
		// left as it was.
		setNegativeButtonVisible(!single);
	}

	/**
	 * 取消、确定两个按钮
	 */
	public void setDualButton(boolean dual) {
		setNegativeButtonVisible(dual);
	}

	public void setButtonVisible(boolean visible) {
		// Hides or shows the whole button row at once, whatever each button's own visibility is.
		buttonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setShowButtons(boolean visible) {
		setButtonVisible(visible);
	}

	public void showButtons(boolean visible) {
		setButtonVisible(visible);
	}

	// ---------- 取消方式 ----------

	/**
	 * 返回键和点击外部都可取消
	 */
	public void setCancelEnabled(boolean enabled) {
		// Turns back-key cancelling and outside-touch cancelling on or off together.
		setCancelable(enabled);
		setCanceledOnTouchOutside(enabled);
	}

	public void setCloseOnBack(boolean close) {
		setCancelable(close);
	}

	public void setTouchOutsideCancelable(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
	}
}
