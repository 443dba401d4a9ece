/*
 * Hosts one route screen chosen by the Mode extra: Manual, Auto, or any other value. Each mode
 * shows its own fragment in R.id.container and passes on the AudioFile extra as that fragment's
 * argument. onCreate resets the FinishJob preference to NO, and onRestart closes the screen once
 * it reads YES, so other code can end the screen while it is in the background. Unless the title
 * is Sorting or the mode is Manual, a per-second elapsed timer runs and a stop button marks the
 * route's rows. Auto mode also schedules NearestPlaceAlarmService2 as a job when that service is
 * not already running.
 */
package com.welvodor.vehiclespeedalarm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GPS_ListItemActivity extends AppCompatActivity {

    /**
     * SerialNo holds the AudioFile extra and is the route key matched against Col_B, given to the
     * fragment and to the job. Title and Mode choose the header text, the fragment and the back
     * behaviour.
     */
    String SerialNo,Mode,Title;
    TextView tv_Status,tv_Timer;
    LinearLayout ib_stop_auto_layout;
    ImageButton ib_stop_auto;
    Typeface typeFace;
    /**
     * Stays null when no timer is started, which is why onDestroy checks it.
     */
    Handler timerHandler;

    @Override
    protected void onRestart() {
        // A YES stored while this screen was stopped closes it on return instead of showing it
        // again.
        String Finish = new MyUtilities().getPreferenceValue(GPS_ListItemActivity.this,"FinishJob");
        if(TextUtils.equals(Finish,"YES"))
            finish();

        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main7);
        SerialNo = getIntent().getStringExtra("AudioFile");
        Title = getIntent().getStringExtra("Title");
        Mode = getIntent().getStringExtra("Mode");
        tv_Status = findViewById(R.id.tv_Status);
        tv_Timer = findViewById(R.id.tv_Timer);
        // Reset on each creation so an old YES cannot close this new screen on its next restart.
        new MyUtilities().storePreferenceKeyValue(GPS_ListItemActivity.this,"FinishJob","NO");
        // A Sorting title or Manual mode hides the stop controls and starts no timer.
        if(TextUtils.equals(Title,"Sorting") || TextUtils.equals(Mode,"Manual")) {
            ib_stop_auto_layout = findViewById(R.id.ib_stop_auto_layout);
            ib_stop_auto_layout.setVisibility(View.GONE);
        }else{
            // Elapsed-time display, updated once per second until the screen is destroyed
            timerHandler = new Handler();
            // The runnable keeps its own count rather than reading a clock: each tick adds 1000
            // before display, so the first run, posted with no delay, shows 00:00:01, and after 65
            // ticks the display reads 00:01:05.
            final Runnable timerRunnable = new Runnable() {
                long startTime = 0;
                @Override
                public void run() {
                    startTime += 1000;
                    tv_Timer.setText(convertMillis(startTime));
                    // Reposting itself keeps the loop alive until onDestroy removes all callbacks.
                    timerHandler.postDelayed(this, 1000);
                }
            };
            timerHandler.postDelayed(timerRunnable, 0);
        }

        try {
            String DEFAULT_FONT = "ZAWGYI-ONE-20051130.TTF";
            // If the asset cannot be loaded, the exception is printed and typeFace stays null, so
            // the title keeps the default font.
            typeFace = Typeface.createFromAsset(GPS_ListItemActivity.this.getAssets(), DEFAULT_FONT);
        } catch(Exception e) { e.printStackTrace(); }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View v = inflater.inflate(R.layout.action_bar_2, null);
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,  Gravity.LEFT);

        if(TextUtils.equals(Mode,"Auto")) {
            ((TextView) v.findViewById(R.id.title)).setText(Title + " (" + Mode + ")");

            // Schedules only when no running service has this class name, so an alarm run already
            // in progress is not started twice. The job uses id 1 with a zero override deadline,
            // so it runs as soon as the scheduler allows.
            if(!isMyServiceRunning(NearestPlaceAlarmService2.class)){
                PersistableBundle b = new PersistableBundle();
                b.putString("AudioFile", SerialNo);
                ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(1, new ComponentName(this, NearestPlaceAlarmService2.class)).setExtras(b).setOverrideDeadline(0).build());
            }

        }else if(TextUtils.equals(Mode,"Manual")){
            ((TextView) v.findViewById(R.id.title)).setText(Title+ " (" + Mode + ")");

        }else{
            // Any mode other than Auto or Manual overwrites the Title extra with a fixed resource
            // string.
            Title = getResources().getString(R.string.to_do_a23);
            ((TextView) v.findViewById(R.id.title)).setText(Title);
        }

        ((TextView) v.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) v.findViewById(R.id.title)).setTextSize(17);

        getSupportActionBar().setCustomView(v, lp1);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        ib_stop_auto = findViewById(R.id.ib_stop_auto);
        ib_stop_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Uses the third entry of dbs_arrays, the same database the manual fragment
                    // reads and reorders.
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(GPS_ListItemActivity.this, getResources().getStringArray(R.array.dbs_arrays)[2]);
                    SQLiteDatabase myDB = myDbHelper.OpenMyReadableDatabase();

                    try {
                        // Sets Col_K to '1' on every row whose Col_B equals this route's key.
                        myDB.execSQL("UPDATE tbl_RouteListDetails Set Col_K = '1' Where Col_B = ?", new Object[]{String.valueOf(SerialNo)});
                    } finally {
                        // Closing in finally releases the database even when execSQL throws.
                        myDB.close();
                        myDbHelper.close();
                    }

                }catch (SQLException ce){
                    // The route is not marked stopped, so the screen stays and shows why.
                    Toast.makeText(GPS_ListItemActivity.this, ce.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only after the update succeeded.
                finish();
            }
        });

        // Same Mode test as the title; any other value, including a missing extra, gets the
        // rearrange fragment.
        if(TextUtils.equals(Mode,"Manual")) {
            Fragment fr = GPS_ManualStartFragment.newInstance();
            Bundle b = new Bundle();
            b.putString("AudioFile", SerialNo);
            showFragment(fr,b);
        }else if(TextUtils.equals(Mode,"Auto")) {
            Fragment fr = GPS_AutoStartFragment.newInstance();
            Bundle b = new Bundle();
            b.putString("AudioFile", SerialNo);
            showFragment(fr,b);
        }else{
            Fragment fr = GPS_RearrangeFragment.newInstance();
            Bundle b = new Bundle();
            b.putString("AudioFile", SerialNo);
            showFragment(fr,b);
        }

    }

    @Override
    protected void onDestroy() {
        // Without this, the timer runnable would keep reposting and updating tv_Timer after the
        // screen is gone.
        if (timerHandler != null)
            timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showFragment(Fragment fragment,Bundle b) {
        fragment.setArguments(b);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment the container already holds, so only one is shown.
        transaction.replace(R.id.container, fragment, "fragment");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless Mode is Sorting or Manual, so in Auto mode the back key does
        // nothing.
        if(TextUtils.equals(Mode,"Sorting") || TextUtils.equals(Mode,"Manual"))
            super.onBackPressed();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares full class names against every service the ActivityManager reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Formats as HH:MM:SS; for example 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 %
     * 60 = 5 seconds, so "01:02:05".
     */
    public static String convertMillis(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60 ;
        long hours = (millis / (1000 * 60 * 60));

        StringBuilder b = new StringBuilder();
        // Each field is padded to two digits, but hours are not wrapped, so 100 hours or more
        // print every digit.
        if(hours == 0)
            b.append("00");
        else if(hours < 10)
            b.append(String.valueOf("0"+hours));
        else
            b.append(String.valueOf(hours));

        b.append(":");

        if(minutes == 0)
            b.append("00");
        else if(minutes < 10)
            b.append(String.valueOf("0"+minutes));
        else
            b.append(String.valueOf(minutes));

        b.append(":");

        if(seconds == 0)
            b.append("00");
        else if(seconds < 10)
            b.append(String.valueOf("0"+seconds));
        else
            b.append(String.valueOf(seconds));

        return b.toString();
    }

}
