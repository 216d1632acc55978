/*
 * Singleton provider whose Scheduler is RxJava's io pool. The holder class creates the single
 * instance on the first getInstance call.
 */
package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class MainDataSourceProvider implements DataSourceProvider {

    private MainDataSourceProvider() {
    }

    @Override
    public Scheduler getDataSource() {
        return Schedulers.io();
    }

    public static MainDataSourceProvider getInstance() {
        return DataSourceHolder.instance;
    }

    static class DataSourceHolder {
        private static MainDataSourceProvider instance = new MainDataSourceProvider();
    }
}
