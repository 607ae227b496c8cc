/*
 * Memory cache for Volley's ImageLoader, keyed by URL, that evicts the least recently used bitmaps
 * once their byte total passes the limit.
 */
package com.beldatix.app.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片内存缓存，按图片占用的字节数计算容量，占用进程最大内存的八分之一。
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Bytes per row times rows: a 1080×1920 ARGB_8888 bitmap gives 4320×1920 =
                // 8,294,400, so about four such bitmaps fit in a 32 MB cache.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
