/*
 * Tracks live activities in a set so that all but one can be finished at once. Callers add and
 * remove activities as they come and go. finishAllExcept finishes the rest and leaves only the
 * kept activity in the set. Every method on an instance locks the same monitor.
 */
package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Iterator;

public class ActivityHolder {

    private final String TAG = "ActivityHolder";

    private HashSet<Activity> activities = new HashSet<>();

    /**
     * Built the first time getInstance is called, when this nested class is initialised.
     */
    static class SingletonHolder {
        private static final ActivityHolder INSTANCE = new ActivityHolder();
    }

    public static final ActivityHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ActivityHolder() {
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            while (activities.contains(activity)) {
                activities.remove(activity);
            }
        }
    }

    /**
     * Finishes each tracked activity that is not already finishing, except self, which is compared
     * by reference. The set is then rebuilt to hold only self, or nothing when self is null.
     */
    public synchronized void finishAllExcept(Activity self) {
        AppLogger.logDebugMessage(TAG, "finishAllExceptSelf | self=" + self);
        int size = activities == null ? 0 : activities.size();
        AppLogger.logInfo(TAG, "holder size " + size);
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null && !activity.isFinishing()) {
                AppLogger.logWarn(TAG, "finishAll | activity=" + activity.getClass().getName());
                if (self != activity) {
                    activity.finish();
                }
            }
        }
        activities = new HashSet<>();
        if (self != null) {
            activities.add(self);
        }
    }
}
