/*
 * Keeps the last text set from outside in fullText. After layout, if that text runs past the max
 * line count, it shows a cut prefix followed by the ending. The settingText flag marks this
 * class's own setText call, so fullText still holds the uncut original.
 */
package com.belvaza.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字超出最大行数时，以指定的结尾（如"...#"）代替被截掉的部分。
 */
public class ellipsizeTextView extends TextView {

	private String ellipsizeText = "...";
	private CharSequence fullText;
	private boolean settingText;

	public ellipsizeTextView(Context context) {
		super(context);
	}

	public ellipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEllipsizeText(String ellipsizeText) {
		this.ellipsizeText = ellipsizeText;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!settingText) {
			fullText = text == null ? "" : text;
		}
		super.setText(text, type);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Layout layout = getLayout();
		int maxLines = getMaxLines();
		if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines
				|| !getText().toString().equals(fullText.toString())) {
			return;
		}
		// 截到最后一行末尾，再去掉足够放下结尾的字符
		int end = layout.getLineEnd(maxLines - 1) - ellipsizeText.length();
		if (end < 0) {
			end = 0;
		}
		settingText = true;
		setText(fullText.subSequence(0, end) + ellipsizeText);
		settingText = false;
	}
}
