/*
 * Positive-button handler of the abandon-pay prompt. A click dismisses dialog id 4 on the proxy
 * activity, then calls PayCallBackManager.b().
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;

class AbandonConfirmListener implements View.OnClickListener {
    final PluginFakeActivity plugin;

    AbandonConfirmListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.dismissDialog(plugin.proxyActivity, 4);
        PayCallBackManager.b();
    }
}
