/*
 * Cancel handler of the cancelable loading dialog id -1. It logs under tag xl, then treats the
 * cancel as a back press on the proxy activity.
 */
package unnamed;

import android.content.DialogInterface;

class WaitCancelListener implements DialogInterface.OnCancelListener {
    final PluginFakeActivity plugin;

    WaitCancelListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.info("xl", "PluginFake.onDialogCancle@dialog_s1");
        plugin.proxyActivity.onBackPressed();
    }
}
