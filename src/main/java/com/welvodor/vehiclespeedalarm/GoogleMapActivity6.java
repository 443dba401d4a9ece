/*
 * onMapReady starts high-accuracy location updates every second on the main looper. Share takes
 * the first fix: it removes the updates, marks and centres the position, formats it and opens a
 * share chooser. A non-null hereMarker means sharing has already run, so later callbacks do
 * nothing. onDestroy removes the updates too, covering a screen closed before any fix.
 */
package com.welvodor.vehiclespeedalarm;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * Sends my location: at the first fix it marks the current position and shares it, as the
 * saved-places screen shares a place: ByWhat "Web" as a maps address, otherwise as "lat,lng".
 */
public class GoogleMapActivity6 extends AppCompatActivity implements OnMapReadyCallback {
	GoogleMap mMap;
	Marker hereMarker;
	String ByWhat;
	FusedLocationProviderClient mFusedLocationClient;
	LocationCallback mLocationCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map_activity_2);
		ByWhat = getIntent().getStringExtra("ByWhat");
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map2)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// The client is created only once the map is ready, which is why onDestroy checks it for
		// null.
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		mLocationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				Share(locationResult.getLastLocation());
			}
		};
		try {
			// Without the location permission this throws SecurityException, no fix ever arrives
			// and nothing is shared.
			mFusedLocationClient.requestLocationUpdates(LocationRequest.create().setInterval(1000)
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), mLocationCallback, Looper.getMainLooper());
			Toast.makeText(this, "Please wait!", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			Toast.makeText(this, "Location permission is off!", Toast.LENGTH_SHORT).show();
		}
	}

	void Share(Location location) {
		// Updates already delivered before removal still call Share, and this guard keeps the
		// chooser from opening twice.
		if (hereMarker != null)
			return;
		mFusedLocationClient.removeLocationUpdates(mLocationCallback);
		LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
		hereMarker = mMap.addMarker(new MarkerOptions().position(here).title("Here!"));
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
		// Locale.US keeps the decimal point, so the text stays "lat,lng" in any locale. For
		// example, 1.5 and -2.25 become "1.500000,-2.250000".
		String geo = String.format(Locale.US, "%.6f,%.6f", here.latitude, here.longitude);
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// A null or other ByWhat shares the bare coordinates, because TextUtils.equals accepts
		// null.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.equals(ByWhat, "Web") ? "http://maps.google.com/maps?q=" + geo + "&iwloc=A" : geo);
		startActivity(Intent.createChooser(sharingIntent, "Share"));
	}

	@Override
	protected void onDestroy() {
		// Null when the map never became ready, so there are no updates to remove.
		if (mFusedLocationClient != null)
			mFusedLocationClient.removeLocationUpdates(mLocationCallback);
		super.onDestroy();
	}
}
