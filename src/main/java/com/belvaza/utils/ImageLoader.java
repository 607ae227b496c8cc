/*
 * Builds and starts a Glide image request from a fluent chain of options. load() captures the
 * context and the URL, and each setter stores one option and returns the same builder. into()
 * turns the stored options into a single Glide request. The nested transformations crop an image
 * to a circle, round its corners, or blur and darken it, and each takes its result bitmap from
 * obtain(). ImageRequestListener logs failures and stops Glide from showing an image whose
 * activity is finishing.
 */
package com.belvaza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载，基于Glide：ImageLoader.load(context, url).circle(true).placeholder(res).into(view)。
 * placeholder(-1) 表示不显示占位图。
 */
public class ImageLoader {

	private final Context context;
	private final String url;
	/**
	 * -1 means no placeholder. Any other value is shown both while loading and on error.
	 */
	private int placeholder = -1;
	private boolean circle;
	private boolean round;
	/**
	 * Defaults to true. false bypasses both the memory cache and the disk cache for this request.
	 */
	private boolean useCache = true;
	private BitmapTransformation transformation;
	private RequestListener<String, GlideDrawable> listener;

	private ImageLoader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public static ImageLoader load(Context context, String url) {
		return new ImageLoader(context, url);
	}

	public ImageLoader placeholder(int resId) {
		this.placeholder = resId;
		return this;
	}

	public ImageLoader circle(boolean circle) {
		this.circle = circle;
		return this;
	}

	public ImageLoader round(boolean round) {
		this.round = round;
		return this;
	}

	public ImageLoader useCache(boolean useCache) {
		this.useCache = useCache;
		return this;
	}

	public ImageLoader transform(BitmapTransformation transformation) {
		this.transformation = transformation;
		return this;
	}

	public ImageLoader setListener(RequestListener<String, GlideDrawable> listener) {
		this.listener = listener;
		return this;
	}

	public void into(ImageView view) {
		// A null view ends the call before any Glide request is made.
		if (view == null) {
			return;
		}
		DrawableRequestBuilder<String> request = Glide.with(context).load(url);
		if (placeholder != -1) {
			request.placeholder(placeholder).error(placeholder);
		}
		if (!useCache) {
			request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		// Only one transformation is applied, in this order of precedence: a custom one, then
		// circle, then round. So circle(true).round(true) gives a circle.
		if (transformation != null) {
			request.transform(transformation);
		} else if (circle) {
			request.transform(new CircleTransform(context));
		} else if (round) {
			request.transform(new RoundTransform(context));
		}
		if (listener != null) {
			request.listener(listener);
		}
		request.into(view);
	}

	/**
	 * Reuses a pooled ARGB_8888 bitmap of exactly this size when Glide's pool has one; otherwise
	 * it allocates a new bitmap.
	 */
	private static Bitmap obtain(BitmapPool pool, int width, int height) {
		Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
		return result != null ? result : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 圆形裁剪（取中间的正方形）。
	 */
	public static class CircleTransform extends BitmapTransformation {

		public CircleTransform(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
			// Takes the centred square: a 300x200 source gives size 200, x offset 50 and y offset
			// 0.
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
			Bitmap result = obtain(pool, size, size);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			// With the radius at half the side and the centre in the middle, the circle touches
			// all four edges of the square.
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override
		public String getId() {
			// The class name serves as the cache key, so every instance counts as the same
			// transformation.
			return getClass().getName();
		}
	}

	/**
	 * 圆角（边长的十分之一）。
	 */
	static class RoundTransform extends BitmapTransformation {

		RoundTransform(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
			// Keeps the source size and ignores outWidth and outHeight.
			Bitmap result = obtain(pool, source.getWidth(), source.getHeight());
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			// The corner radius is a tenth of the shorter side, so a 400x300 image gets 30px
			// corners.
			float radius = Math.min(source.getWidth(), source.getHeight()) / 10f;
			canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
			return result;
		}

		@Override
		public String getId() {
			return getClass().getName();
		}
	}

	/**
	 * 封面效果：把图片缩小再放大成模糊的底图，并压暗，用于没有封面图时以头像作封面。
	 */
	public static class CoverTransformation extends BitmapTransformation {

		public CoverTransformation(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
			// Shrinks each side to a sixteenth, with a minimum of 1px, so that scaling it back up
			// blurs it. For example, 800x480 becomes 50x30.
			int smallWidth = Math.max(1, source.getWidth() / 16);
			int smallHeight = Math.max(1, source.getHeight() / 16);
			Bitmap small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true);
			Bitmap result = obtain(pool, outWidth, outHeight);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			// 按比例铺满目标区域
			float scale = Math.max((float) outWidth / smallWidth, (float) outHeight / smallHeight);
			float left = (outWidth - smallWidth * scale) / 2;
			float top = (outHeight - smallHeight * scale) / 2;
			canvas.drawBitmap(small, null, new RectF(left, top, left + smallWidth * scale, top + smallHeight * scale), paint);
			canvas.drawColor(0x66000000);
			return result;
		}

		@Override
		public String getId() {
			return getClass().getName();
		}
	}

	/**
	 * 加载失败时记录日志；宿主Activity已结束时不再显示图片。
	 */
	public static class ImageRequestListener implements RequestListener<String, GlideDrawable> {

		private final Context context;

		public ImageRequestListener(Context context) {
			this.context = context;
		}

		@Override
		public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
			Log.w("ImageLoader", "load failed: " + model, e);
			// Returning false lets Glide carry on as usual, so the error placeholder is shown if
			// one was set.
			return false;
		}

		@Override
		public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
				boolean isFromMemoryCache, boolean isFirstResource) {
			// Returning true marks the resource as handled, so Glide does not put it on the target
			// while the activity is finishing. In every other case the image is shown as usual.
			return context instanceof Activity && ((Activity) context).isFinishing();
		}
	}
}
