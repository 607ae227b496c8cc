/*
 * Colours every occurrence of one keyword in a text with a fixed ARGB colour. setKeyword must be
 * called first: while the keyword is null or empty, highlight returns the text it was given.
 */
package com.belvaza.topic.support;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 把文字里出现的搜索关键字标成主题色（main_color）。
 */
public class KeywordHighlighter {

	private static final int KEYWORD_COLOR = 0xFFFF8A00;

	private String keyword;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public CharSequence highlight(CharSequence text) {
		if (text == null || TextUtils.isEmpty(keyword)) {
			return text;
		}
		SpannableString spannable = new SpannableString(text);
		String plain = text.toString();
		// Each new search starts just after the previous match, so matches never overlap; keyword
		// "aa" in "aaaa" colours 0-2 and 2-4 only.
		for (int i = plain.indexOf(keyword); i >= 0; i = plain.indexOf(keyword, i + keyword.length())) {
			spannable.setSpan(new ForegroundColorSpan(KEYWORD_COLOR), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
