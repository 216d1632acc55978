/*
 * Builds a Universal Image Loader configuration with memory and disk caches, naming and download
 * settings, and installs it on the ImageLoader singleton.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import java.io.IOException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Configures and initialises the image loader with a disk cache in the given directory.
 */
public class ImageLoaderSetup {

    public static void initImageLoader(Context appContext, File cacheFile) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(appContext);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 4194304 bytes is a 4 MiB memory cache.
        config.memoryCache(new LruMemoryCache(4194304));

        try {
            // LRU disk cache in cacheFile capped at 104857600 bytes (100 MiB); if its constructor
            // throws IOException, an unbounded cache in the same directory is used instead.
            config.diskCache(new LruDiskCache(cacheFile, new Md5FileNameGenerator(), 104857600L));
        } catch (IOException e) {
            config.diskCache(new UnlimitedDiskCache(cacheFile));
        }
        config.diskCacheSize(104857600);
        // LIFO starts the most recently queued load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // 5000 ms connect timeout and 30000 ms read timeout.
        BaseImageDownloader imageDownloader = new BaseImageDownloader(appContext, 5000, 30000);
        config.imageDownloader(imageDownloader);

        ImageLoader.getInstance().init(config.build());
    }
}
