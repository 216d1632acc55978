package unnamed;

import android.support.v4.app.Fragment;

/**
 * The two methods differ only in which transaction method receives the container id and fragment.
 */
public class FragmentHelper {

    public static void addFragment(db fragmentManager, Fragment fragment, int containerResId) {
        de fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(containerResId,fragment);
        fragmentTransaction.b();
    }

    public static void replaceFragment(db fragmentManager, Fragment fragment, int containerResId) {
        de fragmentTransaction = fragmentManager.a();
        fragmentTransaction.b(containerResId,fragment);
        fragmentTransaction.b();
    }

}
