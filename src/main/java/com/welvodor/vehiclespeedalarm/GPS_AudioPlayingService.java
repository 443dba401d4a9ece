package com.welvodor.vehiclespeedalarm;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;

import java.io.File;

/**
 * Plays the alarm once, then stops itself; stopService ends it at once. The speed alarm and its
 * sound menu start it with "SoundMode" (DefaultSound, MyanmarSound, EnglishSound, SoundVibrate); the
 * route alarm with "AudioFile" and "SerialNo", where AudioFile is a recorded file in
 * MyUtilities.getFolderPath3 or "blank" (no recording: right_sound plays).
 */
public class GPS_AudioPlayingService extends Service implements MediaPlayer.OnCompletionListener {
	MediaPlayer mp;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String soundMode = intent.getStringExtra("SoundMode");
		String audioFile = intent.getStringExtra("AudioFile");
		if (mp != null) {
			mp.release();
		}
		try {
			File file = new File(MyUtilities.getFolderPath3(this) + audioFile);
			if (audioFile != null && !TextUtils.equals(audioFile, "blank") && file.isFile()) {
				mp = new MediaPlayer();
				mp.setDataSource(file.getPath());
				mp.prepare();
			} else {
				int sound = R.raw.right_sound;
				if (TextUtils.equals(soundMode, "MyanmarSound")) {
					sound = R.raw.myanmar_sound;
				} else if (TextUtils.equals(soundMode, "EnglishSound")) {
					sound = R.raw.english_sound;
				} else if (TextUtils.equals(soundMode, "SoundVibrate")) {
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
				}
				mp = MediaPlayer.create(this, sound);
			}
			mp.setOnCompletionListener(this);
			mp.start();
		} catch (Exception e) {
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
