/*
 * Application object that installs MultiDex and holds app-wide audio players. An instance player
 * plays raw resources one at a time. A static player, reached through static methods, plays a
 * short sound and then, after a blocking wait, plays a file from a folder if that file exists. Any
 * previous player is released before a new one is created. A network check reports reachability to
 * a Handler from background threads.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import androidx.multidex.MultiDex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyAudio extends Application {

	/**
	 * Static player shared by PlayByThreadName, StopByBlankAudio and StopAudio.
	 */
	static MediaPlayer mp2;
	MediaPlayer mp = null;
	private boolean playing = false;
	static String tempFile="";
	
	static String RenderFontPrefix = "eng_";
	
	static int vsa_FontSize;
	static float vsa_LineSpacing;
	
	
	static Typeface ZawGyiFont;
	static int SelectButton;
	static int KiloMeter;
	
	@Override
	public void onCreate() {
		super.onCreate();
		playing = false;
	}
	
	@Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Done here, before onCreate, so classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

	

	public void methodStartingPlayback(int fileNes) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		// Releasing the old player first means only one resource clip plays through mp at a time.
		mp = MediaPlayer.create(this, fileNes);
		mp.setLooping(false);

		playing = true;
		mp.start();

		playing = true;
		
	}

	public void StopMyAudio() {
		if (mp != null) {
			mp.release();
			mp = null;
			playing = false;

		}
	}

	
	/*****************************************MEDIA PLAYER FOR DICTIONARY***********************************************/
	public static void PlayByThreadName(Context con, String RenderFontPrefix, String TheGtTextHeader) {
		 tempFile=TheGtTextHeader;
		try{	

		if (mp2 != null) {
			mp2.release();
			mp2 = null;
		}
		
		mp2 = MediaPlayer.create(con,
				R.raw.right_sound);
		
		mp2.setLooping(false);
		
		mp2.start();
		// Blocks the calling thread for 7000 ms while the short sound plays, before the file is
		// checked.
		Thread.sleep(7000);
		
		String paht= MyUtilities.getFolderPath3(con);															
		// The folder path and file name are joined with no separator added, so the folder path
		// must end with one.
		File fileCheck = new File(paht + tempFile);
		if (fileCheck.exists()) {
			mp2.release();
			mp2 = new MediaPlayer();
			mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// try-with-resources closes the stream after prepare(), once the player has taken the
			// descriptor.
			try (FileInputStream fis = new FileInputStream(fileCheck)) {
				mp2.setDataSource(fis.getFD());
				mp2.prepare();
				mp2.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
		}
		catch(Exception ex)
		{
			
		}
		}
	
	
	public static void StopByBlankAudio(Context con) {
		try{
		if (mp2 != null) {
			mp2.release();
			mp2 = null;
		}
		mp2 = MediaPlayer.create(con, R.raw.right_sound);
		mp2.setAudioStreamType(AudioManager.STREAM_MUSIC); 		
		mp2.start();
		}catch(Exception ex){
			ex.getMessage();
		}
	}
	
	public static void StopAudio(Context con) {
		tempFile="";
		 
		//stop sound first;
		try {
			
			// Stop and release sit in separate try blocks, so release is still attempted when stop
			// throws, for example when no player exists.
			mp2.stop();
		}
		catch (Exception ex)
		{}
		
		// release resource
		try {
			mp2.release();
			mp2 = null;
		}
		
		catch (Exception ex)
		{}
		
	} 
	
	
	public void isNetworkAvailable(final Handler handler,
			final int timeout) {
		// send message '0' (not connected) or '1' (connected) to 'handler'
		// once connected or when the 'timeout' (in milliseconds) has passed
		new Thread() {
			private volatile boolean responded = false;

			@Override
			public void run() {
				// set 'responded' to TRUE if is able to connect with google
				// mobile (responds fast)
				new Thread() {
					@Override
					public void run() {
						HttpGet requestForTest = new HttpGet(
								"http://m.google.com");
						try {
							// Any completed request, whatever its status code, sets responded;
							// only an exception leaves it false.
							new DefaultHttpClient().execute(requestForTest);
							responded = true;
						}
						catch (Exception e) {
						}
					}
				}.start();

				try {
					int waited = 0;
					// Polls every 100 ms. With a timeout of 3000, it gives up after 30 polls
					// without a response.
					while (!responded && (waited < timeout)) {
						sleep(100);
						if (!responded) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
				} // do nothing
				finally {
					// Sent from finally, so the handler gets 0 or 1 even if the wait is
					// interrupted.
					if (!responded) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}
		}.start();
	}

}
