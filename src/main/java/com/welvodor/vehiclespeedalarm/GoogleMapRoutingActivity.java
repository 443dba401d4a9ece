/*
 * Shows a destination marker and a straight line to it from either a fixed "lat,lng" origin or the
 * device's live location. onCreate only reads the extras; nothing touches the map until onMapReady
 * supplies it. onMapReady then draws one fixed route, or starts location updates whose callback
 * redraws the route through ShowRoute. onDestroy stops those updates.
 */
package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;
import android.os.Looper;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;

/**
 * The route to DESTINATION ("lat,lng"), titled GeoTitle, from OrgLocName, or from the current
 * position (following it) when OrgLocName holds no "lat,lng".
 */
public class GoogleMapRoutingActivity extends AppCompatActivity implements OnMapReadyCallback {
	GoogleMap mMap;
	LatLng destination;
	Marker fromMarker;
	Polyline route;
	String DESTINATION, GeoTitle, OrgLocName;
	FusedLocationProviderClient mFusedLocationClient;
	LocationCallback mLocationCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gogle_map_routing_activity);
		DESTINATION = getIntent().getStringExtra("DESTINATION");
		GeoTitle = getIntent().getStringExtra("GeoTitle");
		OrgLocName = getIntent().getStringExtra("OrgLocName");
		// The choosers send a typed destination as it is.
		GoogleMapActivityMain.ShowMap(this, DESTINATION);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// destination must be set before ShowRoute can run, since every route ends at it.
		destination = GoogleMapActivityMain.ToLatLng(DESTINATION);
		mMap.addMarker(new MarkerOptions().position(destination).title(GeoTitle));
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 12));
		// A valid origin gives a static route and creates no location client, so onDestroy has
		// nothing to remove.
		if (MyUtilities.IsLatLngCorrect(OrgLocName)) {
			ShowRoute(GoogleMapActivityMain.ToLatLng(OrgLocName), "From Here!");
			return;
		}
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		// Every fix calls ShowRoute; after the first one, the marker and line only move.
		mLocationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				ShowRoute(new LatLng(locationResult.getLastLocation().getLatitude(),
						locationResult.getLastLocation().getLongitude()), "Here!");
			}
		};
		try {
			// Fixes are requested every 1000 ms at high accuracy and delivered on the main thread,
			// where the map may be changed.
			mFusedLocationClient.requestLocationUpdates(LocationRequest.create().setInterval(1000)
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), mLocationCallback, Looper.getMainLooper());
		} catch (SecurityException e) {
			// Without location permission, only the destination marker is shown.
			Toast.makeText(this, "Location permission is off!", Toast.LENGTH_SHORT).show();
		}
	}

	/** The origin's marker and the line from it to the destination; later fixes move them. */
	void ShowRoute(LatLng from, String title) {
		// fromMarker and route are assigned together, so a non-null marker means the polyline
		// exists too.
		if (fromMarker != null) {
			fromMarker.setPosition(from);
			route.setPoints(Arrays.asList(from, destination));
			return;
		}
		fromMarker = mMap.addMarker(new MarkerOptions().position(from).title(title));
		route = mMap.addPolyline(new PolylineOptions().add(from, destination));
		// Centres on the midpoint at zoom 12; for example, 16.80,96.15 to 16.78,96.16 centres on
		// 16.79,96.155. Later fixes leave the camera where it is.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((from.latitude + destination.latitude) / 2,
				(from.longitude + destination.longitude) / 2), 12));
	}

	@Override
	protected void onDestroy() {
		// Null when the fixed-origin branch returned early.
		if (mFusedLocationClient != null)
			mFusedLocationClient.removeLocationUpdates(mLocationCallback);
		super.onDestroy();
	}
}
