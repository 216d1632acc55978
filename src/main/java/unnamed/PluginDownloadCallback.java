/*
 * Wraps a caller's ResultCallback around the plugin-info request. A valid PluginResponse goes to
 * handleResponse, then the manager's pendingUpdate flag is set and its config reloaded before the
 * caller's onResponse runs. A result that is not a PluginResponse, or one that fails its validity
 * check, is reported as onError with code 0 and an empty message. An error from the request clears
 * pendingUpdate. A null listener is skipped in every path.
 */
package unnamed;

import android.content.Context;

class PluginDownloadCallback implements ResultCallback {
    final PluginConfigManager manager;
  final ResultCallback listener;
  final Context context;

    PluginDownloadCallback(PluginConfigManager config, ResultCallback resultcallback, Context context1) {
        this.manager = config;
        this.listener = resultcallback;
        this.context = context1;
    }

    @Override
  public void onError(int i, int code, String s) {
      if (listener != null)
          listener.onError(i, code, s);
      this.manager.pendingUpdate = false;
  }

    @Override
  public void onResponse(int i, Object obj, String s) {
      if (!(obj instanceof PluginResponse)) {
          if (this.listener != null)
              this.listener.onError(i, 0, "");
          return;
      }
      PluginResponse response = (PluginResponse) obj;
      if (response != null && response.checkResponseValidity()) {
          PluginConfigManager.handleResponse(this.manager, response, this.context);
          this.manager.pendingUpdate = true;
          this.manager.loadConfig(context);
          if (this.listener != null) {
              this.listener.onResponse(i, obj, s);
              return;
          }
      } else if (this.listener != null) {
          this.listener.onError(i, 0, "");
          return;
      }
  }
}
