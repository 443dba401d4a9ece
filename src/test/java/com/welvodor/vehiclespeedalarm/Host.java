package com.welvodor.vehiclespeedalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * What the Android system does for the app and Robolectric leaves out: a bound service is created
 * and its binder handed to the activity that binds it.
 */
final class Host {
	private Host() {
	}

	static SpeedTrackingService bindSpeedTrackingService(Application app) {
		SpeedTrackingService service = Robolectric.buildService(SpeedTrackingService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeedTrackingService.class),
				service.onBind(new Intent(app, SpeedTrackingService.class)));
		return service;
	}
}
