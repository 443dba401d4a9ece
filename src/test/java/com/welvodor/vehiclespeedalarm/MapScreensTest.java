/*
 * Exercises the map screens under Robolectric, with location permission granted and the test
 * databases copied before each test. Each test builds an activity, feeds GPS fixes through the
 * shadow LocationManager with fix, then reads back the GoogleMap obtained by map, whose
 * standInMarkers and standInPolylines list what the screen drew. Taps reach the map fragment's
 * view as a down/up pair of touch events. Points picked on a map travel back to the calling form
 * or into preferences, which the tests check afterwards.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
	Application app;
	/**
	 * Used only to read the preferences the screens write: GeoLoc, OrgLoc and DesLoc.
	 */
	MyUtilities prefs = new MyUtilities();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Granted before any screen starts, so the screens can register for location updates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// Each test starts from freshly copied databases, which supply the saved places such as
		// Home and Office used below.
		TestDatabases.copyAll(app);
	}

	@Test
	public void tapOnTheMapPicksThePointThatTheLocationFormShows() {
		ActivityController<RegistrationForm> form = Robolectric.buildActivity(RegistrationForm.class,
				new Intent(app, RegistrationForm.class).putExtra("Status", "NewLocSave")).setup();
		// The Geo button only records a start request; the picker map is then built by hand from
		// that recorded intent.
		form.get().findViewById(R.id.btn_Geo).performClick();
		GoogleMapActivityMain map = Robolectric.buildActivity(GoogleMapActivityMain.class, shadowOf(app).getNextStartedActivity()).setup().get();
		fix(16.8409, 96.1735);
		assertEquals("Here!", map(map).standInMarkers().get(0).getTitle());

		View view = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map2)).getView();
		// A tap at the centre of the map view, in picking mode, chooses that point and closes the
		// picker.
		tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
		assertTrue(map.isFinishing());
		// The form shows the picked point only after it is back in the foreground, so the test
		// walks it from pause to resume. The point arrives with six decimals (16.8409 becomes
		// 16.840900), and GeoLoc stays empty.
		form.pause().stop().restart().start().resume();
		assertEquals("16.840900,96.173500", ((EditText) form.get().findViewById(R.id.editText_geo)).getText().toString());
		assertEquals("", prefs.getPreferenceValue(app, "GeoLoc"));
	}

	@Test
	public void localMapShowsTheSavedPlacesAndTheCurrentPosition() {
		GoogleMapActivityMain map = Robolectric.buildActivity(GoogleMapActivityMain.class,
				new Intent(app, GoogleMapActivityMain.class).putExtra("Mode", "Local")).setup().get();
		fix(16.79, 96.15);
		List<Marker> markers = map(map).standInMarkers();
		// Four markers: the saved places first, led by Home, then the current position last, at
		// the fix just given.
		assertEquals(4, markers.size());
		assertEquals("Home", markers.get(0).getTitle());
		assertEquals("Here!", markers.get(3).getTitle());
		assertEquals(16.79, markers.get(3).getPosition().latitude, 1e-9);
		// A tap in the viewing mode picks nothing.
		View view = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map2)).getView();
		tap(view, 10, 10);
		assertTrue(!map.isFinishing());
		assertEquals("", prefs.getPreferenceValue(app, "GeoLoc"));
	}

	@Test
	public void onePlaceIsShownWithItsTitle() {
		GoogleMapActivity3 map = Robolectric.buildActivity(GoogleMapActivity3.class, new Intent(app, GoogleMapActivity3.class)
				.putExtra("City", "Office").putExtra("GeoLoc", "16.7801,96.1450")).setup().get();
		// No fix is given here: the single marker comes from the GeoLoc extra, split at the comma
		// into latitude 16.7801 and longitude 96.1450.
		List<Marker> markers = map(map).standInMarkers();
		assertEquals(1, markers.size());
		assertEquals("Office", markers.get(0).getTitle());
		assertEquals(16.7801, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(96.1450, markers.get(0).getPosition().longitude, 1e-9);
	}

	@Test
	public void typedPlaceThatIsNoLatLngClosesTheMap() {
		GoogleMapActivity3 map = Robolectric.buildActivity(GoogleMapActivity3.class, new Intent(app, GoogleMapActivity3.class)
				.putExtra("City", "Here!").putExtra("GeoLoc", "abc")).setup().get();
		// A GeoLoc that does not read as latitude,longitude makes the screen finish with a toast
		// instead of drawing a marker.
		assertTrue(map.isFinishing());
		assertEquals("Wrong latitude and longitude! Try Again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myLocationIsSharedAsAMapsAddress() {
		Robolectric.buildActivity(GoogleMapActivity6.class, new Intent(app, GoogleMapActivity6.class).putExtra("ByWhat", "Web")).setup();
		// The shared address is built from this fix, printed with six decimals per coordinate in
		// the maps query.
		fix(16.8409, 96.1735);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://maps.google.com/maps?q=16.840900,96.173500&iwloc=A", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twoSavedPlacesMakeARouteAndTheNextPickStartsAnew() {
		// The first pick of a pair is held in OrgLoc. The second pick uses it together with its
		// own place to open the route map, and then both keys are cleared, as the asserts below
		// show.
		pickTwoPlace(1);
		GoogleSavedLocationsActivity list = pickTwoPlace(2);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(GoogleMapActivity8.class.getName(), intent.getComponent().getClassName());
		assertTrue(list.isFinishing());
		GoogleMapActivity8 map = Robolectric.buildActivity(GoogleMapActivity8.class, intent).setup().get();
		GoogleMap googleMap = map(map);
		assertEquals(2, googleMap.standInMarkers().size());
		assertEquals("Office", googleMap.standInMarkers().get(0).getTitle());
		assertEquals("Bogyoke Market", googleMap.standInMarkers().get(1).getTitle());
		// The single polyline runs from the first pick (latitude 16.7801) to the second (latitude
		// 16.7804).
		List<LatLng> line = googleMap.standInPolylines().get(0).getPoints();
		assertEquals(1, googleMap.standInPolylines().size());
		assertEquals(16.7801, line.get(0).latitude, 1e-9);
		assertEquals(16.7804, line.get(1).latitude, 1e-9);
		assertEquals("", prefs.getPreferenceValue(app, "OrgLoc"));
		assertEquals("", prefs.getPreferenceValue(app, "DesLoc"));

		// With the keys cleared, a pick starts a new pair, so row 0's place lands in OrgLoc again.
		pickTwoPlace(0);
		assertEquals("16.8409,96.1735", prefs.getPreferenceValue(app, "OrgLoc"));
	}

	@Test
	public void routeFromTheCurrentPositionFollowsIt() {
		GoogleMapRoutingActivity map = Robolectric.buildActivity(GoogleMapRoutingActivity.class, new Intent(app, GoogleMapRoutingActivity.class)
				.putExtra("DESTINATION", "16.7804,96.1537").putExtra("GeoTitle", "Bogyoke Market")).setup().get();
		fix(16.8409, 96.1735);
		GoogleMap googleMap = map(map);
		assertEquals(2, googleMap.standInMarkers().size());
		assertEquals("Bogyoke Market", googleMap.standInMarkers().get(0).getTitle());
		// Advances the main looper's clock by two seconds so delayed work on the screen falls due.
		// The next fix then moves the current-position marker and the start of the line to 16.80.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		fix(16.80, 96.16);
		assertEquals(16.80, googleMap.standInMarkers().get(1).getPosition().latitude, 1e-9);
		List<LatLng> line = googleMap.standInPolylines().get(0).getPoints();
		assertEquals(16.80, line.get(0).latitude, 1e-9);
		assertEquals(16.7804, line.get(1).latitude, 1e-9);
	}

	/** The saved-places list in "TwoPlace" mode, as the route choosers open it, with one row tapped. */
	private GoogleSavedLocationsActivity pickTwoPlace(int row) {
		GoogleSavedLocationsActivity list = Robolectric.buildActivity(GoogleSavedLocationsActivity.class,
				new Intent(app, GoogleSavedLocationsActivity.class).putExtra("Status", "TwoPlace")).setup().get();
		// Clicks the row through the ListView shadow, which calls the list's item-click listener.
		shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(row);
		return list;
	}

	private static GoogleMap map(AppCompatActivity activity) {
		// A one-element array lets the anonymous callback hand the map back out of its scope.
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map2)).getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				map[0] = googleMap;
			}
		});
		// Idling the main looper runs the pending onMapReady; if it never runs, map[0] stays null
		// and the caller gets null.
		shadowOf(Looper.getMainLooper()).idle();
		return map[0];
	}

	private void fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// The fix is stamped with the current wall-clock time and elapsed-realtime, so it is dated
		// now.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		// The shadow passes the location to the listeners registered with LocationManager, and
		// idling then runs whatever those listeners post to the main thread.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart in event time, so the view sees a short tap
		// and not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
