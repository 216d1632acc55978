/*
 * Task run when a plugin has to be downloaded. If the plugin is not marked force-update, execute
 * only loads the installed copy through PluginRegistry. Otherwise it first restarts the stored
 * download when its status is 4 and the network is available, then calls c on the activity, then
 * checks the Downloads folder. A matching apk fires the download-complete event. A running
 * download gets the listener registered and its later callbacks report the outcome. With neither,
 * the installed apk is created and loaded, or b is called on the activity when no apk is
 * installed.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

import java.io.File;

/**
 * Downloads the plugin apk file and tries to load it afterwards.
 */
public class PluginDownloadTask implements TaskHost.Task {

    public static final String TAG = PluginDownloadTask.class.getSimpleName();

    /**
	 * plugin directory path
	 */
    private String pluginDir = "";

    /**
     * A single listener instance is used for every register and unregister call, so
     * unregisterListener receives the same object that was registered.
     */
    private DownloadManager.DownloadListener downloadListener = new InstallDownloadListener(this);

    TaskHost callback;

    /**
     * Plugin id.
     */
    String pluginId;

    Context context;

    public PluginDownloadTask(Context context, String pluginId, TaskHost callback) {
        this.callback = callback;
        this.pluginId = pluginId;
        this.context = context;
        this.pluginDir = this.context.getFilesDir() + "/plugins/";
    }

    /**
     * Check whether there is an available downloaded apk file.
     * 
     * @param id
     * @param downloadListener
     * @return 0 when the downloaded file has the expected version,
     *         1 when there is no available file,
     *         2 when there is a running download task
     */
    private int checkDownloadState(String id, DownloadManager.DownloadListener downloadListener) {

        String downloadedApk = Environment.getExternalStorageDirectory() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/" + id + ".apk";
        File apkFile = new File(downloadedApk);
        int resultCode ;
        // Without a config entry, localVersion stays "0" and downloadId stays -1. Such a plugin
        // can therefore return 0 only if the downloaded apk's version compares equal to "0", and
        // it never returns 2.
        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(id);
        String localVersion = "0";
        long downloadId = -1;
        if (pluginInfo != null) {
            localVersion = pluginInfo.version;
            downloadId = pluginInfo.downloadId;
        }
        // Example: Downloads/<id>.apk at version 2.1 with config version 2.1 gives 0; with config
        // version 2.2 the check falls through to the download-id test.
        if (apkFile.exists()
                && PluginConfigManager.getInstance().isEqualIgnoreCase(
                        PluginConfigManager.getPackageVersion(context, downloadedApk), localVersion)) {

            resultCode = 0;

        } else if (downloadId > 0) {
            // register the download listener for progress bar
            DownloadManager.getInstance(context).registerListener(this.context, downloadId, downloadListener);
            resultCode = 2;
        } else {
            // file not exist
            resultCode = 1;
        }

        return resultCode;
    }

    private void startDownload(String id) {
        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(id);

        // Without a config entry, the status query runs against id -1.
        long downloadId =  -1;
        if (pluginInfo != null) {
            downloadId = pluginInfo.downloadId;

        } 
        DownloadStatus ds = new DownloadStatus(downloadId);
        DownloadManager.getInstance(context).queryStatus(ds);
        // A restart happens only for status 4 with the network available; any other status leaves
        // the existing download as it is.
        if (ds.getStatus() == 4 && NetworkUtils.isNetworkAvailable(context)) {
            // clear download

            PluginConfigManager.getInstance().updateDownloadInfo(pluginId, -1, context, pluginInfo.updateFlag);
            DownloadManager.getInstance(context).removeDownload(downloadId);
            DownloadManager.getInstance(context).unregisterListener(context, downloadId,
                    downloadListener);
            long new_downloadId = DownloadManager.getInstance(this.context).download(pluginId, pluginInfo.url, false, false,
                    false);

            DownloadManager.getInstance(context).registerListener(this.context, new_downloadId, this.downloadListener);
            if (new_downloadId != -1) {
                PluginConfigManager.getInstance().updateDownloadInfo(pluginId,
                        new_downloadId, context, pluginInfo.updateFlag);
            }
        }

    }

    /**
     * Loading the plugin after check the state of download.
     */
    private void loadAfterCheck() {
        // Result 2 takes no action here; completion or failure is then reported through the
        // listener registered in checkDownloadState.
        int result = checkDownloadState(pluginId, downloadListener);
        if (result == 0) {// download success
             
            callback.handleEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
        } else if (result == 1) { // file not exist

            String pathPlugin = pluginDir+ pluginId + ".apk";
            File file = new File(pathPlugin);
            boolean needForce = PluginConfigManager.getInstance().isForceUpdate(pluginId);
            if (file.exists()) {// 有apk
                PluginRegistry.getInstance().createAndLoad(false, context, pluginId, needForce,
                        needForce ? false : true,
                        PluginConfigManager.getInstance().getActivity());

            } else {
                PluginConfigManager.getInstance().getActivity().b(pluginId, needForce);
               
            }

        }

    }

    @Override
    public void execute() {
        if (!PluginConfigManager.getInstance().isForceUpdate(pluginId)) {
            PluginRegistry.getInstance().loadPlugin(false,context ,pluginId, false, true,
                    PluginConfigManager.getInstance().getActivity());
            return;
        }else{
            // startDownload has to run before loadAfterCheck, because checkDownloadState reads the
            // download id from the config, and a restart has just stored a new id there.
            startDownload(pluginId);
            PluginConfigManager.getInstance().getActivity().c(pluginId, true);
            loadAfterCheck();
        }

    }
}
