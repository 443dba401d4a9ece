/*
 * Collects a name, a remark and a newline-separated list, and when all three are filled writes one
 * database row per list line under a fresh random id. onCreate reads the intent extras, styles the
 * custom action bar and labels with a font loaded from assets, and wires the submit button. The
 * dialog field is shared: onCreateDialog sets it when progress dialog 1 is first shown, and both
 * background tasks cancel it in onPostExecute, so their onPreExecute must run first. The other
 * helpers write and read a private text file and show a message dialog in the same font.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import java.io.IOException;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;

public class RegistrationForm2 extends AppCompatActivity{
	/**
	 * Filled from intent extras in onCreate, with SerialNo taken from the "AudioFile" extra; a
	 * missing extra leaves its field null.
	 */
	String SerialNo,GeoLoc,Status,Phone;
	String Title;
	MyUtilities tempObj;
	/**
	 * Payload that AsyncTaskRunner sends with the "Register" request.
	 */
	String EncryptedWlan=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_form_2);
		
		SerialNo=getIntent().getStringExtra("AudioFile");
		Title=getIntent().getStringExtra("Title");
		GeoLoc=getIntent().getStringExtra("GeoLoc");
		Status=getIntent().getStringExtra("Status");
		Phone=getIntent().getStringExtra("Phone");
		
		tempObj=new MyUtilities();
		
		// Stays null when the font asset cannot be loaded, because the exception is only printed;
		// the views below then get tf as it is.
		Typeface tf = null;
        try 
        {
        	tf = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
		
		//Action Bar Customization
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		((TextView)v.findViewById(R.id.title)).setText(getResources().getString(R.string.menu_title_4));
		((TextView)v.findViewById(R.id.title)).setTypeface(tf);
		((TextView)v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView)v.findViewById(R.id.title)).setTextSize(17);
		// The custom view shows only because display-custom is enabled below, and the built-in
		// title is hidden so that the two do not both appear.
		getSupportActionBar().setCustomView(v,params);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
		
        
		TextView tv01 = (TextView) findViewById(R.id.txtMessage);
		tv01.setText(getResources().getString(R.string.to_share_msg_1));
		tv01.setTypeface(tf);
		
		TextView tv02 = (TextView) findViewById(R.id.txtName);
		tv02.setText(getResources().getString(R.string.to_share_msg_2));
		tv02.setTypeface(tf);
		
		TextView tv03 = (TextView) findViewById(R.id.txtPhone);
		tv03.setText(getResources().getString(R.string.to_share_msg_3));
		tv03.setTypeface(tf);
		
		TextView tv04 = (TextView) findViewById(R.id.txtRemarks);
		tv04.setText(getResources().getString(R.string.to_share_msg_4));
		tv04.setTypeface(tf);
		
		final EditText EdtText01=(EditText) findViewById(R.id.edt_Name);
		final EditText EdtText02=(EditText) findViewById(R.id.edt_Phone);
		final EditText EdtText03=(EditText) findViewById(R.id.edt_Remarks);
		
		final ImageButton temp_But= (ImageButton) findViewById(R.id.button1);
		temp_But.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				String msg1="";
				//Generating GPS Route Id
				String uuid = UUID.randomUUID().toString();
				// An empty field clears this flag, but checking goes on, so each missing field
				// shows its own toast. Focus ends on the last failing field in the order name,
				// remark, list: with the name and the list empty, both toasts show and the list
				// field keeps focus.
				Boolean possible=true;
				
				// Looks the field up again by id, which gives the same view as the final EdtText01
				// captured above.
				EditText EdtText01=(EditText) findViewById(R.id.edt_Name);
				msg1=EdtText01.getText().toString();
				if(msg1.equals(""))
				{
					Toast.makeText(RegistrationForm2.this, "Enter Name!", Toast.LENGTH_SHORT).show();
					EdtText01.requestFocus();
					possible=false;
				}
				
				EditText EdtText03=(EditText) findViewById(R.id.edt_Remarks);
				msg1=EdtText03.getText().toString();
				if(msg1.equals(""))
				{
					Toast.makeText(RegistrationForm2.this, "Enter Remark!", Toast.LENGTH_SHORT).show();
					EdtText03.requestFocus();
					possible=false;
				}
				
				EditText EdtText02=(EditText) findViewById(R.id.edt_Phone);
				msg1=EdtText02.getText().toString();
				if(msg1.equals(""))
				{
					Toast.makeText(RegistrationForm2.this, "Enter Sub Name!", Toast.LENGTH_SHORT).show();
					EdtText02.requestFocus();
					possible=false;
				}	
				
				//If all fields are filled, saving the list into the local db.
				if(possible==true)
				{ 
					// Any exception from opening or inserting lands in the catch, which only shows
					// a toast. Rows inserted before the failure remain, since each execSQL commits
					// on its own.
					try{
						//Splitting the newline separated list into its entries.
						int repeat=1;
						String[] ListArray=null;
						// split keeps inner empty lines but drops trailing ones: "A\n\nB" gives
						// three entries, one of them empty, while "A\nB\n" gives two. An empty
						// field never gets this far.
						ListArray=EdtText02.getText().toString().split("\n");
						
						// The database name is the third entry (index 2) of the dbs_arrays
						// resource.
						DataBaseHelper3 myDbHelper3 = new DataBaseHelper3(RegistrationForm2.this,getResources().getStringArray(R.array.dbs_arrays)[2]);
						SQLiteDatabase ReadableDB= myDbHelper3.OpenMyReadableDatabase();
									
						//Inserting each entry into the local db, numbered from 1.
						for(String term: ListArray)
						{
							// repeat is concatenated into the SQL and holds the 1-based position
							// of the line, so "A\nB" gives rows (uuid, "A", ..., 1) and (uuid,
							// "B", ..., 2). Every row of one click shares the uuid; Col_D and
							// Col_G get the constants '-' and '1', Col_I the name and Col_J the
							// remark.
							final String SQL="INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_G,Col_H,Col_I,Col_J) VALUES(?,?,'-','1',"+repeat+",?,?)";
							ReadableDB.execSQL(SQL, new Object[]{uuid, term, EdtText01.getText().toString(), EdtText03.getText().toString()});
							repeat++;
						}
						
						myDbHelper3.close();
						ReadableDB.close();
					}catch(Exception er)
					{Toast.makeText(RegistrationForm2.this, "Error! Try again!", Toast.LENGTH_LONG).show();}
				}
			}
		});
		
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
	
	//Background Task.
	class AsyncTaskRunner extends AsyncTask<String, String, String> {
		private String resp;
	    
	    @Override
	    protected String doInBackground(String... params) {
	    	WebserviceCall myObj=new WebserviceCall();
	    	// Runs off the main thread, sends the "Register" operation with EncryptedWlan and
	    	// returns the server's reply unchanged.
	    	resp=myObj.getConvertedWeight("Register", EncryptedWlan);
	        return resp;
	    }
	    
	    @Override
	    protected void onPostExecute(String result) {
	       	// Cancels the progress dialog that onPreExecute opened, then shows dialog 2 whatever
	       	// the reply was.
	       	dialog.cancel();
	       	showDialog(2);
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	// Shows progress dialog 1 on the main thread before the request; on its first showing
	    	// this also assigns the dialog field that onPostExecute cancels.
	    	showDialog(1);
	    }

	}

	/**
	 * Opens a file in app-private storage for writing; MODE_PRIVATE replaces any existing content
	 * instead of appending, and a FileNotFoundException goes to the caller.
	 */
	public FileOutputStream getStream(String FileName) throws FileNotFoundException 
	{    
		
		FileOutputStream fos = openFileOutput(FileName,Context.MODE_PRIVATE);    
		return fos;
		
	}	
	
	public void createFile(String lm){
		FileOutputStream outputStream=null; 
		try {
			// Always writes to the same private file, so each call replaces what the last one
			// wrote. getBytes uses the platform default charset, while readFile decodes as UTF-8.
			outputStream=getStream("eBusinessITSolutions.txt");
			outputStream.write(lm.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace(); 
		} finally {
			// outputStream is null when opening failed, so only an opened stream is closed; close
			// errors are printed, not thrown.
			if(outputStream!=null){
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Set only in onCreateDialog case 1, and cancelled by both background tasks.
	 */
	ProgressDialog dialog;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time each id is shown and reuses that Dialog later,
		// so dialog keeps pointing at the first progress dialog. Ids other than 1 and 2 yield
		// null.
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

									// ACTION_DELETE with this app's own package URI asks the
									// system to uninstall this app, and the system shows its own
									// confirmation screen.
									Intent i = new Intent(
											android.content.Intent.ACTION_DELETE);
									i.setData(Uri.parse("package:"
											+ getApplicationContext()
													.getPackageName()));
									startActivity(i);
								}
							}).create();
		}
		return null;
	}
	
	/**
	 * Same as getStream: opens a private file for overwriting and passes a FileNotFoundException
	 * to the caller.
	 */
	public FileOutputStream getFileStream(String FileName) throws FileNotFoundException 
	{    
		
		FileOutputStream fos = openFileOutput(FileName,Context.MODE_PRIVATE);    
		return fos;
		
	}
	
	public String readFile(){
		String temp = "";
		try {
			// Returns the whole private file decoded as UTF-8, or "" if the file is missing or any
			// read step throws.
			FileInputStream in = openFileInput("eBusinessITSolutions.txt");
			// available() is taken as the file size; for an empty file the buffer has length zero
			// and the result is "".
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
	
	@SuppressWarnings("deprecation")
	public void showMessage(String message)
	{
		// Only the negative button is set, so pressing it (labelled Ok) finishes the activity;
		// closing the dialog any other way leaves the screen open.
		DialogInterface.OnClickListener alertDialogListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

				if (arg1 == AlertDialog.BUTTON_NEGATIVE) {
					
					finish();
				}
			}
		};

		//creating alert dialog
		AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle("Info!")
        .setIcon(R.drawable.main_bullet)
        .setMessage("Hello world")
		.setNegativeButton("Ok", alertDialogListener)
        .show();
		
		// The message view exists only after show(), so the text given to the builder is
		// overwritten here with message, then resized and set in the asset font.
		TextView tempTV=(TextView)dialog.findViewById(android.R.id.message);
		tempTV.setText(message);
		tempTV.setTextSize(15);
		// This load has no try around it, unlike the one in onCreate, so a missing asset throws
		// out of showMessage.
		Typeface tf=Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
		tempTV.setTypeface(tf);
		
		dialog.show();
		
	}
	
	/**
	 * Encrypts a value and sends it as "ProcessData5", then reports success in a dialog that
	 * closes the activity, or shows a toast for error replies.
	 */
	class AsyncTaskRunnerMail extends AsyncTask<String, String, String> {
	    Context context;
	    String BeforeEncryptedValue;
	    
	    /**
	     * ctx serves the result dialog, the toast and the font assets; BeforEncpt is the plain
	     * value to encrypt.
	     */
	    AsyncTaskRunnerMail(Context ctx,String BeforEncpt) {
	    	BeforeEncryptedValue=BeforEncpt;
	    	context=ctx;
	    }
	    
	    @Override
	    protected String doInBackground(String... params) {
	    	WebserviceCall myObj=new WebserviceCall();
	    	String AfterEncryptedValue=null;
			
	    	EncryptDecrypt Decrypt = new EncryptDecrypt();
			// If encryption throws, the error is printed, AfterEncryptedValue stays null, and that
			// null is still sent below.
			try {
				AfterEncryptedValue= Decrypt.Encrypt(BeforeEncryptedValue, "torathee@ME");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	    	String resp=myObj.getConvertedWeight("ProcessData5", AfterEncryptedValue);
	        return resp;
	    }
	    
	    @Override
	    protected void onPostExecute(String result) {
	       	// Cancels the shared progress dialog field; the local AlertDialog named dialog is
	       	// declared further down.
	       	dialog.cancel();
	       	// Only the exact reply "Success" opens the dialog. A reply containing anyType,
	       	// SoapFault or Exception shows a toast, and any other reply shows nothing.
	       	if(result.equals("Success")){
	       		@SuppressWarnings("deprecation")
				DialogInterface.OnClickListener alertDialogListener = new DialogInterface.OnClickListener() {
					// Either button finishes the activity, but the dialog adds only the negative
					// one.
					public void onClick(DialogInterface arg0, int arg1) {

						if (arg1 == AlertDialog.BUTTON_NEGATIVE) {
							
							finish();
						}
						else if(arg1 == AlertDialog.BUTTON_POSITIVE){
							
							finish();
						}
					}
				};

				//creating alert dialog
				AlertDialog dialog = new AlertDialog.Builder(context)
             .setTitle("Info!")
             .setIcon(R.drawable.main_bullet)
             .setMessage("Hello world")
				.setNegativeButton("Ok", alertDialogListener)
             .show();
				
		         Typeface tf=Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
				// As in showMessage, the message view is looked up after show() and its text
				// replaced with the buyerMessage_1 string.
				TextView tempTV=(TextView)dialog.findViewById(android.R.id.message);
				tempTV.setText(getResources().getString(R.string.buyerMessage_1));
				tempTV.setTextSize(15);
				
				tempTV.setTypeface(tf);
				
				dialog.show();

	       	}
	       	else if(result.contains("anyType") || result.contains("SoapFault") || result.contains("Exception"))
	       	{
	       		Toast.makeText(context, "Connection Error! Sorry!", Toast.LENGTH_LONG).show();
	       	}
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	// Shows progress dialog 1; onPostExecute relies on this having set the dialog field.
	    	showDialog(1);
	    }

	}
	
}
