package com.welvodor.vehiclespeedalarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GPS_AudioPlayingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
