/*
 * Runs a form screen whose mode comes from the Status intent extra: Export sends one route's rows
 * to another device, Import brings such rows in, and any other value edits a title and remark.
 * Export copies the tbl_RouteListDetails rows that match SerialNo from the database at index 2 of
 * dbs_arrays into the one at index 1. It then uploads that database file through WebserviceCall3
 * and shows a key made by encrypting the entered Android ID with the password. Import decrypts the
 * entered key with the password. Only when the result equals this device's ANDROID_ID does it
 * download the matching file to GPS_Import.dat and copy its rows into the index 2 database under a
 * fresh UUID. A click on button1 reaches onClick and starts either path; the network and database
 * work runs in AsyncTask subclasses that report back on the UI thread through dialogs and toasts.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The activity is its own click listener, so clicks on button1, registered in onCreate, arrive in
 * onClick.
 */
public class ExportFormActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled from the AudioFile extra, not a SerialNo extra. It filters the rows that are exported
     * and is handed to the audio and map screens.
     */
    String SerialNo = null ;
    /**
     * Title and Remark are copied into the form only in the edit branch, when Status is not NEW,
     * Export or Import.
     */
    String Title = null ;
    String Remark = null ;
    /**
     * Read from the intent; the form's location and audio fields are filled from preferences in
     * onRestart, not from these values.
     */
    String GeoLoc = null ;
    String Audio  = null ;
    /**
     * Text for the custom action bar title; it is null when the extra is absent.
     */
    String ActivityTitle = "" ;

    LinearLayout ll_1 ;

    /**
     * Static, so a font loaded by one instance is kept for later ones. If loading fails, views get
     * null here and setTypeface falls back to the default face.
     */
    private static Typeface typeFace ;
    private TextView textView ;

    ImageButton btn_Geo ;
    ImageButton btn_Audio ;
    /**
     * Mode selector from the intent: NEW, Export, Import, or anything else (including null) for
     * editing.
     */
    String Status = null ;

    EditText editText_name ;
    TextView tv_name ;
    EditText editText_remark ;
    TextView tv_remark ;
    EditText editText_geo ;
    TextView tv_geo ;
    EditText editText_audio  ;
    TextView tv_audio ;
    TextView tv_Lock ;
    TextView tv_Message ;
    /**
     * Bound only in Export mode and null otherwise; onClick reads cb_Lock only on the Export path,
     * so that order must hold.
     */
    CheckBox cb_Lock ;

    /**
     * Spinner that covers the whole DownloadTask run; it is not cancelable, so the user cannot
     * dismiss it while the import runs.
     */
    ProgressDialog pd ;

    String RefNo = null ;


    /**
     * Runs when the user comes back from another screen. Values left in preferences are copied
     * into the form and then cleared, so each is applied only once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        MyUtilities myUtilities = new MyUtilities() ;
        String GeoLocation = myUtilities.getPreferenceValue(this,"GeoLoc") ;
        String Audio = myUtilities.getPreferenceValue(this,"AudioRec") ;

        cntx = getBaseContext() ;

        // Both an empty string and null mean nothing was stored, and the field keeps its current
        // text.
        if( !TextUtils.equals(GeoLocation,"") ) {
            if( !TextUtils.equals(GeoLocation,null) ) {
                editText_geo = (EditText) findViewById(R.id.editText_geo);
                editText_geo.setText(GeoLocation);

                // Clearing the key stops the same location from overwriting later edits on the
                // next restart.
                myUtilities.storePreferenceKeyValue(this,"GeoLoc","");
            }
        }

        // The same one-shot hand-off, for the audio value stored under AudioRec.
        if( !TextUtils.equals(Audio,"") ) {
            if( !TextUtils.equals(Audio,null) ) {
                editText_audio = (EditText) findViewById(R.id.editText_audio);
                editText_audio.setText(Audio);

                myUtilities.storePreferenceKeyValue(this,"AudioRec","");
            }
        }
    }

    /**
     * Builds the form, reads the mode and data from the intent, and shapes the views for that
     * mode. It also sets up the action bar button whose click reaches onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_from_activity);

        // Created once here; DownloadTask shows it in onPreExecute and dismisses it in
        // onPostExecute.
        pd = new ProgressDialog(this);
        pd.setIndeterminate(true);
        pd.setMessage("Downloading ...! Please, wait!");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);

        // A font load failure is only logged, and views then get whatever typeFace already holds.
        try {
            typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The download base ends with the app_id string and a slash. DownloadTask therefore
        // requests app_id/name.dat, the same shape AsyncTaskRunner2 passes to runQuery.
        DownloadUrl = "http://service.example/" + getResources().getString(R.string.app_id) + "/";

        Status = getIntent().getStringExtra("Status");
        SerialNo = getIntent().getStringExtra("AudioFile");
        Title = getIntent().getStringExtra("Title");
        Remark = getIntent().getStringExtra("Remark");
        ActivityTitle = getIntent().getStringExtra("ActivityTitle") ;
        GeoLoc = getIntent().getStringExtra("GeoLoc");
        Audio = getIntent().getStringExtra("Audio");
        RefNo = getIntent().getStringExtra("RefNo") ;

        editText_name = (EditText) findViewById(R.id.editText_name);
        editText_remark = (EditText) findViewById(R.id.editText_remark);
        editText_geo = (EditText) findViewById(R.id.editText_geo);
        editText_audio = (EditText) findViewById(R.id.editText_audio);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
         tv_geo = (TextView) findViewById(R.id.tv_geo);
        tv_audio = (TextView) findViewById(R.id.tv_audio);
        tv_audio.setText(getResources().getString(R.string.to_insert_2));

        tv_name.setTypeface(typeFace);
        tv_remark.setTypeface(typeFace);
         tv_geo.setTypeface(typeFace);
        tv_audio.setTypeface(typeFace);

        btn_Audio = (ImageButton) findViewById(R.id.btn_Audio);
        // Opens the audio recorder for this SerialNo. On return, onRestart picks up any AudioRec
        // value left in preferences.
        btn_Audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(view.getContext(), GPS_AudioRecordActivity.class);
                intent.putExtra("AudioFile",SerialNo) ;
                startActivity(intent);
            }
        });

        btn_Geo = (ImageButton) findViewById(R.id.btn_Geo);
        // Passes SerialNo plus the current name and location text to the map screen. A value it
        // leaves under GeoLoc is applied in onRestart.
        btn_Geo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent();
                i.putExtra("AudioFile",SerialNo) ;
                i.putExtra("GeoTitle",editText_name.getText().toString()) ;
                i.putExtra("GeoLocation",editText_geo.getText().toString()) ;
                i.setClass(view.getContext(), GoogleMapActivityMain.class);
                startActivity(i);
            }
        });

        // button1 and tempB below look up the same view id.
        button1 = (ImageButton) findViewById(R.id.button1);

        // NEW leaves the form blank with the layout's labels. A null or unknown Status falls
        // through to the edit branch, because TextUtils.equals treats null as unequal to NEW.
        if (!TextUtils.equals(Status, "NEW")) {
            if( TextUtils.equals(Status, "Export") ) {
                // Export mode shows the info message and the lock checkbox, relabels the name and
                // remark captions from string resources, and hides the location and audio controls
                // and their buttons.
                tv_Message = (TextView) findViewById(R.id.tv_Message) ;
                tv_Message.setText( getResources().getString(R.string.to_insert_4) );
                tv_Message.setTypeface(typeFace);
                tv_Message.setVisibility(View.VISIBLE);

                cb_Lock = (CheckBox) findViewById(R.id.cb_Lock) ;
                cb_Lock.setVisibility(View.VISIBLE);
                tv_Lock = (TextView) findViewById(R.id.tv_Lock) ;
                tv_Lock.setText( getResources().getString(R.string.to_insert_3) );
                tv_Lock.setTypeface(typeFace);
                tv_Lock.setVisibility(View.VISIBLE);

                // Only the checkbox's own label changes here; onClick reads its checked state
                // later to choose the lock flag written with each row.
                cb_Lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if( isChecked ) {
                            buttonView.setText("Lock On");
                        } else {
                            buttonView.setText("Lock Off");
                        }
                    }
                });

                tv_name.setText(getResources().getString(R.string.to_share_msg_6));
                tv_remark.setText(getResources().getString(R.string.to_share_msg_7));
                editText_remark.setMaxEms(4);

                editText_name.setTypeface(typeFace);
                editText_remark.setTypeface(typeFace);

                editText_geo.setVisibility(View.GONE);
                editText_audio.setVisibility(View.GONE);
                 tv_geo.setVisibility(View.GONE);
                tv_audio.setVisibility(View.GONE);
                btn_Audio.setVisibility(View.GONE);
                btn_Geo.setVisibility(View.GONE);

            } else if( TextUtils.equals(Status, "Import") ) {

                // Import mode uses the same layout as Export, except that the message and lock
                // checkbox are not bound or shown here.
                tv_name.setText(getResources().getString(R.string.to_share_msg_8));
                tv_remark.setText(getResources().getString(R.string.to_share_msg_7));
                editText_remark.setMaxEms(4);

                editText_name.setTypeface(typeFace);
                editText_remark.setTypeface(typeFace);

                editText_geo.setVisibility(View.GONE);
                editText_audio.setVisibility(View.GONE);
                 tv_geo.setVisibility(View.GONE);
                tv_audio.setVisibility(View.GONE);
                btn_Audio.setVisibility(View.GONE);
                btn_Geo.setVisibility(View.GONE);

            } else {
                // Edit mode prefills the title and remark passed in the intent.
                editText_name.setText(Title);
                editText_remark.setText(Remark);

                editText_name.setTypeface(typeFace);
                editText_remark.setTypeface(typeFace);
            }
        }

        /*----------- For Action Bar -------------*/
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent; layoutParams below supply the size and gravity when it
            // becomes the action bar's custom view.
            View actionBar = inflater.inflate(R.layout.action_bar_2, null);

        androidx.appcompat.app.ActionBar.LayoutParams layoutParams = new androidx.appcompat.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER_HORIZONTAL | Gravity.LEFT);

        TextView title1 = actionBar.findViewById(R.id.title);
        title1.setText(ActivityTitle);
        title1.setTypeface(typeFace);
        title1.setTextColor(Color.BLACK);
        title1.setTextSize(17);

        // The custom view replaces the default title, which is turned off on the next line.
        getSupportActionBar().setCustomView(actionBar, layoutParams);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // SMSorInternet only picks the button image: SMS gives reg_via_sms, and any other value,
        // including null, gives reg_via_internet. The click always goes to onClick.
        ReceivedValue = getIntent().getStringExtra("SMSorInternet") ;
        tempB = (ImageButton) findViewById(R.id.button1) ;
        tempB.setOnClickListener(this) ;
        if( TextUtils.equals(ReceivedValue,"SMS") ) {
            tempB.setBackgroundResource(R.drawable.reg_via_sms) ;
        } else {
            tempB.setBackgroundResource(R.drawable.reg_via_internet) ;
        }
        /*----------- For Action Bar -------------*/
    }

    /**
     * Payload that AsyncTaskRunner sends with the Register call.
     */
    String EncryptedWlan = null ;
    /**
     * Set by onCreateDialog for id 1 and cancelled by AsyncTaskRunner; it stays null until
     * showDialog(1) has run.
     */
    ProgressDialog dialog;
    ImageButton button1 ;
    /**
     * Built in onCreate; DownloadTask appends the stripped code and .dat to it.
     */
    String DownloadUrl ;

    /**
     * Backs showDialog. Id 1 is a cancelable submit spinner, id 2 is an alert whose Ok button only
     * closes it, and any other id gives null. The framework caches each dialog it creates, so this
     * runs once per id for the activity.
     */
    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        switch(id) {
            case 1 :
                dialog = new ProgressDialog(this) ;
                dialog.setTitle("Submitting");
                dialog.setMessage("Please wait while submitting...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;

            case 2:
                return new AlertDialog.Builder(this)
                        .setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();

        }
        return null;
    }

    String ReceivedValue = null ;
    ImageButton tempB = null ;
    private Context cntx = null ;
    /**
     * Handles button1. It checks both fields, then either builds and uploads the export database
     * (Export mode) or verifies the entered code and starts the download.
     */
    @Override
    public void onClick(View view) {

        EncryptDecrypt encryptDecrypt2 = new EncryptDecrypt() ;

        boolean IsOK = true ;
        // The name field carries the Android ID when exporting and the code to import when
        // importing; the remark field carries the password in both cases.
        EditText editText = (EditText) findViewById(R.id.editText_name);
        String txtEmail = editText.getText().toString();
        // An empty field blocks only the Export path; the import branch below does not read IsOK
        // and relies on decryption and the device ID match instead.
        if( txtEmail.equals("") ) {
            Toast.makeText(this, "Enter Android ID!", Toast.LENGTH_SHORT).show();
            IsOK = false;
        }

        editText = (EditText) findViewById(R.id.editText_remark);
        String txtPassword = editText.getText().toString();
        if( txtPassword.equals("") ) {
            Toast.makeText(this, "Enter Password!", Toast.LENGTH_SHORT).show();
            IsOK = false ;
        }

        if( TextUtils.equals(Status, "Export") ) {

            if( IsOK ) {
                // One list per cursor column, 0 to 12. When the rows are written, list Col_C feeds
                // table column Col_B, Col_D feeds Col_C, and so on; list Col_B is only collected.
                ArrayList Col_B = new ArrayList() ;
                ArrayList Col_C = new ArrayList() ;
                ArrayList Col_D = new ArrayList() ;
                ArrayList Col_E = new ArrayList() ;
                ArrayList Col_F = new ArrayList() ;
                ArrayList Col_G = new ArrayList() ;
                ArrayList Col_H = new ArrayList() ;
                ArrayList Col_I = new ArrayList() ;
                ArrayList Col_J = new ArrayList() ;
                ArrayList Col_K = new ArrayList() ;
                ArrayList Col_L = new ArrayList() ;
                ArrayList Col_M = new ArrayList() ;
                ArrayList Col_N = new ArrayList() ;

                // Step one empties the route table of the index 1 database, so the exported file
                // holds only this route's rows. Each of the three steps has its own try with an
                // empty catch, so a failure is silent and later steps still run.
                try {
                    String[] StrArray = getResources().getStringArray(R.array.dbs_arrays);
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, StrArray[1]);
                    SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
                    myDb.execSQL("DELETE from tbl_RouteListDetails");
                    myDb.close();
                    myDbHelper.close();
                } catch (Exception ex) {

                }

                // Step two reads this route's rows from the index 2 database, ordered by Col_H.
                // getString is used for every column, so numbers arrive as text.
                try {
                    String[] StrArray = getResources().getStringArray(R.array.dbs_arrays);
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, StrArray[2]);
                    SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
                    Cursor c2;

                    // If SerialNo is null, String.valueOf turns it into the text null, and that
                    // text is bound as the filter.
                    c2 = myDb.rawQuery("SELECT * FROM tbl_RouteListDetails Where Col_B = ? Order by Col_H", new String[]{ String.valueOf(SerialNo) });

                    while (c2.moveToNext()) {
                        Col_B.add(c2.getString(0));
                        Col_C.add(c2.getString(1));
                        Col_D.add(c2.getString(2));
                        Col_E.add(c2.getString(3));
                        Col_F.add(c2.getString(4));
                        Col_G.add(c2.getString(5));
                        Col_H.add(c2.getString(6));
                        Col_I.add(c2.getString(7));
                        Col_J.add(c2.getString(8));
                        Col_K.add(c2.getString(9));
                        Col_L.add(c2.getString(10));
                        Col_M.add(c2.getString(11));
                        Col_N.add(c2.getString(12));
                    }

                    myDb.close();
                    myDbHelper.close();
                } catch (Exception ex) {

                }

                // Step three writes the rows into the emptied index 1 table. A checked lock box
                // gives the flag 0, an unchecked one gives 1.
                try {
                    String[] StrArray = getResources().getStringArray(R.array.dbs_arrays);
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, StrArray[1]);
                    SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();

                    String GetCheck = "1" ;
                    boolean checked = cb_Lock.isChecked();

                    if( checked ) {
                        GetCheck = "0" ;
                    }

                    // Cursor column 0 is dropped, and columns 1 to 12 go to Col_B through Col_M by
                    // position. The exceptions are Col_G, which takes the lock flag in place of
                    // cursor column 6, and Col_H, which goes through numericValue. For example, a
                    // cursor column 7 holding the text 15 is stored as the integer 15.
                    for( int i = 0 ; i < Col_B.size() ; i++ ) {
                            myDb.execSQL("INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_E,Col_F," +
                                    "Col_G,Col_H,Col_I,Col_J,Col_K," +
                                    "Col_L,Col_M)" +
                                    " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{ Col_C.get(i), Col_D.get(i), Col_E.get(i), Col_F.get(i), Col_G.get(i),
                                            GetCheck, numericValue(Col_I.get(i)), Col_J.get(i), Col_K.get(i),
                                            Col_L.get(i), Col_M.get(i), Col_N.get(i) });
                    }

                    // Closed before AsyncTaskRunner2 reads this database file from disk for
                    // upload.
                    myDb.close();
                    myDbHelper.close();
                } catch (Exception ex) {

                }

                // Key keeps the full ciphertext that the user is shown. txtEmail becomes the same
                // ciphertext with slash, plus, equals and colon removed, and that is the upload
                // file name; a ciphertext ab/c+d= would give abcd. If Encrypt throws, Key stays
                // empty and txtEmail keeps the plain ID.
                String Key = "" ;
                try {
                    Key = encryptDecrypt2.Encrypt(txtEmail, txtPassword);
                    txtEmail = encryptDecrypt2.Encrypt(txtEmail, txtPassword).replace("/", "").replace("+", "").replace("=", "").replace(":", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The uploaded file is the index 1 database that was just filled.
                String[] StrArray = getResources().getStringArray(R.array.dbs_arrays);
                final String DBName = StrArray[1] ;
                new AsyncTaskRunner2(ExportFormActivity.this,DBName,Key).execute(txtEmail);

            }

        } else {

            // Import path. The name field is decrypted with the password, and KeyData only signals
            // whether Decrypt threw.
            String KeyData = "" ;
            String decrypted_data = "";
            try {
                decrypted_data = encryptDecrypt2.Decrypt(txtEmail, txtPassword);
                KeyData = encryptDecrypt2.Decrypt(txtEmail, txtPassword).replace("/","").replace("+","").replace("=","").replace(":","");
            } catch (Exception e) {
                KeyData = "Error" ;
                e.printStackTrace();
            }


            // The decrypted text must equal this device's ANDROID_ID, which is the value the
            // exporter typed and encrypted. A code made for another device's ID does not match.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (TextUtils.equals(KeyData,"Error") ) {
                Toast.makeText(ExportFormActivity.this, "Error Code! Please, try again.", Toast.LENGTH_LONG).show();
            } else {
                if( TextUtils.equals(decrypted_data,android_id ) ) {
                    // Passes the entered code, not the decrypted ID. DownloadTask strips the same
                    // four characters, which yields the name the exporter uploaded under.
                    new DownloadTask(ExportFormActivity.this).execute(txtEmail);
                } else {
                    Toast.makeText(ExportFormActivity.this, "Code Error! Please, try again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Uploads the export database file and, when the reply is OK, offers the key for copying or
     * sharing. The constructor takes the database file name and the unstripped key; execute takes
     * the stripped key as the remote file name.
     */
    class AsyncTaskRunner2 extends AsyncTask<String,String,String>
    {
        private String EncryptedFileName = "" ;
        private String ActualFileName ;
        private byte[] fileBytes ;
        private String orgCode ;
        private Context context ;

        AsyncTaskRunner2( Context c , String FileName , String OrgCode ) {
            context = c ;
            ActualFileName = FileName ;
            orgCode = OrgCode ;
        }

        @Override
        protected String doInBackground(String... Name) {
            // Name[0] is the stripped key passed to execute.
            EncryptedFileName = Name[0] ;
            WebserviceCall3 mainWebServiceCall = new WebserviceCall3() ;

            try {
                // The path is the folder from MyUtilities followed by the database name. A missing
                // file returns early with a message that onPostExecute treats as a failure.
                String GetFilePathName =  MyUtilities.getFolderPath(context)+ ActualFileName ;

                File f = new File(GetFilePathName);
                if( !f.exists() ) {
                    return "File Not Found!" ;
                }

                fileBytes = FileUtils.readFileToByteArray(f);
            } catch (Exception e) {
            }

            // The remote name is app_id/key.dat, matching the layout of DownloadUrl. Only the
            // exact reply OK counts as success.
            String Result = mainWebServiceCall.runQuery("ProcessData101",fileBytes,getResources().getString(R.string.app_id) + "/" + EncryptedFileName + ".dat") ;
            return Result ;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String s) {

            if( TextUtils.equals(s,"OK") ) {

                // Copy puts the unstripped key on the clipboard; Message opens a share chooser
                // with the key as plain text. The activity stays open in both cases.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:

                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("", orgCode);
                                clipboard.setPrimaryClip(clip);

                                Toast.makeText(context, "Code was copied into clipboard!", Toast.LENGTH_LONG).show();

                                break ;
                            case DialogInterface.BUTTON_NEGATIVE:

                                Intent i2 = new Intent();
                                i2.setAction(Intent.ACTION_SEND);
                                i2.setType("text/plain");
                                String shareBody = orgCode;
                                i2.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(i2, "Share"));



                                break ;
                        }
                    }
                } ;

                // The builder's message text is replaced right after show, by the two string
                // resources with the key between them, in a larger size and the custom font.
                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                        .setTitle("Info!!")
                        .setIcon(R.drawable.main_bullet)
                        .setMessage("Hello world")
                        .setPositiveButton("Copy",listener)
                        .setNegativeButton("Message",listener)
                        .show() ;

                TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
                messageText.setText( getResources().getString(R.string.codeMessage_11) + " " + orgCode + " " + getResources().getString(R.string.codeMessage_12) ) ;
                messageText.setTextSize(15);

                Typeface tf = Typeface .createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF"); ;
                messageText.setTypeface(tf);
                alertDialog.show() ;

            } else {
                Toast.makeText(context, "Error. Try Again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same upload as AsyncTaskRunner2, with three differences: the remote name is key.dat with no
     * app_id prefix, the key shown is the execute argument itself, and both dialog buttons close
     * the activity after acting.
     */
    class AsyncTaskRunner3 extends AsyncTask<String,String,String>
    {
        private String EncryptedFileName = "" ;
        private String ActualFileName ;
        private byte[] fileBytes ;
        private Context context ;

        AsyncTaskRunner3( Context c , String FileName ) {
            context = c ;
            ActualFileName = FileName ;
        }

        @Override
        protected String doInBackground(String... Name) {
            EncryptedFileName = Name[0] ;
            WebserviceCall3 mainWebServiceCall = new WebserviceCall3() ;

            try {
                String GetFilePathName =  MyUtilities.getFolderPath(context) + ActualFileName ;

                File f = new File(GetFilePathName);
                if( !f.exists() ) {
                    return "File Not Found!" ;
                }

                fileBytes = FileUtils.readFileToByteArray(f);
            } catch (Exception e) {
            }

            String Result = mainWebServiceCall.runQuery("ProcessData101",fileBytes,EncryptedFileName + ".dat") ;
            return Result ;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String s) {

            if( TextUtils.equals(s,"OK") ) {

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:

                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("", EncryptedFileName);
                                clipboard.setPrimaryClip(clip);

                                Toast.makeText(context, "Code was copied into clipboard!", Toast.LENGTH_LONG).show();

                                // finish runs right after copying, so the screen closes once the
                                // key is on the clipboard.
                                finish() ;

                                break ;
                            case DialogInterface.BUTTON_NEGATIVE:

                                Intent i2 = new Intent();
                                i2.setAction(Intent.ACTION_SEND);
                                i2.setType("text/plain");
                                String shareBody = EncryptedFileName;
                                i2.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(i2, "Share"));

                                // finish follows startActivity for the chooser; the chooser still
                                // opens, and this screen is gone when it returns.
                                finish() ;

                                break ;
                        }
                    }
                } ;

                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                        .setTitle("Info!!")
                        .setIcon(R.drawable.main_bullet)
                        .setMessage("Hello world")
                        .setPositiveButton("Copy",listener)
                        .setNegativeButton("Message",listener)
                        .show() ;

                TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
                messageText.setText( getResources().getString(R.string.codeMessage_11) + " " + EncryptedFileName + " " + getResources().getString(R.string.codeMessage_12) ) ;
                messageText.setTextSize(15);

                Typeface tf = Typeface .createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF"); ;
                messageText.setTypeface(tf);
                alertDialog.show() ;

            } else {
                Toast.makeText(context, "Error. Try Again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends EncryptedWlan with Register through WebserviceCall while dialog 1 spins, then replaces
     * it with dialog 2. The reply is stored in converted, and dialog 2 carries no message text.
     */
    class AsyncTaskRunner extends AsyncTask<String,String,String> {

        private String converted ;

        @Override
        protected String doInBackground(String... Name) {

            WebserviceCall webCall = new WebserviceCall() ;
            converted = webCall.getConvertedWeight("Register", EncryptedWlan) ;

            return converted ;
        }

        @Override
        protected void onPreExecute() {
            // showDialog(1) runs onCreateDialog, which sets the dialog field that onPostExecute
            // cancels, so this must run first.
            showDialog(1);
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.cancel();
            showDialog(2);
        }
    }

    /**
     * Sends a HEAD request and returns true only for status 200. Redirects are not followed, so a
     * 301 or 302 counts as absent, and any exception gives false. setFollowRedirects is static and
     * changes the default for every later HttpURLConnection in the process.
     */
    public static boolean exists(String URLName){
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con =
                    (HttpURLConnection) new URL(URLName).openConnection();
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the export file named by the code into GPS_Import.dat, reads its route rows and adds
     * them to the index 2 database. It returns OK on success, an empty string if the file is gone
     * after a download, and null otherwise; onPostExecute treats everything but OK as an error.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... Url) {

            // Strips slash, plus, equals and colon so the code becomes the upload file name; for
            // example, ab/c+d= becomes abcd.
            Url[0] = Url[0].replace("/","").replace("+","").replace("=","").replace(":","");

            boolean success = false ;
            if (isCancelled()) {
                cancel(true);
            } else {

                try {
                    String filePath = MyUtilities.getFolderPath(ExportFormActivity.this) + "GPS_Import.dat" ;
                    File f = new File(filePath) ;
                    // Any earlier import file is removed first. The !f.exists() test below lets
                    // the download run only if that removal worked, so rows are never read from a
                    // stale file.
                    f.delete() ;

                    // The HEAD check in exists must return 200 before the GET is made.
                    if( !f.exists() && exists(DownloadUrl + Url[0] + ".dat") ) {

                        URL url = new URL(DownloadUrl + Url[0] + ".dat");
                        URLConnection connection = url.openConnection();
                        connection.connect();

                        // The body is copied in 1024-byte chunks from an 8192-byte buffered stream
                        // into GPS_Import.dat.
                        HttpClient client = new DefaultHttpClient();
                        HttpGet get = new HttpGet(DownloadUrl + Url[0] + ".dat");
                        HttpResponse response = client.execute(get);
                        InputStream in = new BufferedInputStream(response.getEntity().getContent(), 8192);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = new FileOutputStream(f.getPath());
                        while ((len = in.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                        fos.close();

                        get.abort();
                        in.close();

                        // success is set only after the whole body is written and the streams are
                        // closed. Any exception leaves it false, and the task returns null.
                        success = true ;
                    }
                } catch(Exception ex) {
                    ex.getMessage() ;
                }
            }

            if( success ) {
                String filePath = MyUtilities.getFolderPath(context) + "GPS_Import.dat" ;
                File f = new File(filePath) ;

                if( f.exists() ) {
                        ArrayList Col_B = new ArrayList();
                        ArrayList Col_C = new ArrayList();
                        ArrayList Col_D = new ArrayList();
                        ArrayList Col_E = new ArrayList();
                        ArrayList Col_F = new ArrayList();
                        ArrayList Col_G = new ArrayList();
                        ArrayList Col_H = new ArrayList();
                        ArrayList Col_I = new ArrayList();
                        ArrayList Col_J = new ArrayList();
                        ArrayList Col_K = new ArrayList();
                        ArrayList Col_L = new ArrayList();
                        ArrayList Col_M = new ArrayList();
                        ArrayList Col_N = new ArrayList();

                    try {
                        // The downloaded file is opened through DataBaseHelper3 under the name
                        // GPS_Import.dat, and every route row is read as text.
                        DataBaseHelper3 myDbHelper = new DataBaseHelper3(context, "GPS_Import.dat");
                        SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();
                        Cursor c2;

                        c2 = myDb.rawQuery("SELECT * FROM tbl_RouteListDetails", null);

                        while (c2.moveToNext()) {
                            Col_B.add(c2.getString(0));
                            Col_C.add(c2.getString(1));
                            Col_D.add(c2.getString(2));
                            Col_E.add(c2.getString(3));
                            Col_F.add(c2.getString(4));
                            Col_G.add(c2.getString(5));
                            Col_H.add(c2.getString(6));
                            Col_I.add(c2.getString(7));
                            Col_J.add(c2.getString(8));
                            Col_K.add(c2.getString(9));
                            Col_L.add(c2.getString(10));
                            Col_M.add(c2.getString(11));

                            Col_N.add(c2.getString(12));
                        }

                        myDb.close();
                        myDbHelper.close();
                    } catch(Exception ex) {
                        // A read failure ends the task with null, so nothing is written to the
                        // index 2 database.
                        return null ;
                    }

                    try {
                        String[] StrArray = getResources().getStringArray(R.array.dbs_arrays);
                        DataBaseHelper3 myDbHelper = new DataBaseHelper3(context, StrArray[2]);
                        SQLiteDatabase myDb = myDbHelper.OpenMyReadableDatabase();

                        // One UUID per import replaces cursor column 1 in Col_B for every row, so
                        // all imported rows share a new value in the column Export filters on. The
                        // other columns follow the same shift by one as Export, with Col_H going
                        // through numericValue.
                        String uuid = UUID.randomUUID().toString() ;
                        for( int i = 0 ; i < Col_B.size() ; i++ ) {
                                myDb.execSQL("INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_E,Col_F," +
                                        "Col_G,Col_H,Col_I,Col_J,Col_K," +
                                        "Col_L,Col_M)" +
                                        " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
                                        new Object[]{ uuid, Col_D.get(i), Col_E.get(i), Col_F.get(i), Col_G.get(i),
                                                Col_H.get(i), numericValue(Col_I.get(i)), Col_J.get(i), Col_K.get(i),
                                                Col_L.get(i), Col_M.get(i), Col_N.get(i) });
                        }

                        // Each insert commits on its own, so a failure partway returns null but
                        // keeps the rows already inserted.
                        myDb.close();
                        myDbHelper.close();

                        return "OK" ;
                    } catch (Exception ex) {
                        return null ;
                    }

                } else {
                    // Reached only if the file is missing after a download that reported success.
                    return "" ;
                }
            } else {
                return null ;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner from onCreate covers the whole background run; onPostExecute dismisses
            // it before reporting.
            pd.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();

            // Null and empty results both show the error toast.
            if( TextUtils.equals(result,"OK") ) {
                Toast.makeText(context, "Import Done!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Import Error. Try Again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns text into a Long if it parses, else a Double, else returns it unchanged, so SQLite
     * binds a number where it can. Examples: 42 becomes 42L, 3.5 becomes 3.5, 1e3 becomes 1000.0,
     * 12abc stays text, and null stays null. Text with surrounding spaces, such as " 42", fails
     * Long.valueOf but passes Double.valueOf, which trims it, giving 42.0.
     */
    private static Object numericValue(Object value) {
        if (value == null) {
            return null;
        }
        String s = value.toString();
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
        }
        return s;
    }

    /**
     * Returns a random nine-digit number as text. nextInt(800000001) yields 0 to 800000000, and
     * adding 100000000 gives 100000000 to 900000000 inclusive; values can repeat across calls.
     */
    private String getOutputMediaFile() {
        Random rand = new Random();

        String fileName = String.valueOf(rand.nextInt((900000000 - 100000000) + 1) + 100000000);
        return fileName;
    }
}
