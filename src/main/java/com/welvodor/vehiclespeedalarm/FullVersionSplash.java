/*
 * Decides at startup whether the app's database files must be downloaded, then hands over to
 * Unit_1. The "Mode" extra chooses the path. "CheckUpdate" compares each local database's
 * tbl_DBVersion entry with the server's list and, if the user agrees, deletes and re-downloads the
 * outdated files through DownloadTask. Otherwise an "AppDbVersion" of "0" downloads every missing
 * file through DownloadTask2, and any other value asks the server for one version string,
 * downloading missing files when it differs. The tasks share DbVersionList, DownTotalDb, pdialog
 * and DownloadUrl, so each task must run after the one that fills them.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FullVersionSplash extends Activity {
    ProgressDialog pdialog;
    ImageButton myOKButton;
    Typeface typeFace;
    /**
     * Startup path from the "Mode" extra; only the exact string "CheckUpdate" selects the
     * per-database check, and any other value, null included, takes the download or whole-app
     * check path.
     */
    String Mode;
    /**
     * Local version string from the extra; "0" means a full download, and any other value is
     * compared whole with the server reply in AsyncTaskCheckVersionRunner.
     */
    String AppDbVersion;
    /**
     * Base URL that already ends in app_id and a slash; both download tasks append app_id again,
     * then "dbs/" and the file name.
     */
    String DownloadUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullversionsplash);

        AppDbVersion = getIntent().getStringExtra("AppDbVersion");
        Mode = getIntent().getStringExtra("Mode");
        // For app_id X and file a.db, the download tasks request this base followed by X/dbs/a.db,
        // so the full path ends in X/X/dbs/a.db.
        DownloadUrl="http://downloads.example/"+getResources().getString(R.string.app_id)+"/";
        if (TextUtils.equals(Mode, "CheckUpdate")) {
            pdialog = new ProgressDialog(FullVersionSplash.this);
            pdialog.setMessage("Checking up-to-date Version ...");
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(true);

            AsyncTaskCheckVersionRunner2 mTask = new AsyncTaskCheckVersionRunner2();
            mTask.execute();

        } else {
            pdialog = new ProgressDialog(FullVersionSplash.this);
            pdialog.setMessage("Downloading & Setting up ...");
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(true);


            // A null AppDbVersion is not "0", so it takes the version check, where it never equals
            // a non-null reply and so leads to DownloadTask2 unless the reply signals a failure.
            if (TextUtils.equals(AppDbVersion, "0")) {
                // No local database yet: download everything
                DownloadTask2 downloadTask = new DownloadTask2(getApplicationContext());
                downloadTask.execute();

            } else {
                pdialog = new ProgressDialog(FullVersionSplash.this);
                pdialog.setMessage("Checking up-to-date Version ...");
                pdialog.setIndeterminate(true);
                pdialog.setCancelable(true);
                AsyncTaskCheckVersionRunner mTask = new AsyncTaskCheckVersionRunner();
                mTask.execute();
            }


        }

    }

    /**
     * Names from dbs_arrays whose server version differs from the local one. It is filled in
     * AsyncTaskCheckVersionRunner2.onPostExecute and read by the Yes handler and by DownloadTask,
     * so it stays null until that comparison has run.
     */
    ArrayList<String> DownTotalDb;
    /**
     * Per-database update check: the worker thread reads local versions and calls the server, and
     * onPostExecute, on the UI thread, compares the versions and routes the user.
     */
    class AsyncTaskCheckVersionRunner2 extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            WebserviceCall user = new WebserviceCall();
            EncryptDecrypt enc = new EncryptDecrypt();

            String EncryptedAppDbVersion = null;
            // Index uu pairs Dbs2[uu], the name sent to the server, with Dbs[uu], the local file
            // whose version is read; if Dbs is shorter, the lookup throws inside the try below and
            // records "".
            String[] Dbs = getResources().getStringArray(R.array.dbs_arrays);
            String[] Dbs2 = getResources().getStringArray(R.array.dbs_arrays2);

            // Build the request string and collect the local version of each database
            DbVersionList = new ArrayList<>();
            String SendString = "";
            // The divider goes only between names, so names a, b, c give "a-DIVIDER-b-DIVIDER-c".
            for (int uu = 0; uu < Dbs2.length; uu++) {
                if (uu == Dbs2.length - 1) {
                    SendString = SendString + Dbs2[uu];
                } else {
                    SendString = SendString + Dbs2[uu] + "-DIVIDER-";
                }


                try {
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(FullVersionSplash.this, Dbs[uu]);
                    SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();

                    // The first column of every row is appended. DbVersionList lines up with the
                    // databases by index only when each tbl_DBVersion holds exactly one row; an
                    // empty table adds nothing and shifts the later entries.
                    Cursor kCursor = db.rawQuery("select * from tbl_DBVersion", null);
                    while (kCursor.moveToNext()) {
                        DbVersionList.add(kCursor.getString(0));
                    }
                    myDbHelper.close();
                    db.close();
                } catch (Exception e) {
                    // A database that cannot be opened or queried still takes its slot, as an
                    // empty string.
                    DbVersionList.add("");

                }
            }

            try {
                // The plaintext is app_id, "|", then the joined names; if Encrypt throws, the null
                // value is still sent to "CheckVersion2".
                EncryptedAppDbVersion = enc.Encrypt(getResources().getString(R.string.app_id) + "|" + SendString, "VERSION_CHECK_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return user.getConvertedWeight("CheckVersion2", EncryptedAppDbVersion);

        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onPostExecute(String result) {

            ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
            bar.setVisibility(View.GONE);

            TextView t1 = (TextView) findViewById(R.id.textView);
            t1.setText("Please wait a second!");
            // Replies starting with "java" or "org", containing "soap" or "Unable", or equal to
            // "anyType{}" count as failed calls. Those and a reply containing "Fail" leave the
            // activity open, with the bar hidden and the wait text set above.
            if (result.startsWith("java") || result.startsWith("org") || result.contains("soap")) {
                Toast.makeText(getApplicationContext(), "Connection Error !!!", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(result, "anyType{}") || result.contains("Unable")) {
                Toast.makeText(getApplicationContext(), "Connection Error !!!", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Fail")) {

            } else {

                // Compare server versions with local ones and collect outdated databases
                DownTotalDb = new ArrayList<>();
                // The bar is escaped because split takes a regular expression, in which a bare "|"
                // would split between every character.
                String[] result2 = result.split("\\|");
                String[] Dbs = getResources().getStringArray(R.array.dbs_arrays);


                boolean didUpdate = false;


                // Index y pairs the y-th server field with the y-th local version and the y-th
                // dbs_arrays name. A reply of "3|5" against local ["3","4"] marks only Dbs[1] as
                // outdated, and an index past either list throws and is skipped by the empty
                // catch.
                for (int y = 0; y < result2.length; y++) {

                    try {
                        if (TextUtils.equals(result2[y], DbVersionList.get(y))) {
                        } else {
                            DownTotalDb.add(Dbs[y]);
                            didUpdate = true;

                        }
                    } catch (Exception ex) {

                    }
                }

                // Any difference asks the user first; with none, the app goes straight to Unit_1.
                if (didUpdate) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Remove outdated files, then download fresh copies


                                    for (int i = 0; i < DownTotalDb.size(); i++) {
                                        // Deleting first is what forces a fresh copy, because
                                        // DownloadTask skips any file that already exists.
                                        String path = MyUtilities.getFolderPath(getApplicationContext());
                                        File filePath = new File(path, DownTotalDb.get(i));
                                        if (filePath.exists()) {
                                            filePath.delete();
                                        }
                                    }


                                    // Replaced here because DownloadTask.onPreExecute shows
                                    // whatever pdialog holds when the task starts.
                                    pdialog = new ProgressDialog(FullVersionSplash.this);
                                    pdialog.setMessage("Downloading up-to-date Database ...");
                                    pdialog.setIndeterminate(true);
                                    pdialog.setCancelable(true);


                                    DownloadTask downloadTask = new DownloadTask(getApplicationContext());
                                    downloadTask.execute();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:


                                    // Declining keeps the outdated files and continues to Unit_1.
                                    Intent intent = new Intent(getBaseContext(), Unit_1.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                            }
                        }

                    };

                    TextView tt;
                    // The message view exists only once the dialog is shown, so show() runs before
                    // android.R.id.message is looked up and its text is replaced with
                    // buyer_message_1 in the bundled font.
                    AlertDialog dd = new AlertDialog.Builder(FullVersionSplash.this)
                            .setTitle("Info!")
                            .setIcon(R.drawable.main_bullet_red)
                            .setMessage("Hello world")
                            .setPositiveButton("Yes!",dialogClickListener)
                            .setNegativeButton("No!",dialogClickListener)
                            .show();
                    tt = (TextView)dd.findViewById(android.R.id.message);

                    tt.setText(getResources().getString(R.string.buyer_message_1));
                    tt.setTextSize(15);
                    Typeface typeFace= Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
                    tt.setTypeface(typeFace);
                    dd.show();
                } else {
                    Intent intent = new Intent(getBaseContext(), Unit_1.class);
                    startActivity(intent);
                    finish();
                }

            }
        }
    }

    /**
     * Whole-app check used when a version is already known: the worker sends the dbs_arrays names
     * joined by "|", so a and b give "a|b", and onPostExecute compares the single reply with
     * AppDbVersion.
     */
    class AsyncTaskCheckVersionRunner extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            WebserviceCall user = new WebserviceCall();
            EncryptDecrypt enc = new EncryptDecrypt();

            String EncryptedAppDbVersion = null;
            String[] Dbs = getResources().getStringArray(R.array.dbs_arrays);
            String SendString = "";
            for (int uu = 0; uu < Dbs.length; uu++) {
                if (uu < Dbs.length - 1) {
                    SendString = SendString + Dbs[uu] + "|";
                } else {
                    SendString = SendString + Dbs[uu];
                }
            }
            try {
                // Same encryption and operation name as the per-database check, but the payload
                // lists names only, without local versions.
                EncryptedAppDbVersion = enc.Encrypt(getResources().getString(R.string.app_id) + "|" + SendString, "VERSION_CHECK_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return user.getConvertedWeight("CheckVersion2", EncryptedAppDbVersion);

        }

        @Override
        protected void onPreExecute() {


        }


        @Override
        protected void onPostExecute(String result) {

            LinearLayout myLayout = (LinearLayout) findViewById(R.id.myshowhidelayout);
            myLayout.setVisibility(View.INVISIBLE);
            if (result.startsWith("java") || result.startsWith("org") || result.contains("soap")) {
                // Offline: continue only if a local database already exists
                File dbFile = new File("/data/data/" + getPackageName() + "/databases/" + getResources().getString(R.string.app_db));
                // Without that file, the activity stays open with the layout hidden and nothing
                // else shown.
                if (dbFile.exists()) {
                    Intent intent = new Intent(getBaseContext(), Unit_1.class);
                    startActivity(intent);
                    finish();
                }

            } else {


                // An "anyType{}" reply is handled like a connection failure: the app proceeds only
                // if the local database file exists.
                if (TextUtils.equals(result, "anyType{}")) {
                    File dbFile = new File("/data/data/" + getPackageName() + "/databases/" + getResources().getString(R.string.app_db));
                    if (dbFile.exists()) {
                        Intent intent2 = new Intent(getBaseContext(), Unit_1.class);
                        startActivity(intent2);
                        finish();
                    }
                } else if (TextUtils.equals(AppDbVersion, result)) {
                    // A reply equal to AppDbVersion means there is nothing to fetch.
                    Intent intent2 = new Intent(getBaseContext(), Unit_1.class);
                    startActivity(intent2);
                    finish();


                } else {
                    // Any other reply starts DownloadTask2, which fetches only files missing from
                    // the folder; files already present are kept whatever their version.
                    pdialog = new ProgressDialog(FullVersionSplash.this);
                    pdialog.setMessage("Downloading Your Database ...");
                    pdialog.setIndeterminate(true);
                    pdialog.setCancelable(true);
                    DownloadTask2 downloadTask2 = new DownloadTask2(getApplicationContext());
                    downloadTask2.execute();
                }

            }
        }
    }
    /**
     * Fetches the names in DownTotalDb one by one into the folder from MyUtilities.getFolderPath,
     * then always opens Unit_1, showing a toast first if a download failed.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            int count = 0;

            MyUtilities.getFolderPath(context);


            if (isCancelled()) {
                cancel(true);
            } else {

                for (int i = 0; i < DownTotalDb.size(); i++) {
                    try {

                        // The folder path and the name are joined by plain concatenation, so the
                        // folder path must end with a separator for the file to land inside it.
                        String fileName = MyUtilities.getFolderPath(FullVersionSplash.this) + DownTotalDb.get(i);
                        File filePath = new File(fileName);
                        if (filePath.exists()) {


                        } else {

                            URL myUrl = new URL(DownloadUrl + getResources().getString(R.string.app_id) + "/" + "dbs/" + DownTotalDb.get(i));
                            URLConnection connection = myUrl.openConnection();
                            connection.connect();

                            HttpClient httpclient = new DefaultHttpClient();
                            HttpGet request = new HttpGet(DownloadUrl + getResources().getString(R.string.app_id) + "/" + "dbs/" + DownTotalDb.get(i));


                            // The body is read from the HttpClient GET response and copied through
                            // an 8192-byte buffered stream in 1024-byte chunks until read returns
                            // -1.
                            HttpResponse response = httpclient.execute(request);
                            InputStream is = response.getEntity().getContent();

                            BufferedInputStream bis = new BufferedInputStream(is, 8192);

                            byte data[] = new byte[1024];


                            FileOutputStream fos = new FileOutputStream(filePath.getPath());

                            while ((count = bis.read(data)) != -1) {
                                fos.write(data, 0, count);
                            }
                            fos.flush();
                            fos.close();
                            request.abort();
                            bis.close();

                        }

                    } catch (Exception e) {
                        e.getMessage();
                        // Any failure deletes the partial file for the current name and returns at
                        // once, so later names in the list are not attempted.
                        new File(MyUtilities.getFolderPath(FullVersionSplash.this) + DownTotalDb.get(i)).delete();
                        return "DownloadError";
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread after the loop; success and failure both end in Unit_1 and
            // finish this activity.
            pdialog.cancel();
            if (TextUtils.equals(result, "DownloadError")) {
                Toast.makeText(context, "Download Error!", Toast.LENGTH_LONG).show();
            }

            Intent intent = new Intent(getBaseContext(), Unit_1.class);
            startActivity(intent);
            finish();


        }

    }

    /**
     * Downloads every dbs_arrays file not yet in the folder, returning "Success" after the last
     * one or "DownloadError" at the first failure.
     */
    private class DownloadTask2 extends AsyncTask<String, Integer, String> {
        private Context context;

        public DownloadTask2(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {

            String[] Dbs = getResources().getStringArray(R.array.dbs_arrays);

            for (int j = 0; j < Dbs.length; j++) {


                try {
                    URL url = null;
                    URLConnection conection;
                    String fileName = "";

                    fileName = MyUtilities.getFolderPath(FullVersionSplash.this) + Dbs[j];

                    File filePath = new File(fileName);
                    // A file already present is left untouched and not fetched again, so this task
                    // never refreshes an existing copy.
                    if (filePath.exists()){

                    }else {

                        url = new URL(DownloadUrl+getResources().getString(R.string.app_id)+"/"+"dbs/" + Dbs[j]);

                        conection = url.openConnection();
                        conection.connect();
                        conection.getContentLength();

                        // url.openStream() supplies the body, which is copied in 1024-byte chunks
                        // with one publishProgress(1) call per chunk.
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        OutputStream output = new FileOutputStream(fileName);
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            publishProgress(1);
                            output.write(data, 0, count);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // The partial file is deleted so that a later run, which skips existing files,
                    // fetches it again; the remaining names are not attempted.
                    new File(MyUtilities.getFolderPath(FullVersionSplash.this) + Dbs[j]).delete();
                    return "DownloadError";

                }

            }
        return "Success";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Unlike DownloadTask, this task shows progress with the screen's own bar and text
            // view rather than pdialog.
            TextView t1 = (TextView) findViewById(R.id.textView);
            t1.setVisibility(View.VISIBLE);
            ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {

            // Both values doInBackground returns lead to a toast and Unit_1; in every case the bar
            // and text are hidden afterwards.
            if (TextUtils.equals(result, "Success")) {
                Toast.makeText(context, "Update Success!",
                        Toast.LENGTH_LONG).show();

                Intent intent2 = new Intent(getBaseContext(), Unit_1.class);
                startActivity(intent2);
                finish();
            }else if (TextUtils.equals(result, "DownloadError")) {
                Toast.makeText(context, "Download Error!",
                        Toast.LENGTH_LONG).show();

                Intent intent2 = new Intent(getBaseContext(), Unit_1.class);
                startActivity(intent2);
                finish();
            } else {
                Toast.makeText(context, "Update Failed!",
                        Toast.LENGTH_SHORT).show();

            }
            ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
            bar.setVisibility(View.INVISIBLE);
            TextView t1 = (TextView) findViewById(R.id.textView);
            t1.setVisibility(View.INVISIBLE);

        }

    }
/**
 * Shared static payload: AsyncTaskRunner replaces it with its encrypted form before sending it.
 */
static String SentData="";
    /**
     * Sends app_id, "APP_TOKEN" and SentData, encrypted together, to the "ProcessData3" operation
     * and stores the reply in the static TempResult; dialog ids 1 and 2 are requested before and
     * after the call.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;
        @Override
        protected String doInBackground(String... params) {

            WebserviceCall user= new WebserviceCall();
            EncryptDecrypt enc = new EncryptDecrypt();
            try {
                SentData= enc.Encrypt(getResources().getString(R.string.app_id)+"APP_TOKEN"+SentData,"PROCESS_DATA_KEY_PLACEHOLDER");

            } catch (Exception e) {
                e.printStackTrace();
            }
            resp = user.getConvertedWeight("ProcessData3",SentData);
            return resp;
        }

        @Override
        protected void onPreExecute() {

            showDialog(1);

        }



        @Override
        protected void onPostExecute(String result) {
            showDialog(2);
            TempResult=result;
            if(TextUtils.equals(result, "Fail")){


            }

        }
    }
    static String[] ArrTimeUsed;
    /**
     * Holds the last reply received by AsyncTaskRunner.onPostExecute.
     */
    static String TempResult="";

    /**
     * Local version strings in database order, filled by AsyncTaskCheckVersionRunner2 on its
     * worker thread and read in its onPostExecute.
     */
    ArrayList<String> DbVersionList;

}
