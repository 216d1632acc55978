/*
 * Singleton provider whose Scheduler is the Android main-thread scheduler, so work observed
 * through it runs on the UI thread. The holder creates the instance on the first getInstance call.
 */
package unnamed;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class SecondaryDataSourceProvider implements DataSourceProvider {

    private SecondaryDataSourceProvider() {
    }

    public static SecondaryDataSourceProvider getInstance() {
        return SecondaryHolder.instance;
    }

    @Override
    public Scheduler getDataSource() {
        return AndroidSchedulers.mainThread();
    }

    static class SecondaryHolder {
        private static SecondaryDataSourceProvider instance = new SecondaryDataSourceProvider();
    }
}
