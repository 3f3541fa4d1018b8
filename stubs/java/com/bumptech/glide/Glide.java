// Stand-in for Glide 4's entry point (not served by any registry here): a small working image loader built on framework classes, only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point: Glide.with(context).asBitmap().load(url).apply(options).into(imageView). Images are
 * fetched on a small shared pool of background threads, decoded with BitmapFactory (downsampled to
 * about the screen size) and kept in a memory LRU cache.
 */
public final class Glide {

    /** Background threads that fetch and decode images. */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "glide-loader-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Decoded bitmaps by model, bounded to 1/8 of the heap (sizes in KiB). */
    static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return Math.max(1, bitmap.getByteCount() / 1024);
                }
            };

    /** The latest request for each view; an older result that arrives late is dropped. */
    static final Map<ImageView, Object> CURRENT_REQUESTS = Collections.synchronizedMap(new WeakHashMap<ImageView, Object>());

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        return new RequestManager(context);
    }
}
