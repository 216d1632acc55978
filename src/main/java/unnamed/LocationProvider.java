/*
 * Abstract base for location sources: the subclass sets itself up in initialize, runs with start
 * and stop, and reaches the registered listeners through getListeners. Listeners are held by
 * identity in a CopyOnWriteArrayList, so each loop walks a snapshot and removal inside a loop does
 * not throw. Removing the last listener stops the source, and release drops all listeners and then
 * calls the subclass clear.
 */
package unnamed;

import android.content.Context;

import com.norbenex.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class for location sources that notify registered listeners.
 */
public abstract class LocationProvider {

    public final String longitudeKey = "LONGITUDE";
    public final String latitudeKey = "LATITUDE";

    protected final int timeoutMs = 3000;
    private Context context;
    private List<LocationListener2> listeners;

    public LocationProvider(Context context) {
        this.context = context;
        this.listeners = null;
        // initialize runs from this constructor before the list is assigned and before subclass
        // field initializers have run, so an override must not depend on either.
        initialize(this.context);
        this.listeners = new CopyOnWriteArrayList<>();
    }

    protected Context getContext() {
        return this.context;
    }

    public abstract void initialize(Context context);

    public interface LocationListener2 {
        void onLocationChanged(LatLngData clientData);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void clear();

    public void addListener(LocationListener2 listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>(2);
            }
            // Duplicates are found by reference, not equals, so adding the same object twice keeps
            // one entry.
            boolean isSeat = false;
            for (LocationListener2 temp : listeners) {
                if (temp != null) {
                    if (temp == listener) {
                        isSeat = true;
                    }
                }
            }
            if (!isSeat) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(LocationListener2 listener) {
        if (listener != null) {
            if (!listeners.isEmpty()) {
                for (LocationListener2 temp : listeners) {
                    if (temp != null) {
                        if (temp == listener) {
                            listeners.remove(temp);
                        }
                    }
                }
                // stop runs only when this call leaves the list empty.
                if (listeners.isEmpty()) {
                    stop();
                }
            }
        }
    }

    protected List<LocationListener2> getListeners() {
        return listeners;
    }

    /**
     * Clears listeners without calling stop; tearing down the source is left to the subclass
     * clear.
     */
    public void release() {
        if (listeners != null) {
            listeners.clear();
        }
        clear();
    }
}
