/*
 * Keeps plugin configuration as a map of PluginInfo keyed by package name and persists it as a
 * JSON array in shared preferences. loadConfig restores the map; checkUpdates sends the versions
 * of local APK files to the server, and handleResponse merges the server's items in, also setting
 * the updating flag of matching PluginRegistry loaders. Both merge paths save the map at once.
 * Ignore choices live in a separate preference store.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PluginConfigManager {
	public final static String TAG = PluginConfigManager.class.getSimpleName();

	boolean pendingUpdate;
	private WalletPluginActivity activity;
	private String pluginDir = "";
	/**
	 * Map from plugin key (package name) to its PluginInfo; it is shared by reference through
	 * getConfigMap, including PluginManager.getPluginMap.
	 */
	private HashMap<String, PluginInfo> configMap = null;
	
	public static PluginConfigManager instance;
	
	private PluginConfigManager() {
		this.configMap = new HashMap();
		this.pendingUpdate = false;
	}

	public static String getPackageVersion(Context context, String pkgPath) {
		String ret = "0";
		PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pkgPath, 1);
		if(packageInfo != null) {
			ret = packageInfo.versionName;
		}

		return ret;
	}

	/**
	 * Return the singleton instance for {@link PluginConfigManager}.
	 */
	public static synchronized PluginConfigManager getInstance() {
		if(PluginConfigManager.instance == null) {
			PluginConfigManager.instance = new PluginConfigManager();
		}
		return PluginConfigManager.instance;
	}

	private void setPluginUpdating(final String packageName, final boolean updating) {
		PluginLoader pm = PluginRegistry.getInstance().getPluginMap().get(packageName);
		if(pm != null) {
			pm.setUpdating(updating);
		}
	}

	private void applyResponse(final PluginResponse response, final Context context) {
		PluginInfo[] items = response.data.items;
		if(items != null && items.length > 0) {
			PluginInfo[] allItems = items;
			int count = items.length;

			for(int index = 0; index < count; ++index) {
				PluginInfo item = allItems[index];
				// Known keys keep their name, info, size, icon and download id; only url, version
				// and updateFlag are overwritten. New keys store the received object itself.
				PluginInfo exists = this.configMap.get(item.key);
				if(exists == null) {
					this.configMap.put(item.key, item);
				} else {
					exists.url = item.url;
					exists.version = item.version;
					exists.updateFlag = item.updateFlag;
				}

				// Any updateFlag other than "0" (case-insensitive) marks the loader as updating,
				// which makes PluginManager.getWalletPlugin return null for it; packages with no
				// loader are skipped.
				this.setPluginUpdating(item.key, !"0".equalsIgnoreCase(item.updateFlag));
			}
		}

		this.saveConfig(context);
	}

	// Lets the update callback apply a server response.
	static void handleResponse(PluginConfigManager manager, PluginResponse response, Context context) {
		manager.applyResponse(response, context);
	}

	final void loadConfig(final Context context) {
		// The stored value is the JSON array that saveConfig writes under the same name and key;
		// an empty value means nothing was saved yet.
		String cfg = (String)SharedPrefsHelper.getValue(context, "com.baidu.wallet.preferences_name", "plugin_config", "");
		if(!TextUtils.isEmpty(cfg)) {
			try {
				PluginInfo[] pluginInfo = JsonUtils.fromJson(cfg, PluginInfo[].class);
				if(pluginInfo != null && pluginInfo.length > 0) {
					PluginInfo[] infos = pluginInfo;
					int count = pluginInfo.length;

					for(int index = 0; index < count; ++index) {
						PluginInfo entry = infos[index];
						// Entries are added over the current map without clearing it, so a key
						// already present is replaced.
						this.configMap.put(entry.key, entry);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private void saveConfig(Context context) {
		// An empty map writes nothing, so a previously saved array stays in preferences.
		if(this.configMap != null && this.configMap.size() > 0) {
			JSONArray plugins = new JSONArray();
			Iterator iterator = this.configMap.keySet().iterator();
			try {
				while(iterator.hasNext()) {
					String key = (String)iterator.next();
					PluginInfo pi = this.configMap.get(key);
					JSONObject po = new JSONObject();
					// Each entry becomes an object with keys name, key, version, url, info,
					// update, size, pluginDownloadId and icon_url; the map key is written, not
					// pi.key.
					po.put("name", pi.name);
					po.put("key", key);
					po.put("version", pi.version);
					po.put("url", pi.url);
					po.put("info", pi.info);
					po.put("update", pi.updateFlag);
					po.put("size", pi.size);
					po.put("pluginDownloadId", pi.downloadId);
					po.put("icon_url", pi.iconUrl);

					plugins.put(po);
				}
				SharedPrefsHelper.putValue(context, "com.baidu.wallet.preferences_name", "plugin_config", plugins.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private String getLocalVersions(final Context context) {
		File dir = new File(this.getPluginDir(context));
		if(dir.isDirectory() && dir.exists()) {
			File[] files = dir.listFiles(new ApkFileFilter(this));

			try {
				if(files.length > 0) {
					JSONArray array = new JSONArray();
					File[] apkFiles = files;
					int count = files.length;

					for(int index = 0; index < count; ++index) {
						File file = apkFiles[index];
						JSONObject jo = new JSONObject();
						String ver = getPackageVersion(context, this.pluginDir + file.getName());
						jo.put("name", file.getName());
						jo.put("version", ver);
						array.put(jo);
					}

					// The result looks like [{"name":"x.apk","version":"1.0"}]; an absent
					// directory or no accepted files gives an empty string.
					return array.toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public String getPluginDir(final Context context) {
		if(TextUtils.isEmpty(this.pluginDir)) {
			// Lazily set to the app's files directory plus /plugins/, with a trailing slash so
			// that file names can be appended directly.
			this.pluginDir = context.getFilesDir() + "/plugins/";
		}

		return this.pluginDir;
	}
	
	public void setIgnored(final Context context, final String packageName, final boolean ignored) {
		// The preference key joins package name and configured version, e.g. "pkg" and "1.2" give
		// "pkg1.2", so an ignore choice lapses when the version changes.
		SharedPrefsHelper.putValue(context, "Wallet_plugin_version_is_ignore", packageName + (this.configMap.get(packageName) == null?"":this.configMap.get(packageName).version), ignored);
	}

	public void checkUpdates(final Context context, final ResultCallback callback) {
		PluginInfoRequest pir = new PluginInfoRequest(context);
		// The request carries the JSON list of local APK names and versions, or an empty string
		// when there are none.
		pir.setPluginInfo(this.getLocalVersions(context));
		PluginDownloadCallback pdc = new PluginDownloadCallback(this, callback, context);
		pir.setCallback(pdc);
		pir.requestPluginInfo();
	}

	public void setActivity(final WalletPluginActivity activity) {
		this.activity = activity;
	}

	public void updateDownloadInfo(final String name, final long downloadId, final Context context, final String updateFlag) {
		PluginInfo exists = this.configMap.get(name);
		if(exists == null) {
			exists = new PluginInfo();
			exists.key = name;
			exists.version = "0";
			exists.downloadId = downloadId;
			// A new entry starts at version "0", and an empty updateFlag is stored as "0".
			exists.updateFlag = TextUtils.isEmpty(updateFlag)?"0":updateFlag;
			this.configMap.put(name, exists);
		} else {
			exists.key = name;
			exists.downloadId = downloadId;
			exists.updateFlag = TextUtils.isEmpty(updateFlag)?"0":updateFlag;
		}

		this.saveConfig(context);
	}

	public boolean isForceUpdate(String packageName) {
		HashMap map = this.getConfigMap();
		PluginInfo v = (PluginInfo)map.get(packageName);
		// Only updateFlag "2" (case-insensitive) counts as a forced update; an unknown package is
		// not forced.
		return v != null?"2".equalsIgnoreCase(v.updateFlag):false;
	}

	public boolean isEqualIgnoreCase(String str1, String str2) {
		return str1 == null?false:str1.equalsIgnoreCase(str2);
	}

	public int compareVersion(String version1, String version2) {
		// A null on either side returns -1, even when both are null.
		if(version1 == null || version2 == null) {
			return -1;
		}

		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");
		int count = Math.max(parts1.length, parts2.length);
		// Parts compare as longs when both parse, otherwise as case-insensitive strings, and
		// missing parts count as "0"; e.g. "1.10" vs "1.9" is positive because 10 > 9, and "1.0"
		// vs "1" gives 0.
		for(int index = 0; index < count; ++index) {
			String p1 = index < parts1.length ? parts1[index] : "0";
			String p2 = index < parts2.length ? parts2[index] : "0";
			int result;
			try {
				result = Long.valueOf(p1).compareTo(Long.valueOf(p2));
			} catch (NumberFormatException e) {
				result = p1.compareToIgnoreCase(p2);
			}
			if(result != 0) {
				return result;
			}
		}

		return 0;
	}

	public HashMap<String, PluginInfo> getConfigMap() {
		return this.configMap;
	}

	public boolean isIgnored(final Context context, final String packageName) {
		return ((Boolean)SharedPrefsHelper.getValue(context, "Wallet_plugin_version_is_ignore", packageName + (this.configMap.get(packageName) == null?"":this.configMap.get(packageName).version), Boolean.valueOf(false)))
				.booleanValue();
	}

	public boolean isPendingUpdate() {
		return this.pendingUpdate;
	}

	public WalletPluginActivity getActivity() {
		return this.activity;
	}
	
}
