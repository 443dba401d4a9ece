/*
 * Edits one row of tbl_Location through a two-field form, where the first field holds Title and
 * the second holds GeoLoc. The "Status" extra picks the mode. "NEW" inserts a row. Any other
 * value, null included, prefills the fields from the "Title" and "GeoLoc" extras and later updates
 * the row whose AudioFile equals the "AudioFile" extra. A button click runs onClick, which
 * validates the fields, writes the row and then calls showMessage, whose dismissal closes the
 * activity. The static typeFace is shared with initTypeFace, and onCreateDialog builds the dialogs
 * that AsyncTaskRunner requests by id.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class FromToEditFormActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Payload that AsyncTaskRunner passes to WebserviceCall under the "Register" operation.
     */
    String EncryptedWlan=null;
    ImageButton tempB=null;
    /**
     * Progress dialog built by onCreateDialog for id 1, kept in a field so
     * AsyncTaskRunner.onPostExecute can cancel it.
     */
    ProgressDialog dialog;
    public static class PlaceholderFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }
    }
    String ReceivedValue=null;
    String SerialNo = null;
    String Title = null;
    String Address = null;
    String Status = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.from_to_edit_form);
        // Each extra may be null; TextUtils.equals treats a null Status as not "NEW", so a missing
        // Status opens the form in edit mode.
        Status = getIntent().getStringExtra("Status");
        SerialNo = getIntent().getStringExtra("AudioFile");
        Title = getIntent().getStringExtra("Title");
        Address = getIntent().getStringExtra("GeoLoc");
        try {
            // Reassigns the static typeFace on every creation, replacing any face loaded by
            // initTypeFace; if loading throws, the previous value, possibly null, is kept and
            // passed to the setTypeface calls below.
            typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When editing, prefill the form with the existing record
        if (!TextUtils.equals(Status, "NEW")) {
            EditText From = (EditText) findViewById(R.id.editText_name);
            EditText To = (EditText) findViewById(R.id.editText_phone);
            From.setText(Title);
            To.setText(Address);
            From.setTypeface(typeFace);
            To.setTypeface(typeFace);
        }

        String ActivityTitle = "";


        if (TextUtils.equals(Status, "NEW")) {
            ActivityTitle = "New Location";
        } else {
            ActivityTitle = "Edit Location";
        }

        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the action bar attaches it through setCustomView,
        // using the left-aligned wrap-content params built next.
        View v = inflator.inflate(R.layout.action_bar_2, null);

        // Custom action bar title view
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

        ((TextView) v.findViewById(R.id.title)).setText(ActivityTitle);
        ((TextView) v.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) v.findViewById(R.id.title)).setTextSize(17);

        // Hiding the default title and enabling the custom view makes the inflated title text the
        // only heading shown.
        ActionBar action = getSupportActionBar();
        action.setCustomView(v,params);
        action.setDisplayShowTitleEnabled(false);
        action.setDisplayShowCustomEnabled(true);


        ReceivedValue = getIntent().getStringExtra("SMSorInternet");

        tempB=((ImageButton)findViewById(R.id.button1));
        tempB.setOnClickListener(this);

        // Only the exact string "SMS" selects the SMS image; any other value, null included, gets
        // the internet image, and in both cases the click goes to onClick.
        if(TextUtils.equals(ReceivedValue, "SMS")){
            tempB.setBackgroundResource(R.drawable.reg_via_sms);
        }else{
            tempB.setBackgroundResource(R.drawable.reg_via_internet);
        }
    }

    /**
     * Managed-dialog hook reached through showDialog. Id 1 yields a cancelable indeterminate
     * progress dialog, which is also stored in dialog. Id 2 yields an alert whose Ok button does
     * nothing beyond closing it, and any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1: {

                dialog = new ProgressDialog(FromToEditFormActivity.this);
                dialog.setTitle("Submitting");
                dialog.setMessage("Please wait while submitting...");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
            }
            case 2: {
                return new AlertDialog.Builder(FromToEditFormActivity.this)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).create();
            }
            default:
                return null;
        }
    }

    /**
     * Opens a file in the app's private storage with mode 0, which is MODE_PRIVATE, so an existing
     * file of that name is overwritten rather than appended to.
     */
    public FileOutputStream getFileStream(String s)
            throws FileNotFoundException
    {
        return openFileOutput(s, 0);
    }
    /**
     * Returns the private file test.txt decoded as UTF-8, or an empty string if opening, reading
     * or decoding throws.
     */
    public String readFile()
    {
        String s;
        s ="";
        try
        {
            FileInputStream stream = openFileInput("test.txt");
            byte buffer[];
            // The buffer is sized from available() and filled by a single read call.
            buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            s = EncodingUtils.getString(buffer, "UTF-8");
            return s;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s;
    }
    private static Typeface typeFace;
    /**
     * Loads A_TYPE.TTF only when no face is set yet, so once onCreate or an earlier call has
     * filled typeFace this does nothing; a failed load leaves it null.
     */
    public static void initTypeFace(Context c){
        if(typeFace==null){
            try{
                typeFace = Typeface.createFromAsset(c.getAssets(),"A_TYPE.TTF");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {

        // isValid comes from the first field's check, and the second check can only clear it, so
        // both fields must be non-empty. Whitespace-only text passes because only "" is rejected,
        // and with both fields empty both toasts appear.
        boolean isValid=false;

        EditText From = (EditText)findViewById(R.id. editText_name );
        String strFrom = From.getText().toString();

        if (strFrom.equals("")) {

            Toast.makeText(FromToEditFormActivity.this, "Enter From Title!", Toast.LENGTH_SHORT).show();
            isValid = false;

        }else{
            isValid=true;
        }

        EditText To = (EditText)findViewById(R.id. editText_phone );
        String strTo = To.getText().toString();

        if (strTo.equals("")) {

            Toast.makeText(FromToEditFormActivity.this, "Enter To Title!", Toast.LENGTH_SHORT).show();
            isValid = false;

        }

        if(isValid){

            // The database name is the fourth entry, index 3, of the dbs_arrays resource.
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, this.getResources().getStringArray(R.array.dbs_arrays)[3]);
            SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();

            // Bound parameters pass the field text as values, so quotes typed by the user are
            // stored unchanged instead of altering the statement.
            if(TextUtils.equals(Status, "NEW")) {
                String kk = "INSERT INTO tbl_Location(Title,GeoLoc) VALUES(?,?)";
                db.execSQL(kk, new Object[]{strFrom, strTo});

                showMessage("Success", "Record added.");
            }else{
                // The row is matched by AudioFile against SerialNo, which was read from the
                // "AudioFile" extra; if no row matches, nothing changes but the success message
                // still shows.
                String kk = "UPDATE tbl_Location Set Title = ?, GeoLoc = ? Where AudioFile = ?";
                db.execSQL(kk, new Object[]{strFrom, strTo, SerialNo});
                showMessage("Success", "Record updated.");

            }
            // Both closes run right after the write, before the success dialog is dismissed,
            // because showMessage returns as soon as the dialog is shown.
            db.close();
            myDbHelper.close();

        }

    }
    /**
     * Shows a cancelable dialog with no buttons, so it is closed by back or an outside touch;
     * either way the dismiss listener finishes the activity.
     */
    public void showMessage(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        // The screen closes once the message is dismissed.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }
    /**
     * Runs the "Register" web call on a worker thread. onPreExecute shows dialog id 1 before the
     * call, and onPostExecute cancels it and shows alert id 2 whatever the result.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;
        @Override
        protected String doInBackground(String... params) {

            WebserviceCall user= new WebserviceCall();

            resp = user.getConvertedWeight("Register",EncryptedWlan);
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            // dialog is non-null here because showDialog(1) in onPreExecute has already run
            // onCreateDialog for id 1.
            dialog.cancel();

            showDialog(2);

        }


        @Override
        protected void onPreExecute() {

            showDialog(1);

        }
    }
}
