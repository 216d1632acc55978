/*
 * Builds the plugin-info request sent to the URL given by ServerConfig. The parameters are one
 * cpuinfo value plus one plugin_info[name]=version pair for each element of the JSON array set
 * through setPluginInfo. The reply is parsed as PluginResponse, and the request uses type 0 and a
 * retry count of 0.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoRequest extends BaseRequest {

    public PluginInfoRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public int getRequestType() {
        return 0;
    }

    private String pluginInfo = "";

    public void setPluginInfo(String pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public List buildParams() {
        List list = new ArrayList();
        String cpuInfo = "";

        // cpuinfo is still sent, with an empty value, when no DeviceInfo instance exists.
        if (DeviceInfo.getInstance() != null) {

            cpuInfo = DeviceInfo.getInstance().getCpuInfo();
        }
        list.add(new BasicNameValuePair("cpuinfo", cpuInfo));

        // Example: [{"name":"a","version":"1.0"}] adds plugin_info[a]=1.0. Text that is not a JSON
        // array is caught here, leaving only cpuinfo in the list.
        try {
            JSONArray array = new JSONArray(pluginInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                list.add(new BasicNameValuePair("plugin_info[" + obj.optString("name") + "]", obj
                        .optString("version")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public String getUrl() {
        String url = ServerConfig.getInstance(this.context).getPluginInfoUrl();
        return url;
    }

    public void requestPluginInfo() {
        super.sendRequest(PluginResponse.class);
    }
}
