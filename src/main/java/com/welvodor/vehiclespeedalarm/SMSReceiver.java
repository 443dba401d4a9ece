package com.welvodor.vehiclespeedalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Declared disabled in the manifest; NearestPlaceAlarmService2 enables it on arrival.
 */
public class SMSReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
