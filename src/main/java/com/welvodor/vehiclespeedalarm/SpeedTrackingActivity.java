/*
 * Shows the speed-alarm screen, where the user starts or stops speed tracking and sees live
 * readings from a bound SpeedTrackingService. onCreate builds the views, ad banner and a receiver.
 * onStart binds the service and onResume registers the receiver for local "message" broadcasts,
 * whose "success" extra is written into the readout. The start/stop button goes through
 * checkPremission and the permission callback before startSpeedTracking toggles location updates
 * on the service. The alarm limit comes from LoadData's database query, and the static MyAudio
 * fields (RenderFontPrefix, ZawGyiFont, SelectButton, KiloMeter) carry the language and limit
 * shared with the rest of the app.
 */
package com.welvodor.vehiclespeedalarm;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.UUID;

public class SpeedTrackingActivity extends AppCompatActivity {

	TextView tv_kilotext;
	private TextView tv_total_place;
	ImageButton ib_start_stop_btn;

	Typeface typeFace;
	int tempCout = 0;
	String CategoryName = "";
	/**
	 * Last value returned by LoadData; 0 means no selected row was found, and it is copied into
	 * MyAudio.KiloMeter before tracking starts.
	 */
	int tempValRet = 0;
	private TextView tv_Message;

	// broad cast reciever
	BroadcastReceiver bReceiver ;

	/**
	 * Bound to the same view ID as tv_kilotext, so both fields refer to one TextView.
	 */
	private TextView longitude;

	/**
	 * Used as an indicator, not for coordinates: made visible when a reading arrives and hidden
	 * again when tracking stops.
	 */
	private TextView latitude;
	private double fusedLatitude=0.0;
	private double fusedLongitude=0.0;

	/**
	 * True from onServiceConnected until onServiceDisconnected or onStop; onStop unbinds only
	 * while it is set, so each bind is paired with at most one unbind.
	 */
	private boolean mBound = false;
	double LastLatitude;
	double LastLongitude;
	private AdView mAdView;
	static int btn_State;
	/**
	 * True while tracking runs. startSpeedTracking toggles it, onCreate sets it when the service
	 * is already running, and onBackPressed reads it.
	 */
	private boolean start_stop_btn = false;

	RelativeLayout layout_indi1;
	/**
	 * Rebuilt for each sound choice; it carries the chosen "SoundMode" extra when
	 * GPS_AudioPlayingService is started.
	 */
	Intent intentAudi;

	ImageButton ib_select;
	ImageButton ib_select2;


	/**
	 * Rebuilt on every LoadData call; it holds column 1 of each selected row as text.
	 */
	ArrayList<String> serialnoItems;
	// Monitors the state of the connection to the service.
	private SpeedTrackingService mService = null;
	/**
	 * mService stays null until onServiceConnected runs. startSpeedTracking calls it directly, so
	 * a tap before the bind has completed does nothing.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SpeedTrackingService.LocalBinder binder = (SpeedTrackingService.LocalBinder) service;
			mService = binder.getService();
			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
			mBound = false;
		}
	};

	/**
	 * mAdView must already exist with its ad unit ID set, so onCreate calls this only after
	 * creating and adding the view.
	 */
	private void loadBanner() {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = getAdSize();
		mAdView.setAdSize(adSize);
		mAdView.loadAd(adRequest);
	}

