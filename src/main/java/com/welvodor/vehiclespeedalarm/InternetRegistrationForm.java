/*
 * Registration screen whose button checks the name and phone fields, then follows the channel
 * named by the "SMSorInternet" intent extra. With "Internet", a background task queries a web
 * service. It then either saves a registration flag in shared preferences, reports a connection
 * error, or shows the server's reply in a dialog. With "SMS", a dialog can copy the code text to
 * the clipboard or hand it to a share chooser. The task's progress dialog uses the managed-dialog
 * path: onPreExecute calls showDialog(1), onCreateDialog stores the dialog in the dialog field,
 * and onPostExecute cancels it.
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
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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

import org.apache.http.util.EncodingUtils;

public class InternetRegistrationForm extends AppCompatActivity implements
		View.OnClickListener {

	ImageButton tempB = null;
	/**
	 * Set from the intent in onCreate. onClick compares it with "SMS" and "Internet", so the extra
	 * must be present when the button is pressed.
	 */
	String ReceivedValue = null;

	ProgressDialog dialog;
	static ProgressDialog mProgressDialog;
    private TextView textView;
	/**
	 * Static, so one typeface is shared by every instance of this screen and by initTypeFace.
	 */
	private static Typeface typeFace;
	/**
	 * Text that the SMS dialog's buttons copy or share.
	 */
	String Code_to_Send = "Error";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registeration_form);

		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = li.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams p = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		TextView tv = (TextView) v.findViewById(R.id.title);
		tv.setText("Learn Kr. Songs");

		// Set actionbar title color
		TextView mTitle = (TextView) v.findViewById(R.id.title);
		mTitle.setTextColor(Color.BLACK);

		// Show the custom view instead of the default title
		getSupportActionBar().setCustomView(v, p);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		ReceivedValue = getIntent().getStringExtra("SMSorInternet");

		tempB = (ImageButton) findViewById(R.id.button1);
		tempB.setOnClickListener(this);
		 
		
		try {
			typeFace = Typeface.createFromAsset(getAssets(),
					"ZAWGYI-ONE-20051130.TTF");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		

	       TextView textView = (TextView) this.findViewById(R.id.myTextView);
       textView.setTextSize(15);
		textView.setTypeface(typeFace);
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			// Stored in the field because the task's onPostExecute cancels this same dialog.
			// Android reuses a managed dialog for later showDialog(1) calls, so this case runs
			// only the first time.
			dialog = new ProgressDialog(this);
			dialog.setTitle("Submitting");
			dialog.setMessage("Please wait while submitting...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);

			return dialog;
		case 2:
			// Shown for id 2; its only button closes the activity.
			return new AlertDialog.Builder(this)

					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {

							finish();
						}
					}).create();

		}
		return null;
	}

	public FileOutputStream getFileStream(String fileStream)
			throws FileNotFoundException {

		// MODE_PRIVATE makes the file private to this app and replaces any existing content.
		FileOutputStream fos = openFileOutput(fileStream, Context.MODE_PRIVATE);
		return fos;

	}

	public String readFile() {
		String data = "";
		try {
			FileInputStream fin = openFileInput("test.txt");
			// Sizes the buffer from available() and reads once, so the whole file is expected in a
			// single read. Any failure leaves data as "", and that is what gets returned.
			int size = fin.available();
			byte[] buffer = new byte[size];
			fin.read(buffer);
			fin.close();
			data = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();

		}
		return data;
	}

	public static void initTypeFace(Context context) {
		// Loads the asset only while no typeface is set, so whichever load happens first is kept.
		if (typeFace == null) {
			try {
				typeFace = Typeface.createFromAsset(context.getAssets(),
						"A_TYPE.TTF");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);

			return rootView;
		}
	}

	@Override
	public void onClick(View v) {
		EditText nameEditText = (EditText) findViewById(R.id.editText_name);
		String name = nameEditText.getText().toString();

		// Both fields are checked before deciding, so both toasts can appear together. Submission
		// goes ahead only when neither field is empty.
		boolean check = true;
		EditText phone_Number = (EditText) findViewById(R.id.editText_phone);
		String phone_Number1 = phone_Number.getText().toString();

		if (name.equals("")) {
			Toast.makeText(InternetRegistrationForm.this, "Enter Name!",
					Toast.LENGTH_SHORT).show();
			check = false;
		}

		if (phone_Number1.equals("")) {
			Toast.makeText(InternetRegistrationForm.this,
					"Enter Phone Number!", Toast.LENGTH_SHORT).show();
			check = false;

		}
		if (check) {
			if (ReceivedValue.equals("SMS")) {

				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Sending SMS ... Please, wait!");
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);

				try {
					getString(R.string.general_app_code);

				} catch (Exception ex) {
					// The positive button copies Code_to_Send to the clipboard. The negative
					// button sends it as plain text through a share chooser.
					final DialogInterface.OnClickListener buyMessage_listener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:

								// "Code Copy"
								ClipboardManager clipboard = (ClipboardManager) InternetRegistrationForm.this
										.getSystemService(Context.CLIPBOARD_SERVICE);
								ClipData clip = ClipData.newPlainText("",
										Code_to_Send);
								clipboard.setPrimaryClip(clip);

								Toast.makeText(getApplicationContext(),
										"Code was copied into clipboard!",
										Toast.LENGTH_LONG).show();

								break;

							case DialogInterface.BUTTON_NEGATIVE:

								Intent sendIntent = new Intent();
								sendIntent.setAction(Intent.ACTION_SEND);
								sendIntent.putExtra(Intent.EXTRA_TEXT,
										Code_to_Send);
								sendIntent.setType("text/plain");
								startActivity(Intent.createChooser(sendIntent,
										"Share"));

								break;
							}
						}
					};
					// A message has to be set here so the dialog builds a message view. After
					// show(), that view is looked up and restyled with the custom font.
					AlertDialog.Builder ab = new AlertDialog.Builder(
							v.getContext())
							.setTitle("Info!!")
							.setIcon(R.drawable.main_bullet)
							.setMessage("Hello world")
							.setPositiveButton("Code Copy", buyMessage_listener)
							.setNegativeButton("Others", buyMessage_listener);

					AlertDialog al = ab.show();
					  TextView textView = (TextView) al.findViewById(android.R.id.message);
					  textView.setTextSize(15);
					  
					  textView.setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), "ZAWGYI-ONE-20051130.TTF"));
					  
					al.show();
				}
			}

			if (ReceivedValue.equals("Internet")) {
				getString(R.string.general_app_code);

				// Passes empty request and feature-code strings, so the feature code saved on
				// success is "".
				AsyncTaskRunner2 mLoginTask = new AsyncTaskRunner2(
						InternetRegistrationForm.this, "", "");
				mLoginTask.execute();

			}

		}
		
	}

	class AsyncTaskRunner2 extends AsyncTask<String, String, String> {

		String reqStr = "";
		Context context;
		String fetureCode = "";

		AsyncTaskRunner2(Context c, String _reqStr, String featurecode) {
			this.reqStr = _reqStr;
			this.context = c;
			fetureCode = featurecode;
		}

		@Override
		protected String doInBackground(String... params) {

			WebserviceCall2 webServiceCall = new WebserviceCall2();

			String result = webServiceCall.runQuery("MyGetData", reqStr,
					"InternetRegistration");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Cancels the progress dialog that onPreExecute opened through showDialog(1).
			dialog.cancel();
		
			// Only the exact reply "RegistrationDone" counts as success; any other reply goes to
			// the branches below.
			if (result.equals("RegistrationDone")) {
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							finish();
							break;

						}
					}
				};
				AlertDialog.Builder ab = new AlertDialog.Builder(this.context)
						.setTitle("Info!").setIcon(R.drawable.main_bullet)
						.setMessage("Hello world")
						.setNegativeButton("Ok", listener);
				AlertDialog al = ab.show();
				
				Typeface typef=Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
				TextView dlgAlert 	= (TextView) al.findViewById(android.R.id.message);
				// The placeholder message is replaced after show(), once the message TextView
				// exists.
				dlgAlert.setText(getResources().getString(R.string.buyerMessage_1));
				dlgAlert.setTextSize(15);
				dlgAlert.setTypeface(typef);
				
				al.show();
				
				// Remember that the registration is done
				SharedPreferences sp = this.context.getSharedPreferences(
						"EnterRegCode", 0);
				SharedPreferences.Editor ed = sp.edit();
				ed.putString("RegDone", "OK");
				ed.putString("FeaturedCode", fetureCode);
				// commit() writes synchronously, so both keys are stored before this method
				// returns.
				ed.commit();
			} else {
				// A reply containing any of these markers, for example a SOAP fault text, only
				// produces a toast. Any other text is treated as the server's own message.
				if ((result.contains("anyType")) || (result.contains("SoapFault"))
						|| (result.contains("Exception"))) {
					Toast.makeText(this.context, "Connection Error!",
							Toast.LENGTH_LONG).show();
				} else {

					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							switch (which) {
							case DialogInterface.BUTTON_NEGATIVE:
								finish();
								break;

							}
						}
					};

					
					AlertDialog.Builder ab = new AlertDialog.Builder(this.context)
							.setTitle("Info!").setIcon(R.drawable.main_bullet_red)
							.setMessage("Hello world")
							.setNegativeButton("Ok", listener);
					AlertDialog al = ab.show();
					
					Typeface typef=Typeface.createFromAsset(context.getAssets(), "ZAWGYI-ONE-20051130.TTF");
					TextView dlgAlert 	= (TextView) al.findViewById(android.R.id.message);
					
					// Show the server's message
					dlgAlert.setText(result);
					
					dlgAlert.setTextSize(15);
					dlgAlert.setTypeface(typef);
					
					al.show();

				}
			}

		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground and shows the progress dialog through
			// onCreateDialog case 1.
			showDialog(1);
			
		}

	}
}
