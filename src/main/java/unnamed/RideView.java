/*
 * Callbacks a presenter uses to show toasts and errors, dismiss loading, and get a Context or
 * resource strings.
 */
package unnamed;

import android.content.Context;

public interface RideView {

    void showToast(String msg);

    void showError(String msg);

    Context getContext2();

    void dismissLoading();

    public String getString2(int resId);

}
