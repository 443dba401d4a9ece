/*
 * Lets the user enter a title for a new route entry or rename an existing one, and saves it to a
 * local SQLite table. onCreate reads Status, the "AudioFile" key and the current title from the
 * intent; it chooses new mode only when Status is exactly "NEW" and prefills the title otherwise.
 * It also picks the submit button image from the "SMSorInternet" extra. The button's onClick
 * checks the title, then inserts or updates a tbl_GeoPoints row and closes the screen. The
 * typeface is a static field shared by every instance, and onCreateDialog and AsyncTaskRunner
 * share the progress-dialog field.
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

public class SavedRouteEditActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Static, so it outlives one activity; onCreate reassigns it on each start, and initTypeFace
	 * loads its own asset only while it is still null.
	 */
	private static Typeface typeFace;
    private TextView textView;
    String EncryptedWlan=null;
    ImageButton tempB=null;
    String ReceivedValue=null;
    String SerialNo=null;
    String Title=null;
    String ActivityTitle="";
    String Status=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_route_edit_form);
		
		Status=getIntent().getStringExtra("Status");
		SerialNo=getIntent().getStringExtra("AudioFile");
		Title=getIntent().getStringExtra("Title");
		
		try {
		    typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		
		// TextUtils.equals accepts null, and a missing Status does not equal "NEW", so it takes
		// the edit branch with the Title extra, which may itself be null.
		if(TextUtils.equals(Status, "NEW")==true){
			ActivityTitle="New Location";
		}
		else{
			EditText titleEditText = (EditText) findViewById(R.id.editText_name);
			titleEditText.setText(Title);
			titleEditText.setTypeface(this.typeFace);
			ActivityTitle="Edit Route Title";
		}
		
		//Action Bar Customization
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		((TextView)v.findViewById(R.id.title)).setText(ActivityTitle);
		((TextView)v.findViewById(R.id.title)).setTypeface(this.typeFace);
		((TextView)v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView)v.findViewById(R.id.title)).setTextSize(17);
		getSupportActionBar().setCustomView(v,params);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		ReceivedValue=getIntent().getStringExtra("SMSorInternet");
		tempB = (ImageButton) findViewById(R.id.button1);
		tempB.setOnClickListener(this);
		
		// Only the exact value "SMS" picks the SMS image; any other value, or a missing extra,
		// shows the internet image.
		if(TextUtils.equals(ReceivedValue, "SMS")==true)
		{
			tempB.setBackgroundResource(R.drawable.reg_via_sms);
		}
		else
		{
			tempB.setBackgroundResource(R.drawable.reg_via_internet);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog creates each id only once through this method. Id 1 stores the progress
		// dialog in the dialog field, id 2 is an alert whose Ok button only closes it, and other
		// ids return null.
		switch (id) {
		case 1:
			dialog = new ProgressDialog(this);
			dialog.setTitle("Submitting");
			dialog.setMessage("Please wait while submitting...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		case 2:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			return builder
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
						}
					}).create();

		}
		return null;
	}
	
	/**
	 * Assigned only by onCreateDialog case 1; AsyncTaskRunner cancels it once its request returns.
	 */
	ProgressDialog dialog;
	//Background Task.
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private String resp;
	    
	    @Override
	    protected String doInBackground(String... params) {
	    	WebserviceCall myObj=new WebserviceCall();
	    	resp=myObj.getConvertedWeight("Register", EncryptedWlan);
	        return resp;
	    }
	    
	    @Override
	    protected void onPostExecute(String result) {
	       	// Cancels progress dialog 1 opened in onPreExecute, then shows dialog 2 whatever the
	       	// reply was.
	       	dialog.cancel();
	       	showDialog(2);
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	showDialog(1);
	    }
	}
	
	/**
	 * Opens a private file for overwriting; an error while opening goes to the caller.
	 */
	public FileOutputStream getFileStream(String FileName) throws FileNotFoundException 
	{    
		
		FileOutputStream fos = openFileOutput(FileName,Context.MODE_PRIVATE);    
		return fos;
		
	}
	
	public String readFile(){
		String temp = "";
		try {
			// Reads the private file whole and decodes it as UTF-8; a missing file or any read
			// error returns "".
			FileInputStream in = openFileInput("test.txt");
			int size = in.available();
			byte buffer[] = new byte[size];
			in.read(buffer);
			in.close();
			temp = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * Loads a different asset than onCreate, but only when typeFace is null, so once any onCreate
	 * has set it this call changes nothing.
	 */
	public static void initTypeFace(Context context){
		if (typeFace == null) {
			try {
				typeFace = Typeface.createFromAsset(context.getAssets(), "A_TYPE.TTF");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The title is taken exactly as typed and only an empty string is refused, so a title made
		// only of spaces is saved.
		String title=((EditText)findViewById(R.id.editText_name)).getText().toString();
		boolean possible=true;
		if(title.equals(""))
		{
			Toast.makeText(this, "Enter the Title!", Toast.LENGTH_SHORT).show();
			possible=false;
		}
		
		if(possible==true)
		{
			//Saving to SQLite
			DataBaseHelper3 myDbHelper3 = new DataBaseHelper3(this,getResources().getString(R.string.saving_route_db));
			SQLiteDatabase ReadableDB= myDbHelper3.OpenMyReadableDatabase();
			
			// A new entry stores the title in FlagNo of a new row; the screen closes when the message
			// is dismissed.
			if(TextUtils.equals(Status, "NEW")==true){
				ReadableDB.execSQL("INSERT INTO tbl_GeoPoints (FlagNo) VALUES(?)", new Object[]{title});
				showMessage("Success", "Record added.");
			}
			else{
				// Edit mode rewrites FlagNo of every row whose AudioFile equals SerialNo, taken
				// from the "AudioFile" extra. If that extra is missing, the bound null matches no
				// row and nothing changes, yet the screen still closes.
				final String SQL="UPDATE tbl_GeoPoints Set FlagNo = ? Where AudioFile = ?";
				ReadableDB.execSQL(SQL, new Object[]{title, SerialNo});
				finish();
			}	
			// Runs as soon as showMessage returns, because show() does not wait for the dialog; in
			// edit mode finish() has only been requested by this point.
			ReadableDB.close();
			myDbHelper3.close();
		}
	}
	
	/**
	 * The dialog has no buttons and is dismissed only by cancelling it; the screen then closes.
	 */
	public void showMessage(String title,String message)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		builder.show();
	}
	
	
	/**
	 * Inflates fragment_main into the given container without attaching it, which leaves
	 * attachment to the fragment manager.
	 */
	public static class PlaceholderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main,container, false);
			return rootView;
		}
	}
}
