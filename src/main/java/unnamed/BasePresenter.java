/*
 * Holds the view of a presenter between setView and detachView; the lifecycle hooks are empty, for
 * subclasses to override, and getView returns null after detaching.
 */
package unnamed;

public class BasePresenter<V extends RideView> {

    protected V view;

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void onCreate() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void detachView() {
        view = null;
    }

}
