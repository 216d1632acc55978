/*
 * Concrete disk cache that adds no behavior of its own; it inherits the temp-file writes and
 * directory fallback and exposes two of the parent's constructors.
 */
package unnamed;

import java.io.File;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class FileDiskCache extends BaseDiskCache {

	public FileDiskCache(File cacheDir) {
		super(cacheDir);
	}

	public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
	}

}
