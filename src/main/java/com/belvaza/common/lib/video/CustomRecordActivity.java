package com.belvaza.common.lib.video;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制短视频：交给系统相机录制，时长上限取 "video_max_time"（秒），录好的文件路径以 "videoPath" 返回。
 */
public class CustomRecordActivity extends Activity {

	private static final int REQUEST_RECORD = 1;
	private Uri outputUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			outputUri = savedInstanceState.getParcelable("outputUri");
			return;
		}
		int maxTime = getIntent().getIntExtra("video_max_time", 10);
		outputUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxTime);
		if (outputUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		}
		if (intent.resolveActivity(getPackageManager()) == null) {
			if (outputUri != null) {
				getContentResolver().delete(outputUri, null, null);
			}
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		startActivityForResult(intent, REQUEST_RECORD);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("outputUri", outputUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_RECORD) {
			return;
		}
		Uri video = (data != null && data.getData() != null) ? data.getData() : outputUri;
		File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
		if (resultCode == RESULT_OK && video != null && copy(video, file)) {
			Intent result = new Intent();
			result.putExtra("videoPath", file.getAbsolutePath());
			setResult(RESULT_OK, result);
		} else {
			if (resultCode != RESULT_OK && outputUri != null) {
				getContentResolver().delete(outputUri, null, null);
			}
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private boolean copy(Uri from, File to) {
		try (InputStream in = getContentResolver().openInputStream(from);
				OutputStream out = new FileOutputStream(to)) {
			if (in == null) {
				return false;
			}
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
