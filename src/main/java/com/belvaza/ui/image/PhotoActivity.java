/*
 * Shows a full-screen ViewPager over the list that PhotoDataHolder holds when onCreate runs.
 * Callers fill the holder and then start this activity with the position extra. Each page is an
 * ImageView created on demand, which shows the cached thumbnail and then loads the image from the
 * URL. Tapping a page closes the activity.
 */
package com.belvaza.ui.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvaza.utils.ImageLoader;

import java.util.List;

/**
 * 全屏左右翻看PhotoDataHolder中的图片：先显示已有的缩略图，再加载原图；点图片关闭。
 */
public class PhotoActivity extends Activity {

	/**
	 * Intent extra holding the index of the first page to show; when it is missing, the pager
	 * opens at 0.
	 */
	static final String EXTRA_POSITION = "position";

	public static void start(Context context, int position) {
		Intent intent = new Intent(context, PhotoActivity.class);
		intent.putExtra(EXTRA_POSITION, position);
		// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is read once here, so a list put into the holder later does not reach this
		// pager.
		final List<ThumbViewInfo> infos = PhotoDataHolder.getThumbViewInfos();
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return infos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ThumbViewInfo info = infos.get(position);
				ImageView imageView = new ImageView(PhotoActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Shows the cached thumbnail at once; the load below then replaces it with the
				// image from the URL.
				if (info.getBitmap() != null) {
					imageView.setImageBitmap(info.getBitmap());
				}
				ImageLoader.load(PhotoActivity.this, info.getUrl()).into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// ViewPager keeps only the pages near the current one; the pages it drops are
				// removed here and rebuilt later by instantiateItem.
				container.removeView((View) object);
			}
		});
		// Set after the adapter so the pager knows the page count; ViewPager clamps an index that
		// is past the end.
		pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
		setContentView(pager);
	}
}
