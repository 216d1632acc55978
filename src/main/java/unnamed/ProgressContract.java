/*
 * Declares the loading, animation and header-offset calls a progress view supports.
 */
package unnamed;

public interface ProgressContract {
    interface ProgressView extends RideView {
        void showLoading(String message);

        void startAnimation();

        void setOffset(float headerHeight, float offset);

        void stopAnimation();

        void clearAnimation();
    }
}
