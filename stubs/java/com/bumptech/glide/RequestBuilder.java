// Stand-in for Glide 4's RequestBuilder (not served by any registry here): a small working bitmap request built on HttpURLConnection and BitmapFactory, only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One bitmap request. into(view) shows the placeholder at once (or clears the view when there is
 * none), loads the model off the main thread and then shows the bitmap; on failure it shows the
 * error drawable if one was given, else keeps the placeholder. Models: http(s) URLs, content://,
 * file:// and android.resource:// URIs, and plain file paths.
 */
public class RequestBuilder {

    private static final String TAG = "Glide";
    private static final int TIMEOUT_MS = 15000;
    private static final int MAX_REDIRECTS = 5;

    private final Context context;
    private String model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String string) {
        model = string;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        if (options.getPlaceholderId() != 0) {
            placeholderId = options.getPlaceholderId();
        }
        if (options.getErrorId() != 0) {
            errorId = options.getErrorId();
        }
        return this;
    }

    public void into(final ImageView view) {
        if (view == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        final Object request = new Object();
        Glide.CURRENT_REQUESTS.put(view, request);
        final String url = model;
        final int error = errorId;
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;

        Bitmap cached = url == null ? null : Glide.CACHE.get(url);
        if (cached != null) {
            Glide.CURRENT_REQUESTS.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (url == null || url.isEmpty()) {
            Glide.CURRENT_REQUESTS.remove(view);
            if (error != 0) {
                view.setImageResource(error);
            }
            return;
        }
        Glide.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(read(url), width, height);
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    Log.w(TAG, "Load failed for " + url, e);
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (Glide.CURRENT_REQUESTS.get(view) != request) {
                            return;
                        }
                        Glide.CURRENT_REQUESTS.remove(view);
                        if (result != null) {
                            Glide.CACHE.put(url, result);
                            view.setImageBitmap(result);
                        } else if (error != 0) {
                            view.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    private byte[] read(String url) throws IOException {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return readHttp(Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$"));
        }
        InputStream in = scheme == null
                ? new FileInputStream(url)
                : context.getContentResolver().openInputStream(Uri.parse(url));
        if (in == null) {
            throw new IOException("Cannot open " + url);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readHttp(String address) throws IOException {
        URL url = new URL(address);
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                if (code >= 300 && code < 400) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        throw new IOException("Redirect without Location from " + url);
                    }
                    url = new URL(url, location);
                    continue;
                }
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " from " + url);
                }
                InputStream in = connection.getInputStream();
                try {
                    return readAll(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects for " + address);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes the image, halving its size while it stays at least as big as the screen. */
    private static Bitmap decode(byte[] data, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Not a decodable image (" + data.length + " bytes)");
        }
        return bitmap;
    }
}
