/*
 * Download listener for PluginUpdateTask that reads the stored download id on every update. Status
 * 8 unregisters the listener, resets the id with a null update flag, fires the download-complete
 * event and shows a long toast with the bd_wallet_load_complete_tips string. Status 16 resets the
 * id, removes the download, shows the bd_wallet_load_fail_tips toast, unregisters and calls b on
 * the activity with false. Other statuses are ignored, unlike in the retry and install listeners,
 * so this download passes no progress to the activity.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

class UpdateDownloadListener implements DownloadManager.DownloadListener {
    final PluginUpdateTask owner;

    UpdateDownloadListener(PluginUpdateTask owner1) {
        owner=owner1;
    }

    @Override
   public void onDownloadStatus(DownloadStatus downloadStatus) {
  PluginInfo pluginInfo = PluginConfigManager.getInstance().getConfigMap().get(owner.pluginId);
 
  long downloadId = -1;
  if (pluginInfo != null) {
      downloadId = pluginInfo.downloadId;
  }
  if (downloadStatus.getStatus() == 8) {
     
  	   DownloadManager.getInstance(owner.context).unregisterListener(owner.context, downloadId,
 		           this);
      PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, null);

      owner.callback.handleEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());
          Toast.makeText(
 		          PluginConfigManager.getInstance().getActivity().getApplicationContext(),
 		          ResourceUtil.getString(PluginConfigManager.getInstance().getActivity(), "bd_wallet_load_complete_tips"),
 		          Toast.LENGTH_LONG).show();

  } else if (downloadStatus.getStatus() == 16) {
   
      PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, null);     
  	    DownloadManager.getInstance(owner.context).removeDownload(downloadId);
  	    Toast.makeText(PluginConfigManager.getInstance().getActivity().getApplicationContext(),
                  ResourceUtil.getString(PluginConfigManager.getInstance().getActivity(), "bd_wallet_load_fail_tips"),
                  Toast.LENGTH_LONG).show();
  	    DownloadManager.getInstance(owner.context).unregisterListener(owner.context,downloadId,this);
  	  	 PluginConfigManager.getInstance().getActivity().b(owner.pluginId, false);
  	

   
  } 
  }
}
