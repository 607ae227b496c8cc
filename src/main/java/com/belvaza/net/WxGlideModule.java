/*
 * Glide module that registers no components and sizes the memory cache and bitmap pool from the
 * app's maximum heap.
 */
package com.belvaza.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.belvaza.utils.LogUtil2;

public class WxGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply options to the builder here.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 16;
        LogUtil2.print("----gilde分配内存为：" + memoryCacheSize);
        LogUtil2.print("----gilde分配内存为MemoryCache：" + memoryCacheSize / 6 * 2);
        LogUtil2.print("----gilde分配内存为BitmapPool：" + memoryCacheSize / 6 * 4);
        // The heap size is cast to int before being divided by 16, and that sixteenth is split one
        // third to the resource cache and two thirds to the bitmap pool. Because it is divided by
        // 6 first, the result is truncated: a 256 MB heap gives 16777216 bytes, so 5592404 go to
        // the cache and 11184808 to the pool.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize / 6 * 2));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize / 6 * 4));
    }
}
