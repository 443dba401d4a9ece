/*
 * Runs the launch screen. onCreate picks a text rendering mode from the stored "FontType"
 * preference and writes it into static fields on MyAudio. It then shows the installed version
 * name, copies any bundled database files that are missing, and calls LoadActivity. LoadActivity
 * waits three seconds on a worker thread, then opens SpeedTrackingActivity or shows an error and
 * closes, depending on dbExist, which only the database loop can clear. Alongside these are a
 * storage permission check and an inner network task that leads to MainGeneralActivity or to a
 * notice dialog, sharing the activity's dialog field.
 */
package com.welvodor.vehiclespeedalarm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashActivity  extends Activity {

    /**
     * Progress dialog created in InternetAsyncTaskRunner.onPreExecute and cancelled in its
     * onPostExecute; it lives on the activity so both callbacks reach the same instance.
     */
    ProgressDialog dialog;
    String AboutShweDb = "0";
    String LocationDb = "0";
    String Souvenir = "0";

    InternetAsyncTaskRunner runner;
    MyUtilities tempObj;
    String app_db;
    /**
     * Starts true and is set false only when a database copy in onCreate throws; LoadActivity
     * reads it after its delay to choose between the next screen and the error path.
     */
    boolean dbExist = true;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);


        // Kept when the package lookup below fails, so the label then reads "v not available".
        String ver = "not available";



        ImageView imgAppLogo = (ImageView) findViewById(R.id.imageView2);


        tempObj = new MyUtilities();

        // An "FontType" of English, or an empty value, selects the eng_ prefix, the English select
        // button and logo, and no custom typeface. For example, "Unicode" gives the uni_ prefix,
        // and any other non-empty value gives zaw_ with the bundled typeface.
        if (TextUtils.equals(tempObj.getPreferenceValue(SplashActivity.this,"FontType"),"English") || (TextUtils.equals(tempObj.getPreferenceValue(getApplicationContext(),"FontType"),"")) ) {
            MyAudio.ZawGyiFont = null;
            MyAudio.RenderFontPrefix = "eng_";


			/* Layout Configuration */
            MyAudio.SelectButton = R.drawable.select_btn_eng;

            MyAudio.vsa_FontSize = 15;
            MyAudio.vsa_LineSpacing = 1.3f;


            imgAppLogo.setImageResource(R.drawable.main_logo_2);

        }
        else if (TextUtils.equals(tempObj.getPreferenceValue(SplashActivity.this,"FontType"),"Unicode") || (TextUtils.equals(tempObj.getPreferenceValue(getApplicationContext(),"FontType"),"")) ) {
            MyAudio.ZawGyiFont = null;
            MyAudio.RenderFontPrefix = "uni_";

			/* Layout Configuration */
            MyAudio.vsa_FontSize = 15;
            MyAudio.vsa_LineSpacing = 1.3f;


            MyAudio.SelectButton = R.drawable.select_btn;
            imgAppLogo.setImageResource(R.drawable.main_logo);

        }
        else {
            // If the asset cannot be loaded the exception is only printed, ZawGyiFont keeps
            // whatever value it held before, and the zaw_ prefix and layout values are still set.
            try {
                MyAudio.ZawGyiFont = Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            MyAudio.RenderFontPrefix = "zaw_";

			/* Layout Configuration */
            MyAudio.vsa_FontSize = 15;
            MyAudio.vsa_LineSpacing = 1.3f;


            MyAudio.SelectButton = R.drawable.select_btn;
            imgAppLogo.setImageResource(R.drawable.main_logo);
        }

        Context context = getApplicationContext();

        PackageManager manager = context.getPackageManager();
        String ID = context.getPackageName();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(ID, 0);
            ver = (info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView txtVersion = (TextView) findViewById(R.id.txt_version);
        txtVersion.setText("v " + ver);

		/* Databases start */
        String[] dbs = getResources().getStringArray(R.array.dbs_arrays);

        // Each name in dbs_arrays is copied only when its file is absent, so existing databases
        // and their data survive later launches. copyDataBase reports a failed copy itself (a Toast)
        // and the splash moves on; dbExist is cleared only by an exception that it lets through.
        for (int iii=0;iii<dbs.length;iii++) {

            // The folder path and file name are joined with plain concatenation, so the folder
            // path must end with a separator for this check to find the copied file.
            File aboutDb = new File(MyUtilities.getFolderPath(SplashActivity.this) + dbs[iii]);
            if (!aboutDb.exists()) {

                try {
                    MyUtilities.copyDataBase(SplashActivity.this, dbs[iii], MyUtilities.getFolderPath(SplashActivity.this));
                }
                catch (Exception ex) {
                    dbExist = false;
                }
            }
        }

        // Called only after every missing database has had its copy attempt, so dbExist is settled
        // before the delayed thread reads it.
        LoadActivity();

    }


    /**
     * Stores both values in a private preference file named after this class, under CARD_SERIAL_NO
     * and MAC_ADDRESS; commit writes them synchronously before returning.
     */
    private void storeRegistrationId(Context context, String regId,String strGCMId)
    {
        final SharedPreferences prefs = getSharedPreferences(
                SplashActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CARD_SERIAL_NO", regId);
        editor.putString("MAC_ADDRESS", strGCMId);
        editor.commit();
    }

    /**
     * Returns the CARD_SERIAL_NO value when asked for exactly that key, and the MAC_ADDRESS value
     * for any other column name, null included. A missing entry comes back as "".
     */
    private String getRegistrationId(Context context, String strIdColumn)
    {
        final SharedPreferences prefs = getSharedPreferences(
                SplashActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String serial = "";
        if(TextUtils.equals(strIdColumn,"CARD_SERIAL_NO")) {
            serial = prefs.getString("CARD_SERIAL_NO", "");
        }
        else {
            serial = prefs.getString("MAC_ADDRESS", "");
        }
        if (serial.isEmpty()) {

            return "";
        }
        return serial;
    }



    /**
     * Runs from onCreate and again from onRequestPermissionsResult after a grant; each call starts
     * its own thread.
     */
    public void LoadActivity() {

        Thread splashTread = new Thread() {

            public void run() {

                try {

                    isOnline(SplashActivity.this);

                    // Keeps the splash visible for three seconds before moving on.
                    sleep(3000);

                    // On success the splash is finished after starting SpeedTrackingActivity, so
                    // Back does not return to it.
                    if(dbExist)
                    {
                        Intent i = new Intent(getBaseContext(),
                                SpeedTrackingActivity.class);
                        startActivity(i);
                        SplashActivity.this.finish();
                    }
                    else
                    {
                        // Toasts need a looper thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashActivity.this, "Error!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    }

                } catch (Exception e) {

                }
            }
        };

        splashTread.start();

    }


    /**
     * Returns true when the permission is already held or the API level is below 23. Otherwise it
     * asks for the permission with request code 234 and returns false, and the answer arrives later
     * in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues","Permission is granted");
                return true;
            } else {

                Log.v("ContentValues","Permission is revoked");
                // Request code 234 must match the value onRequestPermissionsResult tests.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 234);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("ContentValues","Permission is granted");
            return true;
        }
    }



    /**
     * Tests whether a server actually answers, not only whether a network is connected.
     * onPreExecute shows the shared dialog, doInBackground returns "OK" only for HTTP 200 from a
     * fixed address, and onPostExecute closes the dialog. It then opens MainGeneralActivity on
     * "OK" or shows a notice otherwise.
     */
    public class InternetAsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Must be an Activity context, because the ProgressDialog and AlertDialog are built from
         * it.
         */
        Context context;

        public InternetAsyncTaskRunner(Context inputcontext) {

            this.context = inputcontext;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait while checking ...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.show();

        }

        @Override
        public String doInBackground(String... params) {

            // Any path other than a connected network plus a 200 response leaves "NOTOK". For
            // example, a 404 reply, an IOException or a connect taking over 5000 ms all give
            // "NOTOK".
            String ConStat = "NOTOK";
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = mgr.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected()) {
                HttpURLConnection urlc = null;
                try {
                    URL url = new URL("http://www.appvendor.example/");
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("User-Agent", "test");
                    // Asks the server to close the connection after replying.
                    urlc.setRequestProperty("Connection", "close");
                    urlc.setConnectTimeout(5000);
                    urlc.connect();
                    urlc.getResponseCode();
                    if (urlc.getResponseCode() == 200) {
                        ConStat = "OK";
                    } else {
                        ConStat = "NOTOK";
                    }
                } catch (IOException e) {
                    Log.i("warning", "Error checking internet connection", e);
                    ConStat = "NOTOK";
                } finally {
                    // Runs on every path, including a failed connect, so the connection is always
                    // released.
                    if (urlc != null) urlc.disconnect();
                }
            }
            else {
                ConStat = "NOTOK";
            }

            return ConStat;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.cancel();

            if (TextUtils.equals(result, "OK")) {
                Intent i = new Intent(getBaseContext(), MainGeneralActivity.class);
                startActivity(i);
                finish();
            } else {
                // Only a negative button is set on the dialog, so tapping OK arrives as
                // BUTTON_NEGATIVE and closes the activity.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                        }
                    }
                };


                // Setting a message makes the dialog create its message TextView, which is then
                // looked up and given the network_message text, size 15 and the bundled font.
                AlertDialog dlg = new AlertDialog.Builder(context)
                        .setTitle("Info!!").setIcon(R.drawable.main_bullet)
                        .setMessage("Hello world")
                        .setNegativeButton("OK", dialogClickListener)
                        .show();
                TextView textView = (TextView) dlg.findViewById(android.R.id.message);

                textView.setText(R.string.network_message);
                textView.setTextSize(15);
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF"));
                dlg.show();
            }
        }
    }

    /**
     * True only when an active network reports itself connected; unlike InternetAsyncTaskRunner it
     * does not check that any server answers.
     */
    private boolean isOnline(Context context) {

        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isAvailable = true;
            return isAvailable;
        }
        return isAvailable;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] is read only for request code 234. A grant restarts LoadActivity, and a
        // denial shows a toast and closes the splash.
        if (requestCode == 234) {
            if (requestCode == 234 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                LoadActivity();
            }
            else {
                Toast.makeText(SplashActivity.this, "Sorry! Error!", Toast.LENGTH_LONG).show();
                finish();

            }
        }
    }
}
