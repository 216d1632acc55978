/*
 * Mutable record of one plugin's configuration; fields default to non-null values, downloadId to
 * -1.
 */
package unnamed;

public class PluginInfo {
	public String name = "";
	public String version = "";
	public String url = "";
	public long downloadId = -1L;
	public String info = "";
	public String updateFlag = "0";
	public String key = "";
	public String size = "0";
	public String iconUrl = "";
}
