/*
 * Robolectric tests of MainGeneralActivity as a directory: the count in the title, the row
 * dialog's map, phone and website entries, the drawer's city filter, and the Select, Select2 and
 * TwoPlace hand-offs to the route maps. Each test builds the activity with the extras the menu
 * sends. It then taps rows with performItemClick and checks either the dialog that opened or the
 * intent that was started.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryListTest {
	/**
	 * The Robolectric application that the helpers share; its shadow records every started
	 * activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void databases() throws Exception {
		// Runs before each test, so every test reads the same starting databases.
		TestDatabases.copyAll(app);
	}

	/** Starts the list with the extras the menu tiles and the choosers send. */
	private MainGeneralActivity start(int db, String table, String status, String origin) {
		// db indexes R.array.dbs_arrays, for example 6 with "tbl_TicketAgent". Status and
		// OrgLocName are sent together, and only when status is non-null.
		Intent intent = new Intent(app, MainGeneralActivity.class)
				.putExtra("DBName", app.getResources().getStringArray(R.array.dbs_arrays)[db])
				.putExtra("TBName", table);
		if (status != null) intent.putExtra("Status", status).putExtra("OrgLocName", origin);
		return Robolectric.buildActivity(MainGeneralActivity.class, intent).setup().get();
	}

	/** Each row's texts joined by "|", rows by "/". */
	private static String rows(ListView list) {
		// Reads the seven text ids in a fixed order and skips any that a row lacks or hides, so a
		// two-line row reads "Shwe Express|Aung Mingalar bus station".
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			List<String> texts = new ArrayList<>();
			for (int id : new int[] {R.id.tv_Myanmar, R.id.tv_English, R.id.mytitle, R.id.mytitle2, R.id.title, R.id.description, R.id.tv_Number}) {
				TextView text = row.findViewById(id);
				if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
			}
			rows.add(String.join("|", texts));
		}
		return String.join("/", rows);
	}

	/**
	 * The title is in the action bar's custom view, not in the activity title.
	 */
	private static String title(MainGeneralActivity activity) {
		return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}

	private static ListView list(MainGeneralActivity activity) {
		return activity.findViewById(R.id.listView);
	}

	/**
	 * A null view still runs the list's item listener. The returned dialog is simply the latest
	 * one shown, which may come from an earlier tap.
	 */
	private static AlertDialog tap(ListView list, int position) {
		list.performItemClick(null, position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Each call takes one intent off the recorded queue, so a second call returns the next start,
	 * or null.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Entries 6 to 10 of dbs_arrays go with the five ticket tables in order. Each title's count
	 * must equal the adapter's count.
	 */
	@Test
	public void eachTileListsItsTableWithTheCountInTheTitle() {
		String[] tables = {"tbl_TicketAgent", "tbl_PagodaTicket", "tbl_PlainTicket", "tbl_ShipTicket", "tbl_TrainTicket"};
		int[] counts = {4, 3, 3, 3, 3};
		for (int i = 0; i < 5; i++) {
			MainGeneralActivity activity = start(6 + i, tables[i], null, null);
			assertEquals(tables[i], "Tickets (" + counts[i] + ")", title(activity));
			assertEquals(tables[i], counts[i], list(activity).getAdapter().getCount());
		}
		assertTrue(rows(list(start(6, "tbl_TicketAgent", null, null))).startsWith(
				"Shwe Express|Aung Mingalar bus station/Golden Travel|Downtown office/Mandalar Tours|Near the palace/"));
		assertTrue(rows(list(start(7, "tbl_PagodaTicket", null, null))).startsWith("Shwedagon Pagoda|South gate counter/"));
	}

	/**
	 * Row 0 has two phones, so its dialog lists the map position and both numbers. Position 2 is
	 * the second phone, which starts ACTION_DIAL with a tel: URI.
	 */
	@Test
	public void aRowWithTwoPhonesOffersItsFieldsAndDialsTheSecond() {
		AlertDialog dialog = tap(list(start(6, "tbl_TicketAgent", null, null)), 0);
		assertEquals("View in map|16.8700,96.1950 (open the map)/Phone 1|01-111111 (tap to dial)/Phone 2|09-222222222 (tap to dial)",
				rows(dialog.getListView()));
		dialog.getListView().performItemClick(null, 2, 2);
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:09-222222222", dial.getDataString());
	}

	/**
	 * The drawer's first row totals every city: 4 = 2 + 1 + 1. Position 3 picks Naypyitaw, which
	 * leaves one row and a title ending " (1)". That row's dialog also offers two websites.
	 */
	@Test
	public void aCityInTheDrawerLeavesOnlyItsAgentsTheirCountAndTheirFields() {
		MainGeneralActivity activity = start(6, "tbl_TicketAgent", null, null);
		ListView drawer = activity.findViewById(R.id.left_drawer);
		assertEquals("All|Agents in every city|4/Yangon|2/Mandalay|1/Naypyitaw|1", rows(drawer));
		drawer.performItemClick(null, 3, 3);
		assertEquals("Capital Tickets|Myoma market", rows(list(activity)));
		assertTrue(title(activity), title(activity).endsWith(" (1)"));
		AlertDialog dialog = tap(list(activity), 0);
		assertEquals("View in map|19.7450,96.1297 (open the map)/Phone 1|067-777777 (tap to dial)"
				+ "/Website 1|http://capital.example (tap to open)/Website 2|http://capital.example/m (tap to open)",
				rows(dialog.getListView()));
	}

	/**
	 * With Status "Select", a tap starts GoogleMapRoutingActivity with the row's position as
	 * DESTINATION and its name as GeoTitle, then finishes the list.
	 */
	@Test
	public void selectHandsTheRowOnAsRoutingDestination() {
		MainGeneralActivity activity = start(9, "tbl_ShipTicket", "Select", null);
		tap(list(activity), 1);
		Intent next = started();
		assertEquals(GoogleMapRoutingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("21.9850,96.0650", next.getStringExtra("DESTINATION"));
		assertEquals("Gawein Jetty", next.getStringExtra("GeoTitle"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * "Select2" passes the given origin through unchanged as OrgLocName and sends the tapped row
	 * to GoogleMapActivity8 as the destination.
	 */
	@Test
	public void select2HandsTheGivenOriginAndTheRowOnToTheRouteMap() {
		MainGeneralActivity activity = start(10, "tbl_TrainTicket", "Select2", "16.80,96.15");
		tap(list(activity), 0);
		Intent next = started();
		assertEquals(GoogleMapActivity8.class.getName(), next.getComponent().getClassName());
		assertEquals("16.80,96.15", next.getStringExtra("OrgLocName"));
		assertEquals("16.7810,96.1620", next.getStringExtra("DesLocName"));
		assertEquals("Yangon Central Station", next.getStringExtra("DesTitle"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * The first tap saves the row's position in the OrgLoc preference and shows a chooser of
	 * eleven keys. Key 3, PagodaTicket, reopens the list on tbl_PagodaTicket with Status still set
	 * to TwoPlace.
	 */
	@Test
	public void twoPlaceTakesTheOriginHereAndTheDestinationFromTheChosenList() {
		MainGeneralActivity first = start(6, "tbl_TicketAgent", "TwoPlace", "");
		AlertDialog chooser = tap(list(first), 0);
		assertEquals("16.8700,96.1950", new MyUtilities().getPreferenceValue(app, "OrgLoc"));
		ListView keys = chooser.getListView();
		List<String> offered = new ArrayList<>();
		for (int i = 0; i < keys.getAdapter().getCount(); i++) offered.add((String) keys.getAdapter().getItem(i));
		assertEquals(Arrays.asList("BusStations", "BusLine", "TicketAgent", "PagodaTicket", "ShipTicket", "TrainTicket",
				"PlainTicket", "Cities", "SavedPlaces", "LatAndLon", "Other"), offered);
		assertTrue(rows(keys).startsWith("Bus stations/"));
		keys.performItemClick(null, 3, 3);
		Intent pagodas = started();
		assertEquals("tbl_PagodaTicket", pagodas.getStringExtra("TBName"));
		assertEquals("TwoPlace", pagodas.getStringExtra("Status"));

		// The second list is built from the started intent itself, so it gets the same extras. Its
		// tap pairs the saved origin with the tapped pagoda for GoogleMapActivity8.
		MainGeneralActivity second = Robolectric.buildActivity(MainGeneralActivity.class, pagodas).setup().get();
		tap(list(second), 0);
		Intent route = started();
		assertEquals(GoogleMapActivity8.class.getName(), route.getComponent().getClassName());
		assertEquals("16.8700,96.1950", route.getStringExtra("OrgLocName"));
		assertEquals("Shwe Express", route.getStringExtra("OrgTitle"));
		assertEquals("16.7983,96.1496", route.getStringExtra("DesLocName"));
		assertEquals("Shwedagon Pagoda", route.getStringExtra("DesTitle"));
		assertTrue(second.isFinishing());
	}

	@Test
	public void twoPlaceReplacesAnOriginWithoutADotAndATypedPlaceStaysUntilOk() {
		// A stored origin without a dot, "16,96", is overwritten by the tapped row's position, and
		// DesLoc reads empty.
		new MyUtilities().storePreferenceKeyValue(app, "OrgLoc", "16,96");
		MainGeneralActivity activity = start(6, "tbl_TicketAgent", "TwoPlace", "");
		AlertDialog chooser = tap(list(activity), 0);
		assertEquals("16.8700,96.1950", new MyUtilities().getPreferenceValue(app, "OrgLoc"));
		assertEquals("", new MyUtilities().getPreferenceValue(app, "DesLoc"));

		// Position 9 is LatAndLon, which opens a text entry instead of finishing the list.
		chooser.getListView().performItemClick(null, 9, 9);
		assertFalse(activity.isFinishing());
		AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(entry).getView()).setText("16.80,96.15");
		entry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs anything the OK click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent route = started();
		assertEquals(GoogleMapRoutingActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("16.80,96.15", route.getStringExtra("DESTINATION"));
		assertTrue(activity.isFinishing());
	}
}
