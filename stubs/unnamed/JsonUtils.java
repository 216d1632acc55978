/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): JSON helpers, by fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        try {
            return JSON.parseObject(json, type);
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
