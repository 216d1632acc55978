/*
 * One search suggestion: city, district and keyword come from the constructor, and location is
 * filled in afterwards by onGetSuggestionResult.
 */
package unnamed;

import com.norbenex.common.map.basemap.model.LatLngData;

public class SuggestionItem {
	public String city;
	public String district;
	public String keyword;
	public LatLngData location;
	
	public SuggestionItem(String city, String district, String keyword) {
		this.city = city;
		this.district = district;
		this.keyword = keyword;
	}
}
