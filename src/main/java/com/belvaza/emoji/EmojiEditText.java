/*
 * Records in onTextChanged where the latest edit landed. Then in afterTextChanged it asks
 * EmojiConverter to turn codes into images within a window around that edit, sized to the field's
 * text size.
 */
package com.belvaza.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：输入或粘贴的表情代码显示为表情图片。
 */
public class EmojiEditText extends EditText {

	public EmojiEditText(Context context) {
		super(context);
		init();
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {
			private int changeStart;
			private int changeEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeStart = start;
				// count is the number of new characters, so a pure deletion leaves changeEnd equal
				// to changeStart.
				changeEnd = start + count;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 代码可能跨过改动的边界，前后各多看几个字
				int from = Math.max(0, changeStart - 6);
				// Both ends are clamped to the text. Typing "]" at index 10 gives changeStart 10
				// and changeEnd 11, so indices 4 to 17 are scanned, or up to the length if the
				// text is shorter.
				int to = Math.min(s.length(), changeEnd + 6);
				// getTextSize is in pixels, so the images match the current font height.
				EmojiConverter.getInstance().addEmojiSpans(getContext(), s, from, to, (int) getTextSize());
			}
		});
	}
}
