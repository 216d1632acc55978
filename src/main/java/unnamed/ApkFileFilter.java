/*
 * File-name filter that accepts a name only when it ends with the exact, case-sensitive suffix
 * .apk.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ApkFileFilter implements FilenameFilter {
    final PluginConfigManager manager;

    ApkFileFilter(PluginConfigManager config) {
        this.manager = config;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".apk");
    }
}
