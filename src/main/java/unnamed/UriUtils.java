package unnamed;

public class UriUtils {

    /** Prefixes a filesystem path with the file:/// scheme. */
    public static String toFileUri(String path) {
        return "file:///" + path;
    }
}
