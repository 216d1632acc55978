/*
 * Access-ordered LinkedHashMap backing ImageMemoryCache's strong level. Once it holds more than 15
 * entries, it evicts the least recently used one.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class SoftLruMap extends LinkedHashMap {
    private static final long serialVersionUID = 1L;

    SoftLruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    // Entries pushed out of the LRU map move to the soft-reference cache.
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Example: the 16th put makes the size 16, so the eldest entry is demoted and removed,
        // leaving 15.
        if (this.size() > 15) {
            ImageMemoryCache.softCache.put(eldest.getKey(), new SoftReference(eldest.getValue()));
            return true;
        } else {
            return false;
        }
    }
}
