/*
 * Process-wide image loader. displayImage queues a LoadTask on a lazily created thread pool; the
 * task tries the disk cache first and falls back to a network download. A decoded bitmap goes into
 * the in-memory cache, a cleanup is scheduled, and the callback's onLoadComplete runs on the pool
 * thread. getCachedBitmap reads only the memory cache and never touches disk or network. The
 * callback can veto a load through interceptLoad, which is checked before both the disk step and
 * the network step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.wallet.core.restframework.RestRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built loader.
     */
    private static volatile ImageLoader instance = null;
    private BitmapDecoder decoder;
    private ImageMemoryCache memoryCache;
    private DiskCache2 diskCache;
    private Context context;
    private ThreadPoolExecutor executor = null;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        this.decoder = new BitmapDecoder(context);
        this.memoryCache = new ImageMemoryCache();
        // Disk entries live in baidu/wallet/image_cache, and OldFileFinder chooses what to evict
        // when the disk budget is exceeded.
        this.diskCache = new DiskCache2(context, "baidu/wallet/image_cache", new OldFileFinder(this));
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized(ImageLoader.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls return the same loader
                    // whatever context they pass.
                    instance = new ImageLoader(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private void submit(Runnable task) {
        if (this.executor == null) {
            ImageThreadFactory threadFactory = new ImageThreadFactory(this);
            // With three core threads and an unbounded queue, extra tasks wait in the queue rather
            // than starting threads beyond the core three.
            this.executor = new ThreadPoolExecutor(3, 6, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        this.executor.execute(task);
    }

    // True only for a non-empty string made of whitespace.
    private boolean isBlank(String text) {
        boolean blank = false;
        if (!TextUtils.isEmpty(text)) {
            int length = text.length();

            for(int i = 0; i < length; ++i) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return blank;
                }
            }

            blank = true;
        }

        return blank;
    }

    final boolean loadFromDisk(String url, LoadCallback callback, Object tag) {
        boolean loaded = true;
        // Returns true when the callback intercepts the load or when a cached file decodes; false
        // tells LoadTask to download instead. Example: if interceptLoad returns true, loaded stays
        // true, so no network request is made.
        if (callback == null || !callback.interceptLoad(url, tag)) {
            File file = this.diskCache.getFile(url);
            if (file != null && file.exists()) {
                Bitmap bitmap = null;

                try {
                    bitmap = this.decoder.decode(file);
                } catch (FileNotFoundException e) {
                    // treated as a cache miss
                }

                if (bitmap != null) {
                    this.memoryCache.putBitmap(url, bitmap);
                    this.memoryCache.scheduleCleanup();
                    if (callback != null) {
                        callback.onLoadComplete(url, tag, bitmap);
                    }
                    return loaded;
                }
            }

            loaded = false;
        }

        return loaded;
    }

    final void loadFromNetwork(String url, LoadCallback callback, Object tag) {
        if (callback == null || !callback.interceptLoad(url, tag)) {
            // A fresh RestClient is made per request, and its ErrorResponseHandler reports 4xx,
            // 5xx or missing responses to the callback's onLoadFailed.
            RestClient restClient = new RestClient(this.context, "Apache-HttpClient/Android");
            restClient.setResponseHandler(new ErrorResponseHandler(this, callback, url, tag));
            byte[] data = null;

            try {
                data = restClient.get(url, null, "utf-8", byte[].class);
            } catch (RestRuntimeException e) {
                // A RestRuntimeException leaves data null, so nothing is cached and this method
                // fires no callback.
                e.printStackTrace();
            }

            if (data != null) {
                // The bytes are written to disk before decoding, so the bitmap is decoded from the
                // cached file rather than from the downloaded array.
                this.diskCache.put(url, data);
                File file = this.diskCache.getFile(url);
                if (file != null && file.exists()) {
                    Bitmap bitmap = null;

                    try {
                        bitmap = this.decoder.decode(file);
                    } catch (FileNotFoundException e) {
                        // leave the bitmap unset
                    }

                    if (bitmap != null) {
                        this.memoryCache.putBitmap(url, bitmap);
                        this.memoryCache.scheduleCleanup();
                        if (callback != null) {
                            callback.onLoadComplete(url, tag, bitmap);
                        }
                    }
                }
            }

        }
    }

    public Bitmap getCachedBitmap(String url) {
        return TextUtils.isEmpty(url) || this.isBlank(url) ? null : this.memoryCache.getBitmap(url);
    }

    public void displayImage(String url, LoadCallback callback, Object tag) {
        this.submit(new LoadTask(this, url, callback, tag));
    }

    public interface LoadCallback {
        boolean interceptLoad(String url, Object tag);

        void onLoadComplete(String url, Object tag, Bitmap bitmap);

        void onLoadFailed(String url, Object tag);
    }
}
