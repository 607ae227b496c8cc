/*
 * Draws up to four images in a square grid, loading each URL with Glide into its own bitmap slot.
 * setImageUrls() bumps a generation counter, clears every slot and starts one load per non-empty
 * URL. Each load's callback fills its slot and redraws only if no newer set of URLs has arrived
 * since. onDraw() lays out the cells from the count alone, so any slot still without a bitmap is
 * drawn as a grey rectangle.
 */
package com.belvaza.utils.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 多人头像（如群聊）：最多4张头像拼在一个方块里，1张占满，2张左右各半，3、4张按2×2排列；
 * 没有地址或还没加载好的格子显示灰色。
 */
public class MultiHeadImageView extends View {

	private static final int MAX_COUNT = 4;

	private final Bitmap[] bitmaps = new Bitmap[MAX_COUNT];
	private int count;
	/**
	 * Incremented on every setImageUrls() call. A load started under an older value is ignored
	 * when it finishes.
	 */
	private int generation;
	private final Paint emptyPaint = new Paint();
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public MultiHeadImageView(Context context) {
		super(context);
		emptyPaint.setColor(Color.LTGRAY);
	}

	public MultiHeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		emptyPaint.setColor(Color.LTGRAY);
	}

	public void setImageUrls(String[] urls) {
		final int gen = ++generation;
		// URLs beyond the fourth are ignored, and a null array gives zero cells.
		count = urls == null ? 0 : Math.min(urls.length, MAX_COUNT);
		for (int i = 0; i < MAX_COUNT; i++) {
			bitmaps[i] = null;
		}
		for (int i = 0; i < count; i++) {
			if (TextUtils.isEmpty(urls[i])) {
				continue;
			}
			final int index = i;
			Glide.with(getContext()).load(urls[i]).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					if (gen != generation) {
						return;
					}
					bitmaps[index] = resource;
					invalidate();
				}
			});
		}
		// Redraws at once so the previous images disappear and the cells show grey until their
		// loads finish.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The grid uses the shorter side and is anchored at the top-left corner.
		int size = Math.min(getWidth(), getHeight());
		int half = size / 2;
		// The gap is a fortieth of the side, at least 1px. For an 80px view the gap is 2 and half
		// is 40, so with two images the cells span 0–38 and 42–80.
		int gap = Math.max(1, size / 40);
		for (int i = 0; i < count; i++) {
			Rect cell;
			if (count == 1) {
				cell = new Rect(0, 0, size, size);
			} else if (count == 2) {
				cell = new Rect(i * half + (i == 1 ? gap : 0), 0, (i + 1) * half - (i == 0 ? gap : 0), size);
			} else {
				// With three images only the top two cells and the bottom-left cell are drawn; the
				// bottom-right cell stays blank.
				int row = i / 2;
				int col = i % 2;
				cell = new Rect(col * half + (col == 1 ? gap : 0), row * half + (row == 1 ? gap : 0),
						(col + 1) * half - (col == 0 ? gap : 0), (row + 1) * half - (row == 0 ? gap : 0));
			}
			if (bitmaps[i] != null) {
				canvas.drawBitmap(bitmaps[i], null, cell, bitmapPaint);
			} else {
				canvas.drawRect(cell, emptyPaint);
			}
		}
	}
}
