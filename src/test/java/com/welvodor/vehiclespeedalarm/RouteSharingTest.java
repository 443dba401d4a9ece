/*
 * Seeds local database 2 with two points of route-1 before each test and starts the server on an
 * empty folder, so anything the server holds is put there by the test itself. An export places the
 * route on the server and shows a code that the dialog's Copy puts on the clipboard. An import
 * takes that code with the password under a set ANDROID_ID, and the tests compare what lands in
 * tbl_RouteListDetails. form builds any of the edit forms and types into its two fields. waitFor,
 * dismissMessage and count poll the looper, close result dialogs and count rows.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.welvodor.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Route sharing (export for one device, import on it) through the stand-in server, the from/to and
 * saved-route edit forms, and the internet registration form.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSharingTest {
	static final String ROUTE = "route-1";
	/**
	 * The device the export is typed for; imports succeed here only when ANDROID_ID is set to this
	 * value.
	 */
	static final String DEVICE = "9774d56d682e549c";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Application app;
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDatabases.copyAll(app);
		SQLiteDatabase db = TestDatabases.open(app, 2);
		for (int i = 1; i <= 2; i++)
			db.execSQL("INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_E,Col_F,Col_G,Col_H,Col_I,Col_J,Col_K)"
					+ " VALUES (?,?,'-',?,'',?,?,'To work','daily','0')", new Object[] {ROUTE, "Stop " + i, "16.8,96." + i, "1", i});
		db.close();
		// A fresh, empty folder per test, so no earlier upload is found.
		server = StandInServer.start(0, tmp.newFolder());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	/** Starts the form with its extras and types into its two fields. */
	<T extends Activity> T form(Class<T> type, String first, String second, String... extras) {
		Intent intent = new Intent(app, type);
		// Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		if (first != null)
			((EditText) activity.findViewById(R.id.editText_name)).setText(first);
		if (second != null)
			((EditText) activity.findViewById(activity instanceof ExportFormActivity ? R.id.editText_remark : R.id.editText_phone)).setText(second);
		return activity;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Checks every 50 ms for at most 20 s, idling the main looper each time. When time runs
		// out it returns quietly and leaves the caller's asserts to fail.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
	}

	/** Dismisses the latest message dialog; answers its text. */
	static String dismissMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(d).getMessage().toString();
		d.dismiss();
		// Idling after dismiss lets the form handle the dismissal; in the add tests below, that is
		// what finishes the form.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	long count(int db, String where, String... args) {
		SQLiteDatabase d = TestDatabases.open(app, db);
		try {
			// Counts the matching rows of database db, and the finally block closes the database
			// even when the query throws.
			return DatabaseUtils.queryNumEntries(d, "tbl_RouteListDetails", where, args);
		} finally {
			d.close();
		}
	}

	/** Exports the route for DEVICE with the password; answers the code the dialog's Copy puts on the clipboard. */
	String export(String password) throws Exception {
		ExportFormActivity export = form(ExportFormActivity.class, DEVICE, password, "Status", "Export", "AudioFile", ROUTE, "ActivityTitle", "Share");
		// Ticks cb_Lock before sending, which is the setting both import tests rely on.
		export.findViewById(R.id.cb_Lock).performClick();
		export.findViewById(R.id.button1).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If no dialog appeared, the assert's message is the toast's text, which explains the
		// failure.
		assertNotNull(ShadowToast.getTextOfLatestToast(), dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String code = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		// The dialog's message contains the code with a space on each side.
		assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(" " + code + " "));
		return code;
	}

	void importCode(String code, String password) throws Exception {
		// Reset so that the wait below sees only this import's toast.
		ShadowToast.reset();
		ExportFormActivity form = form(ExportFormActivity.class, code, password, "Status", "Import", "ActivityTitle", app.getString(R.string.menu_title_6));
		form.findViewById(R.id.button1).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void routeExportedForADeviceIsImportedThereUnderANewRouteId() throws Exception {
		String code = export("p4ss");
		SQLiteDatabase staging = TestDatabases.open(app, 1);
		// The export writes both route rows into staging database 1, with Col_G '0'.
		assertEquals(2, DatabaseUtils.queryNumEntries(staging, "tbl_RouteListDetails", "Col_B = ? AND Col_G = '0'", new String[] {ROUTE}));
		staging.close();

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		importCode(code, "p4ss");
		assertEquals("Import Done!", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase db = TestDatabases.open(app, 2);
		// Rows under any other route id are the imported ones; ordering by Col_H puts Stop 1
		// first.
		Cursor c = db.rawQuery("SELECT Col_B, Col_C, Col_G, Col_H, Col_I FROM tbl_RouteListDetails WHERE Col_B <> ? ORDER BY Col_H", new String[] {ROUTE});
		assertEquals(2, c.getCount());
		c.moveToFirst();
		String newRoute = c.getString(0);
		assertEquals("Stop 1|0|1|To work", c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3) + "|" + c.getString(4));
		c.moveToNext();
		// Both imported rows share one new route id.
		assertEquals(newRoute, c.getString(0));
		assertEquals("Stop 2", c.getString(1));
		c.close();
		db.close();
	}

	@Test
	public void importWithAnotherPasswordOrOnAnotherDeviceAddsNothing() throws Exception {
		String code = export("p4ss");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		importCode(code, "other");
		// A wrong password and a wrong device give two different toasts, and neither adds a row.
		assertEquals("Error Code! Please, try again.", ShadowToast.getTextOfLatestToast());

		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		importCode(code, "p4ss");
		assertEquals("Code Error! Please, try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(2, "Col_B <> ?", ROUTE));
	}

	@Test
	public void importOfADownloadThatIsNoDatabaseSaysSoAndAddsNothing() throws Exception {
		String code = new EncryptDecrypt().Encrypt(DEVICE, "p4ss");
		// Strips /, + , = and : from the encrypted code to form the file name the import asks the
		// server for.
		String name = code.replace("/", "").replace("+", "").replace("=", "").replace(":", "");
		// Uploads bytes that are not a database under that name, so the import downloads them and
		// fails.
		assertEquals("OK", new WebserviceCall3().runQuery("ProcessData101", "half a download".getBytes(), app.getString(R.string.app_id) + "/" + name + ".dat"));
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		importCode(code, "p4ss");
		assertEquals("Import Error. Try Again!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count(2, "Col_B <> ?", ROUTE));
	}

	@Test
	public void fromToFormAddsAndUpdatesItsPair() {
		FromToEditFormActivity add = form(FromToEditFormActivity.class, "School", "", "Status", "NEW");
		add.findViewById(R.id.button1).performClick();
		// An empty second field is refused with a toast, and the form stays open.
		assertEquals("Enter To Title!", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		((EditText) add.findViewById(R.id.editText_phone)).setText("Market");
		add.findViewById(R.id.button1).performClick();
		assertFalse(add.isFinishing());
		// The form stays open until its result message is dismissed.
		assertEquals("Record added.", dismissMessage());
		assertTrue(add.isFinishing());

		// Edit mode finds the row by AudioFile 1 and writes the two typed fields as its new Title
		// and GeoLoc.
		FromToEditFormActivity edit = form(FromToEditFormActivity.class, "Home 2", "Office 2", "Status", "Edit", "AudioFile", "1", "Title", "Home", "GeoLoc", "Office");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("Record updated.", dismissMessage());
		SQLiteDatabase db = TestDatabases.open(app, 3);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "tbl_Location", "Title = 'School' AND GeoLoc = 'Market'"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "tbl_Location", "AudioFile = 1 AND Title = 'Home 2' AND GeoLoc = 'Office 2'"));
		db.close();
	}

	@Test
	public void savedRouteFormAddsAndRenamesThePoint() {
		SavedRouteEditActivity add = form(SavedRouteEditActivity.class, "Side gate", null, "Status", "NEW");
		add.findViewById(R.id.button1).performClick();
		assertFalse(add.isFinishing());
		assertEquals("Record added.", dismissMessage());
		assertTrue(add.isFinishing());

		// Edit mode fills the name from the Title extra. The point is AudioFile 2 in
		// tbl_GeoPoints, in the database named by saving_route_db.
		SavedRouteEditActivity edit = form(SavedRouteEditActivity.class, null, null, "Status", "Edit", "AudioFile", "2", "Title", "End");
		assertEquals("End", ((EditText) edit.findViewById(R.id.editText_name)).getText().toString());
		((EditText) edit.findViewById(R.id.editText_name)).setText("");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("Enter the Title!", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.editText_name)).setText("Office gate");
		edit.findViewById(R.id.button1).performClick();
		// A successful edit finishes the form directly, with no result message to dismiss.
		assertTrue(edit.isFinishing());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyUtilities.getFolderPath(app) + app.getString(R.string.saving_route_db), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "tbl_GeoPoints", "AudioFile = 2 AND FlagNo = 'Office gate'"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "tbl_GeoPoints", "FlagNo = 'Side gate'"));
		db.close();
	}

	@Test
	public void internetRegistrationShowsTheServersRefusal() throws Exception {
		InternetRegistrationForm form = form(InternetRegistrationForm.class, "", "0912345678", "SMSorInternet", "Internet");
		form.findViewById(R.id.button1).performClick();
		// An empty name is refused locally, before anything is sent.
		assertEquals("Enter Name!", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.editText_name)).setText("Aung");
		form.findViewById(R.id.button1).performClick();
		// ProgressDialog is itself an AlertDialog, so it is excluded to wait for the dialog that
		// carries the server's answer.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertTrue(message.getText().toString(), message.getText().toString().startsWith("Refused"));
		assertEquals("", new MyUtilities().getPreferenceValue(app, "RegDone"));
	}
}
