// Stand-in for the Baidu Search SDK's SuggestionSearch (not the real SDK). The app never creates
// one (the type is only held and destroyed); the stand-in has no place data to suggest from.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

    private volatile boolean destroyed;

    private SuggestionSearch() {
    }

    /** Releases the search; it answers nothing afterwards. */
    public void destroy() {
        destroyed = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }
}
