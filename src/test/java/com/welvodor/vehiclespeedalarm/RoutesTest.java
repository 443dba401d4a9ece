/*
 * Robolectric tests for routes, each a set of stops in tbl_RouteListDetails keyed by Col_B,
 * covering how they are created, shown, alarmed on and reordered. A route is typed into
 * RegistrationForm2 or inserted by stop(), and then opened in GPS_ListItemActivity with the route
 * key, a title and a mode passed as extras. In Auto mode the screen schedules a job for
 * NearestPlaceAlarmService2, which the test starts by hand and feeds with simulated GPS fixes, so
 * the test can check messages, notifications, audio and vibration, and the done flag in Col_K.
 * Every helper reads and writes database 2 directly, and time moves only when the main looper is
 * idled.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.BoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Routes: made in RegistrationForm2, run by GPS_ListItemActivity in Manual, Auto and rearrange modes. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
	/**
	 * Set again before each test, and used by every helper for system services and database
	 * access.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Runs before each test, so every test starts from what copyAll leaves in place; the
		// empty-form test relies on tbl_RouteListDetails starting with no rows.
		TestDatabases.copyAll(app);
	}

	/**
	 * Advances the main looper clock by millis and runs every task due in that span, including
	 * delayed ones such as timer ticks.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Joins the first column of each result row with ";", for example "Home;Market;Pagoda", and
	 * returns "" when no row matches. Opening and closing the database on each call means the read
	 * sees what the activity has committed.
	 */
	private String query(String sql, String... args) {
		SQLiteDatabase db = TestDatabases.open(app, 2);
		Cursor c = db.rawQuery(sql, args);
		StringBuilder b = new StringBuilder();
		while (c.moveToNext())
			b.append(b.length() == 0 ? "" : ";").append(c.getString(0));
		c.close();
		db.close();
		return b.toString();
	}

	/**
	 * AudioFile carries the route key (Col_B), not a file name. setup() runs create, start and
	 * resume, and the 100 ms idle lets the work the screen posts fill the board.
	 */
	private GPS_ListItemActivity run(String route, String mode) {
		Intent i = new Intent(app, GPS_ListItemActivity.class).putExtra("AudioFile", route).putExtra("Title", "Trip").putExtra("Mode", mode);
		GPS_ListItemActivity a = Robolectric.buildActivity(GPS_ListItemActivity.class, i).setup().get();
		idle(100);
		return a;
	}

	/**
	 * Reads only the child views currently attached to the board's first column, in on-screen
	 * order, and joins them with commas.
	 */
	private String cards(GPS_ListItemActivity a) {
		RecyclerView list = ((BoardView) a.findViewById(R.id.board_view)).getRecyclerView(0);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			b.append(b.length() == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText());
		return b.toString();
	}

	@Test
	public void routeMadeInTheFormShowsItsStopsAsCardsInManualMode() {
		RegistrationForm2 form = Robolectric.buildActivity(RegistrationForm2.class).setup().get();
		((EditText) form.findViewById(R.id.edt_Name)).setText("Trip");
		((EditText) form.findViewById(R.id.edt_Remarks)).setText("Sunday");
		((EditText) form.findViewById(R.id.edt_Phone)).setText("Home\nMarket\nPagoda");
		// With every field filled in, the click stores one row per line of the Phone field.
		form.findViewById(R.id.button1).performClick();

		// The form chooses the route key itself, so the test reads it back; DISTINCT yields a
		// single key because the table starts empty.
		String route = query("SELECT DISTINCT Col_B FROM tbl_RouteListDetails");
		// Each stop takes the form's name into Col_I and its remarks into Col_J; ordering by Col_H
		// gives the typed order.
		assertEquals("Home;Market;Pagoda", query("SELECT Col_C FROM tbl_RouteListDetails Where Col_B = ? And Col_I = 'Trip' And Col_J = 'Sunday' Order by Col_H", route));
		// Col_H counts from 1 in the order the lines were typed, which is also the insertion order
		// of Col_A.
		assertEquals("1;2;3", query("SELECT Col_H FROM tbl_RouteListDetails Where Col_B = ? Order by Col_A", route));

		GPS_ListItemActivity a = run(route, "Manual");
		// The title bar shows the Title extra followed by the mode in parentheses.
		assertEquals("Trip (Manual)", ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
		assertEquals("Home,Market,Pagoda", cards(a));
	}

	@Test
	public void eachEmptyFieldOfTheRouteFormGetsItsMessage() {
		RegistrationForm2 form = Robolectric.buildActivity(RegistrationForm2.class).setup().get();
		form.findViewById(R.id.button1).performClick();
		// Three toasts, one for each empty field. The "Sub Name" one comes last, and no row is
		// stored.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Enter Sub Name!", ShadowToast.getTextOfLatestToast());
		assertEquals("", query("SELECT Col_A FROM tbl_RouteListDetails"));
	}

	/**
	 * Inserts a pending stop: Col_E is "lat,lng", Col_F is the audio file, Col_H is the order, and
	 * Col_D and Col_G are fixed. Col_A is left for the database to assign, and Col_K is left unset
	 * so the stop is not done.
	 */
	private void stop(String route, String name, String geo, String audio, int order) {
		SQLiteDatabase db = TestDatabases.open(app, 2);
		db.execSQL("INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_E,Col_F,Col_G,Col_H) VALUES(?,?,'-',?,?,'1',?)",
				new Object[]{route, name, geo, audio, order});
		db.close();
	}

	private void fix(LocationManager lm, double lat, double lng) {
		// Moves the clock 1.5 s before each fix, so successive fixes are spaced in time and any
		// timers due in that span run first.
		idle(1500);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// Stamps the fix with the current elapsed-realtime clock, so its age matches the simulated
		// time.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
		// Lets the location listener and the screen updates it posts run.
		idle(10);
	}

	@Test
	public void autoModeAlarmsOnArrivalAndDismissingMarksTheStopDone() throws Exception {
		stop("R1", "Market", "16.8000,96.1500", "Audio_1.3gp", 1);
		stop("R1", "Pagoda", "16.8100,96.1500", "", 2);
		String market = query("SELECT Col_A FROM tbl_RouteListDetails Where Col_C = 'Market'");
		String pagoda = query("SELECT Col_A FROM tbl_RouteListDetails Where Col_C = 'Pagoda'");
		ActivityController<GPS_ListItemActivity> screen = Robolectric.buildActivity(GPS_ListItemActivity.class,
				new Intent(app, GPS_ListItemActivity.class).putExtra("AudioFile", "R1").putExtra("Title", "Trip").putExtra("Mode", "Auto")).setup();
		TextView message = screen.get().findViewById(R.id.tv_Message);

		// What the system does with the scheduled job: it runs the service with the job's extras.
		JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
		// The Auto screen has scheduled a job for the alarm service.
		assertEquals(NearestPlaceAlarmService2.class.getName(), job.getService().getClassName());
		NearestPlaceAlarmService2 service = Robolectric.buildService(NearestPlaceAlarmService2.class).create().get();
		// Passes the job's own id and extras. A true return means the job keeps running after
		// onStartJob returns, until it calls jobFinished.
		assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null)));

		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 0.0100° of latitude south of Market is about 1112 m, about 0.69 mile, outside arrival
		// range. So the screen shows the distance, one notification is posted and no sound service
		// starts.
		fix(lm, 16.7900, 96.1500);
		assertEquals("Market is 0.69 Mile away.", message.getText().toString());
		assertEquals(1, shadowOf(nm).size());
		assertNull(shadowOf(app).getNextStartedService());

		// 0.0005° is about 56 m, which counts as arrival. The arrival notification uses Market's
		// Col_A as its id, and nothing remains under id 0.
		fix(lm, 16.7995, 96.1500);
		assertEquals("Market - you have arrived.", message.getText().toString());
		Notification arrival = shadowOf(nm).getNotification(Integer.parseInt(market));
		assertNull(shadowOf(nm).getNotification(0));
		assertNotNull(nm.getNotificationChannel(arrival.getChannelId()));
		// The sound service receives the stop's Col_F audio name and its Col_A as SerialNo.
		Intent sound = shadowOf(app).getNextStartedService();
		assertEquals(GPS_AudioPlayingService.class.getName(), sound.getComponent().getClassName());
		assertEquals("Audio_1.3gp", sound.getStringExtra("AudioFile"));
		assertEquals(market, sound.getStringExtra("SerialNo"));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// Sending the delete intent acts as the user dismissing the notification, which marks only
		// that stop done (Col_K = '1').
		arrival.deleteIntent.send();
		idle(10);
		assertEquals("1", query("SELECT Col_K FROM tbl_RouteListDetails Where Col_A = ?", market));
		assertEquals("", query("SELECT Col_K FROM tbl_RouteListDetails Where Col_K = '1' And Col_A <> ?", market));

		// This fix is about 10 m from Pagoda, the last pending stop. Dismissing its alarm and
		// sending one more fix leaves no pending stop, so the service finishes the job.
		fix(lm, 16.8100, 96.1501);
		shadowOf(nm).getNotification(Integer.parseInt(pagoda)).deleteIntent.send();
		fix(lm, 16.8100, 96.1501);
		assertEquals("All the stops of this route are done.", message.getText().toString());
		assertTrue(((ShadowJobService) Shadow.extract(service)).getIsJobFinished());
		// Coming back to the screen after every stop is done closes it.
		screen.pause().stop().restart();
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void aPendingStopOfAnotherRouteIsNotThisRoutesNearest() {
		stop("R1", "Market", "16.8000,96.1500", "", 1);
		stop("R2", "Office", "16.7995,96.1500", "", 1);
		String market = query("SELECT Col_A FROM tbl_RouteListDetails Where Col_C = 'Market'");
		// R2's Office lies exactly at the queried point but belongs to another route, so the
		// answer names R1's Market. The 56 matches the roughly 55.6 m between the two latitudes.
		assertEquals(market + "|blank|56|Market", MyUtilities.IsWithinMeterRange(app, "R1", "16.7995,96.1500"));
	}

	@Test
	public void theJobsEndStopsItsTimerItsLocationUpdatesAndItsWakeLock() {
		// A position typed without its longitude: the lookup answers "Error", which ends the job.
		stop("R1", "Market", "16.8000", "", 1);
		// The job's only extra is the route key.
		PersistableBundle extras = new PersistableBundle();
		extras.putString("AudioFile", "R1");
		NearestPlaceAlarmService2 service = Robolectric.buildService(NearestPlaceAlarmService2.class).create().get();
		service.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null));
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		fix(lm, 16.7900, 96.1500);
		assertTrue(((ShadowJobService) Shadow.extract(service)).getIsJobFinished());
		// Ending the job also releases the wake lock and removes the location listener.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		// The timer text must not change across 3 s of idling, which shows the timer stopped with
		// the job.
		String timer = service.CurrentTimer;
		idle(3000);
		assertEquals(timer, service.CurrentTimer);
	}

	/**
	 * Sends one touch event to the board at a point 20 px inside the target view's left edge and
	 * halfway down its height. The point is converted into the board's coordinates by subtracting
	 * the two window locations.
	 */
	private void touch(View board, int action, View at) {
		int[] b = new int[2], v = new int[2];
		board.getLocationInWindow(b);
		at.getLocationInWindow(v);
		board.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, v[0] - b[0] + 20, v[1] - b[1] + at.getHeight() / 2f, 0));
		idle(50);
	}

	@Test
	public void rearrangingACardStoresTheNewOrder() {
		stop("R1", "Home", "16.8000,96.1500", "", 1);
		stop("R1", "Market", "16.8100,96.1500", "", 2);
		stop("R1", "Pagoda", "16.8200,96.1500", "", 3);
		GPS_ListItemActivity a = run("R1", "Rearrange");
		assertEquals("Route places", ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
		BoardView board = a.findViewById(R.id.board_view);
		RecyclerView list = board.getRecyclerView(0);
		// Press on Home, long-click it to start a drag, move over Market and then Pagoda, and
		// release there; the idle lets the drop finish and be stored.
		touch(board, MotionEvent.ACTION_DOWN, list.getChildAt(0));
		list.getChildAt(0).findViewById(R.id.item_layout).performLongClick();
		touch(board, MotionEvent.ACTION_MOVE, list.getChildAt(1));
		touch(board, MotionEvent.ACTION_MOVE, list.getChildAt(2));
		touch(board, MotionEvent.ACTION_UP, list.getChildAt(2));
		idle(1000);
		assertEquals("Market,Pagoda,Home", cards(a));
		// The drop rewrites Col_H, so the stored order matches the board.
		assertEquals("Market;Pagoda;Home", query("SELECT Col_C FROM tbl_RouteListDetails Where Col_B = 'R1' Order by Col_H"));
	}

	@Test
	public void stopButtonMarksTheWholeRouteDoneAndCloses() {
		stop("R1", "Home", "16.8000,96.1500", "", 1);
		stop("R1", "Market", "16.8100,96.1500", "", 2);
		GPS_ListItemActivity a = run("R1", "Auto");
		a.findViewById(R.id.ib_stop_auto).performClick();
		// The stop button marks every row of the route done, which is both R1 rows here.
		assertEquals("R1;R1", query("SELECT Col_B FROM tbl_RouteListDetails Where Col_K = '1'"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aStopThatCannotBeStoredKeepsTheScreenAndSaysWhyAndAClosedScreensTimerStops() {
		stop("R1", "Home", "16.8000,96.1500", "", 1);
		ActivityController<GPS_ListItemActivity> screen = Robolectric.buildActivity(GPS_ListItemActivity.class,
				new Intent(app, GPS_ListItemActivity.class).putExtra("AudioFile", "R1").putExtra("Title", "Trip").putExtra("Mode", "Auto")).setup();
		SQLiteDatabase db = TestDatabases.open(app, 2);
		// Renaming the table after the screen has loaded makes the later update fail.
		db.execSQL("ALTER TABLE tbl_RouteListDetails RENAME TO tbl_Old");
		db.close();
		screen.get().findViewById(R.id.ib_stop_auto).performClick();
		assertFalse(screen.get().isFinishing());
		// The failure leaves the screen open and shows the database error, which names the missing
		// table.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("tbl_RouteListDetails"));

		TextView timer = screen.get().findViewById(R.id.tv_Timer);
		// Lets the timer tick before the screen is destroyed; the text must then stay frozen for 3
		// s.
		idle(2000);
		screen.pause().stop().destroy();
		String shown = timer.getText().toString();
		idle(3000);
		assertEquals(shown, timer.getText().toString());
	}

	@Test
	public void recordingMadeFromTheFormShowsItsNameThere() {
		ActivityController<RegistrationForm> form = Robolectric.buildActivity(RegistrationForm.class,
				new Intent(app, RegistrationForm.class).putExtra("Status", "New_Audio").putExtra("Title", "Bell")).setup();
		form.get().findViewById(R.id.btn_Audio).performClick();
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The first item of the audio chooser starts the recorder with the target file name in
		// AudioFile.
		shadowOf(items).performItemClick(0);
		Intent record = shadowOf(app).getNextStartedActivity();
		assertTrue(record.hasExtra("AudioFile"));
		GPS_AudioRecordActivity recorder = Robolectric.buildActivity(GPS_AudioRecordActivity.class, record).setup().get();
		recorder.findViewById(R.id.btn_Record).performClick();
		idle(2000);
		// The first tap starts recording and the second, 2 s later, stops it and closes the
		// recorder.
		recorder.findViewById(R.id.btn_Record).performClick();
		assertTrue(recorder.isFinishing());

		// Returning to the form shows the recorded file's name, and that file exists in the audio
		// folder.
		form.pause().stop().restart();
		String name = ((EditText) form.get().findViewById(R.id.editText_audio)).getText().toString();
		assertTrue(name, name.matches("Audio_\\d+\\.3gp"));
		assertTrue(new File(MyUtilities.getFolderPath3(app) + name).exists());
	}
}
