/*
 * Task run after loading fails. execute shows the confirm/cancel prompt through the activity's a
 * and b when the plugin has a config entry. Without an entry, it shows dialog 0 and first requests
 * plugin info, and PluginInstallCallback shows the same prompt when the reply arrives. Confirming
 * calls startDownload, which downloads from the config URL, watches progress with
 * RetryDownloadListener and records the new id with update flag "2". Cancelling is handled by
 * RetryCancelListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

/**
 * A task to execute in case loading has failed. Asks the user to download the plugin again.
 */
public class PluginRetryTask implements TaskHost.Task {
    private static final String TAG = PluginRetryTask.class.getSimpleName();

    private DownloadManager.DownloadListener downloadListener = new RetryDownloadListener(this);

     /**
      * Package-private so that PluginInstallCallback and RetryDownloadListener can show the same
      * prompt again with these listeners.
      */
     View.OnClickListener confirmClickListener = new StartClickListener(this);

     View.OnClickListener cancelClickListener = new RetryCancelListener(this);

    Context context;

    /**
     * Plugin id.
     */
    String pluginId;

    TaskHost callback;

    public PluginRetryTask(Context context, String id, TaskHost callback) {

        this.context = context;
        this.pluginId = id;
        this.callback = callback;
    }

     final void startDownload() {
        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(pluginId);

        if (pluginInfo != null) {
            long downloadId = DownloadManager.getInstance(this.context).download(pluginId, pluginInfo.url, false,
                    false, false);
            // The activity call and the config update below run only for a real id; download
            // returning -1 records nothing.
            DownloadManager.getInstance(context).registerListener(context, downloadId, downloadListener);

            if (downloadId != -1) {
                PluginConfigManager.getInstance().getActivity()
                        .c(pluginId, true);
                PluginConfigManager.getInstance().updateDownloadInfo(pluginId,
                        downloadId, context, "2");

            }
        } else {
            // With no config entry there is no URL to download from, so b is called on the
            // activity instead.
            PluginConfigManager.getInstance().getActivity()
                    .b(pluginId, true, false);
        }
    }

    private void checkAndInstall() {

        PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(pluginId);
        if (pluginInfo == null) {// not known yet, check for updates first

            ActivityNavigator.safeShowDialog(
                    PluginConfigManager.getInstance().getActivity(),
                    0, "");
            PluginConfigManager.getInstance().checkUpdates(context,
                    new PluginInstallCallback(this));
        } else {
            PluginConfigManager.getInstance().getActivity().a();
            PluginConfigManager.getInstance()
                    .getActivity().b(confirmClickListener, cancelClickListener, true);
        }
    }

    @Override
    public void execute() {
         checkAndInstall();
    }

}
