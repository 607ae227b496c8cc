/*
 * Finds bracketed codes with a regex, asks EmojiManager for a drawable of sizePx pixels per code,
 * and lays an ImageSpan over each match. The matched characters stay in the text. toSpannable
 * covers a whole string at the default size, and addEmojiSpans works on any slice.
 */
package com.belvaza.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情代码（如“[微笑]”）显示为表情图片，文字本身不变。
 */
public class EmojiConverter {

	/**
	 * A bracket, 1 to 6 characters with no brackets among them, then a closing bracket. In "[[微笑]"
	 * the match is "[微笑]" from index 1, because the inner bracket cannot be part of the body.
	 */
	private static final Pattern CODE_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");

	private static EmojiConverter instance;

	/**
	 * Created on first use; synchronized so that concurrent first calls cannot build two
	 * instances. The converter holds no per-call state.
	 */
	public static synchronized EmojiConverter getInstance() {
		if (instance == null) {
			instance = new EmojiConverter();
		}
		return instance;
	}

	public SpannableString toSpannable(Context context, String text) {
		// A null text becomes an empty, span-free result.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		addEmojiSpans(context, spannable, 0, spannable.length(), defaultSize(context));
		return spannable;
	}

	/** 在 [start, end) 范围内的表情代码上加图片 */
	void addEmojiSpans(Context context, Spannable text, int start, int end, int sizePx) {
		Matcher matcher = CODE_PATTERN.matcher(text.subSequence(start, end));
		while (matcher.find()) {
			// Match positions are relative to the subsequence, so start is added to map them back
			// into the full text.
			int from = start + matcher.start();
			int to = start + matcher.end();
			// Skips ranges that already hold an ImageSpan, so rescanning the same text does not
			// stack images.
			if (text.getSpans(from, to, ImageSpan.class).length > 0) {
				continue;
			}
			// Codes that are not in the table, such as "[abc]", return null and stay as plain
			// text.
			Drawable drawable = EmojiManager.getInstance().getDrawable(context, matcher.group(), sizePx);
			if (drawable != null) {
				text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), from, to,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	static int defaultSize(Context context) {
		// 20dp in pixels; with density 2.0 this is 40px.
		return (int) (20 * context.getResources().getDisplayMetrics().density);
	}
}
