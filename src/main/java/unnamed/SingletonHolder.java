/*
 * Lazily created process-wide instance. The second null check inside the class lock stops threads
 * that pass the first check together from each constructing one.
 */
package unnamed;

public final class SingletonHolder {
    private static SingletonHolder instance = null;

    private SingletonHolder() {
    }

    public static SingletonHolder getInstance() {
        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new SingletonHolder();
                }
            }
        }
        return instance;
    }
}