	/**
	 * Converts the screen width from pixels to dp for an anchored adaptive banner. For example,
	 * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	/**
	 * Re-reads the selected limit when the user returns to this screen, for example from
	 * NearestPlaceAlarmActivity. With no selected row the start button is disabled and the
	 * nearest_msg_3 text is shown.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		tv_total_place = (TextView) findViewById(R.id.tv_total_place);
		ib_start_stop_btn = (ImageButton) findViewById(R.id.ib_start_stop);


		tempValRet = LoadData();

		if (tempValRet == 0) {
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_3", "string", getPackageName())));
			ib_start_stop_btn.setEnabled(false);
		} else {
			MyAudio.KiloMeter = tempValRet;
			// The label is built from prefix-specific strings around the number. With prefix
			// "eng_" and a limit of 60 it reads eng_nearest_msg_1's text, then " 60 ", then
			// eng_nearest_msg_2's text.
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_1", "string", getPackageName()))+" "+String.valueOf(tempValRet)+" "+getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_2", "string", getPackageName())));
			ib_start_stop_btn.setEnabled(true);

		}


		tv_total_place.setTypeface(typeFace);

	}


	/**
	 * BIND_AUTO_CREATE creates the service if needed. mService is filled in only later, in
	 * onServiceConnected, not by this call.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Bind to the service.
		bindService(new Intent(this, SpeedTrackingService.class), mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}


	@Override
	public void onStop() {

		super.onStop();
		// Any exception from unbindService is swallowed; mBound is still cleared so that the next
		// onStart starts a fresh bind.
		if (mBound) {
			// Unbind from the service.
			try {
				unbindService(mServiceConnection);
			}catch(Exception e)
			{
			}

			mBound = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hiding the framework action bar can throw. The fallback then hides only the support
		// action bar, which later still receives the custom title view.
		try
		{
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			this.getActionBar().hide();
			this.getSupportActionBar().hide();
		}catch(Exception e)
		{
			this.getSupportActionBar().hide();
		}
		MyUtilities myObj = new MyUtilities();

		setContentView(R.layout.activity_main6);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_indi1);
		// The completion callback is empty, and the banner below is requested at once without
		// waiting for initialization.
		MobileAds.initialize(SpeedTrackingActivity.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = new AdView(SpeedTrackingActivity.this);
		mAdView.setAdUnitId(getResources().getString(R.string.am_banner_1_ad_unit_id));

		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});


		layout.addView(mAdView);

		loadBanner();

		// Each "message" broadcast must carry a "success" extra. A value starting with "1" or "0"
		// must also contain a '|' followed by the text to show: "1|85" shows 85 in red, "0|40"
		// shows 40 in black, and any other value is shown whole.
		bReceiver =  new BroadcastReceiver() {

			@Override

			public void onReceive(Context context, Intent intent) {

				if (intent.getStringExtra("success").startsWith("1")) {
					String[] splitWord = intent.getStringExtra("success").split("\\|");
					tv_kilotext.setText(splitWord[1]);
					latitude.setVisibility(View.VISIBLE);
					tv_kilotext.setTextColor(Color.RED);
				}else if (intent.getStringExtra("success").startsWith("0")) {
					String[] splitWord = intent.getStringExtra("success").split("\\|");
					tv_kilotext.setText(splitWord[1]);
					latitude.setVisibility(View.VISIBLE);
					tv_kilotext.setTextColor(Color.BLACK);
				} else {
					tv_kilotext.setText(intent.getStringExtra("success"));
				}

			}

		};

		// Read before initializeViews, which applies this typeface to its views. A null font there
		// leaves the platform default typeface.
		typeFace = MyAudio.ZawGyiFont;

		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		TextView tvTitle = (TextView) v.findViewById(R.id.title);

		tvTitle.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"menu_title_19", "string", getPackageName())));
		((TextView) v.findViewById(R.id.title)).setTypeface(typeFace);
		((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView) v.findViewById(R.id.title)).setTextSize(17);
		this.getSupportActionBar().setCustomView(v, params);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setDisplayShowCustomEnabled(true);

		CategoryName = UUID.randomUUID().toString();
		initializeViews();


		// Restores the running state when the activity is rebuilt while tracking continues. In
		// that case the menu button is hidden, just as startSpeedTracking hides it.
		if (isMyServiceRunning(SpeedTrackingService.class)) {
			ib_start_stop_btn.setImageResource(R.drawable.stop_btn);
			start_stop_btn = true;
			ib_select2.setVisibility(View.INVISIBLE);
		}
		else {ib_start_stop_btn.setImageResource(R.drawable.start_btn);}
	}

	private void initializeViews  (){

		// Shares its view ID with longitude below, so the readout and the longitude field are the
		// same widget.
		tv_kilotext = (TextView) findViewById(R.id.textview_longitude);
		latitude = (TextView) findViewById(R.id.textview_latitude);
		latitude.setTypeface(typeFace);
		longitude = (TextView) findViewById(R.id.textview_longitude);
		longitude.setTypeface(typeFace);
		tv_total_place = (TextView) findViewById(R.id.tv_total_place);
		ib_start_stop_btn = (ImageButton) findViewById(R.id.ib_start_stop);


		// A result of 0, either no selected row or a failed query, disables the start button until
		// a limit is chosen.
		tempValRet = LoadData();
		if (tempValRet == 0) {
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_3", "string", getPackageName())));
			ib_start_stop_btn.setEnabled(false);
		} else {
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_1", "string", getPackageName()))+" "+String.valueOf(tempValRet)+" "+getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_2", "string", getPackageName())));
			ib_start_stop_btn.setEnabled(true);
		}
		tv_total_place.setTypeface(typeFace,Typeface.BOLD);

		tv_Message = (TextView) findViewById(R.id.tv_Message);
		tv_Message.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"codeMessage_9", "string", getPackageName())));
		tv_Message.setTypeface(typeFace);
		tv_Message.setTextSize(MyAudio.vsa_FontSize);
		tv_Message.setLineSpacing(0.5f, MyAudio.vsa_LineSpacing);


		ib_select = (ImageButton) findViewById(R.id.ib_select);
		ib_select.setImageResource(MyAudio.SelectButton);

		ib_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SpeedTrackingActivity.this, NearestPlaceAlarmActivity.class);
				startActivity(intent);

			}
		});

		ib_select2 = (ImageButton) findViewById(R.id.ib_select2);
		ib_select2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// items and getVals2 are parallel arrays indexed by the tapped position: position
				// 3 runs the "MyanEng" branch, and its row is labelled by the ext_5 string through
				// code "5".
				final CharSequence[] items={"SelectSound","Map","SavedPlaces","MyanEng","MoreApps","Privacy"};
				String[] getVals2 = new String[]{"1","2","3","5","6","9"};
				MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(SpeedTrackingActivity.this,android.R.layout.simple_list_item_1, getVals2);
				AlertDialog.Builder builder= new AlertDialog.Builder(SpeedTrackingActivity.this);

				builder.setIcon(R.drawable.main_bullet_red);
				builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (TextUtils.equals("SelectSound",items[which])) {

							// Parallel to the codes "1" to "4", which MySimpleArrayAdapter maps to
							// reg_msg_1 to reg_msg_4. The row matching the stored mode gets a
							// check mark.
							final CharSequence[] items={"DefaultSound","MyanmarSound","EnglishSound","SoundVibrate"};
							String[] getVals2 = new String[]{"1","2","3","4"};
							MyUtilities myObj = new MyUtilities();
							String selected = myObj.getPreferenceValue(SpeedTrackingActivity.this, "SoundMode");

							// An empty or missing stored mode is treated as DefaultSound, so one
							// row is always marked.
							if (!TextUtils.equals(selected,"") && !TextUtils.equals(selected,null)) {

							}else {
								selected = "DefaultSound";
							}
							MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(SpeedTrackingActivity.this,selected,getVals2);

							AlertDialog.Builder builder= new AlertDialog.Builder(SpeedTrackingActivity.this);
							builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, final int which) {

									// Each choice stores the new SoundMode. The audio service is
									// started with that mode only when it is not already running,
									// so a running instance keeps the mode it was started with.
									intentAudi  =  new Intent(getApplicationContext(), GPS_AudioPlayingService.class);
									if(TextUtils.equals("DefaultSound",items[which]))
									{
										MyUtilities myObj = new MyUtilities();
										myObj.storePreferenceKeyValue(SpeedTrackingActivity.this,"SoundMode", items[which].toString());
										if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
											intentAudi.putExtra("SoundMode", "DefaultSound");
											startService(intentAudi);
										}
									} else if (TextUtils.equals("MyanmarSound",items[which]))
									{
										MyUtilities myObj = new MyUtilities();
										myObj.storePreferenceKeyValue(SpeedTrackingActivity.this,"SoundMode", items[which].toString());
										if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
											intentAudi.putExtra("SoundMode", "MyanmarSound");
											startService(intentAudi);
										}
									}else if (TextUtils.equals("EnglishSound",items[which]))
									{
										MyUtilities myObj = new MyUtilities();
										myObj.storePreferenceKeyValue(SpeedTrackingActivity.this,"SoundMode", items[which].toString());
										if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
											intentAudi.putExtra("SoundMode", "EnglishSound");
											startService(intentAudi);
										}
									}else if (TextUtils.equals("SoundVibrate",items[which]))
									{
										MyUtilities myObj = new MyUtilities();
										myObj.storePreferenceKeyValue(SpeedTrackingActivity.this,"SoundMode", items[which].toString());
										if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
											intentAudi.putExtra("SoundMode", "SoundVibrate");
											startService(intentAudi);
										}
									}

								}
							});
							final AlertDialog alert = builder.create();
							alert.show();

						}else if (TextUtils.equals("Map",items[which])) {
							// Opens the map screen with the "Mode" extra set to "Local".
							Intent intent = new Intent(SpeedTrackingActivity.this, GoogleMapActivityMain.class);
							intent.putExtra("Mode","Local");
							startActivity(intent);

						}else if (TextUtils.equals("SavedPlaces",items[which])) {
							Intent intent = new Intent(SpeedTrackingActivity.this, GoogleSavedLocationsActivity.class);
							startActivity(intent);

						}else if (TextUtils.equals("MoreApps",items[which])) {

							// Opens the developer's store listing through ACTION_VIEW, handled by
							// whichever app claims the URI.
							Intent intent = new Intent(
									Intent.ACTION_VIEW ,
									Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));

							startActivity(intent);

						}else if (TextUtils.equals("ZawUni",items[which])) {

							MyUtilities myObj = new MyUtilities();
							String getFontType = myObj.getPreferenceValue(SpeedTrackingActivity.this, "FontType");

							if (!TextUtils.equals(getFontType,"Unicode") && !TextUtils.equals(myObj.getPreferenceValue(getApplicationContext(), "FontType"), "")) {
								myObj.storePreferenceKeyValue(SpeedTrackingActivity.this, "FontType", "Unicode");

								MyAudio.ZawGyiFont = null;
								typeFace = null;
								MyAudio.RenderFontPrefix = "uni_";

								Toast.makeText(SpeedTrackingActivity.this,"Unicode Font!",Toast.LENGTH_SHORT).show();

							} else {
								myObj.storePreferenceKeyValue(SpeedTrackingActivity.this, "FontType", "Zawgyi");
								try {
									MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
								} catch (Exception e) {
									e.printStackTrace();
								}

								MyAudio.RenderFontPrefix = "zaw_";

								typeFace = MyAudio.ZawGyiFont;
								Toast.makeText(SpeedTrackingActivity.this,"Zawgyi Font!",Toast.LENGTH_SHORT).show();
							}
							LoadDataAgain();

						}else if (TextUtils.equals("MyanEng",items[which])) {

							MyUtilities myObj = new MyUtilities();
							String getFontType = myObj.getPreferenceValue(SpeedTrackingActivity.this, "FontType");

							// When FontType is set and is not "English", this switches to English.
							// When it is already English or unset, it stores "Unicode" and offers
							// a font choice; picking ZawgyiFont then stores "Zawgyi".
							if (!TextUtils.equals(getFontType,"English") && !TextUtils.equals(myObj.getPreferenceValue(getApplicationContext(), "FontType"), "")) {

								myObj.storePreferenceKeyValue(SpeedTrackingActivity.this, "FontType", "English");

								MyAudio.ZawGyiFont = null;
								typeFace = null;
								MyAudio.RenderFontPrefix = "eng_";

								ib_select.setImageResource(R.drawable.select_btn_eng);
								MyAudio.SelectButton = R.drawable.select_btn_eng;
								Toast.makeText(SpeedTrackingActivity.this,"English Language",Toast.LENGTH_SHORT).show();

							} else {
								myObj.storePreferenceKeyValue(SpeedTrackingActivity.this, "FontType", "Unicode");

								// Parallel to codes "7" and "8", which MySimpleArrayAdapter3
								// labels with font_type_1 and font_type_2.
								final CharSequence[] items={"UnicodeFont","ZawgyiFont"};
								String[] getVals2 = new String[]{"7","8"};

								MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(SpeedTrackingActivity.this,android.R.layout.simple_list_item_1, getVals2);

								AlertDialog.Builder builder= new AlertDialog.Builder(SpeedTrackingActivity.this);

								builder.setIcon(R.drawable.main_bullet_red);
								builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										// UnicodeFont sets ZawGyiFont to null, so views fall back
										// to the default typeface, and only the "uni_" prefix
										// changes the text. The FontType stored just before stays
										// "Unicode".
										if(TextUtils.equals("UnicodeFont",items[which]))
										{
											MyAudio.ZawGyiFont = null;
											MyAudio.RenderFontPrefix = "uni_";
											ib_select.setImageResource(R.drawable.select_btn);
											MyAudio.SelectButton = R.drawable.select_btn;
											typeFace = MyAudio.ZawGyiFont;
											LoadDataAgain();
											Toast.makeText(SpeedTrackingActivity.this,"Myanmar Language - Unicode Font",Toast.LENGTH_SHORT).show();
										} else if (TextUtils.equals("ZawgyiFont",items[which]))
										{
											// If the asset cannot be loaded, the stack trace is
											// printed and MyAudio.ZawGyiFont keeps whatever it
											// held before.
											try {
												MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
											} catch (Exception e) {
												e.printStackTrace();
											}
											ib_select.setImageResource(R.drawable.select_btn);
											MyAudio.SelectButton = R.drawable.select_btn;
											myObj.storePreferenceKeyValue(SpeedTrackingActivity.this, "FontType", "Zawgyi");
											MyAudio.RenderFontPrefix = "zaw_";
											typeFace = MyAudio.ZawGyiFont;
											LoadDataAgain();
											Toast.makeText(SpeedTrackingActivity.this,"Myanmar Language - Zawgyi Font",Toast.LENGTH_SHORT).show();
										}
									}
								});
								final AlertDialog alert = builder.create();
								alert.show();
							}
							// Runs as soon as the branch finishes. In the English path this
							// repaints at once; in the other path it repaints with the current
							// prefix before the font dialog is answered, and the dialog handler
							// repaints again.
							LoadDataAgain();

						}else if (TextUtils.equals("Privacy",items[which])) {
							// Opens the privacy policy page in whatever app handles the
							// ACTION_VIEW URI.
							Intent intent = new Intent(
									Intent.ACTION_VIEW ,
									Uri.parse("https://sites.google.com/view/privacy-policy-example"));
							startActivity(intent);

						}

					}
				});
				final AlertDialog alert = builder.create();
				alert.show();

			}
		});


		// Both starting and stopping pass through the permission check first, and
		// startSpeedTracking decides which one happens.
		ib_start_stop_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Check that the user hasn't revoked permissions by going to Settings.


				checkPremission();


			}
		});
	}

	void startSpeedTracking() {
		if (mService == null) return;
		// start_stop_btn is true while tracking. Stopping stops the audio service,
		// removes location updates, clears the readout and shows the menu
		// button again.
		if (start_stop_btn) {
			// The audio alarm is stopped only when the running-services list shows it; otherwise
			// only location updates are removed.
			if (isMyServiceRunning(GPS_AudioPlayingService.class)) {
				stopService(new Intent(getApplicationContext(), GPS_AudioPlayingService.class));
			}
			ib_start_stop_btn.setImageResource(R.drawable.start_btn);
			mService.removeLocationUpdates();

			tv_kilotext.setText("");
			latitude.setVisibility(View.INVISIBLE);
			ib_select2.setVisibility(View.VISIBLE);
			start_stop_btn = false;
		} else {
			// Reads the stored sound mode, defaulting to DefaultSound when it is empty or null,
			// and hands it to the service with the location request.
			MyUtilities myObj = new MyUtilities();
			String selected = myObj.getPreferenceValue(this, "SoundMode");

			if (TextUtils.equals(selected, "") || TextUtils.equals(selected, null)) {
				selected = "DefaultSound";
			}

			// Refreshes the static limit from the last LoadData result before the service is asked
			// for updates.
			MyAudio.KiloMeter = tempValRet;
			mService.requestLocationUpdates(selected);

			ib_start_stop_btn.setImageResource(R.drawable.stop_btn);
			start_stop_btn = true;
			ib_select2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Matches the class's full name against the system's running-services list. On newer Android
	 * versions that list covers only the caller's own services, which these are.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void onBackPressed()
	{
		// Back is blocked while tracking is running.
		if (start_stop_btn == false)
			super.onBackPressed();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered only while the screen is in the foreground, so readings broadcast while it is
		// paused are not shown. The "message" action must match the sender's action string.
		LocalBroadcastManager.getInstance(this).registerReceiver((bReceiver), new IntentFilter("message")

		);
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Paired with the registration in onResume. Unregistering here keeps repeated pause/resume
		// cycles from registering the same receiver twice.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiver);

	}


	/**
	 * Opens the database named by the first dbs_arrays entry and collects column 1 of every row in
	 * tbl_KMH whose Selected is '1'. It returns the first of these; with rows holding 60 and 80 in
	 * cursor order, it returns 60. Any exception, including get(0) on an empty list when no row is
	 * selected, yields 0.
	 */
	public int LoadData()

