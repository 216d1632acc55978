/*
 * Server response model whose data holds an array of PluginInfo items, with a validity check that
 * inspects each item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PluginResponse implements ResponseModel {
	public PluginResponse.ResponseData data;

	@Override
	public boolean checkResponseValidity() {
		boolean result = false;
		// Valid when data and items are set and every item is non-null with a non-empty name, url
		// and version; an empty items array counts as valid.
		if(this.data != null && this.data.items != null) {
			if(this.data.items.length > 0) {
				PluginInfo[] items;
				int count = (items = this.data.items).length;

				for(int index = 0; index < count; ++index) {
					PluginInfo item = items[index];
					if(item == null || TextUtils.isEmpty(item.name) || TextUtils.isEmpty(item.url) || TextUtils.isEmpty(item.version)) {
						return result;
					}
				}
			}

			result = true;
		}

		return result;
	}

	@Override
	public void storeResponse(Context context) {
	}

	public static class ResponseData {
		public PluginInfo[] items;
	}
}
