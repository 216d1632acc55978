/*
 * Callback for a map mode change, given as an int, and for suggestion data that is ready.
 */
package unnamed;

public interface MapEventListener {

    void onModeChanged(int flip);
    void onDataReady(SuggestionHolder holder);

}
