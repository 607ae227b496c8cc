/*
 * Caches results in an LruCache of 200 entries keyed by item. A cached entry is reused only if its
 * text still equals the given text; otherwise the text is converted again and the new result
 * replaces the entry.
 */
package com.belvaza.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.util.LruCache;

/**
 * 列表里显示带表情的文字：按条目的key缓存转换结果，同一条目文字不变时不再重复转换。
 */
public class EmojiTextFormatter<K> {

	private final Context context;
	private final LruCache<K, SpannableString> cache = new LruCache<>(200);

	public EmojiTextFormatter(Context context) {
		this.context = context;
	}

	public CharSequence format(K key, String text) {
		String content = text == null ? "" : text;
		// A null key skips the cache, so every call converts the text again.
		SpannableString cached = key == null ? null : cache.get(key);
		if (cached != null && cached.toString().equals(content)) {
			return cached;
		}
		SpannableString spannable = EmojiConverter.getInstance().toSpannable(context, content);
		if (key != null) {
			cache.put(key, spannable);
		}
		return spannable;
	}
}
