/*
 * Cancel handler of the cancelable loading dialog id -2. It logs under tag xl and forwards to the
 * plugin's onCancelDialog hook, which is empty unless a subclass overrides it.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PluginFakeActivity plugin;

    DialogCancelListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogUtil.info("xl", "PluginFake.onDialogCancle@dialog_s2");
        plugin.onCancelDialog();
    }
}
