// Stand-in for the Baidu Search SDK's OnGetSuggestionResultListener (not the real SDK).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
