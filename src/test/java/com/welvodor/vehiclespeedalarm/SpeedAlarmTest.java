/*
 * End-to-end Robolectric tests of the speed alarm: picking a limit in the list, tracking GPS fixes
 * in SpeedTrackingActivity through the bound SpeedTrackingService, starting
 * GPS_AudioPlayingService to sound the alarm, the foreground notification, the menu, language
 * switching and the Setting screen. Each test starts from setUp, which copies the databases,
 * resets the language statics and collects every MediaPlayer created, so a test can check players
 * by creation order. Fixes are simulated through the shadow LocationManager. Services the app
 * starts are only recorded, so helpers pick them out of the record and run them by hand.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedAlarmTest {
	private Application app;
	/**
	 * The service bound in setUp; tests call its lifecycle methods directly and read its shadow.
	 */
	private SpeedTrackingService service;
	/**
	 * Filled by the create listener in setUp in creation order, so players.get(0) is the first
	 * player any code made during the test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Puts the databases where the screens read them before any screen is built.
		TestDatabases.copyAll(app);
		// a fresh start in English, as SplashActivity leaves it
		MyAudio.RenderFontPrefix = "eng_";
		MyAudio.ZawGyiFont = null;
		MyAudio.SelectButton = R.drawable.select_btn_eng;
		service = Host.bindSpeedTrackingService(app);
		// AsyncTasks run synchronously on the calling thread, so their results are visible as soon
		// as the triggering call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Every source reports 3000 ms, which is why the route alarm test waits 4 s for playback
		// to end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Builds the speed screen through create, start and resume, and returns the controller so
	 * tests can replay lifecycle steps on it.
	 */
	private ActivityController<SpeedTrackingActivity> speedScreen() {
		return Robolectric.buildActivity(SpeedTrackingActivity.class).setup();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A GPS fix at the given speed, 10 s after the last (the request's interval). */
	private void fix(double kmh) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(16.8);
		location.setLongitude(96.15);
		// Location speed is in metres per second, so km/h is divided by 3.6: 95 km/h becomes about
		// 26.39 m/s.
		location.setSpeed((float) (kmh / 3.6));
		location.setTime(System.currentTimeMillis());
		// Both clocks are stamped with the current time so the fix reads as fresh.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
		// Idles so the app's handling of the fix runs before the caller asserts.
		idle();
	}

	/** The next started service of the class, or null (other starts are passed over). */
	private Intent started(Class<?> cls) {
		// Each call drains the starts it reads from the record, so a non-matching start is lost
		// and a later call finds only starts made after it.
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService())
			if (i.getComponent().getClassName().equals(cls.getName())) return i;
		return null;
	}

	/** Does what the system does with a started GPS_AudioPlayingService. */
	private GPS_AudioPlayingService deliver(Intent intent) {
		// startCommand(0, 1) passes no flags and start id 1.
		return Robolectric.buildService(GPS_AudioPlayingService.class, intent).create().startCommand(0, 1).get();
	}

	private void running(Class<?>... classes) {
		List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
		for (Class<?> cls : classes) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app, cls);
			list.add(info);
		}
		// Replaces the whole list the ActivityManager shadow reports, so code asking which
		// services run sees only the classes last passed here.
		shadowOf(app.getSystemService(ActivityManager.class)).setServices(list);
	}

	private void startTracking(SpeedTrackingActivity speed) {
		// Permissions are granted before the tap, so the tap starts tracking instead of asking for
		// them.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		speed.findViewById(R.id.ib_start_stop).performClick();
		idle();
	}

	private void menu(SpeedTrackingActivity speed, int row) {
		speed.findViewById(R.id.ib_select2).performClick();
		// Rows as the tests below use them: 0 sound, 1 map, 2 saved places, 3 language, 4 and 5
		// web links.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
		idle();
	}

	@Test
	public void limitPickedInTheListShowsOnTheSpeedScreen() {
		ActivityController<SpeedTrackingActivity> controller = speedScreen();
		controller.get().findViewById(R.id.ib_select).performClick();
		Intent pick = shadowOf(app).getNextStartedActivity();
		// The select button opens the limit list as its own activity, so the recorded intent is
		// used to build it.
		assertEquals(NearestPlaceAlarmActivity.class.getName(), pick.getComponent().getClassName());
		NearestPlaceAlarmActivity list = Robolectric.buildActivity(NearestPlaceAlarmActivity.class, pick).setup().get();
		ListView lv = list.findViewById(R.id.listView);
		// Row 5 shows 80 km/h; tapping it stores that limit and finishes the list.
		TextView row = lv.getAdapter().getView(5, null, lv).findViewById(R.id.tv_Myanmar);
		assertEquals("80 km/h", row.getText().toString());
		lv.performItemClick(row, 5, 5);
		assertTrue(list.isFinishing());

		// Replaying stop and restart makes the speed screen resume and reread the stored limit.
		controller.pause().stop().restart().start().resume();
		assertEquals("Speed limit: 80 km/h", text(controller.get(), R.id.tv_total_place));
		assertTrue(controller.get().findViewById(R.id.ib_start_stop).isEnabled());
	}

	@Test
	public void aSwitchTurnedOffLeavesNoLimitAndStaysOpenTurnedOnSelectsItsLimit() {
		ActivityController<SpeedTrackingActivity> controller = speedScreen();
		NearestPlaceAlarmActivity list = Robolectric.buildActivity(NearestPlaceAlarmActivity.class).setup().get();
		// populateItems creates the row views so the switches can be found by id; 1003 is on from
		// the start, and 1006 later selects 90 km/h.
		shadowOf((ListView) list.findViewById(R.id.listView)).populateItems();
		Switch sixty = list.findViewById(1003);
		assertTrue(sixty.isChecked());
		sixty.setChecked(false);
		// Switching the active limit off clears it without closing the list, and the start button
		// is then disabled.
		assertFalse(list.isFinishing());
		controller.pause().stop().restart().start().resume();
		assertEquals("No speed limit selected", text(controller.get(), R.id.tv_total_place));
		assertFalse(controller.get().findViewById(R.id.ib_start_stop).isEnabled());

		((Switch) list.findViewById(1006)).setChecked(true);
		// Switching a limit on both stores it and closes the list.
		assertTrue(list.isFinishing());
		controller.pause().stop().restart().start().resume();
		assertEquals("Speed limit: 90 km/h", text(controller.get(), R.id.tv_total_place));
	}

	@Test
	public void switchingOnALimitInAScrolledListUnchecksTheOneThatWasOn() {
		NearestPlaceAlarmActivity list = Robolectric.buildActivity(NearestPlaceAlarmActivity.class).setup().get();
		((ListView) list.findViewById(R.id.listView)).setSelection(9);
		// Idling after scrolling to row 9 lays that row out, so its switch (id 1009) exists
		// alongside 1003.
		idle();
		Switch sixty = list.findViewById(1003);
		((Switch) list.findViewById(1009)).setChecked(true);
		assertFalse(sixty.isChecked());
		assertTrue(((Switch) list.findViewById(1009)).isChecked());
	}

	@Test
	public void aLimitListThatCannotBeReadSaysSo() {
		// Dropping the limit table in the first listed database makes the list's query fail, which
		// the screen reports with a toast.
		TestDatabases.open(app, 0).execSQL("DROP TABLE tbl_KMH");
		Robolectric.buildActivity(NearestPlaceAlarmActivity.class).setup();
		assertEquals("Error!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTapBeforeTheServiceIsBoundDoesNothing() {
		// Binding is refused, so the screen never gets the service and the start tap must not
		// request location updates.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, SpeedTrackingService.class));
		startTracking(speedScreen().get());
		assertFalse(MyUtilities.requestingLocationUpdates(app));
	}

	@Test
	public void aDestroyedServiceEndsItsThread() throws Exception {
		// The service's handler runs on its own looper thread; onDestroy must quit that looper for
		// the thread to end within the 5 s join.
		Thread thread = ReflectionHelpers.<Handler>getField(service, "mServiceHandler").getLooper().getThread();
		service.onDestroy();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void trackingShowsEachSpeedAndSoundsTheAlarmAtTheLimitUntilStopped() {
		SpeedTrackingActivity speed = speedScreen().get();
		speed.findViewById(R.id.ib_start_stop).performClick();
		// Without permission the first tap only asks, with request code 234; the grant is then
		// delivered by hand as the system would.
		assertEquals(234, shadowOf(speed).getLastRequestedPermission().requestCode);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		speed.onRequestPermissionsResult(234, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		idle();

		TextView readout = speed.findViewById(R.id.textview_longitude);
		// 50 km/h is under the 60 km/h limit shown at start, so the readout stays black and no
		// alarm service starts.
		fix(50);
		assertEquals("50.00 km", readout.getText().toString());
		assertEquals(Color.BLACK, readout.getCurrentTextColor());
		assertNull(started(GPS_AudioPlayingService.class));

		// 95 km/h exceeds it: the readout turns red and GPS_AudioPlayingService is started with
		// the default sound.
		fix(95);
		assertEquals("95.00 km", readout.getText().toString());
		assertEquals(Color.RED, readout.getCurrentTextColor());
		Intent alarm = started(GPS_AudioPlayingService.class);
		assertEquals("DefaultSound", alarm.getStringExtra("SoundMode"));
		deliver(alarm);
		assertEquals(R.raw.right_sound, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());

		// Both services are reported running so the stop tap also stops the audio service.
		running(SpeedTrackingService.class, GPS_AudioPlayingService.class);
		speed.findViewById(R.id.ib_start_stop).performClick();
		assertEquals(GPS_AudioPlayingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
		assertEquals("", readout.getText().toString());
		// A fix after stopping leaves the readout empty, since no listener remains.
		fix(95);
		assertEquals("", readout.getText().toString());
	}

	@Test
	public void theChosenAlarmSoundIsStoredAndPlayed() {
		SpeedTrackingActivity speed = speedScreen().get();
		// Row 0 opens the sound choice; item 1 stores MyanmarSound and starts the audio service to
		// play it.
		menu(speed, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("MyanmarSound", new MyUtilities().getPreferenceValue(app, "SoundMode"));
		deliver(started(GPS_AudioPlayingService.class));
		assertEquals(R.raw.myanmar_sound, shadowOf(players.get(0)).getSourceResId());
	}

	@Test
	public void routeAlarmPlaysTheRecordedFileOnceThenStopsItself() throws Exception {
		// Sixteen zero bytes are enough, since the shadow player does not decode the file it is
		// given.
		File recorded = new File(MyUtilities.getFolderPath3(app) + "home.3gp");
		try (FileOutputStream out = new FileOutputStream(recorded)) {
			out.write(new byte[16]);
		}
		GPS_AudioPlayingService audio = deliver(new Intent(app, GPS_AudioPlayingService.class)
				.putExtra("AudioFile", "home.3gp").putExtra("SerialNo", "7"));
		assertEquals(DataSource.toDataSource(recorded.getPath()), shadowOf(players.get(0)).getDataSource());
		assertTrue(players.get(0).isPlaying());
		// Playback lasts 3000 ms per setUp, so after 4 s it has ended and the service has stopped
		// itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(shadowOf(audio).isStoppedBySelf());

		// An AudioFile of "blank" falls back to right_sound, in the second player created.
		deliver(new Intent(app, GPS_AudioPlayingService.class).putExtra("AudioFile", "blank").putExtra("SerialNo", "8"));
		assertEquals(R.raw.right_sound, shadowOf(players.get(1)).getSourceResId());
	}

	@Test
	public void leavingTheScreenWhileTrackingShowsTheNotificationWhoseStopActionEndsTracking() throws Exception {
		ActivityController<SpeedTrackingActivity> controller = speedScreen();
		startTracking(controller.get());
		fix(50);
		// Clears recorded starts so the one found later comes from the notification action.
		shadowOf(app).clearStartedServices();
		controller.pause().stop();
		// Stopping the screen unbinds once; the shadow only records this, so the service's
		// onUnbind is called by hand.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		service.onUnbind(new Intent(app, SpeedTrackingService.class));

		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertNotNull(notification);
		assertEquals("Still Tracking Your Speed!", shadowOf(notification).getContentText().toString());
		// Action 1 is the stop action; sending its PendingIntent records a start of
		// SpeedTrackingService, which is then delivered with start id 2.
		assertEquals("Stop tracking", notification.actions[1].title.toString());
		notification.actions[1].actionIntent.send();
		service.onStartCommand(started(SpeedTrackingService.class), 0, 2);
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertFalse(MyUtilities.requestingLocationUpdates(app));
		assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void reopenedWhileTrackingOneTapStopsIt() {
		startTracking(speedScreen().get());
		// With the service reported running, a newly opened screen treats tracking as on, so one
		// tap stops it.
		running(SpeedTrackingService.class);
		SpeedTrackingActivity again = speedScreen().get();
		again.findViewById(R.id.ib_start_stop).performClick();
		assertFalse(MyUtilities.requestingLocationUpdates(app));
	}

	@Test
	public void menuEntriesOpenTheirScreensAndLinks() {
		SpeedTrackingActivity speed = speedScreen().get();
		menu(speed, 1);
		Intent map = shadowOf(app).getNextStartedActivity();
		assertEquals(GoogleMapActivityMain.class.getName(), map.getComponent().getClassName());
		assertEquals("Local", map.getStringExtra("Mode"));
		menu(speed, 2);
		assertEquals(GoogleSavedLocationsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		menu(speed, 4);
		Intent more = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", more.getDataString());
		menu(speed, 5);
		assertEquals("https://sites.google.com/view/privacy-policy-example", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void languageSwitchChangesTheTextsAndIsKept() {
		ActivityController<SpeedTrackingActivity> controller = speedScreen();
		menu(controller.get(), 3);
		// Opening row 3 while the stored font is Unicode shows a choice; item 1 picks Zawgyi and
		// the texts switch to their zaw_ strings at once.
		assertEquals("Unicode", new MyUtilities().getPreferenceValue(app, "FontType"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(app.getString(R.string.zaw_nearest_msg_1) + " 60 " + app.getString(R.string.zaw_nearest_msg_2),
				text(controller.get(), R.id.tv_total_place));
		assertEquals(app.getString(R.string.zaw_codeMessage_9), text(controller.get(), R.id.tv_Message));
		assertEquals("Zawgyi", new MyUtilities().getPreferenceValue(app, "FontType"));

		// The Zawgyi choice outlives recreate: the new screen's select button shows select_btn
		// instead of select_btn_eng.
		controller.recreate();
		ImageButton select = controller.get().findViewById(R.id.ib_select);
		assertEquals(R.drawable.select_btn, shadowOf(select.getDrawable()).getCreatedFromResId());
		// From Zawgyi, row 3 switches straight back to English with no dialog, updating text and
		// image on the same view.
		menu(controller.get(), 3);
		assertEquals("English", new MyUtilities().getPreferenceValue(app, "FontType"));
		assertEquals("Speed limit: 60 km/h", text(controller.get(), R.id.tv_total_place));
		assertEquals(R.drawable.select_btn_eng, shadowOf(select.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void settingStoresItsChoicesShowsThemAgainAndOffersMailAndWeb() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// On a first open VOC's box is checked and VOC reads as ON.
		assertTrue(((CheckBox) setting.findViewById(R.id.cb_Voc)).isChecked());
		assertEquals("ON", new MyUtilities().getPreferenceValue(app, "VOC"));
		setting.findViewById(R.id.rad_Eng).performClick();
		setting.findViewById(R.id.rad_Slower).performClick();
		setting.findViewById(R.id.cb_TTS).performClick();
		MyUtilities prefs = new MyUtilities();
		assertEquals("ENG", prefs.getPreferenceValue(app, "VIEW"));
		assertEquals("Slower", prefs.getPreferenceValue(app, "RATE"));
		assertEquals("OFF", prefs.getPreferenceValue(app, "TTS"));

		// A second Setting instance reads the stored values back into the radio buttons and TTS
		// box.
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		assertTrue(((RadioButton) again.findViewById(R.id.rad_Eng)).isChecked());
		assertFalse(((RadioButton) again.findViewById(R.id.rad_MyanEng)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.rad_Slower)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.cb_TTS)).isChecked());

		ViewGroup form = (ViewGroup) again.findViewById(R.id.rad_Eng).getParent();
		// The contact entry is the last child of the form holding the radio buttons; its dialog
		// offers mail as item 0 and the web as item 1.
		View contact = form.getChildAt(form.getChildCount() - 1);
		contact.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:contact@vendor.example", mail.getDataString());
		contact.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("http://www.vendor.example", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
