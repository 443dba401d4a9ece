package com.welvodor.vehiclespeedalarm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
 * The map. With Mode "Local" (speed screen menu, map tile) it shows the current position and the
 * saved places. From the location and route forms (AudioFile, GeoTitle, GeoLocation) it shows the
 * form's point, and a tap picks a point: it goes back as "lat,lng" in the GeoLoc preference, which
 * the form reads in onRestart.
 */
public class GoogleMapActivityMain extends AppCompatActivity implements OnMapReadyCallback {
	GoogleMap mMap;
	Marker hereMarker;
	String Mode, GeoTitle, GeoLocation;
	FusedLocationProviderClient mFusedLocationClient;
	LocationCallback mLocationCallback;

	/** "lat,lng" as the forms and the saved places hold it. */
	static LatLng ToLatLng(String geo) {
		String[] array = geo.split(",");
		return new LatLng(Double.parseDouble(array[0]), Double.parseDouble(array[1]));
	}

	/**
	 * Shows the map of a screen sent places as "lat,lng"; when one of them is not, it says "Wrong latitude
	 * and longitude!" and the screen closes.
	 */
	static <T extends AppCompatActivity & OnMapReadyCallback> void ShowMap(T activity, String... geoLocs) {
		for (String geoLoc : geoLocs) {
			if (!MyUtilities.IsLatLngCorrect(geoLoc)) {
				Toast.makeText(activity, "Wrong latitude and longitude! Try Again.", Toast.LENGTH_SHORT).show();
				activity.finish();
				return;
			}
		}
		((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map2)).getMapAsync(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_map);
		Mode = getIntent().getStringExtra("Mode");
		GeoTitle = getIntent().getStringExtra("GeoTitle");
		GeoLocation = getIntent().getStringExtra("GeoLocation");
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map2)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		if (TextUtils.equals(Mode, "Local")) {
			String[] DBNameArr = getResources().getStringArray(R.array.dbs_arrays);
			DataBaseHelper3 dbhelper = new DataBaseHelper3(this, DBNameArr[2]);
			SQLiteDatabase db = dbhelper.OpenMyReadableDatabase();
			// Favourites first, as the saved-places list orders them; the camera starts on the first.
			Cursor c = db.rawQuery("SELECT Title, Address FROM tbl_Location Order by Favourite DESC", null);
			while (c.moveToNext()) {
				if (MyUtilities.IsLatLngCorrect(c.getString(1))) {
					mMap.addMarker(new MarkerOptions().position(ToLatLng(c.getString(1))).title(c.getString(0)));
					if (c.isFirst())
						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ToLatLng(c.getString(1)), 12));
				}
			}
			c.close();
			db.close();
			dbhelper.close();
		} else {
			if (MyUtilities.IsLatLngCorrect(GeoLocation)) {
				mMap.addMarker(new MarkerOptions().position(ToLatLng(GeoLocation)).title(GeoTitle));
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ToLatLng(GeoLocation), 15));
			}
			mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng point) {
					new MyUtilities().storePreferenceKeyValue(GoogleMapActivityMain.this, "GeoLoc",
							String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude));
					finish();
				}
			});
		}
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		mLocationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				ShowHere(locationResult.getLastLocation());
			}
		};
		try {
			mFusedLocationClient.requestLocationUpdates(LocationRequest.create().setInterval(1000)
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), mLocationCallback, Looper.getMainLooper());
		} catch (SecurityException e) {
			// Without the location permission the map shows no current position.
		}
	}

	/** The current position; the camera goes to it at the first fix unless the form's point is shown. */
	void ShowHere(Location location) {
		LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
		if (hereMarker != null) {
			hereMarker.setPosition(here);
			return;
		}
		hereMarker = mMap.addMarker(new MarkerOptions().position(here).title("Here!"));
		if (TextUtils.equals(Mode, "Local") || !MyUtilities.IsLatLngCorrect(GeoLocation))
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
	}

	@Override
	protected void onDestroy() {
		if (mFusedLocationClient != null)
			mFusedLocationClient.removeLocationUpdates(mLocationCallback);
		super.onDestroy();
	}
}
