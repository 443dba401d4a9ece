/*
 * Runs a location-tracked alarm as a scheduled job. It takes a fused location fix every second and
 * asks MyUtilities.IsWithinMeterRange about the saved place for the job's SerialNo. Each answer is
 * broadcast locally under the action "message". The answer is "NoData", "Error" or a
 * pipe-separated record: field 0 is the notification id and SerialNo extra, field 1 the audio
 * file, field 2 a whole-number distance in meters, and field 3 the title text. At 200 m or less it
 * shows an arrival notification, may vibrate, starts GPS_AudioPlayingService and enables
 * SMSReceiver; farther away it shows the distance in miles. onStartJob acquires a wake lock,
 * starts a timer, connects the client and registers updates a second later, and onStopJob undoes
 * these.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Instance fields carry state between callbacks: myjob and SerialNo come from onStartJob,
 * currentNotiID from the latest arrival, and the client, request and wake lock are reused by every
 * stop path.
 */
public class NearestPlaceAlarmService2 extends JobService implements LocationListener {
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Set and read only through the accessors below; onLocationChanged does not update these.
     */
    private double fusedLatitude = 0.0;
    private double fusedLongitude = 0.0;
    /**
     * Set to false after a "NoData" or "Error" answer and to true after any other; AsyncTaskRunner
     * also clears it before each query.
     */
    boolean goOn = true;
    int tempCout = 0;
    /**
     * Stays empty until the first arrival. Integer.parseInt("") throws, which the catch blocks
     * that cancel by this id absorb.
     */
    String currentNotiID = "";
    String CategoryName = "";
    Location mLastLocation;
    private boolean isRunning = false;
    private AsyncTask mBackgroundTask;
    String SerialNo;
    /**
     * Previous sample for getspeed; all start at 0, so the first manual speed is measured from
     * latitude 0, longitude 0 and time 0.
     */
    double curTime = 0.0;
    double oldLon = 0.0, oldLat = 0.0;
    String CurrentTimer;
    private PowerManager.WakeLock mWakeLock;
    private Handler timerHandler;
    Calendar calendar = Calendar.getInstance(); //Current date
    Date startDate = calendar.getTime();
    private static final String TAG = "MyService";
    String LastCity = "";
    double LastLatitude, LastLongitude;
    /**
     * Counts AsyncTaskRunner results for the "Running ..." notification text.
     */
    int tempCounter = 0;
    AsyncTaskRunner tempAt;
    AsyncTaskRunner2 runner;
    private Looper looper;
    /**
     * Kept so later callbacks can pass the same parameters to jobFinished and onStopJob.
     */
    JobParameters myjob;
    @Override
    public boolean onStartJob(JobParameters params) {

        myjob = params;
        // The serial read from the "AudioFile" extra selects the saved place in every
        // IsWithinMeterRange query and is stored as FlagNo by PutGeoPoints.
        SerialNo = params.getExtras().getString("AudioFile");

        // Adds 1000 ms per tick and reposts itself each second, so CurrentTimer holds the time
        // elapsed since the job started. onStopJob ends it.
        timerHandler = new Handler();
        Runnable timerRunnable = new Runnable() {

            long startTime = 0l;
            @Override
            public void run() {
                // Counts ticks rather than reading the clock, so runs that the main looper delays
                // make the shown time fall behind wall time; three runs give 3000 ms.
                startTime += 1000l;
                CurrentTimer = GPS_ListItemActivity.convertMillis(startTime);

                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.postDelayed(timerRunnable, 0l);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU on with the screen off so location callbacks keep
        // arriving. onStopJob releases it; not reference counted, so a second release (the
        // "NoData" path's) is harmless.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        // Stops any alarm audio left from an earlier run before tracking starts again.
        if (isMyServiceRunning(GPS_AudioPlayingService.class)) {
            stopService(new Intent(getApplicationContext(), GPS_AudioPlayingService.class));
        }

        // Without Play services, no client is built and no updates are requested.
        if(checkPlayServices()){
            startFusedLocation();
            registerRequestUpdate(this);
        }

        // true tells the system the work continues after this returns; it ends with jobFinished or
        // a system stop.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try{
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Removes the arrival notification posted under the last field-0 id.
            notificationManager.cancel(Integer.parseInt(currentNotiID));
        }catch (Exception ex){}
        // The job ends here (the system's stop, and the "NoData" and "Error" paths, which call
        // this): the timer, the location updates and the wake lock end with it.
        timerHandler.removeCallbacksAndMessages(null);
        stopFusedLocation();
        mWakeLock.release();

        // false asks the system not to reschedule the stopped job.
        return false;
    }

    /**
     * Shows a long toast for either failure kind. On false, onStartJob skips location setup.
     */
    private boolean checkPlayServices(){
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if(resultCode != ConnectionResult.SUCCESS) {
            if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Toast.makeText(getApplicationContext(),
                        "This device is supported. Please download google play services",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.",
                        Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    public void startFusedLocation(){
        // The client is built once; later calls reconnect the same instance. The connection
        // callbacks are empty, so nothing waits for onConnected, and registerRequestUpdate relies
        // on its own delay instead.
        if(mGoogleApiClient==null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                        }
                    }).build();
            mGoogleApiClient.connect();
        }else{
            mGoogleApiClient.connect();
        }
    }

    public void stopFusedLocation(){
        if(mGoogleApiClient!=null) {
            mGoogleApiClient.disconnect();
        }
    }

    public void registerRequestUpdate(final LocationListener listener){
        // High accuracy at a 1000 ms interval gives onLocationChanged about one fix per second.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);

        // The one-second delay gives connect() time to finish before the first request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, listener);
                }catch (SecurityException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                    // Any other failure reconnects if needed and re-enters this method, which
                    // schedules another attempt one second later. This repeats until a request
                    // succeeds.
                    if(!isGoogleApiClientConnected()) {
                        mGoogleApiClient.connect();
                    }
                    registerRequestUpdate(listener);
                }
            }
        }, 1 * 1000);
    }

    /**
     * Returns false while no client has been built.
     */
    public boolean isGoogleApiClientConnected(){
        if(mGoogleApiClient!=null){
            return mGoogleApiClient.isConnected();
        }
        return false;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;

        // The position goes as "latitude,longitude", for example "16.8,96.15"; the answer decides
        // which of the four branches below runs.
        String tempWithIn = MyUtilities.IsWithinMeterRange(this, SerialNo, String.valueOf(mLastLocation.getLatitude()) + "," + String.valueOf(mLastLocation.getLongitude()));
        
        // No saved data is left for this serial, so the job shuts down: audio stops, the answer is
        // broadcast, the job finishes, and tracking and both notifications are cleared.
        if(TextUtils.equals(tempWithIn,"NoData")){
            MyAudio.StopAudio(getApplicationContext());
            Intent intent = new Intent("message");
            intent.putExtra("success", tempWithIn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            jobFinished(myjob, false);
            // Called directly: cancels the alarm notification, the timer, the location updates and the wake lock.
            onStopJob(myjob);
            goOn = false;
            try{
                stopFusedLocation();
                mGoogleApiClient.disconnect();
                mWakeLock.release();
                try{
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(0);
                }catch (Exception ex){}
                try{
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(Integer.parseInt(currentNotiID));
                }catch (Exception ex){}
                if (isMyServiceRunning(GPS_AudioPlayingService.class)) {
                    stopService(new Intent(getApplicationContext(), GPS_AudioPlayingService.class));
                }
                // Records that the job ended through this path.
                new MyUtilities().storePreferenceKeyValue(this,"FinishJob","YES");
            }catch (Exception ex){
                ex.getMessage();
            }
        }else if(TextUtils.equals(tempWithIn,"Error")){
            MyAudio.StopAudio(getApplicationContext());
            Intent intent = new Intent("message");
            intent.putExtra("success", tempWithIn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            jobFinished(myjob, false);
            onStopJob(myjob);
            goOn = false;
        }else if(TextUtils.equals(tempWithIn.split("\\|")[0],"")){
            MyAudio.StopAudio(getApplicationContext());
            Intent intent = new Intent("message");
            intent.putExtra("success", tempWithIn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            goOn = true;
        }else{
            goOn = true;
            Intent intent = new Intent("message");
            intent.putExtra("success", tempWithIn);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // Field 2 must be an integer; "12|song.3gp|150|Home" gives 150, while a non-numeric
            // field throws NumberFormatException.
            int tempD = Integer.parseInt(tempWithIn.split("\\|")[2]);

            // The 200 m limit is inclusive; in the example above, 150 takes the arrival branch.
            if(tempD <= 200) {
                DecimalFormat df = new DecimalFormat("0.00");
                // Saved so onStopJob can later cancel the notification posted with this id, 12 in
                // the example.
                currentNotiID = tempWithIn.split("\\|")[0];
                CustomNotification(tempWithIn.split("\\|")[3] + " " + getResources().getString(R.string.arrive_2),currentNotiID);

                MyUtilities utility = new MyUtilities();
                // Vibrates unless the VBON preference is "NO"; one never stored reads as "" and vibrates.
                if (!TextUtils.equals(utility.getPreferenceValue(this,"VBON"), "NO") && !TextUtils.equals(utility.getPreferenceValue(this,"VBON"), null)) {
                    // Waits 300 ms, vibrates 1000 ms, waits 100 ms, then vibrates 0 ms; -1 plays
                    // it once without repeating.
                    long[] pattern = {300, 1000, 100, 0};
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(pattern, -1);
                }

                // The service starts only when it is not already running, so each later fix inside
                // the radius leaves the playing audio alone.
                if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
                    Intent intentService = new Intent(getApplicationContext(), GPS_AudioPlayingService.class);
                    intentService.putExtra("AudioFile", tempWithIn.split("\\|")[1]);
                    intentService.putExtra("SerialNo", tempWithIn.split("\\|")[0]);
                    startService(intentService);
                }

                try{
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Clears the distance notification that the far branch posts under id 0.
                    notificationManager.cancel(0);

                    ComponentName receiver = new ComponentName(this.getApplicationContext(),
                            SMSReceiver.class);
                    PackageManager pm = this.getPackageManager();

                    // Turns the SMSReceiver component on; DONT_KILL_APP keeps the process alive
                    // while the state changes. Failures here are ignored.
                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }catch (Exception ex){

                }


            }else{
                // Converts meters to miles; 350 m becomes 0.2175, shown as "0.22 Mile".
                double miles = tempD * 0.000621371;
                DecimalFormat df = new DecimalFormat("0.00");
                // Id 0 is reused, so each far fix replaces the previous distance notification
                // instead of adding one.
                CustomNotification(tempWithIn.split("\\|")[3] + " " + getResources().getString(R.string.extra_1) + " " + df.format(miles) + " Mile " + getResources().getString(R.string.arrive_1), "0");
            }
        }

    }

    public void setFusedLatitude(double lat){
        fusedLatitude = lat;
    }
    public void setFusedLongitude(double lon){
        fusedLongitude = lon;
    }
    public double getFusedLatitude(){
        return fusedLatitude;
    }
    public double getFusedLongitude(){
        return fusedLongitude;
    }

    /**
     * Inserts one row with the current CategoryName, the given location text and SerialNo as
     * FlagNo, then closes the database and helper.
     */
    public void PutGeoPoints(String GeoLocation){
        DataBaseHelper3 dbhelper = new DataBaseHelper3(this,getResources().getString(R.string.saving_route_db));
        SQLiteDatabase db = dbhelper.OpenMyReadableDatabase();
        db.execSQL("INSERT INTO tbl_GeoPoints (Category,GeoLocation,FlagNo) VALUES(?,?,?)",
                new Object[]{CategoryName, GeoLocation, SerialNo}
        );
        db.close();
        dbhelper.close();
    }

    /**
     * Deletes every row for the current CategoryName. Any failure is shown as a long toast instead
     * of being thrown.
     */
    public void RemovePoints(){
        try {
            DataBaseHelper3 dbhelper = new DataBaseHelper3(this,getResources().getString(R.string.saving_route_db));
            SQLiteDatabase db = dbhelper.OpenMyReadableDatabase();
            db.execSQL("DELETE from tbl_GeoPoints Where Category = ?", new Object[]{CategoryName});

            db.close();
            dbhelper.close();
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), "Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Haversine great-circle distance in kilometers, computed from the two points' latitudes and
     * longitudes.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {

        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double Radius = 6371; //radius in km

        double result = Radius * c;
        DecimalFormat newFormat = new DecimalFormat("####");
        // The "####" pattern rounds to a whole number, so 2.6 km logs as 3.
        int kmInDec = Integer.valueOf(newFormat.format(result / 1D));
        // Returns the kilometer distance modulo 1000; 1250.4 km returns 250.4. The rounded values
        // are only logged.
        double meter = result % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + result + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        return meter;
    }

    /**
     * Prefers the speed reported by the fix, in m/s, and only computes one when the fix has none.
     */
    public static double getSpeed(Location currentLocation, Location previousLocation) {

        double e_latitude = currentLocation.getLatitude();
        double e_longitude = currentLocation.getLongitude();

        double w_latitude = previousLocation.getLatitude();
        double w_longitude = previousLocation.getLongitude();


        //if gps returns the current speed
        if (currentLocation.hasSpeed()) {
            return currentLocation.getSpeed() ;//meter/second
        }

        //otherwise calculate the speed

        double dLat = Math.toRadians(e_latitude - w_latitude);
        double dLon = Math.toRadians(e_longitude - w_longitude);
        double a = (Math.sin(dLat / 2) * Math.sin(dLat / 2)) + (Math.cos(Math.toRadians(e_latitude)) * Math.cos(Math.toRadians(w_latitude))) * (Math.sin(dLon / 2) * Math.sin(dLon / 2));
        double c = 2 * Math.asin(Math.sqrt(a));
        // The haversine distance on a 6,371,000 m radius is rounded to whole meters.
        double distanceInMeters = Math.round(6371000 * c);

        double timeDiff = (currentLocation.getTime() - previousLocation.getTime());

        // Location times are in milliseconds, so this divides meters by milliseconds. When both
        // times are equal, double division gives Infinity, or NaN if the distance is also 0.
        return distanceInMeters / timeDiff;
    }

    /**
     * Shows speed as a short toast. The manual branch updates the stored previous sample, but a
     * fix with its own speed leaves that sample unchanged.
     */
    private void getspeed(Location location) {

        double NewTime = System.currentTimeMillis();

        double NewLat = location.getLatitude();
        double NewLon = location.getLongitude();

        //If location has speed
        if (location.hasSpeed()) {
            float speed = location.getSpeed();
            Toast.makeText(getApplication(), "SPEED : " + String.valueOf(speed) + "m/s",
                    Toast.LENGTH_SHORT).show();


        } else {
            //Otherwise, manually calculate the speed
            double distance = calculationBydistance(NewLat, NewLon, oldLat, oldLon);
            // Both times come from System.currentTimeMillis, so this is kilometers per
            // millisecond.
            double time = NewTime - curTime;
            double speed = distance / time;
            curTime = NewTime;
            oldLat = NewLat;
            oldLon = NewLon;
            Toast.makeText(getApplication(), "SPEED 2 : " + String.valueOf(speed) + "m/s",
                    Toast.LENGTH_SHORT).show();

        }

    }

    //kilometer

    public double calculationBydistance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine distance in kilometers; from (0,0) to (0,1) it returns about 111.19.
        double Radius = 6371;// radius of earth in Km
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));

        return Radius * c;
    }

    /**
     * Builds a custom-layout notification whose text is drawn as a bitmap, and posts it under the
     * given id. The id must parse as an int.
     */
    public void CustomNotification(String strTitle, String NotificationId) {
        // using the custom notification layout file
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.customnotification);
        // set notification icon in the layout
        notificationView.setImageViewResource(R.id.imagenotileft, R.drawable.small_launcher);
        //     set notification title in the layut
        notificationView.setTextViewText(R.id.title, "GPS Alarm");
        // Text is black from Android M on and yellow below it.
        int Color = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.getResources().getColor(R.color.black_color)
                        : this.getResources().getColor(R.color.yellow_color));
        // Drawing the text with the bundled asset font at size 25 lets glyphs that the system font
        // lacks still show.
        Bitmap bmText = createTextBitmap(strTitle, Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF"),25, Color);
        notificationView.setImageViewBitmap(R.id.text, bmText);

        Bitmap bigNotificationWrapper = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "GPS Alarm");
        // Dismissing the notification fires createOnDismissedIntent with the same numeric id.
        builder.setLargeIcon(bigNotificationWrapper)
                .setSmallIcon(R.drawable.small_launcher)
                .setTicker("GPS Alarm")
                .setAutoCancel(true)
                .setContent(notificationView)
                .setDeleteIntent(createOnDismissedIntent(getApplicationContext(), Integer.parseInt(NotificationId)));

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("GPS Alarm", "GPS Alarm", NotificationManager.IMPORTANCE_DEFAULT));
        // Posting again with an id already shown replaces that notification.
        notificationManager.notify(Integer.parseInt(NotificationId), builder.build());
    }

    /**
     * Uses the notification id as the request code, so each id gets its own PendingIntent,
     * carrying it as "DeleteNo".
     */
    private PendingIntent createOnDismissedIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, MyBroadcastReceiver.class);
        intent.putExtra("DeleteNo", notificationId);

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, intent, 0);
        return pendingIntent;
    }

    // Create bitmap with text
    public static Bitmap createTextBitmap(String text,Typeface typeface,
                                          float textSize,
                                          int textColor) {
        Paint tp= new TextPaint();
        tp.setTypeface(typeface);
        tp.setTextSize(textSize);
        tp.setAntiAlias(true);
        tp.setSubpixelText(true); //for allowing the joining of letter
        tp.setColor(textColor);
        tp.setTextAlign(Paint.Align.LEFT);
        // The width is the measured text width. An empty string measures 0, and
        // Bitmap.createBitmap rejects a zero width.
        int width = (int) tp.measureText(text);
        int height = 54;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Draws from x 0 with the baseline at y 30 inside the fixed 54 px height.
        canvas.drawText(text, 0, 30, tp);
        return image;
    }

    /**
     * Draws the text centered on a fixed 160 by 84 bitmap in white, size 35, with the asset font.
     */
    public Bitmap WriteBitmap(String textString) {

        //This creates an empty bitmap, ready for drawing
        Bitmap bitmap = Bitmap.createBitmap(160, 84,Bitmap.Config.ARGB_4444);

        //This creates a canvas you can draw with and attaches it to the bitmap
        Canvas canvas = new Canvas(bitmap);

        //This creates a new paint object with which to draw the text
        Paint paint = new Paint();

        Typeface myfont = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);

        //Set the brush colour
        paint.setTypeface(myfont);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(35);
        // This later CENTER alignment replaces the LEFT set above.
        paint.setTextAlign(Paint.Align.CENTER);

        // x 80 is half the 160 px width, so centered text sits mid-bitmap with its baseline at y
        // 60.
        canvas.drawText(textString, 80, 60, paint);


        return bitmap;
    }

    /**
     * Runs the place query off the main thread and handles the answer like onLocationChanged. The
     * differences: it adds a "Running ..." counter notification, the "NoData" branch stops
     * location without calling onStopJob, and the near branch only starts audio.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {


        private String resp;

        @Override
        protected String doInBackground(String... params) {

            // When already cancelled, it stops location and drops tempAt, returning an empty
            // answer.
            if (isCancelled()) {
                try{
                    stopFusedLocation();
                    this.cancel(true);
                    tempAt.cancel(true);
                    tempAt = null;
                }catch (Exception ex){}
                resp = "";
            } else {
                // Clears goOn before querying with the last stored fix, so mLastLocation must be
                // set first.
                goOn = false;
                resp = MyUtilities.IsWithinMeterRange(NearestPlaceAlarmService2.this,SerialNo,String.valueOf(mLastLocation.getLatitude()) + "," + String.valueOf(mLastLocation.getLongitude()));
            }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The counter notification is posted under the id in field 0 of the answer.
            tempCounter = tempCounter + 1;
            CustomNotification("Running ... " + String.valueOf(tempCounter),result.split("\\|")[0]);
            if(TextUtils.equals(result,"NoData")){
                MyAudio.StopAudio(getApplicationContext());
                Intent intent = new Intent("message");
                intent.putExtra("success", result);
                LocalBroadcastManager.getInstance(NearestPlaceAlarmService2.this).sendBroadcast(intent);
                new MyUtilities().storePreferenceKeyValue(NearestPlaceAlarmService2.this,"FinishJob","YES");
                jobFinished(myjob, false);
                goOn = false;
                try{
                    stopFusedLocation();
                    mGoogleApiClient.disconnect();
                    tempAt.cancel(true);
                    tempAt = null;
                }catch (Exception x){}
            }else if(TextUtils.equals(result,"Error")) {
                MyAudio.StopAudio(getApplicationContext());
                Intent intent = new Intent("message");
                intent.putExtra("success", result);
                LocalBroadcastManager.getInstance(NearestPlaceAlarmService2.this).sendBroadcast(intent);
                jobFinished(myjob, false);
                onStopJob(myjob);
                goOn = false;
            }else{
                if(TextUtils.equals(result.split("\\|")[0],"")){
                    MyAudio.StopAudio(getApplicationContext());
                    Intent intent = new Intent("message");
                    intent.putExtra("success", result);
                    LocalBroadcastManager.getInstance(NearestPlaceAlarmService2.this).sendBroadcast(intent);
                    goOn = true;
                }else{
                    goOn = true;
                    Intent intent = new Intent("message");
                    intent.putExtra("success", result);
                    LocalBroadcastManager.getInstance(NearestPlaceAlarmService2.this).sendBroadcast(intent);
                    int tempD = Integer.parseInt(result.split("\\|")[2]);
                    // Only starts the audio service; no notification, vibration or SMSReceiver
                    // change happens on this path.
                    if(tempD <= 200) {
                        if (!isMyServiceRunning(GPS_AudioPlayingService.class)) {
                            Intent intentService = new Intent(NearestPlaceAlarmService2.this, GPS_AudioPlayingService.class);
                            intentService.putExtra("AudioFile", result.split("\\|")[1]);
                            intentService.putExtra("SerialNo", result.split("\\|")[0]);
                            startService(intentService);
                        }
                    }
                }
            }
            // Keeps the latest raw answer, whatever branch ran.
            LastCity = result;
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * Plays one audio file in the background; the result is always empty.
     */
    class AsyncTaskRunner2 extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {

            String strAudioPath = "";
            // The file name comes from the first parameter, so "7" plays "Audio_7.3gp" with an
            // empty path.
            MyAudio.PlayByThreadName(getApplicationContext(), strAudioPath, "Audio_" + params[0] + ".3gp");

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
        }
    }

    //Check Service is running or not
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by full class name among all running services reported by ActivityManager.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats seconds as hours, minutes and seconds; 3725 gives "1:02:05". Hours wrap at 24, so
     * 90000 gives "1:00:00".
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", h, m, s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static Intent getIntent(Context context, Class<?> cls) {
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new one.
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

}
