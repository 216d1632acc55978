/*
 * Context wrapper that answers package manager, package name and system service queries from an
 * application context supplied later through setAppContext. appContext starts null, so those three
 * calls need setAppContext to have run first.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public class PluginContextWrapper extends ContextWrapper {
    private Context appContext;

    PluginContextWrapper(Context context) {
        super(context);
    }

    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public PackageManager getPackageManager() {
        return appContext.getPackageManager();
    }

    @Override
    public String getPackageName() {
        return appContext.getPackageName();
    }

    @Override
    public Object getSystemService(String name) {
        return appContext.getSystemService(name);
    }
}
