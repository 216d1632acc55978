/*
 * Stores byte arrays as files named by the key's hashCode plus a suffix, in a directory on
 * external storage or in the app cache. put writes the file, then charges its length against a
 * 10,485,760-byte budget held in size. If that goes negative, the Evictor chooses files to delete
 * and their lengths are credited back. getFile refreshes a hit's modification time, which
 * age-based evictors read.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.List;

class DiskCache2 {
    private final DiskCache2.Evictor evictor;
    private final String suffix;
    private File cacheDir;
    // Remaining free bytes of the 10 MB budget; computed lazily on the first write.
    private long size = -9223372036854775808L;

    private DiskCache2(Context context, String dirName, String suffix, DiskCache2.Evictor evictor) {
        this.suffix = suffix;
        if (StorageUtil.hasExternalStorage()) {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
        } else {
            this.cacheDir = new File(context.getCacheDir(), dirName);
        }

        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }

        this.evictor = evictor;
    }

    DiskCache2(Context context, String dirName, DiskCache2.Evictor evictor) {
        this(context, dirName, "", evictor);
    }

    private void initSizeIfNeeded() {
        if (this.size < 0L) {
            // Any negative size counts as unknown, so a budget left negative after a put is
            // recomputed from disk on the next put.
            this.size = 10485760L - this.calculateSize();
        }

    }

    /**
     * A plain file sitting at the directory's path is deleted before the directory is created, and
     * the thread then pauses 300 ms.
     */
    private static synchronized void ensureDir(File dir) {
        if (dir != null && !dir.isDirectory()) {
            if (dir.exists()) {
                dir.delete();
            }

            dir.mkdirs();

            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private static void writeFile(byte[] data, File file) {
        try {
            FileUtil.writeBytes(data, file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private long calculateSize() {
        long total = 0L;
        File[] files = this.cacheDir.listFiles();
        // An unreadable or empty directory yields a total of 0.
        if (files != null && files.length > 0) {
            for (File file : files) {
                total += file.length();
            }
        }

        return total;
    }

    private String toFileName(String key) {
        return String.valueOf(key.hashCode()) + this.suffix;
    }

    File getFile(String key) {
        String fileName = this.toFileName(key);
        File file = new File(this.cacheDir, fileName);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }

        return file;
    }

    void put(String key, byte[] data) {
        File file = this.getFile(key);
        ensureDir(file.getParentFile());
        writeFile(data, file);
        this.initSizeIfNeeded();
        // Example: with 485,760 bytes left, a 600,000-byte file gives -114,240. The evictor then
        // runs, and each deleted file adds its length back.
        long remaining = this.size - this.getFile(key).length();
        if (remaining < 0L && this.evictor != null) {
            List evictable = this.evictor.listEvictable(this.cacheDir);
            if (evictable != null) {
                for (File old : (List<File>) evictable) {
                    remaining += old.length();
                    old.delete();
                }
            }
        }

        this.size = remaining;
    }

    interface Evictor {
        List listEvictable(File dir);
    }
}
