/*
 * Carries suggestion items to onDataReady; setSuggestions stores the given list reference without
 * copying.
 */
package unnamed;

import java.util.List;

public class SuggestionHolder {
	private List<SuggestionItem> suggestions;
	
	public SuggestionHolder() {
	}
	
	public void setSuggestions(List<SuggestionItem> suggestions) {
		this.suggestions = suggestions;
	}
}
