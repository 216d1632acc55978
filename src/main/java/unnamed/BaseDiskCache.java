/*
 * Stores images on disk under file names generated from their URIs, either from a raw stream or
 * from a compressed bitmap. Both save paths resolve the target through buildFile, write to a
 * sibling file ending in .tmp, and rename it over the target only after a complete write. Because
 * of this, getFile never points at a half-written image.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

public abstract class BaseDiskCache implements DiskCache {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    /**
     * Serves both as the BufferedOutputStream size and as the copy chunk size in saveStream: 32 *
     * 1024 is 32768 bytes.
     */
    protected int bufferSize = 32 * 1024;
    protected Bitmap.CompressFormat compressFormat;

    protected int compressQuality;

    protected final File cacheDir;

    /**
     * May be null; it is used only when cacheDir is missing and cannot be created.
     */
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;

    public BaseDiskCache(File cacheDir) {
        this(cacheDir, null);
    }

    public BaseDiskCache(File cacheDir, File reserveCacheDir) {
        this(cacheDir, reserveCacheDir, DefaultConfigurationFactory.createFileNameGenerator());
    }

    /**
     * A null cacheDir or fileNameGenerator is rejected with IllegalArgumentException, so buildFile
     * can dereference both without checks.
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        this.compressFormat = DEFAULT_COMPRESS_FORMAT;
        this.compressQuality = 100;
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * Returns the path where the image would be stored without checking that it exists; buildFile
     * may create the cache directory along the way.
     */
    @Override
    public File getFile(String imageUri) {
        return this.buildFile(imageUri);
    }

    @Override
    public boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        final File imageFile = this.buildFile(imageUri);
        final File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                IoUtils.closeSilently(os);
            }
        } finally {
            // A failed rename turns a finished copy into a failure. Any failure, including an
            // exception thrown by the copy, deletes the temp file so no stray .tmp remains.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean saveBitmap(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        final File imageFile = this.buildFile(imageUri);
        final File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        // The stream is opened before the try, so a FileNotFoundException escapes before any temp
        // file exists and skips both cleanup and recycle.
        final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
        } finally {
            IoUtils.closeSilently(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // The bitmap is recycled whenever compress did not throw, even after a failed save, so
        // callers must not use it afterwards.
        bitmap.recycle();
        return savedSuccessfully;
    }

    protected File buildFile(String imageUri) {
        final String fileName = this.fileNameGenerator.generate(imageUri);
        File dir = this.cacheDir;
        // Switches to reserveCacheDir only when cacheDir neither exists nor can be created and the
        // reserve exists or can be created. Otherwise cacheDir is kept even if unusable, and the
        // later write fails.
        if (!this.cacheDir.exists() && !this.cacheDir.mkdirs() && this.reserveCacheDir != null && (this.reserveCacheDir.exists() || this.reserveCacheDir.mkdirs())) {
            dir = this.reserveCacheDir;
        }
        return new File(dir, fileName);
    }
}
