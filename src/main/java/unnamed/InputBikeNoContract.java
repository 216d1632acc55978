package unnamed;

public interface InputBikeNoContract {

    /**
     * The screen where the bike number is typed to request an unlock.
     */
    interface InputBikeNoView extends RideView {

        String getBikeNo();

        void showLoading(String message);

        void onLockSuccess();
    }
}
