// Stand-in for the Baidu Search SDK's SuggestionResult (not the real SDK): places matching a
// typed keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {
        public String city;
        public String district;
        public String key;
        public LatLng pt;
    }

    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions == null ? new ArrayList<SuggestionInfo>() : new ArrayList<>(suggestions);
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
