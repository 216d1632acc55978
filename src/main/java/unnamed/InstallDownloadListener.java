/*
 * Download listener for PluginDownloadTask that reads the plugin's stored download id from the
 * config map on every status update, using -1 when the map has no entry. Status 8 unregisters the
 * listener, resets the stored id to -1 and fires the download-complete event on the owner's host.
 * Status 16 resets the id, removes the download, unregisters and calls b on the activity with the
 * force-update flag. Any other status is passed to the activity's a together with that flag.
 */
package unnamed;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

class InstallDownloadListener implements DownloadManager.DownloadListener {
    final PluginDownloadTask owner;

     InstallDownloadListener(PluginDownloadTask owner1) {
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
      if (pluginInfo != null) {
          PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, pluginInfo.updateFlag);
      }
      owner.callback.handleEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());

 
  } else if (downloadStatus.getStatus() == 16) {
      if (pluginInfo != null) {
          PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, pluginInfo.updateFlag);
      }
  	    DownloadManager.getInstance(owner.context).removeDownload(downloadId);
  	    
  	   
  	    DownloadManager.getInstance(owner.context).unregisterListener(owner.context,downloadId,this);
  	  	 PluginConfigManager.getInstance().getActivity().b(owner.pluginId, PluginConfigManager.getInstance().isForceUpdate(owner.pluginId));
  	

   
  } else {
      PluginConfigManager.getInstance().getActivity().a(owner.pluginId, downloadStatus, PluginConfigManager.getInstance().isForceUpdate(owner.pluginId));//通知UI更新进度，显示到已下载进度条中去
  }
  }
}
