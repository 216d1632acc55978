/*
 * Task run when a newer online version exists. On Wi-Fi it starts a silent download and loads the
 * current plugin at once. Otherwise it shows the upgrade prompt, unless the plugin has no config
 * entry or was marked ignored, in which case it only loads. Confirming the prompt runs upgrade,
 * which discards any download id stored in the config and starts a fresh non-silent download.
 * UpdateDownloadListener then reports completion or failure. The config's stored download id is
 * the state shared by these steps and the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A task to execute when a new online version is available.
 */
public class PluginUpdateTask implements TaskHost.Task {
    private DownloadManager.DownloadListener downloadListener = new UpdateDownloadListener(this);

    private View.OnClickListener upgradeClickListener = new UpdateConfirmListener(this);

    private View.OnClickListener cancelClickListener = new UpdateCancelListener(this);

    private static final String TAG = PluginUpdateTask.class.getSimpleName();

    TaskHost callback;

    /**
     * Plugin id.
     */
    String pluginId;

    Context context;

    public PluginUpdateTask(Context context, String id,
            TaskHost _callback) {
        this.callback = _callback;
        pluginId = id;
        this.context = context;
    }

    private void checkAndDownload(String pluginId) {
        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(pluginId);
        long downloadId = -1;
        if (pluginInfo != null) {
            downloadId = pluginInfo.downloadId;
        }
        // Only a stored id above 0 is discarded; -1 or 0 goes straight on to the new download in
        // upgradePlugin.
        if (downloadId > 0) {


            startDownload(pluginId, downloadId);

        }
    }

    /**
     * Clears the stored download id, removes the existing download and stops listening to it.
     * 
     * @param id
     * @param downloadId
     */
    private void startDownload(String id, long downloadId) {

        // The stored id is reset to -1 with a null update flag, so the config stops referring to
        // the download removed next.
        PluginConfigManager.getInstance().updateDownloadInfo(id, -1,
                context, null);
        DownloadManager.getInstance(context).removeDownload(downloadId);
        DownloadManager.getInstance(context).unregisterListener(context, downloadId, downloadListener);
    }

    private void upgradePlugin(boolean slient) {
        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(pluginId);
        if (pluginInfo != null) {
            long downloadId = DownloadManager.getInstance(this.context).download(pluginId, pluginInfo.url, false, true,
                    slient);
            // If download returns -1, nothing is recorded or registered, so no listener events
            // follow.
            if (downloadId != -1) {
                PluginConfigManager.getInstance().getActivity().c(pluginId, false);
                PluginConfigManager.getInstance().updateDownloadInfo(pluginId,
                        downloadId, this.context, null);
                DownloadManager.getInstance(this.context).registerListener(this.context, downloadId, downloadListener);
            }
        }else{
            // With no config entry there is no URL to download from, so b is called on the
            // activity instead.
            PluginConfigManager.getInstance().getActivity().b(pluginId, false, false);
        }

    }

    private void handleUpdate() {

        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(pluginId);

        if (NetworkUtils.isWifi(context)) {
            // The silent download runs while the installed version is loaded; its completion is
            // reported later through UpdateDownloadListener.
            upgradePlugin(true);
            PluginRegistry.getInstance().loadPlugin(false, context, pluginId, false, true,
                    PluginConfigManager.getInstance().getActivity());
        } else {
            if (pluginInfo != null && !PluginConfigManager.getInstance().isIgnored(context, pluginId)) {
                PluginConfigManager.getInstance().getActivity().a();
                PluginConfigManager.getInstance().getActivity()
                        .b(upgradeClickListener,
                                cancelClickListener, false);

            } else {
                PluginRegistry.getInstance().loadPlugin(false, context, pluginId, false, true,
                        PluginConfigManager.getInstance().getActivity());
            }

        }

    }

    /**
     * checkAndDownload must run first, because upgradePlugin overwrites the stored id with the new
     * download's id.
     */
    final void upgrade() {
        checkAndDownload(pluginId);
        upgradePlugin(false);
    }

    @Override
    public void execute() {
        handleUpdate();
    }

}
