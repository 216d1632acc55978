/*
 * Singleton that holds one PluginLoader and one TaskHost state machine per package name. startInit
 * drives a plugin through the state machine, beginning with EVENT_INIT, while loadPlugin and
 * createAndLoad bypass it and work on loaders directly. Static helpers remove a plugin's files and
 * reset its silent-update preference.
 */
package unnamed;

import android.content.Context;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.StatusEnum;

import java.io.File;
import java.util.HashMap;

public final class PluginRegistry {
	private static String TAG = PluginRegistry.class.getSimpleName();

	private HashMap<String, PluginLoader> pluginMap = null;
	/**
	 * Maps each package name to its TaskHost; entries are made once by startInit and never
	 * removed.
	 */
	private HashMap stateMachines;

	public static PluginRegistry instance;
	
	private PluginRegistry() {
		this.pluginMap = new HashMap();
		this.stateMachines = new HashMap();
	}

	public synchronized static PluginRegistry getInstance() {
		if(instance == null) {
			instance = new PluginRegistry();
		}

		return instance;
	}

	public static void deletePluginFiles(Context context, String packageName) {
		String dirPlugin = context.getFilesDir() + "/plugins/";
		File fPlugin = new File( dirPlugin + packageName + ".apk");
		if(fPlugin.exists()) {
			fPlugin.delete();
		}
		File fPluginDir = new File(dirPlugin + packageName);
		if(fPluginDir.isDirectory() && fPluginDir.exists()) {
			File[] dex = fPluginDir.listFiles();
			for(File f : dex) {
				f.delete();
			}
		}
		LogUtil.log(TAG, "+++ now delete " + dirPlugin + packageName);
		fPluginDir.delete();
		resetPreferences(context, packageName);
	}

	public static void resetPreferences(Context context, String packageName){
		// Stores false under the package name in the main wallet preferences, the key that
		// PluginLoader.isSilentUpdate reads.
		SharedPrefsHelper.putValue(context, "com.baidu.wallet.preferences_name", packageName, false);
	}

	private TaskHost createStateMachine(final Context context, final String packageName) {
		// New machines start in ORIGINAL. Each transition is given two states, then an event and a
		// task: ORIGINAL and INIT on EVENT_INIT, INIT and DOWNLOADING on a silent or a forced
		// download event, INIT and LOAD on EVENT_LOAD, DOWNLOADING with itself on EVENT_INIT,
		// DOWNLOADING and DOWNLOADCOMPLETE on download complete, and DOWNLOADCOMPLETE and LOAD on
		// EVENT_LOAD.
		TaskHost stateMachine = new TaskHost(StatusEnum.ORIGINAL.getValue());
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.ORIGINAL.getValue(), StatusEnum.INIT.getValue(), 
				EventEnum.EVENT_INIT.getValue(), new PluginInstallTask(context, packageName, stateMachine)));
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.INIT.getValue(), StatusEnum.DOWNLOADING.getValue(), 
				EventEnum.EVENT_SLIENTDOWNLOAD.getValue(), new PluginUpdateTask(context, packageName, stateMachine)));
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.INIT.getValue(), StatusEnum.LOAD.getValue(), 
				EventEnum.EVENT_LOAD.getValue(), new PluginLaunchTask(context, packageName, stateMachine)));
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.INIT.getValue(), StatusEnum.DOWNLOADING.getValue(), 
				EventEnum.EVENT_FORCEDOWNLOAD.getValue(), new PluginRetryTask(context, packageName, stateMachine)));
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.DOWNLOADING.getValue(), StatusEnum.DOWNLOADING.getValue(), 
				EventEnum.EVENT_INIT.getValue(), new PluginDownloadTask(context, packageName, stateMachine)));
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.DOWNLOADING.getValue(), StatusEnum.DOWNLOADCOMPLETE.getValue(), 
						EventEnum.EVENT_DOWNLOADCOMPLETE.getValue(), new DownloadedApkMover(context, packageName, stateMachine)));
		// Unlike the other tasks, PluginLoadTask is not given the state machine.
		stateMachine.addTransition(stateMachine.new Transition(StatusEnum.DOWNLOADCOMPLETE.getValue(), StatusEnum.LOAD.getValue(), 
				EventEnum.EVENT_LOAD.getValue(), new PluginLoadTask(context, packageName)));
		return stateMachine;
	}

	public void startInit(final Context context, final String packageName) {
		TaskHost stateMachine = (TaskHost)this.stateMachines.get(packageName);
		// A machine is made only on the first call for a package; later calls reuse it in its
		// current state and send EVENT_INIT again.
		if(stateMachine == null) { 
			stateMachine = this.createStateMachine(context, packageName);
			this.stateMachines.put(packageName, stateMachine);
		}

		stateMachine.dispatchEvent(EventEnum.EVENT_INIT.getValue());
	}

	public void resetState(String packageName) {
		TaskHost stateMachine = (TaskHost)this.stateMachines.get(packageName);
		// Unknown packages are ignored.
		if(stateMachine != null) {
			stateMachine.setState(StatusEnum.ORIGINAL.getValue());
		}
	}

	public void loadPlugin(boolean reload, Context context, String packageName, boolean updating, boolean silentUpdate, PluginLoadCallback listener) {
		PluginLoader pluginManager = getInstance().getPluginMap().get(packageName);
		// Three cases: no loader creates one; a loaded plugin with a listener is reported at once,
		// ignoring reload; otherwise the existing loader's startLoad decides.
		if(pluginManager == null) {
			this.createAndLoad(reload, context, packageName, updating, silentUpdate, listener);
		} else if(pluginManager.getWalletPlugin() != null && listener != null) {
			listener.onLoaded(packageName, updating, silentUpdate);
		} else {
			pluginManager.startLoad(reload, listener, updating, silentUpdate);
		}

	}

	public HashMap<String, PluginLoader> getPluginMap() {
		if(this.pluginMap == null) {
			this.pluginMap = new HashMap();
		}

		return this.pluginMap;
	}

	public void createAndLoad(boolean reload, Context context, String packageName, boolean updating, boolean silentUpdate, PluginLoadCallback listener) {
		// The start is reported before construction, which already builds the APK's resources, and
		// the loader is registered before startLoad runs.
		if(listener != null) {
			listener.onLoadStarted(packageName, updating);
		}

		PluginLoader pluginManager = new PluginLoader(context, packageName);
		getInstance().getPluginMap().put(packageName, pluginManager);
		pluginManager.startLoad(reload, listener, updating, silentUpdate);
	}

}
