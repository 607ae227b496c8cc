/*
 * ImagePickerBuilder collects the options, then launch adds a headless PickerFragment to the
 * activity and hands it the builder. The fragment starts the album or camera, trims the returned
 * images to maxCount, crops a single image when asked, and copies each one into its cache folder.
 * finish then removes the fragment and calls deliver, which sends the same paths to either or both
 * callbacks. Clearing the fragment's builder reference on finish means each launch delivers once.
 */
package com.belvaza.common.lib.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图：从相册选（可多选）或拍照，可再按比例裁剪，结果以本地文件路径交给回调。
 * 通过系统的相册、相机和裁剪界面完成，结果经一个不可见的Fragment回到这里。
 * <pre>
 * ImagePicker.with(activity).setMaxCount(1).setCropRatio(1, 1).enableCrop().setCallback(callback).start();
 * </pre>
 */
public class ImagePicker {

	/**
	 * 选图结果。
	 */
	public interface ImagePickerCallback {
		/**
		 * Called whenever the result has no paths: a cancelled screen, a failed launch, or images
		 * that could not be copied.
		 */
		void cancel();

		/**
		 * Gets one path up to maxCount paths.
		 */
		void choose(String[] paths);
	}

	public static ImagePickerBuilder with(Context context) {
		return new ImagePickerBuilder(context);
	}

	public static class ImagePickerBuilder {
		final Context context;
		/**
		 * Multi-select is requested only above 1; trimming treats 0 or less as 1.
		 */
		int maxCount = 1;
		boolean multiple;
		/**
		 * Cropping runs only when exactly one image comes back; aspectX > 0 also turns it on.
		 */
		boolean crop;
		int aspectX;
		int aspectY;
		int outputX;
		int outputY;
		ImagePickerCallback callback;
		/**
		 * Gets SelectedImageInfo objects; when both callbacks are set, both are called.
		 */
		com.belvaza.common.lib.image.ImagePickerCallback imagesCallback;

		ImagePickerBuilder(Context context) {
			this.context = context;
		}

		public ImagePickerBuilder setMaxCount(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/** 允许一次选多张（不超过最大张数） */
		public ImagePickerBuilder multiSelect() {
			this.multiple = true;
			return this;
		}

		/** 一次只选一张 */
		public ImagePickerBuilder setSingleMode() {
			this.multiple = false;
			return this;
		}

		public ImagePickerBuilder enableCrop() {
			this.crop = true;
			return this;
		}

		/** 裁剪框的宽高比（设了比例即裁剪） */
		public ImagePickerBuilder setCropRatio(int aspectX, int aspectY) {
			this.aspectX = aspectX;
			this.aspectY = aspectY;
			return this;
		}

		/** 裁剪后输出的宽高（像素） */
		public ImagePickerBuilder setOutputSize(int outputX, int outputY) {
			this.outputX = outputX;
			this.outputY = outputY;
			return this;
		}

		public ImagePickerBuilder setCallback(ImagePickerCallback callback) {
			this.callback = callback;
			return this;
		}

		public ImagePickerBuilder setCallback(com.belvaza.common.lib.image.ImagePickerCallback callback) {
			this.imagesCallback = callback;
			return this;
		}

		/**
		 * Returns the same builder and checks nothing.
		 */
		public ImagePickerBuilder build() {
			return this;
		}

		/** 打开相册选图 */
		public void start() {
			pickFromAlbum();
		}

		public void pickFromAlbum() {
			launch(PickerFragment.ACTION_ALBUM);
		}

		public void takePhoto() {
			launch(PickerFragment.ACTION_CAMERA);
		}

		/**
		 * Without a usable, non-finishing activity the result is delivered empty at once, so
		 * callback.cancel() runs before launch returns.
		 */
		private void launch(int action) {
			Activity activity = null;
			if (context instanceof Activity) {
				activity = (Activity) context;
			} else if (imagesCallback != null && imagesCallback.getContext() instanceof Activity) {
				activity = (Activity) imagesCallback.getContext();
			}
			if (activity == null || activity.isFinishing()) {
				deliver(new String[0]);
				return;
			}
			PickerFragment fragment = new PickerFragment();
			// Passed through fields, not arguments; a recreated fragment loses them, which
			// onCreate detects by a null builder.
			fragment.builder = this;
			fragment.action = action;
			// Added without a view under a tag; commitAllowingStateLoss avoids the exception a
			// normal commit throws after state is saved.
			activity.getFragmentManager().beginTransaction().add(fragment, "belvaza_image_picker")
					.commitAllowingStateLoss();
		}

		/**
		 * Example: two paths give choose with both and onImagePicked with two items; an empty
		 * array gives cancel on the first callback and an empty list on the second.
		 */
		void deliver(String[] paths) {
			if (callback != null) {
				if (paths.length == 0) {
					callback.cancel();
				} else {
					callback.choose(paths);
				}
			}
			if (imagesCallback != null) {
				List<SelectedImageInfo> images = new ArrayList<>();
				for (String path : paths) {
					images.add(new SelectedImageInfo(path));
				}
				imagesCallback.onImagePicked(images);
			}
		}
	}

	/**
	 * 打开系统界面并接收结果，交付后移除自己。
	 */
	public static class PickerFragment extends Fragment {
		/**
		 * The action values double as request codes, so onActivityResult compares requestCode with
		 * ACTION_CAMERA; REQUEST_CROP is a third, distinct code.
		 */
		static final int ACTION_ALBUM = 1;
		static final int ACTION_CAMERA = 2;
		private static final int REQUEST_CROP = 3;

