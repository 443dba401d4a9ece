/*
 * Tracks vehicle speed from fused location updates and sets off an alarm when it reaches a limit.
 * Clients bind through LocalBinder and call requestLocationUpdates, which also starts the service
 * so it survives unbinding. Each fix goes to onNewLocation, which launches an AsyncTaskRunner. In
 * the background that task converts the speed to km/h, compares it with MyAudio.KiloMeter and
 * starts GPS_AudioPlayingService if needed. On the main thread it then broadcasts an encoded
 * result string and keeps it as the notification title. When the last client unbinds while updates
 * are on, the service moves to the foreground, and the notification's stop action restarts it with
 * a flag that removes updates and stops it.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class SpeedTrackingService extends Service {

    /**
     * Used only as a prefix to build the notification extra key below.
     */
    private static final String PACKAGE_NAME =
            "com.welvodor.vehiclespeedalarm.GoogleMapRouteRecordService3";

    private static final String TAG = "SpeedTrackingService";

    /**
     * With a 10 s requested interval, fixes arrive about every 10 s, but never more often than
     * every 5 s even if other apps request faster updates.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final int NOTIFICATION_ID = 26102018;
    private static final String CHANNEL_ID = "com.welvodor.vehiclespeedalarm.recording_route_id";

    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME +
            ".started_from_notification";

    private final IBinder mBinder = new LocalBinder();

    /**
     * Set on a configuration change and cleared on bind or rebind, so an unbind caused only by a
     * client's rotation does not promote the service to the foreground.
     */
    private boolean mChangingConfiguration = false;

    private NotificationManager mNotificationManager;

    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;

    private LocationCallback mLocationCallback;
    private Handler mServiceHandler;

    private Location mLocation;
    /**
     * Written on the callback thread in onNewLocation and read by AsyncTaskRunner on a background
     * thread.
     */
    Location mLastLocation;
    ArrayList<String> latlngAL;

    private boolean doOnce = true;

    AsyncTaskRunner asyncTaskRunner;
    String SoundMode;
    Intent intentAudi;
    /**
     * Receives each result string in onPostExecute, the same value as currentSpeed.
     */
    String LastCity = "";
    int speedLimit = 0;
    String LastGeoString = "";
    int tempCounter = 0;
    String CategoryUniqueID = "";
    /**
     * Used as the notification title; it keeps this text until the first task finishes, then holds
     * results such as "1|72.00 km".
     */
    String currentSpeed = "Speed Unavailable!";

    public SpeedTrackingService() {
    }

    @Override
    public void onCreate() {
        // Built once and reused; the SoundMode extra is put on it just before each alarm start.
        intentAudi = new Intent(getApplicationContext(), GPS_AudioPlayingService.class);
        latlngAL = new ArrayList<>();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the newest location in a batch is processed.
                onNewLocation(locationResult.getLastLocation());
            }
        };

        createLocationRequest();
        getLastLocation();
        // The handler's looper is quit in onDestroy; location callbacks use the looper of the
        // thread that calls requestLocationUpdates, not this thread.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");

        // The notification's stop action sends this extra as true, so updates are removed and the
        // service stops; an ordinary start from requestLocationUpdates only keeps it started.
        // START_NOT_STICKY means it is not recreated after being killed.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mChangingConfiguration = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind()");
        // A client is bound, so the service leaves the foreground and its notification is removed.
        stopForeground(true);
        mChangingConfiguration = false;
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "onRebind()");
        stopForeground(true);
        mChangingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        // Promotes the service only when a client truly leaves and the stored flag says updates
        // are on; returning true makes a later bind call onRebind.
        if (!mChangingConfiguration && MyUtilities.requestingLocationUpdates(this)) {
            Log.i(TAG, "Starting foreground service");

            startForeground(NOTIFICATION_ID, getNotification());
        }
        return true;
    }

    @Override
    public void onDestroy() {
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quit();
    }

    /**
     * The flag is set before the request so a SecurityException can roll it back. startService
     * keeps the service started after clients unbind, until stopSelf.
     */
    public void requestLocationUpdates(String soundMode) {
        SoundMode = soundMode;
        tempCounter = 0;
        Log.i(TAG, "Start Requesting Location");

        MyUtilities.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), SpeedTrackingService.class));
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        } catch (SecurityException e) {
            MyUtilities.setRequestingLocationUpdates(this, false);
            Log.e(TAG, "Lost location permission. Could not request updates. " + e);
        }
    }

    public void removeLocationUpdates() {
        Log.i(TAG, "Stop Requesting Location");

        // The flag is cleared only after removal succeeds; on SecurityException it is set back to
        // true and the service keeps running.
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            MyUtilities.setRequestingLocationUpdates(this, false);
            stopSelf();
        } catch (SecurityException e) {
            MyUtilities.setRequestingLocationUpdates(this, true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + e);
        }
    }

    private Notification getNotification() {
        Intent intent = new Intent(this, SpeedTrackingService.class);
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        // This PendingIntent reaches onStartCommand with the stop extra; FLAG_UPDATE_CURRENT
        // replaces the extras of any existing one with this request code.
        PendingIntent stopServicePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent launchActivityIntent = new Intent(this, SpeedTrackingActivity.class);
        PendingIntent launchActivityPendingIntent = PendingIntent.getActivity(this, 0, launchActivityIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .addAction(R.drawable.list_icon, getString(R.string.launch_activity), launchActivityPendingIntent)
                .addAction(R.drawable.list_icon, getString(R.string.remove_location_updates), stopServicePendingIntent)
                .setContentText("Still Tracking Your Speed!")
                .setContentTitle(currentSpeed)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.small_launcher)
                .setTicker("Still Tracking Your Speed!")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }


        return builder.build();
    }

    /*
     *****Last Known Location
     */
    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // A null result means no fix is known yet; it is only logged, and
                            // mLocation stays unchanged.
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLocation = task.getResult();
                            } else {
                                Log.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission." + e);
        }
    }
    /*
     *****End Last Known Location
     */

    private void onNewLocation(Location location) {
        String message = String.valueOf(location.getLatitude()) + "," +
                String.valueOf(location.getLongitude());
        Log.i(TAG, "New location: " + message);

        mLocation = location;
        mLastLocation = location;
        // Each fix gets a new task, because an AsyncTask runs only once; execute() runs the tasks
        // one after another on the serial executor.
        asyncTaskRunner = new AsyncTaskRunner();
        asyncTaskRunner.execute();
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public class LocalBinder extends Binder {
        /**
         * Returns the service object itself, so in-process clients call its public methods
         * directly.
         */
        SpeedTrackingService getService() {
            return SpeedTrackingService.this;
        }
    }

    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            // Matches this service by class name and reports true only if it is running in the
            // foreground.
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Used so the alarm service is not started again while it is already running.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /*
     *****Speed check against the limit, starts the alarm when it is reached
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        @Override
        protected String doInBackground(String... params) {
            // Stays "Speed Unavailable!" when the fix has no speed, the speed is 1.5 km/h or less,
            // or the limit is 0. Otherwise the result is "1|" at or over the limit and "0|" below
            // it, with the speed in the default locale format. For example, 20 m/s gives
            // 20*3600/1000 = 72 km/h; a limit of 60 yields "1|72.00 km" and starts the alarm,
            // while a limit of 80 yields "0|72.00 km".
            resp = "Speed Unavailable!";
            try {
                // The limit is read again on every fix, so changes to MyAudio.KiloMeter apply from
                // the next location on.
                speedLimit = MyAudio.KiloMeter;
                if (mLastLocation.hasSpeed()) {
                    double speed = mLastLocation.getSpeed() * 3600 / 1000; //km/hour

                    if (speed > 1.5 && speedLimit != 0) {

                        if (speed >= speedLimit) {

                            if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
                                intentAudi.putExtra("SoundMode", SoundMode);
                                startService(intentAudi);
                            }
                            resp = "1|" + String.format("%.2f", speed) + " km";
                        } else {
                            resp = "0|" + String.format("%.2f", speed) + " km";
                        }
                    }
                }

            } catch (Exception ignored) {
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; receivers must be registered with LocalBroadcastManager for
            // the "message" action and read the "success" extra.
            Intent intent = new Intent("message");
            intent.putExtra("success", result);
            LocalBroadcastManager.getInstance(SpeedTrackingService.this).sendBroadcast(intent);
            LastCity = result;
            // Set here, on the main thread that builds the notification, not while a fix is
            // processed in the background.
            currentSpeed = result;
        }

        @Override
        protected void onPreExecute() {
        }
    }
}
