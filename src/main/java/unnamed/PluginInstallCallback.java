/*
 * Result callback that PluginRetryTask passes to checkUpdates. Both outcomes first dismiss dialog
 * 0 on the activity. A response then calls a and passes the retry task's confirm and cancel
 * listeners to b. An error calls b with the plugin id instead.
 */
package unnamed;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

 class PluginInstallCallback implements ResultCallback {
        
      final PluginRetryTask owner;
      
     PluginInstallCallback(PluginRetryTask owner1) {
          owner=owner1;
      }
     
     @Override
     public void onResponse(int requestCode, Object response, String rawContent) {
        
         ActivityNavigator.safeDismissDialog(
                 PluginConfigManager.getInstance().getActivity(),
                 0);
         PluginConfigManager.getInstance().getActivity().a();
         PluginConfigManager.getInstance().getActivity().b(owner.confirmClickListener, owner.cancelClickListener, true);
         
     }
     
     @Override
     public void onError(int requestCode,int errCode, String errContent) {
        
         ActivityNavigator.safeDismissDialog(
                 PluginConfigManager.getInstance().getActivity(),
                 0);
         PluginConfigManager.getInstance().getActivity()
         .b(owner.pluginId, true, false);
     
     }
  }
