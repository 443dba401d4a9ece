// Stands in for Play services' com.google.android.gms.location.FusedLocationProviderClient: hands
// on to android.location.LocationManager's GPS provider, at the request's interval, delivering
// each fix to the callback on the given looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each callback to its own GPS listener, so a repeat request replaces the old listener and
 * removal can find it.
 */
public class FusedLocationProviderClient {
    private final LocationManager lm;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Every Task here is already complete, unlike the real client's, which complete later.
     */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        removeLocationUpdates(callback);
        listeners.put(callback, l);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, l, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener l = listeners.remove(callback);
        if (l != null) {
            lm.removeUpdates(l);
        }
        return Tasks.forResult(null);
    }
}
