/*
 * Robolectric tests for the saved-places list (GoogleSavedLocationsActivity) and for
 * RegistrationForm in the modes chosen by its Status extra: new or edited place, route stop, route
 * name, and audio clip. The copied databases start with three places, Home (SerialNo 1 and a
 * favourite), Office (SerialNo 2) and Bogyoke Market, which several assertions count on. Helpers
 * click list rows and dialog items, run the main looper, and read or write database 2 directly.
 * Positions pass between screens through Intent extras and through the GeoLoc and OrgLoc
 * preferences, which a screen reads again when reload() brings it back.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPlacesTest {
	/**
	 * Set again before each test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Runs before each test, so counts such as the three starting places hold in every test.
		TestDatabases.copyAll(app);
	}

	private static void idle() {
		// Runs every task already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent next() {
		// Each call takes the next recorded started activity off Robolectric's queue, so two calls
		// return two different Intents.
		return shadowOf(app).getNextStartedActivity();
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	private static View row(Activity a, int i) {
		ListView lv = list(a);
		// Builds a fresh row from the adapter, with no view to reuse, so any position can be read
		// whether or not it is laid out on screen.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the index of the first row whose title equals the text, or -1 when none does.
	 */
	private static int rowOf(Activity a, String title) {
		for (int i = 0; i < list(a).getCount(); i++)
			if (text(row(a, i), R.id.tv_Myanmar).equals(title)) return i;
		return -1;
	}

	private static void tap(Activity a, int i) {
		// Passes i as both the position and the id.
		list(a).performItemClick(row(a, i), i, i);
		idle();
	}

	/** Clicks item i of the latest list dialog (the row menu, share menu or a form chooser). */
	private static void pick(int i) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog is either a framework or an AppCompat AlertDialog; any other kind
		// throws ClassCastException here.
		ListView lv = d instanceof AlertDialog ? ((AlertDialog) d).getListView()
				: ((androidx.appcompat.app.AlertDialog) d).getListView();
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		idle();
	}

	private static void button(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	private static String dialogMessage() {
		// Reads the message text of the latest dialog.
		return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message), android.R.id.message);
	}

	private static void reload(ActivityController<?> c) {
		// Takes the screen through onRestart, onStart and onResume, as when the user returns to
		// it, so code that reads preferences or reloads the list then runs.
		c.pause().stop().restart().start().resume();
		idle();
	}

	private ActivityController<RegistrationForm> form(Intent i) {
		// setup() runs create, start and resume, and idle() lets work posted during them run.
		ActivityController<RegistrationForm> c = Robolectric.buildActivity(RegistrationForm.class, i).setup();
		idle();
		return c;
	}

	private static void fill(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void save(Activity a) {
		a.findViewById(R.id.button1).performClick();
		idle();
	}

	private String one(String sql, String... args) {
		SQLiteDatabase db = TestDatabases.open(app, 2);
		Cursor c = db.rawQuery(sql, args);
		// Returns the first column of the first row, or null when the query yields no row.
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return v;
	}

	private void exec(String sql) {
		SQLiteDatabase db = TestDatabases.open(app, 2);
		db.execSQL(sql);
		db.close();
	}

	/**
	 * A null Intent opens the list in its plain mode.
	 */
	private ActivityController<GoogleSavedLocationsActivity> places(Intent i) {
		ActivityController<GoogleSavedLocationsActivity> c = Robolectric.buildActivity(GoogleSavedLocationsActivity.class, i).setup();
		idle();
		return c;
	}

	@Test
	public void listShowsFavouritesFirstWithPositionAndTheStarSurvivesAReload() {
		GoogleSavedLocationsActivity a = places(null).get();
		assertEquals(3, list(a).getCount());
		View home = row(a, 0);
		assertEquals("Home", text(home, R.id.tv_Myanmar));
		assertEquals("Latitude  =>16.8409", text(home, R.id.tv_Lati));
		assertEquals("Longitude =>96.1735", text(home, R.id.tv_Long));
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_Fav).getVisibility());
		// The title counts the places.
		assertEquals("Saved places (3)", text(a.getSupportActionBar().getCustomView(), R.id.title));

		int office = rowOf(a, "Office");
		View v = row(a, office);
		assertEquals(View.INVISIBLE, v.findViewById(R.id.iv_Fav).getVisibility());
		// Calls the listener directly; a long press marks the place as a favourite in
		// tbl_Location.
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), v, office, office);
		assertEquals("1", one("SELECT Favourite FROM tbl_Location Where Title = 'Office'"));

		// A new screen reads the flag back from the database, and a place that was not touched
		// stays unmarked.
		a = places(null).get();
		assertEquals(View.VISIBLE, row(a, rowOf(a, "Office")).findViewById(R.id.iv_Fav).getVisibility());
		assertEquals(View.INVISIBLE, row(a, rowOf(a, "Bogyoke Market")).findViewById(R.id.iv_Fav).getVisibility());
	}

	@Test
	public void twoPlacesAddedThroughTheFormShowInTheList() {
		ActivityController<GoogleSavedLocationsActivity> c = places(null);
		// The add button opens the form in NewLocSave mode.
		c.get().findViewById(R.id.fab).performClick();
		Intent add = next();
		assertEquals(RegistrationForm.class.getName(), add.getComponent().getClassName());
		assertEquals("NewLocSave", add.getStringExtra("Status"));
		assertEquals("New place", add.getStringExtra("ActivityTitle"));

		RegistrationForm f = form(add).get();
		fill(f, R.id.editText_name, "Shwedagon");
		fill(f, R.id.editText_geo, "16.7983,96.1496");
		save(f);
		assertEquals("Location saved.", dialogMessage());
		// The negative button of the "saved" dialog closes the form.
		button(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(f.isFinishing());

		// The second point comes from the map screen, which stores it as GeoLoc.
		ActivityController<RegistrationForm> fc = form(add);
		f = fc.get();
		fill(f, R.id.editText_name, "Sule");
		f.findViewById(R.id.btn_Geo).performClick();
		Intent map = next();
		assertEquals(GoogleMapActivityMain.class.getName(), map.getComponent().getClassName());
		assertEquals("Sule", map.getStringExtra("GeoTitle"));
		// Stores the point the way the map screen does.
		new MyUtilities().storePreferenceKeyValue(app, "GeoLoc", "16.7748,96.1588");
		reload(fc);
		// Returning to the form copies GeoLoc into the position field and clears the preference to
		// "", so a later form does not pick it up.
		assertEquals("16.7748,96.1588", ((EditText) f.findViewById(R.id.editText_geo)).getText().toString());
		assertEquals("", new MyUtilities().getPreferenceValue(app, "GeoLoc"));
		save(f);

		reload(c);
		GoogleSavedLocationsActivity a = c.get();
		// Five rows: the three starting places plus the two added.
		assertEquals(5, list(a).getCount());
		assertEquals("Latitude  =>16.7983", text(row(a, rowOf(a, "Shwedagon")), R.id.tv_Lati));
		assertEquals("Longitude =>96.1588", text(row(a, rowOf(a, "Sule")), R.id.tv_Long));
	}

	@Test
	public void editedPlaceShowsItsNewTitle() {
		ActivityController<GoogleSavedLocationsActivity> c = places(null);
		tap(c.get(), rowOf(c.get(), "Office"));
		// Row menu items used in these tests: 0 view, 1 copy, 2 edit, 3 share, 4 remove.
		pick(2);
		Intent edit = next();
		assertEquals("EditLocSave", edit.getStringExtra("Status"));
		// For places, AudioFile carries the place's SerialNo.
		assertEquals("2", edit.getStringExtra("AudioFile"));
		assertEquals("16.7801,96.1450", edit.getStringExtra("GeoLoc"));

		RegistrationForm f = form(edit).get();
		assertEquals("Office", ((EditText) f.findViewById(R.id.editText_name)).getText().toString());
		fill(f, R.id.editText_name, "New office");
		save(f);
		assertEquals("Location updated.", dialogMessage());

		reload(c);
		// The count stays at 3 because editing updates the row rather than adding one.
		assertEquals(3, list(c.get()).getCount());
		assertEquals(-1, rowOf(c.get(), "Office"));
		assertEquals("Latitude  =>16.7801", text(row(c.get(), rowOf(c.get(), "New office")), R.id.tv_Lati));
	}

	@Test
	public void formRefusesAnEmptyTitleAndABadPosition() {
		RegistrationForm f = form(new Intent(app, RegistrationForm.class).putExtra("Status", "NewLocSave")).get();
		fill(f, R.id.editText_geo, "16.8,96.1");
		save(f);
		// The title is checked before the position.
		assertEquals("Enter the Title!", ShadowToast.getTextOfLatestToast());
		fill(f, R.id.editText_name, "Park");
		fill(f, R.id.editText_geo, "abc");
		save(f);
		// Text that is not "lat,lng" is refused with its own message.
		assertEquals("Wrong latitude and longitude! Try Again.", ShadowToast.getTextOfLatestToast());
		fill(f, R.id.editText_geo, "");
		save(f);
		assertEquals("Enter Loaction!", ShadowToast.getTextOfLatestToast());
		// None of the three tries stores a row, and the form stays open.
		assertEquals("3", one("SELECT count(*) FROM tbl_Location"));
		assertFalse(f.isFinishing());
	}

	@Test
	public void rowMenuViewsCopiesAndShares() {
		GoogleSavedLocationsActivity a = places(null).get();
		int office = rowOf(a, "Office");
		tap(a, office);
		pick(0);
		Intent view = next();
		assertEquals(GoogleMapActivity3.class.getName(), view.getComponent().getClassName());
		assertEquals("Office", view.getStringExtra("City"));
		assertEquals("16.7801,96.1450", view.getStringExtra("GeoLoc"));

		tap(a, office);
		pick(1);
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip holds the title, a newline, and then the position.
		assertEquals("Office\n16.7801,96.1450", cm.getPrimaryClip().getItemAt(0).getText().toString());

		tap(a, office);
		pick(3);
		// Share offers a map link (item 0) or plain coordinates (item 1), each sent through a
		// chooser.
		pick(0);
		Intent share = next();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://maps.google.com/maps?q=16.7801,96.1450&iwloc=A", send.getStringExtra(Intent.EXTRA_TEXT));
		tap(a, office);
		pick(3);
		pick(1);
		send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("16.7801,96.1450", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void removeAsksThenDeletesButKeepsTheFirstRow() {
		GoogleSavedLocationsActivity a = places(null).get();
		tap(a, rowOf(a, "Office"));
		pick(4);
		// Remove first asks, naming the place; the negative button keeps it.
		assertTrue(dialogMessage().contains("Office"));
		button(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1", one("SELECT count(*) FROM tbl_Location Where Title = 'Office'"));
		tap(a, rowOf(a, "Office"));
		pick(4);
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", one("SELECT count(*) FROM tbl_Location Where Title = 'Office'"));
		// The list drops the row at once, without a reload.
		assertEquals(2, list(a).getCount());

		tap(a, rowOf(a, "Home"));
		pick(4);
		button(DialogInterface.BUTTON_POSITIVE);
		// The place with SerialNo 1 cannot be removed, and the dialog says so.
		assertEquals("Sorry! Cannot delete!", dialogMessage());
		assertEquals("1", one("SELECT count(*) FROM tbl_Location Where SerialNo = 1"));
	}

	@Test
	public void twoPlaceReplacesAnOriginWithoutADotAndItsChooserListsEachSourceOnceAndTakesTypedCoordinates() {
		// An origin with no dot in it.
		new MyUtilities().storePreferenceKeyValue(app, "OrgLoc", "16,96");
		ActivityController<GoogleSavedLocationsActivity> c = places(new Intent(app, GoogleSavedLocationsActivity.class).putExtra("Status", "TwoPlace"));
		reload(c);
		GoogleSavedLocationsActivity a = c.get();
		tap(a, rowOf(a, "Office"));
		// Tapping a row replaces that origin with the row's position.
		assertEquals("16.7801,96.1450", new MyUtilities().getPreferenceValue(app, "OrgLoc"));
		// The chooser lists 11 sources, and item 9 asks for typed coordinates.
		assertEquals(11, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
		pick(9);
		assertFalse(a.isFinishing());
		AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(input).getView()).setText("16.9,96.2");
		// The typed text is passed unchanged as the routing screen's DESTINATION, and the list
		// then closes.
		button(DialogInterface.BUTTON_POSITIVE);
		Intent route = next();
		assertEquals(GoogleMapRoutingActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("16.9,96.2", route.getStringExtra("DESTINATION"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void routeStopModeTakesItsPointFromTheSavedListAndAddsTheStop() {
		// In New mode, RefNo is the route key and Title and Remark describe the route.
		ActivityController<RegistrationForm> fc = form(new Intent(app, RegistrationForm.class).putExtra("Status", "New")
				.putExtra("RefNo", "R-1").putExtra("Title", "To work").putExtra("Remark", "Mornings"));
		RegistrationForm f = fc.get();
		f.findViewById(R.id.btn_Geo).performClick();
		// Item 1 of the position chooser opens the saved list to pick a place.
		pick(1);
		Intent pickPlace = next();
		assertEquals(GoogleSavedLocationsActivity.class.getName(), pickPlace.getComponent().getClassName());
		GoogleSavedLocationsActivity a = places(pickPlace).get();
		assertEquals("Pick a saved place", text(a.getSupportActionBar().getCustomView(), R.id.title));
		tap(a, rowOf(a, "Bogyoke Market"));
		// Picking a row closes the list, and returning to the form fills in that place's position.
		assertTrue(a.isFinishing());
		reload(fc);
		assertEquals("16.7804,96.1537", ((EditText) f.findViewById(R.id.editText_geo)).getText().toString());

		fill(f, R.id.editText_name, "Market");
		fill(f, R.id.editText_remark, "Stop 1");
		save(f);
		// The stop is stored under RefNo, with the name, remark and position in Col_C, Col_D and
		// Col_E and the route's Title and Remark in Col_I and Col_J.
		assertEquals("Market|Stop 1|16.7804,96.1537|To work|Mornings", one(
				"SELECT Col_C||'|'||Col_D||'|'||Col_E||'|'||Col_I||'|'||Col_J FROM tbl_RouteListDetails Where Col_B = ?", "R-1"));
	}

	@Test
	public void routeNameAndStopAreEdited() {
		// Col_A is set explicitly so the second form can address the row as 7.
		exec("INSERT INTO tbl_RouteListDetails (Col_A,Col_B,Col_C,Col_D,Col_E,Col_I,Col_J) VALUES (7,'R-2','A','-','16.1,96.1','Old','r')");
		RegistrationForm f = form(new Intent(app, RegistrationForm.class).putExtra("Status", "Edit_1")
				.putExtra("AudioFile", "R-2").putExtra("Title", "Old").putExtra("Remark", "r")).get();
		fill(f, R.id.editText_name, "Renamed");
		save(f);
		assertEquals("Renamed", one("SELECT Col_I FROM tbl_RouteListDetails Where Col_A = 7"));

		f = form(new Intent(app, RegistrationForm.class).putExtra("Status", "Edit_2").putExtra("AudioFile", "7")
				.putExtra("Title", "A").putExtra("Remark", "-").putExtra("GeoLoc", "16.1,96.1").putExtra("Audio", "")).get();
		fill(f, R.id.editText_name, "B");
		fill(f, R.id.editText_geo, "16.2,96.2");
		save(f);
		assertEquals("B,16.2,96.2", one("SELECT Col_C||','||Col_E FROM tbl_RouteListDetails Where Col_A = 7"));
	}

	@Test
	public void audioClipIsChosenThenRenamed() throws Exception {
		Intent newAudio = new Intent(app, RegistrationForm.class).putExtra("Status", "New_Audio").putExtra("Title", "");
		RegistrationForm f = form(newAudio).get();
		f.findViewById(R.id.btn_Audio).performClick();
		// Item 1 of the audio chooser asks for an audio/mpeg file from another app.
		pick(1);
		Intent choose = next();
		assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
		assertEquals("audio/mpeg", choose.getType());
		File src = File.createTempFile("bell", ".mp3");
		try (FileOutputStream out = new FileOutputStream(src)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		// Returning a file Uri copies the 3-byte file into the audio folder under the same name
		// and shows that name in the form.
		shadowOf(f).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
		assertEquals(src.getName(), ((EditText) f.findViewById(R.id.editText_audio)).getText().toString());
		assertEquals(3, new File(MyUtilities.getFolderPath3(app) + src.getName()).length());
		fill(f, R.id.editText_name, "Bell");
		save(f);

		f = form(new Intent(app, RegistrationForm.class).putExtra("Status", "Edit_Audio").putExtra("AudioFile", src.getName())
				.putExtra("Title", "Bell").putExtra("Remark", src.getName())).get();
		fill(f, R.id.editText_name, "Door bell");
		save(f);
		assertEquals("Door bell", one("SELECT Col_B FROM tbl_AudioFile Where Col_C = ?", src.getName()));
	}
}
