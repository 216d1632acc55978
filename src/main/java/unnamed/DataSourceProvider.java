/*
 * Declares one method returning the RxJava Scheduler each implementation chooses.
 */
package unnamed;

import rx.Scheduler;

public interface DataSourceProvider {
    
    Scheduler getDataSource();
}
