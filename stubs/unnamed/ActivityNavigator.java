/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's UI helpers. Dialogs are the activity's managed dialogs, known by their id;
 * a dialog shown with a message shows it in its loading text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class ActivityNavigator {

    /** The message of the loading dialog shown last. */
    public static String loadingMessage;

    private ActivityNavigator() {
    }

    public static void showDialog(Activity activity, int id, String message) {
        loadingMessage = message;
        if (!activity.isFinishing()) {
            activity.showDialog(id);
        }
    }

    public static void safeShowDialog(Activity activity, int id, String message) {
        showDialog(activity, id, message);
    }

    public static void postResult(Activity activity, int id, String message) {
        showDialog(activity, id, message);
    }

    public static void dismissDialog(Activity activity, int id) {
        try {
            activity.dismissDialog(id);
        } catch (IllegalArgumentException notShown) {
            // the dialog was never shown
        }
    }

    public static void safeDismissDialog(Activity activity, int id) {
        dismissDialog(activity, id);
    }

    public static void navigateTo(Activity activity, int id) {
        dismissDialog(activity, id);
    }

    public static void postEvent(Activity activity, int id) {
        dismissDialog(activity, id);
    }

    public static void finishActivity(Activity activity, int animation) {
        activity.finish();
    }

    public static void finish(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
