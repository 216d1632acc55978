package unnamed;

/**
 * Derives the 16-character AES key (also used as IV) that a lock's seed is encrypted with.
 */
public class KeyDeriver {

    /**
     * The first 16 characters of the lower-case hex MD5 of a + b, or null when hashing fails.
     */
    public static String derive(String a, String b) {
        String hash = HashUtils.md5(a + b);
        return hash != null ? hash.substring(0, 16) : null;
    }
}
