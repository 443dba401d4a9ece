package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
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
		if (!MyUtilities.IsLatLngCorrect(GeoLoc)) {
			Toast.makeText(this, "Wrong latitude and longitude! Try Again.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map2)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		LatLng place = GoogleMapActivityMain.ToLatLng(GeoLoc);
		googleMap.addMarker(new MarkerOptions().position(place).title(City));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
	}
}