	{

		int returnVal = 0;

		try {

			serialnoItems  =   new ArrayList<String>();
			DataBaseHelper3 myDbHelper = new DataBaseHelper3(this,getResources().getStringArray(R.array.dbs_arrays)[0]);

			SQLiteDatabase dbx = myDbHelper.OpenMyReadableDatabase();
			Cursor cursor =  dbx.rawQuery("SELECT * FROM tbl_KMH Where Selected = '1'" , null);


			while (cursor.moveToNext())
			{
				String val1 = String.valueOf(cursor.getInt(1));
				serialnoItems.add(val1);
			}
			cursor.close();
			dbx.close();
			myDbHelper.close();
			returnVal = Integer.parseInt(serialnoItems.get(0));
		}
		catch (Exception e) { returnVal = 0; }




		return returnVal;
	}

	/**
	 * Repaints the message and limit texts after a language or font change, using the current
	 * static prefix and font. Unlike initializeViews, it leaves the start button's enabled state
	 * unchanged.
	 */
	void LoadDataAgain()
	{
		typeFace = MyAudio.ZawGyiFont;
		tv_Message.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"codeMessage_9", "string", getPackageName())));
		tv_Message.setTypeface(typeFace);
		tv_Message.setTextSize(MyAudio.vsa_FontSize);
		tv_Message.setLineSpacing(0.5f, MyAudio.vsa_LineSpacing);

		tempValRet = LoadData();
		if (tempValRet == 0) {
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_3", "string", getPackageName())));
		}
		else {
			// Updates the shared limit even while tracking runs, so a newly read value replaces
			// the one in use.
			MyAudio.KiloMeter = tempValRet;
			tv_total_place.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_1", "string", getPackageName()))+" "+String.valueOf(tempValRet)+" "+getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"nearest_msg_2", "string", getPackageName())));
		}
		tv_total_place.setTypeface(typeFace,Typeface.BOLD);
	}


	/**
	 * Builds the menu rows, one freshly inflated row per call with convertView not reused. Codes
	 * "1" to "9" select prefix-specific strings; for example "9" with prefix "uni_" looks up
	 * uni_to_do_a11. getString fails for an identifier of 0, so every prefix in use needs each of
	 * these strings.
	 */
	class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;


		public MySimpleArrayAdapter3(Context context, int textViewResourceId,
		                             String[] values) {
			// The textViewResourceId argument is ignored and -1 is passed on, because getView
			// inflates its own layout rather than relying on the base class.
			super(context, -1, values);
			this.context = context;
			this.values = values;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.mytesting4, parent,
					false);

			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);

			// A code not listed below leaves textView2 with whatever text its layout defines; only
			// textView's typeface and size are set, never its text.
			if(TextUtils.equals(values[position],"1"))
			{
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_1", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"2")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_2", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"3")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_3", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"6")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_6", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"4")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_4", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"5")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "ext_5", "string", getPackageName())));
			} else if(TextUtils.equals(values[position],"7")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "font_type_1", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"8")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "font_type_2", "string", getPackageName())));
			}else if(TextUtils.equals(values[position],"9")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "to_do_a11", "string", getPackageName())));
			}

			textView.setTypeface(typeFace);
			textView2.setTextSize(16);
			textView.setTextSize(12);

			return rowView;
		}
	}

	/**
	 * From Android M on, if neither coarse nor fine location is granted, both are requested under
	 * code 234 and the method stops. If only one is granted but the system wants a rationale for
	 * fine location, just fine is requested. Otherwise, and always before M, tracking toggles at
	 * once.
	 */
	void checkPremission() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 234);
			return;
		}
		else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.ACCESS_FINE_LOCATION)) {
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},234);

		} else {
			startSpeedTracking();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only grantResults[0] is examined: coarse location for the two-permission request, or
		// fine for the single one. An empty result from a cancelled request shows the info dialog.
		if (requestCode == 234) {
			if (requestCode == 234 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startSpeedTracking();
			} else {
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Negative button opens the app's settings page
						if (i == DialogInterface.BUTTON_NEGATIVE){
							try {

								// Opens this app's system details page, where permissions can be
								// granted. NEW_TASK starts it in its own task, and any failure to
								// launch is ignored.
								Intent myIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								myIntent.setData(Uri.fromParts("package", SpeedTrackingActivity.this.getPackageName(), null));
								startActivity(myIntent);

							}catch(Exception e)
							{
							}
						}
					}
				};
				AlertDialog alert = new AlertDialog.Builder(SpeedTrackingActivity.this)
						.setTitle("Info!")
						.setIcon(R.drawable.main_bullet_red)
						.setMessage("Hello world")
						.setPositiveButton("OK",listener)
						.setNegativeButton("Setting",listener).show();
				// The dialog's message view can be found only after show(), so this lookup follows
				// show and replaces the placeholder with the localized loc_off text.
				TextView textView1 = (TextView) alert.findViewById(android.R.id.message);
				textView1.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "loc_off", "string", getPackageName())));
				textView1.setTextSize(15);
				textView1.setTypeface(MyAudio.ZawGyiFont);

				alert.show();


			}
		}
	}

	/**
	 * Builds the sound-mode rows. It shows the reg_msg text for codes "1" to "4" and a check mark
	 * only on the row matching selected; for example, "EnglishSound" marks only the row for code
	 * "3".
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;
		String selected;
		MyUtilities myObj;

		public MySimpleArrayAdapter(Context context, String selected2,String[] values) {
			super(context, -1, values);
			this.context = context;
			this.values = values;
			this.selected = selected2;

			myObj = new  MyUtilities();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.mytesting3, parent,
					false);

			TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);

			ImageView imageView =(ImageView) rowView.findViewById(R.id.imageView1);

			ImageView iv_right =(ImageView) rowView.findViewById(R.id.iv_right);

			// The code comparison picks the row's text, and the separate selected comparison picks
			// the check mark. A code outside "1" to "4" gets neither text nor a check mark
			// setting.
			if(TextUtils.equals(values[position],"1"))
			{


				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "reg_msg_1", "string", getPackageName())));

				if(TextUtils.equals(selected,"DefaultSound")) {

					iv_right.setVisibility(View.VISIBLE);
				}else {
					iv_right.setVisibility(View.INVISIBLE);
				}

			}else if(TextUtils.equals(values[position],"2")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "reg_msg_2", "string", getPackageName())));
				if(TextUtils.equals(selected,"MyanmarSound")) {

					iv_right.setVisibility(View.VISIBLE);
				}else {
					iv_right.setVisibility(View.INVISIBLE);
				}
			}else if(TextUtils.equals(values[position],"3")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "reg_msg_3", "string", getPackageName())));
				if(TextUtils.equals(selected,"EnglishSound")) {

					iv_right.setVisibility(View.VISIBLE);
				}else {
					iv_right.setVisibility(View.INVISIBLE);
				}
			}else if(TextUtils.equals(values[position],"4")){
				textView2.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix + "reg_msg_4", "string", getPackageName())));
				if(TextUtils.equals(selected,"SoundVibrate")) {

					iv_right.setVisibility(View.VISIBLE);
				}else {
					iv_right.setVisibility(View.INVISIBLE);
				}

			}

			imageView.setImageResource(R.drawable.main_bullet);
			textView2.setTypeface(typeFace);
			textView2.setTextSize(15);

			return rowView;
		}
	}

}
