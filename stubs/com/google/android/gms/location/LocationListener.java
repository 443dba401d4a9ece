// Stands in for Play services' com.google.android.gms.location.LocationListener: receives the
// fixes requested through LocationServices.FusedLocationApi.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
