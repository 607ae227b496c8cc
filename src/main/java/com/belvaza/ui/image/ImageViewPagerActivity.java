/*
 * Wraps each URL in a ThumbViewInfo and stores the list in PhotoDataHolder before starting the
 * pager at the given index. The holder is filled first because the activity reads it in onCreate.
 */
package com.belvaza.ui.image;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 按图片地址打开大图浏览
 */
public class ImageViewPagerActivity extends PhotoActivity {

	public static void start(Activity activity, int position, String[] urls) {
		ArrayList<ThumbViewInfo> infos = new ArrayList<ThumbViewInfo>();
		for (String url : urls) {
			infos.add(new ThumbViewInfo(url));
		}
		PhotoDataHolder.setThumbViewInfos(infos);
		Intent intent = new Intent(activity, ImageViewPagerActivity.class);
		intent.putExtra(EXTRA_POSITION, position);
		activity.startActivity(intent);
	}
}
