/*
 * Checks the download splash and the tile menu against a local server from StandInServer, which
 * serves database files from the folder it is given. Each test chooses what the server holds by
 * the folder it passes, or starts no server at all. The splash answers asynchronously, so
 * nextStarted and the dialog loops idle the main looper and poll until a result appears or ten
 * seconds pass. Menu tests copy the shipped databases, build Unit_1, drive tiles, dialogs and list
 * rows, and compare what was started using describe.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvodor.standin.StandInServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * FullVersionSplash against the stand-in server (first download, version check and update), and the
 * tile menu it opens: Unit_1 with MenuFragment's tiles, its action-bar dialog and its Back guard.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuHubTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Database file names in the order the app lists them; the tests pick single files by index,
	 * for example 6 to 10.
	 */
	private final String[] dbs = app.getResources().getStringArray(R.array.dbs_arrays);
	private StandInServer server;

	@After
	public void stopServer() throws Exception {
		// Tests that start no server leave this null. The download-failure test also nulls it
		// after stopping early, so stop is not called twice.
		if (server != null) server.stop();
	}

	private Intent nextStarted() throws InterruptedException {
		Intent next = null;
		// Each round first idles the main looper so that results posted from background work are
		// delivered, then checks for a started activity; after 10 s the method returns null.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		return next;
	}

	private FullVersionSplash splash(String key, String value) {
		return Robolectric.buildActivity(FullVersionSplash.class, new Intent(app, FullVersionSplash.class).putExtra(key, value)).setup().get();
	}

	private static String version(File db) {
		// Reads the first column of the first row of tbl_DBVersion, which the asserts compare as
		// the file's version text.
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = d.rawQuery("select * from tbl_DBVersion", null);
		c.moveToFirst();
		String v = c.getString(0);
		c.close();
		d.close();
		return v;
	}

	@Test
	public void freshInstallDownloadsTheDatabasesAndOpensTheMenu() throws Exception {
		server = StandInServer.start(0, new File("src/main/assets"));
		// With AppDbVersion 0 and no local copies, the splash fetches every file, shows a success
		// toast and opens the menu. The downloads must equal the served assets byte for byte.
		splash("AppDbVersion", "0");
		assertEquals(Unit_1.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("Update Success!", ShadowToast.getTextOfLatestToast());
		for (String db : dbs)
			assertTrue(db, Arrays.equals(Files.readAllBytes(new File("src/main/assets", db).toPath()),
					Files.readAllBytes(new File(MyUtilities.getFolderPath(app) + db).toPath())));
	}

	@Test
	public void checkUpdateOffersTheNewerDatabaseAndYesBringsTheServersCopy() throws Exception {
		TestDatabases.copyAll(app);
		File folder = tmp.newFolder("dbs");
		for (String db : dbs)
			Files.copy(new File("src/main/assets", db).toPath(), new File(folder, db).toPath());
		// Raises dbs[6]'s version to 2 in the server's copy only, so the server's file is newer
		// than the local one.
		SQLiteDatabase d = SQLiteDatabase.openDatabase(new File(folder, dbs[6]).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		d.execSQL("update tbl_DBVersion set Version = ?", new Object[] {"2"});
		d.close();
		server = StandInServer.start(0, folder);
		// Adds a table to local database 2. The check after the update shows that this file was
		// left in place while dbs[6] was replaced.
		d = TestDatabases.open(app, 2);
		d.execSQL("create table kept (x)");
		d.close();

		splash("Mode", "CheckUpdate");
		androidx.appcompat.app.AlertDialog offer = null;
		for (long end = System.currentTimeMillis() + 10000; offer == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		}
		assertEquals(app.getString(R.string.buyer_message_1), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
		// While the offer is showing, no screen has been started yet.
		assertNull(shadowOf(app).getNextStartedActivity());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Unit_1.class.getName(), nextStarted().getComponent().getClassName());
		// After Yes, the local dbs[6] carries the server's version, 2.
		assertEquals("2", version(new File(MyUtilities.getFolderPath(app) + dbs[6])));
		d = TestDatabases.open(app, 2);
		assertEquals(1, d.rawQuery("select * from sqlite_master where name = 'kept'", null).getCount());
		d.close();
	}

	@Test
	public void aConnectionErrorGivesTheCodesToastAndOffersNothing() throws Exception {
		TestDatabases.copyAll(app);
		// No server is started, so the check cannot connect; the loop below waits for the first
		// toast rather than for an activity.
		splash("Mode", "CheckUpdate");
		for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Connection Error !!!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sameVersionOpensTheMenu() throws Exception {
		TestDatabases.copyAll(app);
		server = StandInServer.start(0, new File("src/main/assets"));
		// The version of each database, as CheckVersion2 answers them.
		splash("AppDbVersion", String.join("|", Collections.nCopies(dbs.length, "1")));
		// All versions match, so the menu opens and no toast is shown.
		assertEquals(Unit_1.class.getName(), nextStarted().getComponent().getClassName());
		assertNull(ShadowToast.getLatestToast());
	}

	/** Removes the local copy of dbs[6] and runs the update check, which offers it; returns the offer. */
	private androidx.appcompat.app.AlertDialog offerForAMissingDatabase() throws Exception {
		TestDatabases.copyAll(app);
		assertTrue(new File(MyUtilities.getFolderPath(app) + dbs[6]).delete());
		server = StandInServer.start(0, new File("src/main/assets"));
		splash("Mode", "CheckUpdate");
		androidx.appcompat.app.AlertDialog offer = null;
		for (long end = System.currentTimeMillis() + 10000; offer == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		}
		return offer;
	}

	@Test
	public void checkUpdateOffersADatabaseMissingHereAndYesBringsIt() throws Exception {
		offerForAMissingDatabase().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Unit_1.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1", version(new File(MyUtilities.getFolderPath(app) + dbs[6])));
	}

	@Test
	public void anUpdateWhoseDownloadFailsSaysSo() throws Exception {
		androidx.appcompat.app.AlertDialog offer = offerForAMissingDatabase();
		server.stop(); // the connection is lost before Yes
		server = null;
		// The download now fails, yet the menu still opens, with a Download Error toast.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Unit_1.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("Download Error!", ShadowToast.getTextOfLatestToast());
	}

	private Unit_1 menu() throws Exception {
		TestDatabases.copyAll(app);
		Unit_1 unit = Robolectric.buildActivity(Unit_1.class).setup().get();
		// Idled so that work posted while the menu was being built finishes before its tiles are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return unit;
	}

	private static String describe(Intent intent) {
		if (intent == null) return "-";
		// Gives the short class name without its leading dot, then the extras sorted by key as
		// ;key=value, for example "GoogleMapActivity3;City=Here!;GeoLoc=16.8,96.15". A null intent
		// gives "-".
		StringBuilder sb = new StringBuilder(intent.getComponent().getShortClassName().replaceFirst("^\\.", ""));
		Bundle extras = intent.getExtras();
		for (String key : extras == null ? Collections.<String>emptySet() : new TreeSet<>(extras.keySet()))
			sb.append(';').append(key).append('=').append(extras.get(key));
		return sb.toString();
	}

	@Test
	public void everyTileAsShippedOpensItsScreen() throws Exception {
		Unit_1 unit = menu();
		// One entry per visible tile, in display order: the tile's tag, a space, then describe of
		// what its tap started.
		String[] expected = {
				"gps_create_route_pressed RegistrationForm2",
				"gps_import_route_pressed ExportFormActivity;ActivityTitle=" + app.getString(R.string.menu_title_6) + ";Status=Import",
				"gps_route_saved_pressed GoogleSavedLocationsActivity",
				"gps_map_pressed GoogleMapActivityMain;Mode=Local",
				"note_insert_location_pressed GoogleMapActivity3;City=Here!;GeoLoc=16.8,96.15",
				"note_send_my_location_pressed GoogleMapActivity6;ByWhat=Web",
				"nearest_city_pressed GPS_AudioRecordActivity",
				"nearest_city_alarm_pressed SpeedTrackingActivity",
				"ticket_agent_pressed MainGeneralActivity;DBName=" + dbs[6] + ";TBName=tbl_TicketAgent",
				"pagoda_ticket_pressed MainGeneralActivity;DBName=" + dbs[7] + ";TBName=tbl_PagodaTicket",
				"ship_boat_ticket_pressed MainGeneralActivity;DBName=" + dbs[9] + ";TBName=tbl_ShipTicket",
				"train_ticket_pressed MainGeneralActivity;DBName=" + dbs[10] + ";TBName=tbl_TrainTicket",
				"plain_ticket_pressed MainGeneralActivity;DBName=" + dbs[8] + ";TBName=tbl_PlainTicket" };
		String[] seen = new String[expected.length];
		for (int i = 0; i < expected.length; i++) {
			// Tiles get view ids counting up from 3333, in display order.
			android.view.View tile = unit.findViewById(3333 + i);
			// Captured before the click, so a dialog left over from an earlier tile is not
			// mistaken for a new one.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			tile.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// A new dialog holding editText asks for a place, so it gets typed coordinates and OK.
			// Any other new dialog is a list and is answered with its first item.
			if (dialog != before && dialog.findViewById(R.id.editText) != null) {
				((EditText) dialog.findViewById(R.id.editText)).setText("16.8,96.15");
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else if (dialog != before) {
				shadowOf(dialog).clickOnItem(0);
			}
			shadowOf(Looper.getMainLooper()).idle();
			seen[i] = tile.getTag() + " " + describe(shadowOf(app).getNextStartedActivity());
		}
		assertEquals(Arrays.asList(expected), Arrays.asList(seen));
		// Row 18 of the shipped tbl_Main hides the five tiles whose tap does nothing.
		assertNull(unit.findViewById(3333 + expected.length));
	}

	@Test
	public void aNameInRow18HidesItsTile() throws Exception {
		TestDatabases.copyAll(app);
		SQLiteDatabase d = TestDatabases.open(app, 0);
		// FlagNo in row 18 holds tile tags joined by "|". Naming two tiles here instead of the
		// shipped five leaves 13 + 5 − 2 = 16 tiles, and gps_export_route_pressed, hidden as
		// shipped, shows again.
		d.execSQL("update tbl_Main set FlagNo = ? where SerialNo = 18", new Object[] {"gps_map_pressed|audio_files_pressed"});
		d.close();
		Unit_1 unit = Robolectric.buildActivity(Unit_1.class).setup().get();
		Set<String> tiles = new TreeSet<>();
		// Walks the ids up from 3333 until the first id with no view.
		for (int i = 0; unit.findViewById(3333 + i) != null; i++)
			tiles.add((String) unit.findViewById(3333 + i).getTag());
		assertEquals(16, tiles.size());
		assertFalse(tiles.contains("gps_map_pressed"));
		assertFalse(tiles.contains("audio_files_pressed"));
		assertTrue(tiles.contains("gps_export_route_pressed"));
	}

	private void pickAction(Unit_1 unit, int row) {
		// imageButton opens the action-bar dialog; rows 1 to 4 are picked below.
		unit.findViewById(R.id.imageButton).performClick();
		androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// Passes the row's own view, built by the adapter, so the click listener receives a real
		// view for that position.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void actionBarDialogCopiesTheIdTogglesVibrateAndShares() throws Exception {
		// A known ANDROID_ID, so the text that row 1 copies can be compared.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		Unit_1 unit = menu();
		pickAction(unit, 1);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("9774d56d682e549c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Row 2 turns VBON to NO. The reopened dialog then labels that row Vibrate ON, and a
		// second pick turns it back to YES.
		pickAction(unit, 2);
		assertEquals("NO", new MyUtilities().getPreferenceValue(unit, "VBON"));
		assertEquals("Vibrate OFF!", ShadowToast.getTextOfLatestToast());
		unit.findViewById(R.id.imageButton).performClick();
		ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("Vibrate ON", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.mytitle)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		pickAction(unit, 2);
		assertEquals("YES", new MyUtilities().getPreferenceValue(unit, "VBON"));

		pickAction(unit, 3);
		// Row 3 opens AdvertiseActivity with no extras; row 4 shares the store link for this
		// package through a chooser.
		assertEquals("AdvertiseActivity", describe(shadowOf(app).getNextStartedActivity()));
		pickAction(unit, 4);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void typedPlacesReplaceAnOriginWithoutADotAndOpenTheRouteMap() throws Exception {
		Unit_1 unit = menu();
		// An origin with no dot, such as "16,96", is not used. Both typed places are taken
		// instead: the first becomes the origin and the second the destination.
		new MyUtilities().storePreferenceKeyValue(app, "OrgLoc", "16,96");
		((MenuFragment) unit.getFragmentManager().findFragmentById(R.id.layout_id_2)).LoadSelectDialog("", "TwoPlace");
		for (String typed : new String[] {"16.8,96.15", "16.9,96.2"}) {
			// Item 9 of the chooser opens a text entry for typed coordinates, which is read from
			// the next latest dialog.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
			AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(entry).getView()).setText(typed);
			entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("GoogleMapActivity8;DesLocName=16.9,96.2;DesTitle=To Here;OrgLocName=16.8,96.15;OrgTitle=From Here",
				describe(shadowOf(app).getNextStartedActivity()));
	}

	@Test
	public void backIsHeldWhileTheRouteAlarmRuns() throws Exception {
		Unit_1 unit = menu();
		// Makes the shadow ActivityManager report NearestPlaceAlarmService2 as running, which is
		// what the Back guard checks.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, NearestPlaceAlarmService2.class);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setServices(Collections.singletonList(running));
		unit.onBackPressed();
		assertFalse(unit.isFinishing());
		assertEquals(app.getString(R.string.nearestcityon),
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		// Once no services are reported running, Back finishes the menu.
		shadowOf(am).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		unit.onBackPressed();
		assertTrue(unit.isFinishing());
	}
}
