/*
 * Opens ImagePicker as soon as the activity is created, with the count and mode read from the
 * intent that createIntent builds. It reports back through the single static callback registered
 * beforehand. The picker answers through cancel or choose, and both go through deliver, which
 * hands the text over once and finishes the activity.
 */
package com.beldatix.app.comp.photoselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.common.lib.image.ImagePicker;

/**
 * 选照片的页面：打开相册选图，把选中的照片以 JSON 数组字符串（每项 {"path": 本地路径}）交给
 * setCallBack 登记的回调，然后关闭。取消时交给回调空字符串。
 */
public class PhotoSelectorActivity extends Activity implements ImagePicker.ImagePickerCallback {

	private static final String EXTRA_MAX_COUNT = "max_count";

	private static final String EXTRA_SINGLE = "single";

	/** 选图结果的回调 */
	public interface SelectPhotoCallBack {
		void onPhotoSelected(String selected);
	}

	private static SelectPhotoCallBack callBack;

	public static void setCallBack(SelectPhotoCallBack callBack) {
		PhotoSelectorActivity.callBack = callBack;
	}

	/**
	 * @param maxCount 最多选几张
	 * @param single   一次只选一张
	 */
	public static Intent createIntent(Context context, int maxCount, boolean single) {
		Intent intent = new Intent(context, PhotoSelectorActivity.class);
		intent.putExtra(EXTRA_MAX_COUNT, maxCount);
		intent.putExtra(EXTRA_SINGLE, single);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		// Missing extras fall back to one photo in single mode.
		ImagePicker.ImagePickerBuilder builder = ImagePicker.with(this)
				.setMaxCount(getIntent().getIntExtra(EXTRA_MAX_COUNT, 1)).setCallback(this);
		if (getIntent().getBooleanExtra(EXTRA_SINGLE, true)) {
			builder.setSingleMode();
		} else {
			builder.multiSelect();
		}
		builder.start();
	}

	@Override
	public void cancel() {
		deliver("");
	}

	@Override
	public void choose(String[] paths) {
		JSONArray array = new JSONArray();
		// Each path becomes one object, e.g. "/a.jpg" gives [{"path":"/a.jpg"}]. An empty array
		// gives "[]", unlike the empty string that cancel sends.
		for (String path : paths) {
			JSONObject json = new JSONObject();
			json.put("path", path);
			array.add(json);
		}
		deliver(array.toJSONString());
	}

	private void deliver(String selected) {
		// The field is cleared before the call, so each registration fires at most once, and a
		// callback that registers a new one inside onPhotoSelected keeps it.
		SelectPhotoCallBack target = callBack;
		callBack = null;
		if (target != null) {
			target.onPhotoSelected(selected);
		}
		finish();
	}
}
