package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 * Configures and initialises the image loader with a disk cache in the given directory.
 */
public class ImageLoaderSetup {

    public static void initImageLoader(Context appContext, File cacheFile) {
        ajh.a config = new ajh.a(appContext);
        config.a(3);
        config.a();
        config.a(new aiw());
        // 4194304 is 4 * 1024 * 1024.
        config.a(new ajc(4194304));

        config.a(new aip(cacheFile));
        // 104857600 is 100 * 1024 * 1024.
        config.b(104857600);
        // LIFO loads the most recently queued images first.
        config.a(QueueProcessingType.LIFO);

        ajx imageDownloader = new ajx(appContext, 5000, 30000);
        config.a(imageDownloader);

        ajg.a().a(config.b());
    }
}
