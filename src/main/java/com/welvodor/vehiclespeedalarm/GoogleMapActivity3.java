package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one place on the map: GeoLoc ("lat,lng") with City as the marker's title.
 */
public class GoogleMapActivity3 extends AppCompatActivity implements OnMapReadyCallback {
	String City, GeoLoc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map_activity_3);
		City = getIntent().getStringExtra("City");
		GeoLoc = getIntent().getStringExtra("GeoLoc");
		// The insert-location dialog sends its text as typed.
		GoogleMapActivityMain.ShowMap(this, GeoLoc);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		LatLng place = GoogleMapActivityMain.ToLatLng(GeoLoc);
		googleMap.addMarker(new MarkerOptions().position(place).title(City));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
	}
}
