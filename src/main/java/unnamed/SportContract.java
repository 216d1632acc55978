/*
 * Declares the loading, error and empty states a sport view shows.
 */
package unnamed;

public interface SportContract {
    interface SportView extends RideView {
        void showLoading();

        void hideLoading();

        void showError2(String errorMessage);

        void showEmpty();
    }
}
