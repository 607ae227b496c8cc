/*
 * Handles the photo selector's result for the reply popup. The result string is parsed as a JSON
 * array, and when the array holds exactly one entry, that entry's path is stored and loaded as a
 * thumbnail. The handler then queues a refocus after 500 ms, calls markHidden and schedules
 * photoPending to clear.
 */
package com.belvaza.ui.activity.bbs;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.comp.photoselect.PhotoSelectorActivity;
import com.wanmei59.hieu.R;
import com.belvaza.utils.ImageLoader;

class PhotoSelectCallback implements PhotoSelectorActivity.SelectPhotoCallBack {
	
	final ReplyPopup popup;
	
	PhotoSelectCallback(ReplyPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onPhotoSelected(String selected) {
		if(TextUtils.isEmpty(selected)) {
			return;
		}
		popup.popupContainer.setVisibility(View.VISIBLE);
		String result = selected;
		if (!TextUtils.isEmpty(result)) {
			JSONArray array = JSON.parseArray(result);
			// Zero or several entries are ignored, even though the preview container has already
			// been made visible above.
			if (array != null && array.size() == 1) {
				JSONObject json = array.getJSONObject(0);
				popup.photoPath = json.getString("path");
				// An empty path also stops here, but photoPath has already been overwritten with
				// it.
				if (popup.popupImage != null && !TextUtils.isEmpty(popup.photoPath)) {
					ImageLoader.load(popup.activity, popup.photoPath).placeholder(R.drawable.icon_default_square).into(popup.popupImage);
					// Timeline: markHidden drops ready at 0 ms and restores it at 400 ms, and
					// focus returns at 500 ms.
					new Handler().postDelayed(new FocusRunnable(this), 500);
					popup.markHidden();
					popup.clearPhotoPending();
				}
			}
		}
	}
	
}
