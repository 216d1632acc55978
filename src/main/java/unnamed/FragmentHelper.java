/*
 * Wraps a single add or replace into a fragment container in its own committed transaction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerResId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerResId,fragment);
        // commit schedules the transaction rather than running it at once, and throws if the
        // host's state has already been saved.
        fragmentTransaction.commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerResId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerResId,fragment);
        fragmentTransaction.commit();
    }

}
