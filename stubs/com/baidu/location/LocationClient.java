// Stand-in for the Baidu Location SDK's LocationClient (not the real SDK). It hands on to
// Android's LocationManager: start() asks the GPS provider (when the option opens GPS) and the
// network provider for updates every scan span, and first reports the newest last known fix.
// Each fix reaches the registered listeners on the main thread, with type 61 (GPS) or 161
// (network); when no provider may be asked, one report of type 62 (no fix). Coordinates are
// passed on as the providers give them; the stand-in map uses the same ones. Under Robolectric a
// run sets fixes through the shadow of LocationManager (simulateLocation / setLastKnownLocation).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Object pendingToken = new Object();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) {
                report(toBDLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Does nothing while already started. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        boolean asked = false;
        Location newest = null;
        if (manager != null) {
            List<String> known = manager.getAllProviders();
            for (String provider : providers) {
                if (known == null || !known.contains(provider)) {
                    continue;
                }
                try {
                    manager.requestLocationUpdates(provider, Math.max(0, option.scanSpan), 0f, systemListener,
                            Looper.getMainLooper());
                    asked = true;
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // This provider may not be asked; the others still are.
                }
            }
        }
        final BDLocation first = !asked ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0)
                : newest != null ? toBDLocation(newest) : null;
        if (first != null) {
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        report(first);
                    }
                }
            }, pendingToken, SystemClock.uptimeMillis());
        }
    }

    public synchronized void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(pendingToken);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    private static BDLocation toBDLocation(Location location) {
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, location.getLatitude(), location.getLongitude());
    }

    private void report(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
