/*
 * Download listener for PluginRetryTask that reads the stored download id on each update. Status 8
 * unregisters the listener, resets the id with flag "2", passes the status to the activity's a and
 * fires the download-complete event. Status 16 resets the id, removes and unregisters the
 * download, and shows the retry prompt again with the task's listeners. Other statuses go to a.
 * Every activity call passes true.
 */
package unnamed;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;

class RetryDownloadListener implements DownloadManager.DownloadListener {
    final PluginRetryTask owner;

    RetryDownloadListener(PluginRetryTask owner1) {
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
  	   PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, "2");

      PluginConfigManager.getInstance().getActivity().a(owner.pluginId, downloadStatus, true);
      owner.callback.handleEvent(EventEnum.EVENT_DOWNLOADCOMPLETE.getValue());

 
  } else if (downloadStatus.getStatus() == 16) {
   
      PluginConfigManager.getInstance().updateDownloadInfo(owner.pluginId, -1, owner.context, "2");     
  	    DownloadManager.getInstance(owner.context).removeDownload(downloadId);      
  	    DownloadManager.getInstance(owner.context).unregisterListener(owner.context,downloadId,this);
  	    PluginConfigManager.getInstance().getActivity().a(owner.confirmClickListener, owner.cancelClickListener, true);
  	

   
  } else {
      PluginConfigManager.getInstance().getActivity().a(owner.pluginId, downloadStatus, true);//通知UI更新进度，显示到已下载进度条中去
  }
  }
}