		ImagePickerBuilder builder;
		int action;
		/**
		 * A MediaStore row made before the camera starts, so the photo is written there; deleted
		 * on failure.
		 */
		private Uri cameraUri;
		private Uri cropUri;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (builder == null) {
				// 页面重建后已无回调可交付
				remove();
				return;
			}
			Intent intent;
			if (action == ACTION_CAMERA) {
				cameraUri = newImageUri();
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			} else {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// The album may still return more than maxCount; onActivityResult trims the
				// excess.
				if (builder.multiple && builder.maxCount > 1) {
					intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
				}
			}
			// Fails when no app handles the intent or the MediaStore insert failed; deleteUri
			// accepts null.
			if (intent.resolveActivity(getActivity().getPackageManager()) == null
					|| (action == ACTION_CAMERA && cameraUri == null)) {
				deleteUri(cameraUri);
				finish(new String[0]);
				return;
			}
			// Started from the fragment so the result returns to its onActivityResult.
			startActivityForResult(intent, action);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Any non-OK result from album, camera or crop removes both temporary rows and reports
			// a cancel.
			if (resultCode != Activity.RESULT_OK) {
				deleteUri(cameraUri);
				deleteUri(cropUri);
				finish(new String[0]);
				return;
			}
			if (requestCode == REQUEST_CROP) {
				// Copy first, then delete the crop row, since the copy reads from it.
				String path = copyToFile(cropUri);
				deleteUri(cropUri);
				finish(path == null ? new String[0] : new String[] { path });
				return;
			}
			List<Uri> uris = new ArrayList<>();
			if (requestCode == ACTION_CAMERA) {
				// With EXTRA_OUTPUT the camera writes to cameraUri and data may be null, so
				// cameraUri is used.
				uris.add(cameraUri);
			} else if (data != null) {
				// Several picked images arrive as ClipData, a single one as getData.
				ClipData clip = data.getClipData();
				if (clip != null) {
					for (int i = 0; i < clip.getItemCount(); i++) {
						uris.add(clip.getItemAt(i).getUri());
					}
				} else if (data.getData() != null) {
					uris.add(data.getData());
				}
			}
			// Drops from the end. Example: maxCount 3 and five picks keep the first three;
			// maxCount 0 keeps one.
			while (uris.size() > Math.max(1, builder.maxCount)) {
				uris.remove(uris.size() - 1);
			}
			// If the crop can't start, the single image is copied uncropped.
			if ((builder.crop || builder.aspectX > 0) && uris.size() == 1 && startCrop(uris.get(0))) {
				return;
			}
			List<String> paths = new ArrayList<>();
			for (Uri uri : uris) {
				// Unreadable images are skipped, so fewer paths may come back; if all fail, the
				// result is a cancel.
				String path = copyToFile(uri);
				if (path != null) {
					paths.add(path);
				}
			}
			finish(paths.toArray(new String[paths.size()]));
		}

		/**
		 * Returns false when the output row can't be made or no app handles the crop intent.
		 */
		private boolean startCrop(Uri source) {
			cropUri = newImageUri();
			if (cropUri == null) {
				return false;
			}
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(source, "image/*");
			intent.putExtra("crop", "true");
			// Example: setCropRatio(1, 1) fixes a square box; with aspectY 0 cropping still runs
			// but the box is free.
			if (builder.aspectX > 0 && builder.aspectY > 0) {
				intent.putExtra("aspectX", builder.aspectX);
				intent.putExtra("aspectY", builder.aspectY);
			}
			if (builder.outputX > 0 && builder.outputY > 0) {
				intent.putExtra("outputX", builder.outputX);
				intent.putExtra("outputY", builder.outputY);
			}
			intent.putExtra("scale", true);
			// The crop is written to cropUri instead of being returned as a bitmap inside the
			// result intent.
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			// Lets the crop app read the source and write to cropUri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
				deleteUri(cropUri);
				cropUri = null;
				return false;
			}
			startActivityForResult(intent, REQUEST_CROP);
			return true;
		}

		/**
		 * Inserts an empty JPEG row into external MediaStore images; any failure gives null.
		 */
		private Uri newImageUri() {
			try {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Exception e) {
				return null;
			}
		}

		private void deleteUri(Uri uri) {
			if (uri != null && getActivity() != null) {
				try {
					getActivity().getContentResolver().delete(uri, null, null);
				} catch (Exception e) {
					// 已被删除或无权删除
				}
			}
		}

		/** 把选中的图片复制到应用缓存目录，返回文件路径；读不到时返回null */
		private String copyToFile(Uri uri) {
			if (uri == null || getActivity() == null) {
				return null;
			}
			// File URIs are returned as their path, without a copy.
			if ("file".equals(uri.getScheme())) {
				return uri.getPath();
			}
			File dir = new File(getActivity().getCacheDir(), "image_picker");
			dir.mkdirs();
			// Example: time 1000 and hash -42 give "1000_42.jpg"; the name always ends in .jpg
			// whatever the image type.
			File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
			try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
					OutputStream out = new FileOutputStream(file)) {
				if (in == null) {
					return null;
				}
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return file.getAbsolutePath();
			} catch (Exception e) {
				return null;
			}
		}

		private void finish(String[] paths) {
			// The builder is cleared before delivering, so a second finish delivers nothing.
			ImagePickerBuilder b = builder;
			builder = null;
			remove();
			if (b != null) {
				b.deliver(paths);
			}
		}

		private void remove() {
			// Null once the fragment is detached, and then there is nothing to remove.
			if (getFragmentManager() != null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
		}
	}
}
