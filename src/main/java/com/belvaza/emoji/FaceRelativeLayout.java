/*
 * Builds a hidden toolbar and a 7-column emoji grid in code at construction. A tap on the grid
 * inserts that code at the cursor of the EditText passed to setEditText and shows it as an image.
 * setEmojiButton and showKeyboard switch between this panel and the soft keyboard by changing this
 * view's visibility. The setVisibility override reports each real change to both listener kinds.
 * Until setEditText is called, taps on the grid do nothing.
 */
package com.belvaza.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wanmei59.hieu.R;

/**
 * 表情面板：上面一条工具栏（切换按钮和发送按钮，默认隐藏），下面是表情格子，点一个表情就把它的代码插入输入框。
 * 表情按钮在面板和软键盘之间切换；面板的显示和隐藏通知给监听者。
 */
public class FaceRelativeLayout extends RelativeLayout {

	/** 面板显示（true）或隐藏 */
	public interface KeyboardVisibilityListener {
		/**
		 * Receives true when the panel becomes VISIBLE and false otherwise, and is called only
		 * when the visibility actually changes.
		 */
		void onVisibilityChanged(boolean visible);
	}

	/**
	 * Receives the same value at the same moment as KeyboardVisibilityListener; setVisibility
	 * calls both.
	 */
	public interface OnFaceVisibleChangeListener {
		void onChange(boolean visible);
	}

	private LinearLayout toolbarView;
	private ImageView toggleView;
	private Button sendButton;
	private EditText editText;
	private View.OnClickListener inputClickListener;
	/**
	 * Only one listener of each kind is kept; calling a setter again replaces the earlier
	 * listener.
	 */
	private KeyboardVisibilityListener keyboardVisibilityListener;
	private OnFaceVisibleChangeListener faceVisibleChangeListener;

	public FaceRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// 8dp in pixels (24px at density 3.0), used for toolbar padding, grid padding and the
		// vertical spacing between rows.
		int padding = (int) (8 * density);

		toolbarView = new LinearLayout(context);
		// The generated id lets the grid be placed under the toolbar with the BELOW rule.
		toolbarView.setId(View.generateViewId());
		toolbarView.setOrientation(LinearLayout.HORIZONTAL);
		toolbarView.setGravity(Gravity.CENTER_VERTICAL);
		toolbarView.setPadding(padding, padding, padding, padding);
		// Hidden at first; getToolbarView exposes it so it can be shown.
		toolbarView.setVisibility(View.GONE);
		toggleView = new ImageView(context);
		toggleView.setImageResource(R.drawable.icon_bottom_baremoj);
		toolbarView.addView(toggleView, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
		View space = new View(context);
		// Zero width with weight 1 takes all spare width, which pushes the send button to the
		// right end.
		toolbarView.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
		sendButton = new Button(context);
		sendButton.setText("发送");
		toolbarView.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		LayoutParams toolbarParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		toolbarParams.addRule(ALIGN_PARENT_TOP);
		addView(toolbarView, toolbarParams);

		// Read once at construction; grid positions index into this array, so its order is the
		// order shown in the panel.
		final String[] codes = EmojiManager.getInstance().getCodes();
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setPadding(padding, padding, padding, padding);
		grid.setVerticalSpacing(padding);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return codes.length;
			}

			@Override
			public Object getItem(int position) {
				return codes[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled ImageView when one is given and creates a new one otherwise.
				ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
				// One and a half times the default emoji size: 20dp becomes 30dp, which is 60px at
				// density 2.0.
				int size = EmojiConverter.defaultSize(parent.getContext()) * 3 / 2;
				view.setLayoutParams(new GridView.LayoutParams(size, size));
				view.setImageResource(EmojiManager.getInstance().getResourceId(codes[position]));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same codes array that the adapter displays.
				insertEmoji(codes[position]);
			}
		});
		// The grid is a fixed 180dp tall and sits under the toolbar.
		LayoutParams gridParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * density));
		gridParams.addRule(BELOW, toolbarView.getId());
		addView(grid, gridParams);
	}

	private void insertEmoji(String code) {
		if (editText == null) {
			return;
		}
		Editable text = editText.getText();
		// getSelectionStart is -1 when there is no cursor, so it is clamped to 0. If end is before
		// start it becomes start, and the code is inserted without replacing anything.
		int start = Math.max(0, editText.getSelectionStart());
		int end = Math.max(start, editText.getSelectionEnd());
		// Replaces any selected text; with "ab" selected in "xaby", the result is "x" + code +
		// "y".
		text.replace(start, end, code);
		// Adds spans only over the inserted range, sized to the field's text size in pixels.
		EmojiConverter.getInstance().addEmojiSpans(getContext(), text, start, start + code.length(),
				(int) editText.getTextSize());
	}

	/**
	 * The toolbar, toggle and send views get no click handlers here; callers reach them through
	 * these getters.
	 */
	public View getToolbarView() {
		return toolbarView;
	}

	public View getToggleView() {
		return toggleView;
	}

	public Button getSendButton() {
		return sendButton;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
		// Replaces any click listener already on the field. inputClickListener is read at click
		// time, so it can be set before or after this call.
		editText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点输入框时收起面板，回到软键盘
				setVisibility(View.GONE);
				if (inputClickListener != null) {
					inputClickListener.onClick(v);
				}
			}
		});
	}

	/** 表情按钮：面板显示时切回软键盘，否则收起软键盘、显示面板 */
	public void setEmojiButton(View emojiButton) {
		emojiButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// When the panel is showing, a tap brings back the keyboard. Otherwise the
				// keyboard is hidden first using the field's window token, then the panel is
				// shown. With no field set, the panel still toggles.
				if (getVisibility() == View.VISIBLE) {
					setVisibility(View.GONE);
					if (editText != null) {
						editText.requestFocus();
						// SHOW_IMPLICIT marks the request as not coming directly from the user, so
						// the system may decline to show the keyboard.
						imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					}
				} else {
					if (editText != null) {
						imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					}
					setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/** 收起面板，弹出软键盘 */
	public void showKeyboard() {
		// Hiding comes first, so listeners are told false before the keyboard is requested.
		setVisibility(View.GONE);
		if (editText != null) {
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Runs after the panel hides when the field is tapped; it may be null.
	 */
	public void setInputClickListener(View.OnClickListener listener) {
		this.inputClickListener = listener;
	}

	public void setKeyboardVisibilityListener(KeyboardVisibilityListener listener) {
		this.keyboardVisibilityListener = listener;
	}

	public void setOnFaceVisibleChangeListener(OnFaceVisibleChangeListener listener) {
		this.faceVisibleChangeListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		// Compared before super.setVisibility changes it, so setting the same value twice fires no
		// callback.
		boolean changed = visibility != getVisibility();
		super.setVisibility(visibility);
		if (changed) {
			// INVISIBLE and GONE both count as not visible, so going from VISIBLE to either one
			// reports false.
			boolean visible = visibility == View.VISIBLE;
			if (keyboardVisibilityListener != null) {
				keyboardVisibilityListener.onVisibilityChanged(visible);
			}
			if (faceVisibleChangeListener != null) {
				faceVisibleChangeListener.onChange(visible);
			}
		}
	}
}
