/*
 * Loads one plugin APK from the app's files/plugins directory: a DexClassLoader for its code,
 * Resources and a Theme built on its own AssetManager, and an instance of the package's
 * WalletPlugin class. startLoad reports an already loaded plugin at once, or otherwise reports the
 * start and launches WalletPluginService with the package name and a callback. Entry classes are
 * loaded on demand and cached by name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.baidu.wallet.core.plugins.pluginmanager.PluginEntryServiceCallback;
import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginService;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PluginLoader {
	private static final String TAG = PluginLoader.class.getSimpleName();
	private boolean updating = false;
	private String packageName = "";
	private String apkPath = "";
	private boolean themeApplied = false;
	private Context context = null;
	private AssetManager assetManager;
	private Resources.Theme theme;
	private Resources resources;
	private PluginActivity walletPlugin = null;
	private PluginLoadCallback listener = null;
	private final HashMap loadedEntries = new HashMap();
	private ClassLoader classLoader;

	public PluginLoader(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
		this.apkPath = context.getFilesDir() + "/plugins/" + this.packageName + ".apk";
		// Clears the package's silent-update preference, so a new loader starts with
		// isSilentUpdate false.
		PluginRegistry.resetPreferences(context, packageName);
		try {
			this.resources = loadResources(apkPath);
		} catch (IOException e) {
			e.printStackTrace();
			// If the APK's resources cannot be built, host resources and a fresh host theme are
			// used; assetManager stays null, so loadWalletPlugin tries again.
			this.resources = context.getResources();
			this.theme = this.resources.newTheme();
		}
	}

	private void startLoadService(final boolean updating, final boolean silentUpdate) {
		// The intent carries a load method string, a callback holding this loader and both flags,
		// and the package name.
		PluginEntryServiceCallback callback = new PluginEntryServiceCallback(this, null, updating, silentUpdate);
		Intent service = new Intent(this.context, WalletPluginService.class);
		service.putExtra("com.baidu.paysdk.core.plugins.service.METHOD_EXTRA", "LOAG PLUGIN");
		service.putExtra("com.baidu.paysdk.core.plugins.service.SERVICE_CALLBACK", callback);
		service.putExtra("com.baidu.paysdk.core.plugins.service.PACKAGE_NAME", this.packageName);
		this.context.startService(service);
	}

	public static boolean tryLoadPlugin(PluginLoader pluginLoader) {
		return pluginLoader.loadWalletPlugin();
	}

	public static Context getContext(PluginLoader pluginLoader) {
		return pluginLoader.context;
	}

	public static String getPackageName(PluginLoader pluginLoader) {
		return pluginLoader.packageName;
	}

	private PluginContextWrapper loadEntry(String entryName) {
		PluginContextWrapper entry = null;

		try {
			entry = (PluginContextWrapper)this.classLoader.loadClass(this.packageName + "." + entryName).newInstance();
			this.loadedEntries.put(entryName, entry);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return entry;
	}

	public static PluginLoadCallback getListener(PluginLoader pluginLoader) {
		return pluginLoader.listener;
	}

	private Resources loadResources(String dexPath) throws IOException {
		try {
			// The AssetManager is created and pointed at the APK by calling addAssetPath through
			// reflection; any failure is rethrown as an IOException with the cause's message.
			AssetManager manager = AssetManager.class.newInstance();
			Method addAssetPath = manager.getClass().getMethod("addAssetPath", new Class[]{String.class});
			addAssetPath.invoke(manager, new Object[]{dexPath});
			this.assetManager = manager;
			Resources resources = this.context.getResources();
			// Plugin resources reuse the host's display metrics and configuration, and get a new
			// theme that applyTheme fills later.
			Resources newResources = new Resources(this.assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
			this.theme = newResources.newTheme();
			return newResources;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}

	public static String getTag() {
		return TAG;
	}

	private boolean isSilentUpdate() {
		return ((Boolean)SharedPrefsHelper.getValue(this.context, "com.baidu.wallet.preferences_name", this.packageName, false)).booleanValue();
	}

	private boolean loadWalletPlugin() {
		boolean isLoadSuccess = false;

		try {
			this.classLoader = this.createClassLoader(this.apkPath);
			// Resources are rebuilt only when an earlier attempt left no AssetManager; the new
			// theme must then be copied again, so themeApplied is cleared.
			if(this.assetManager == null) {
				this.resources = this.loadResources(this.apkPath);
				this.themeApplied = false;
			}
			LogUtil.log(TAG, "+++ load plugin " + this.packageName + ".WalletPlugin");
			// The plugin's main class is <package>.WalletPlugin; reflection or IO failures are
			// logged and give false.
			this.walletPlugin = (PluginActivity)this.classLoader.loadClass(this.packageName + ".WalletPlugin").newInstance();
			isLoadSuccess = true;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return isLoadSuccess;
	}

	public Resources.Theme applyTheme(Resources.Theme theme) {
		// The host theme is copied only on the first call after resources are built; later calls
		// return the same plugin theme unchanged.
		if(!this.themeApplied) {
			this.themeApplied = true;
			this.theme.setTo(theme);
		}

		return this.theme;
	}

	public ClassLoader getClassLoader() {
		return this.classLoader;
	}

	public void removeEntry(final String entryName) {
		if(this.loadedEntries != null && this.loadedEntries.size() > 0) {
			this.loadedEntries.remove(entryName);
		}

	}

	public void setUpdating(final boolean updating) {
		this.updating = updating;
	}

	protected void startLoad(final boolean reload, PluginLoadCallback callback, final boolean updating, final boolean silentUpdate) {
		// A reload loads the code synchronously first and ignores whether it worked.
		if(reload) {
			this.loadWalletPlugin();
		}
		// With no callback nothing is reported or started. A loaded plugin is reported as loaded;
		// otherwise, unless the silent-update preference is set, the start is reported and the
		// load service is started.
		if(callback != null) {
			this.listener = callback;
			if(this.walletPlugin != null) {
				if(this.listener != null) {
					this.listener.onLoaded(this.packageName, updating, silentUpdate);
				}
			} else if(!this.isSilentUpdate()) {
				if(this.listener != null) {
					this.listener.onLoadStarted(this.packageName, updating);
				}

				this.startLoadService(updating, silentUpdate);
			}
		}

	}

	public Resources getResources() {
		return this.resources;
	}

	PluginContextWrapper getEntry(final String entryName) {
		PluginContextWrapper result = (PluginContextWrapper) this.loadedEntries.get(entryName);
		// A failed load returns null and is not cached, so the next call tries again.
		return result == null ? this.loadEntry(entryName) : result;
	}

	public ClassLoader createClassLoader(String dexPath) throws IOException {
		try {
			// Optimized dex output goes to files/plugins/<package>, next to the APK; the host
			// class loader is the parent and no native library path is given.
			File dex = new File(this.context.getFilesDir(), "plugins/" + this.packageName);
			dex.mkdir();
			return new DexClassLoader(dexPath, dex.getAbsolutePath(), (String) null, this.context.getClassLoader());
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}

	public PluginActivity getWalletPlugin() {
		return this.walletPlugin;
	}

	public AssetManager getAssetManager() {
		return this.assetManager;
	}

	public boolean isUpdating() {
		return this.updating;
	}

}
