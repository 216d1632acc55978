/*
 * Evictor for the image disk cache. Because DiskCache2.getFile refreshes a file's modification
 * time on each hit, recently read files survive eviction.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

class OldFileFinder implements DiskCache2.Evictor {
    final ImageLoader loader;

    OldFileFinder(ImageLoader loader) {
        this.loader = loader;
    }

    // Lists files not modified within the last 10 days.
    @Override
    public List listEvictable(File dir) {
        LinkedList result = null;
        // A missing or non-directory path returns null, which DiskCache2.put treats as nothing to
        // evict.
        if (dir.exists() && dir.isDirectory()) {
            result = new LinkedList();
            File[] files = dir.listFiles();
            long threshold = System.currentTimeMillis() - 864000000L;

            for (File file : files) {
                if (file.lastModified() < threshold) {
                    result.add(file);
                }
            }
        }

        return result;
    }
}
