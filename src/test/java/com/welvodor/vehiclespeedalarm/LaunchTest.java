/*
 * Runs the app's launch path under Robolectric. The splash screen is opened from the launcher
 * intent, the databases it copies are checked, and the screen it hands over to is built with that
 * intent. A second test covers the branch where storage permission is refused. Host binds the
 * speed service first, because the speed screen built at the end binds to it.
 */
package com.welvodor.vehiclespeedalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherCopiesTheDatabasesThenOpensTheSpeedScreenWithTheSelectedLimit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Registers the service binder before any activity is built, so the speed screen started
		// later can bind to it.
		Host.bindSpeedTrackingService(app);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals("v 1.7", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
		for (String db : app.getResources().getStringArray(R.array.dbs_arrays))
			assertTrue(db, new File(MyUtilities.getFolderPath(app) + db).exists());

		Intent next = null;
		// The splash does not start its next screen during setup. The loop checks every 100 ms,
		// for at most 6 s of wall-clock time; if nothing starts, next stays null and the assert
		// below fails.
		for (long end = System.currentTimeMillis() + 6000; next == null && System.currentTimeMillis() < end; Thread.sleep(100))
			next = shadowOf(app).getNextStartedActivity();
		assertEquals(SpeedTrackingActivity.class.getName(), next.getComponent().getClassName());
		SpeedTrackingActivity speed = Robolectric.buildActivity(SpeedTrackingActivity.class, next).setup().get();
		assertEquals("Speed limit: 60 km/h", ((TextView) speed.findViewById(R.id.tv_total_place)).getText().toString());
		assertTrue(speed.findViewById(R.id.ib_start_stop).isEnabled());
	}

	@Test
	public void aRefusedStoragePermissionClosesTheSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// No permission is granted here, so the check answers false and records a permission
		// request, which the next line reads back.
		assertFalse(splash.isStoragePermissionGranted());
		ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
		// Answers the recorded request with its own code and permissions, so only the denied
		// result differs from what the app asked for.
		splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("Sorry! Error!", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}
}
