/*
 * Maps eight bracketed codes to drawable resources in a fixed order and caches the loaded
 * drawables by code and size. FaceRelativeLayout reads getCodes and getResourceId to fill its
 * grid. EmojiConverter calls getDrawable for each match it finds.
 */
package com.belvaza.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.wanmei59.hieu.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情表：文字代码（如“[微笑]”）与图片的对应；图片用到时才加载并缓存，release() 释放缓存。
 */
public class EmojiManager {

	private static EmojiManager instance;

	/**
	 * A LinkedHashMap keeps insertion order, and that order is what getCodes returns.
	 */
	private final Map<String, Integer> emojis = new LinkedHashMap<>();
	private final Map<String, Drawable> drawables = new HashMap<>();

	private EmojiManager() {
		emojis.put("[微笑]", R.drawable.emoji_1);
		emojis.put("[大笑]", R.drawable.emoji_2);
		emojis.put("[害羞]", R.drawable.emoji_3);
		emojis.put("[流泪]", R.drawable.emoji_4);
		emojis.put("[生气]", R.drawable.emoji_5);
		emojis.put("[惊讶]", R.drawable.emoji_6);
		emojis.put("[点赞]", R.drawable.emoji_7);
		emojis.put("[爱心]", R.drawable.emoji_8);
	}

	public static synchronized EmojiManager getInstance() {
		if (instance == null) {
			instance = new EmojiManager();
		}
		return instance;
	}

	/** 全部表情代码，按面板中的顺序 */
	String[] getCodes() {
		return emojis.keySet().toArray(new String[emojis.size()]);
	}

	int getResourceId(String code) {
		Integer resId = emojis.get(code);
		// 0 means "not a code"; Android never uses 0 as a valid resource id.
		return resId == null ? 0 : resId;
	}

	/** 表情图片，sizePx 为边长；不是表情代码时返回null */
	synchronized Drawable getDrawable(Context context, String code, int sizePx) {
		int resId = getResourceId(code);
		if (resId == 0) {
			return null;
		}
		// For example, "[微笑]" at 40px is keyed "[微笑]@40", so each size gets its own drawable with
		// its own bounds.
		String key = code + "@" + sizePx;
		Drawable drawable = drawables.get(key);
		if (drawable == null) {
			// mutate keeps state changes on this cached copy from reaching other drawables loaded
			// from the same resource.
			drawable = context.getResources().getDrawable(resId).mutate();
			drawable.setBounds(0, 0, sizePx, sizePx);
			drawables.put(key, drawable);
		}
		return drawable;
	}

	/**
	 * Clears only the drawable cache; the code table stays, and later calls load the drawables
	 * again.
	 */
	public synchronized void release() {
		drawables.clear();
	}
}
