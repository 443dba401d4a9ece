package com.welvodor.vehiclespeedalarm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The route between two places: OrgLocName and DesLocName ("lat,lng"), marked with OrgTitle and
 * DesTitle, and the line between them.
 */
public class GoogleMapActivity8 extends AppCompatActivity implements OnMapReadyCallback {
	String OrgLocName, DesLocName, OrgTitle, DesTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gogle_map_draw_routing_activity);
		OrgLocName = getIntent().getStringExtra("OrgLocName");
		DesLocName = getIntent().getStringExtra("DesLocName");
		OrgTitle = getIntent().getStringExtra("OrgTitle");
		DesTitle = getIntent().getStringExtra("DesTitle");
		// The two-place choosers keep the pair in OrgLoc/DesLoc until it is shown; the next pick starts anew.
		MyUtilities myUtils = new MyUtilities();
		myUtils.storePreferenceKeyValue(this, "OrgLoc", "");
		myUtils.storePreferenceKeyValue(this, "DesLoc", "");
		GoogleMapActivityMain.ShowMap(this, OrgLocName, DesLocName);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		LatLng from = GoogleMapActivityMain.ToLatLng(OrgLocName);
		LatLng to = GoogleMapActivityMain.ToLatLng(DesLocName);
		googleMap.addMarker(new MarkerOptions().position(from).title(OrgTitle));
		googleMap.addMarker(new MarkerOptions().position(to).title(DesTitle));
		googleMap.addPolyline(new PolylineOptions().add(from, to));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((from.latitude + to.latitude) / 2,
				(from.longitude + to.longitude) / 2), 12));
	}
}
