/*
 * Receives the image picker's result for the post screen. Chosen paths are appended to the
 * activity's shared path list and shown in the photo grid. A cancel or a choice both end with the
 * activity's delayed refresh.
 */
package com.belvaza.ui.activity.bbs;

import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.utils.GridViewUtil;

import java.util.ArrayList;
import java.util.Collections;

class ImageChooseCallback implements ImagePicker.ImagePickerCallback{

		final BbsPostNoteActivity activity;
		ImageChooseCallback(BbsPostNoteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void cancel() {
			activity.refreshAfterDelay();
		}

		@Override
		public void choose(String[] paths) {
			// The list and the adapter are created on the first pick and reused later, so each
			// pick adds to the earlier ones.
			if(activity.imagePaths == null){
				activity.imagePaths = new ArrayList<>();
			}
			// Appends the paths in picker order and keeps duplicates; an empty array adds nothing.
			Collections.addAll(activity.imagePaths, paths);
			if(activity.photoAdapter == null){
				activity.photoAdapter = new PhotoGridAdapter(activity);
			}
			activity.photoAdapter.setPaths(activity.imagePaths);
			activity.photoGrid.setAdapter(activity.photoAdapter);
			GridViewUtil.setGridViewHeight(activity.photoGrid,3);
			// Each pick attaches a new ImageAdapterListener, so deletes from the grid act on the
			// same shared list.
			activity.photoAdapter.setOnPhotoActionListener(new ImageAdapterListener(this));
			
			
			activity.refreshAfterDelay();
		}
		
	}
