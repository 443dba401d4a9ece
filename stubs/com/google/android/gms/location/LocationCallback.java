// Stands in for Play services' com.google.android.gms.location.LocationCallback: receives the
// fixes requested through a FusedLocationProviderClient.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
