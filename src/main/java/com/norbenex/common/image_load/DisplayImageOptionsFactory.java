/*
 * Builds Universal Image Loader DisplayImageOptions for two cases: general images shown with
 * placeholder resources given by the caller, and header icons shown with a fixed default drawable.
 * Both public methods delegate to buildOptions, which replaces any non-positive resource id with
 * icon_default_header. It then applies the settings both cases share: the view is reset before
 * loading, images are cached on disk, EXIF orientation is honoured, decoding uses in-sample
 * scaling, and bitmaps use RGB_565.
 */
package com.norbenex.common.image_load;

import android.graphics.Bitmap;

import com.norbenex.common.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;


public class DisplayImageOptionsFactory {

    /**
     * Memory caching is off for these images. For example, forResources(0, R.drawable.x, 0) shows
     * the header icon while loading and on failure, and shows x for an empty URI.
     */
    public static DisplayImageOptions forResources(int loading,int errorImage,int failImage) {
        return buildOptions(loading, errorImage, failImage, false, false, ImageType.image);
    }

    /**
     * Uses the default header drawable for every state and keeps decoded bitmaps in the memory
     * cache.
     */
    public static DisplayImageOptions createHeaderOptions() {
        int errorImage = R.drawable.icon_default_header;
        return buildOptions(errorImage, errorImage, errorImage, true, false, ImageType.icon);
    }

    private static DisplayImageOptions buildOptions(int loading, int errorImage, int failImage, boolean cacheInMemory, boolean round, ImageType imageType) {
        int defaultImage = R.drawable.icon_default_header;
        if (imageType == ImageType.icon) {
            defaultImage = R.drawable.icon_default_header;
        }
        // Android resource ids are positive, so zero or below is treated as not supplied.
        loading = loading <= 0 ? defaultImage : loading;
        errorImage = errorImage <= 0 ? defaultImage : errorImage;
        failImage = failImage <= 0 ? defaultImage : failImage;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; IN_SAMPLE_INT downsamples
        // by whole-number factors while decoding.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(loading)
                .showImageForEmptyUri(errorImage)
                .showImageOnFail(failImage)
                .resetViewBeforeLoading(true)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // RoundedBitmapDisplayer(100) draws the image with rounded corners of radius 100.
        if (round) {
            builder.displayer(new RoundedBitmapDisplayer(100));
        }
        return builder.build();
    }

    public enum ImageType {
        icon, image
    }
}
