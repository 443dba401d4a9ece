/*
 * One activity serves as the edit form for several record kinds, chosen by the "Status" intent
 * extra: saved locations (NewLocSave, EditLocSave), audio entries (New_Audio, New_Audio_2,
 * Edit_Audio) and route detail rows (New, Edit_1, Edit_2). onCreate reads the extras, then fills,
 * relabels and hides fields for that status and wires the audio and location pickers. onRestart
 * copies values left in preferences under GeoLoc, AudioRec and LatLng into the form and clears
 * them. The submit button, handled by onClick(View), checks the visible fields and runs one INSERT
 * or UPDATE in a transaction on the database named by the third entry of dbs_arrays. An audio file
 * picked through the content chooser comes back in onActivityResult, is copied into the app's
 * audio folder, and its name is put in the audio field.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RegistrationForm extends AppCompatActivity implements OnClickListener{
	/**
	 * Static and assigned from MyAudio's shared typeface in onCreate; both list adapters and
	 * showMessage read it, so they only get the right font once onCreate has run.
	 */
	private static Typeface typeFace;	
	EditText editText_name,editText_remark,editText_geo,editText_audio;
	TextView tv_name,tv_remark,tv_geo,tv_audio;
	private TextView textView;
	LinearLayout ll_1;	
	/**
	 * Passed to the web call in AsyncTaskRunner.
	 */
	String EncryptedWlan=null;
	ImageButton tempB=null,btn_Audio,btn_Geo,button1;
	ProgressDialog dialog;
	/**
	 * Filled from intent extras in onCreate. Status picks the layout and the save path. SerialNo
	 * is read from the "AudioFile" extra and is the key the edit statuses use in their UPDATE
	 * statements.
	 */
	String ReceivedValue=null,SerialNo=null,Title=null,Remark=null,GeoLoc=null,Audio=null,ActivityTitle="",Status=null,RefNo=null;
	/**
	 * Each preference checked here is applied to a field and then reset to the empty string, so a
	 * value is used only once. LatLng is checked after GeoLoc, so if both are set the geo field
	 * ends up holding LatLng.
	 */
	@Override
	protected void onRestart() {		
		super.onRestart();
		MyUtilities myUti=new MyUtilities();
		String geoLoc=myUti.getPreferenceValue(this, "GeoLoc");
		String audioRec=myUti.getPreferenceValue(this, "AudioRec");
		String latLng=myUti.getPreferenceValue(this, "LatLng");
		// Empty or null means nothing is waiting for this field.
		if(!(TextUtils.equals(geoLoc, "") || TextUtils.equals(geoLoc, null))){
			editText_geo=(EditText)findViewById(R.id.editText_geo);
			editText_geo.setText(geoLoc);
			myUti.storePreferenceKeyValue(this, "GeoLoc", "");
		}
		if(!(TextUtils.equals(audioRec, "") || TextUtils.equals(audioRec, null))){
			editText_audio=(EditText)findViewById(R.id.editText_audio);
			editText_audio.setText(audioRec);
			myUti.storePreferenceKeyValue(this, "AudioRec", "");
		}
		if(!(TextUtils.equals(latLng, "") || TextUtils.equals(latLng, null))){
			editText_geo=(EditText)findViewById(R.id.editText_geo);
			editText_geo.setText(latLng);
			myUti.storePreferenceKeyValue(this, "LatLng", "");
		}
	}
	/**
	 * The extras are read before any field is filled, because the Status branches below copy
	 * Title, Remark, GeoLoc and Audio into the fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registeration_form2);
		typeFace=MyAudio.ZawGyiFont;
		
		Intent intent = getIntent();
		Status=intent.getStringExtra("Status");
        SerialNo=intent.getStringExtra("AudioFile");
	 	Title=intent.getStringExtra("Title");
	 	Remark=intent.getStringExtra("Remark");
	 	ActivityTitle=intent.getStringExtra("ActivityTitle");
	 	GeoLoc=intent.getStringExtra("GeoLoc");
	 	Audio=intent.getStringExtra("Audio");
	 	RefNo=intent.getStringExtra("RefNo");
		editText_name=(EditText)findViewById(R.id.editText_name);
		editText_remark=(EditText)findViewById(R.id.editText_remark);
		editText_geo=(EditText)findViewById(R.id.editText_geo);
		editText_audio=(EditText)findViewById(R.id.editText_audio);
		
		tv_name=(TextView)findViewById(R.id.tv_name);
		tv_remark=(TextView)findViewById(R.id.tv_remark);
		tv_geo=(TextView)findViewById(R.id.tv_geo);
		tv_audio=(TextView)findViewById(R.id.tv_audio);
		
		tv_name.setText(getResources().getString(R.string.to_share_msg_2));//Title
		tv_remark.setText(getResources().getString(R.string.to_share_msg_4));//Remark
		// The resource name is built at run time from MyAudio.RenderFontPrefix plus a base name.
		// getIdentifier returns 0 when no such string exists, and getString(0) then throws
		// Resources.NotFoundException.
		tv_geo.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"to_insert_1", "string",getPackageName())));//GeoLoc
		tv_audio.setText(getResources().getString(R.string.to_insert_2));//Audio
		tv_name.setTypeface(typeFace);
		tv_remark.setTypeface(typeFace);
		tv_geo.setTypeface(typeFace);
		tv_audio.setTypeface(typeFace);
		
		btn_Audio=(ImageButton)findViewById(R.id.btn_Audio);
		btn_Audio.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {				
				// The chooser appears only in New_Audio; in any other status this click does
				// nothing.
				if(TextUtils.equals(Status, "New_Audio")){
					final CharSequence[] items = {"Record","Choose"};
					// Each label code is paired by position with the action in items: position 0
					// is code "3" (recordDirect label, Record) and position 1 is code "1"
					// (chooseFrom label, Choose). Both arrays must be reordered together, or the
					// shown label and the action taken will no longer match.
					String[] nativeFileValues= new String[] {"3","1"};				
					MySimpleArrayAdapterDrawRoute3 adapter = new MySimpleArrayAdapterDrawRoute3(RegistrationForm.this,android.R.layout.simple_list_item_1,nativeFileValues);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationForm.this);
					builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int item) {
					    	// Request code 1 is the value onActivityResult checks before it copies
					    	// the picked file.
					    	if(TextUtils.equals("Choose", items[item])){
					    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					    		intent.setType("audio/mpeg");
					    		startActivityForResult(intent, 1);
					    		
					    	}else if(TextUtils.equals("FromList", items[item])){
						    	    
						    }else if(TextUtils.equals("Record", items[item])){
						    	// The recorder gets the current audio field text under
						    	// "AudioFile".
						    	Intent intent=new Intent();
					       		intent.setClass(RegistrationForm.this, GPS_AudioRecordActivity.class);
					       		intent.putExtra("AudioFile", editText_audio.getText().toString());
					       		startActivity(intent);
						    }
					    }					    
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
				
			}
		});
		btn_Geo=(ImageButton)findViewById(R.id.btn_Geo);
		btn_Geo.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The location statuses skip the chooser and open the map activity directly with
				// the current title and geo text, passing SerialNo under "AudioFile".
				if(TextUtils.equals(Status, "NewLocSave") || TextUtils.equals(Status, "EditLocSave")){
					Intent intent=new Intent();
					intent.putExtra("AudioFile", SerialNo);
					intent.putExtra("GeoTitle", editText_name.getText().toString());
					intent.putExtra("GeoLocation", editText_geo.getText().toString());
					intent.setClass(RegistrationForm.this, GoogleMapActivityMain.class);
					startActivity(intent);
					return;
				}
				// Same pairing by position as the audio chooser: code "1" shows the fromMap label
				// for FromMap, and code "2" shows fromSavedLoc for FromSavedLoc.
				final CharSequence[] items = {"FromMap","FromSavedLoc"};
				String[] nativeFileValues= new String[] {"1","2"};				
				MySimpleArrayAdapterDrawRoute2 adapter = new MySimpleArrayAdapterDrawRoute2(RegistrationForm.this,android.R.layout.simple_list_item_1,nativeFileValues);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationForm.this);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
				    	if(TextUtils.equals("FromMap", items[item])){
				    		Intent intent=new Intent();				    		
				    		intent.putExtra("AudioFile", SerialNo);
				    		intent.putExtra("GeoTitle", editText_name.getText().toString());
				    		intent.putExtra("GeoLocation", editText_geo.getText().toString());
				    		intent.setClass(RegistrationForm.this, GoogleMapActivityMain.class);				    		
				    		startActivity(intent);				    		
				    	}else if(TextUtils.equals("FromSavedLoc", items[item])){
				    		// The "LatLng" status string matches the preference key that onRestart
				    		// reads into the geo field.
				    		Intent intent=new Intent(RegistrationForm.this,GoogleSavedLocationsActivity.class);
				    		intent.putExtra("Status", "LatLng");
				    		startActivity(intent);
				    		
				    	}				    	
				    }					    
				});
				AlertDialog alert = builder.create();
				alert.show();				
			}
		});
		button1=(ImageButton)findViewById(R.id.button1);
		// Each branch sets labels, visibility and prefilled text for one status. A status with no
		// branch here, such as New, keeps the layout's default visibility and the labels set
		// above. Edit_2 fills all four fields and does not change visibility.
		if(TextUtils.equals(Status,"NewLocSave")){
			tv_name.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"to_share_msg_9", "string",getPackageName())));//Location Title
			tv_remark.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"to_insert_1", "string",getPackageName())));//GeoLoc
			tv_remark.setVisibility(View.GONE);
			editText_remark.setVisibility(View.GONE);
			editText_name.setTypeface(typeFace);
			
			editText_geo.setVisibility(View.VISIBLE);
			editText_audio.setVisibility(View.GONE);
			tv_geo.setVisibility(View.VISIBLE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setVisibility(View.GONE);
			btn_Geo.setVisibility(View.VISIBLE);
		}else if(TextUtils.equals(Status,"EditLocSave")){
			// Editing a location prefills title and coordinates from the extras so they can be
			// changed in place.
			editText_name.setText(Title);
			editText_name.setTypeface(typeFace);
			editText_geo.setText(GeoLoc);
			
			tv_name.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"to_share_msg_9", "string",getPackageName())));//Location Title
			tv_remark.setText(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"to_insert_1", "string",getPackageName())));//GeoLoc
			tv_remark.setVisibility(View.GONE);
			editText_remark.setVisibility(View.GONE);
			editText_geo.setVisibility(View.VISIBLE);
			editText_audio.setVisibility(View.GONE);
			tv_geo.setVisibility(View.VISIBLE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setVisibility(View.GONE);
			btn_Geo.setVisibility(View.VISIBLE);	
		}else if(TextUtils.equals(Status,"Edit_1")){
			editText_name.setText(Title);
			editText_remark.setText(Remark);			
			editText_name.setTypeface(typeFace);
			editText_remark.setTypeface(typeFace);
			
			editText_geo.setVisibility(View.GONE);
			editText_audio.setVisibility(View.GONE);
			tv_geo.setVisibility(View.GONE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setVisibility(View.GONE);
			btn_Geo.setVisibility(View.GONE);
		}else if(TextUtils.equals(Status,"Edit_Audio")){
			editText_name.setText(Title);
			// The remark is shown but disabled. Black text keeps it readable while disabled.
			editText_name.requestFocus();
			editText_remark.setText(Remark);			
			
			editText_remark.setEnabled(false);
			editText_remark.setTextColor(Color.BLACK);
			
			editText_name.setTypeface(typeFace);
			
			editText_remark.setTypeface(typeFace);

			tv_name.setText(getResources().getString(R.string.to_share_msg_10));
			tv_remark.setText(getResources().getString(R.string.to_share_msg_11));
			
			editText_geo.setVisibility(View.GONE);
			editText_audio.setVisibility(View.GONE);
			tv_geo.setVisibility(View.GONE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setVisibility(View.GONE);
			btn_Geo.setVisibility(View.GONE);
		}else if(TextUtils.equals(Status,"New_Audio")){
			// The remark is prefilled but hidden. On submit only the title and the audio field are
			// checked and stored.
			editText_name.setText(Title);
			editText_name.requestFocus();
			editText_remark.setText(Remark);			
			
			editText_remark.setEnabled(false);
			editText_remark.setTextColor(Color.BLACK);
			
			editText_name.setTypeface(typeFace);
			
			editText_remark.setTypeface(typeFace);

			tv_name.setText(getResources().getString(R.string.to_share_msg_10));
			tv_remark.setText(getResources().getString(R.string.to_share_msg_11));
			
			editText_remark.setVisibility(View.GONE);
			editText_geo.setVisibility(View.GONE);
			editText_audio.setVisibility(View.VISIBLE);
			editText_audio.setEnabled(false);
			editText_audio.setTextColor(Color.BLACK);
			
			tv_geo.setVisibility(View.GONE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setVisibility(View.VISIBLE);
			btn_Geo.setVisibility(View.GONE);
		}else if(TextUtils.equals(Status,"New_Audio_2")){
			editText_name.setText(Title);
			editText_name.requestFocus();
			editText_audio.setText(Remark);			
			
			editText_remark.setEnabled(false);
			editText_remark.setTextColor(Color.BLACK);
			
			editText_name.setTypeface(typeFace);
			
			editText_remark.setTypeface(typeFace);

			tv_name.setText(getResources().getString(R.string.to_share_msg_10));
			tv_remark.setText(getResources().getString(R.string.to_share_msg_11));
			
			editText_remark.setVisibility(View.GONE);
			editText_geo.setVisibility(View.GONE);
			editText_audio.setVisibility(View.VISIBLE);
			editText_audio.setEnabled(false);
			editText_audio.setTextColor(Color.BLACK);
			
			tv_geo.setVisibility(View.GONE);
			tv_audio.setVisibility(View.GONE);
			btn_Audio.setEnabled(false);
			btn_Audio.setVisibility(View.VISIBLE);
			btn_Geo.setVisibility(View.GONE);
			
		}else if(TextUtils.equals(Status,"Edit_2")){
			editText_name.setText(Title);
			editText_remark.setText(Remark);		
			editText_geo.setText(GeoLoc);
			editText_audio.setText(Audio);
			
			editText_name.setTypeface(typeFace);			
			editText_remark.setTypeface(typeFace);
			editText_geo.setTypeface(typeFace);
			editText_audio.setTypeface(typeFace);
			
		}
		// A custom action bar view replaces the default title so ActivityTitle can use the shared
		// typeface, black text and size 17.
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.action_bar_2, null);
        ActionBar.LayoutParams layoutparams = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.LEFT);

        ((TextView) v.findViewById(R.id.title)).setText(ActivityTitle);
        ((TextView) v.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) v.findViewById(R.id.title)).setTextSize(17);
        getSupportActionBar().setCustomView(v, layoutparams);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        // SMSorInternet only picks the submit button's background; the save path does not depend
        // on it.
        ReceivedValue=getIntent().getStringExtra("SMSorInternet");
        tempB=(ImageButton)findViewById(R.id.button1);
        // The submit button goes to this activity's onClick(View), not to an anonymous listener.
        tempB.setOnClickListener(this);        
        if(TextUtils.equals(ReceivedValue, "SMS")){
        	tempB.setBackgroundResource(R.drawable.reg_via_sms);
        }else{
        	tempB.setBackgroundResource(R.drawable.reg_via_internet);
        }
	}
	/**
	 * Turns the codes "1", "2" and "3" into localized row labels with an icon. An unknown code
	 * keeps the layout's text. The -1 resource passed to super is never inflated, because getView
	 * builds each row from R.layout.mytesting, and the textViewResourceId argument is ignored.
	 */
	class MySimpleArrayAdapterDrawRoute3   extends ArrayAdapter<String> {
	    private final Context context;
	    private final String[] values;
	 
	    public MySimpleArrayAdapterDrawRoute3(Context context, int textViewResourceId,String[] objects) {
	        super(context, -1, objects);
	        this.context = context;
	        this.values = objects;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // convertView is not reused, so a new row view is inflated on every call.
	        View rowView = inflater.inflate(R.layout.mytesting, parent, false);
	        TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
	        
	        if(TextUtils.equals(values[position],"1")){
	        	textView.setText(getResources().getString(R.string.chooseFrom));
	        }else if(TextUtils.equals(values[position],"2")){
	        	textView.setText(getResources().getString(R.string.menu_title_21));
	        }else if(TextUtils.equals(values[position],"3")){
	        	textView.setText(getResources().getString(R.string.recordDirect));
	        }
	        imageView.setBackgroundResource(R.drawable.list_icon);
            textView.setTypeface(typeFace);
	        textView.setTextSize(16);
	 
	        return rowView;
	    }
	}
	
	
	/**
	 * Same row building as the audio adapter, but code "1" maps to fromMap, "2" to fromSavedLoc
	 * and "3" to menu_title_6.
	 */
	class MySimpleArrayAdapterDrawRoute2   extends ArrayAdapter<String> {
	    private final Context context;
	    private final String[] values;
	 
	    public MySimpleArrayAdapterDrawRoute2(Context context, int textViewResourceId,String[] objects) {
	        super(context, -1, objects);
	        this.context = context;
	        this.values = objects;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View rowView = inflater.inflate(R.layout.mytesting, parent, false);
	        TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
	        
	        if(TextUtils.equals(values[position],"1")){
	        	textView.setText(getResources().getString(R.string.fromMap));
	        }else if(TextUtils.equals(values[position],"2")){
	        	textView.setText(getResources().getString(R.string.fromSavedLoc));
	        }else if(TextUtils.equals(values[position],"3")){
	        	textView.setText(getResources().getString(R.string.menu_title_6));
	        }
	        imageView.setBackgroundResource(R.drawable.list_icon);
            textView.setTypeface(typeFace);
	        textView.setTextSize(16);
	 
	        return rowView;
	    }
	}
	/**
	 * Id 1 builds the indeterminate progress dialog and stores it in the dialog field; id 2 builds
	 * an alert with only an Ok button. AsyncTaskRunner shows both through showDialog. Any other id
	 * returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {		
		switch (id) {
		case 1:
			dialog =new ProgressDialog(this);
			dialog.setTitle("Submitting");
		    // Set progress dialog message
			dialog.setMessage("Please wait while submitting...");
		    dialog.setIndeterminate(true);
		    // Show progress dialog cancellable
		    dialog.setCancelable(true);
			return dialog;
		case 2:
			return new AlertDialog.Builder(this)			
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	
                        }
                    })                   
                    .create();
		}
		return null;
	}
    /**
     * One submit handler for every status. Each branch checks all of its required fields before
     * deciding, so each missing field gets its own toast, and check stays true only when all of
     * them pass. Nothing is written unless check is true.
     */
    @Override
    public void onClick(View v) {
	    boolean check=true;
	    if(TextUtils.equals(Status,"NewLocSave")){
	    	EditText editText_name=(EditText)findViewById(R.id.editText_name);
	    	String titleName=editText_name.getText().toString();
	    	if(titleName.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter the Title!", Toast.LENGTH_SHORT).show();
	    	}
	    	EditText editText_geo=(EditText)findViewById(R.id.editText_geo);
	    	String geoLoc=editText_geo.getText().toString();
	    	if(geoLoc.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter Loaction!", Toast.LENGTH_SHORT).show();
	    		editText_geo.requestFocus();
	    	}else{
	    		// A non-empty location must also pass MyUtilities.IsLatLngCorrect before saving.
	    		if(!(MyUtilities.IsLatLngCorrect(geoLoc))){
	    			check=false;
	    			Toast.makeText(this, "Wrong latitude and longitude! Try Again.", Toast.LENGTH_SHORT).show();
	    			editText_geo.requestFocus();
	    		}
	    	}
	    	if(check){
				// Each save opens a new helper on the database at index 2 of dbs_arrays and closes
				// both the database and the helper afterwards.
				DataBaseHelper3 dbHelper2 = new DataBaseHelper3(this,getResources().getStringArray(R.array.dbs_arrays)[2]);
				SQLiteDatabase db2=dbHelper2.OpenMyReadableDatabase();
				// The write commits only if setTransactionSuccessful is reached. Any exception
				// skips it, so endTransaction in finally rolls back and a toast is shown.
				try{
					db2.beginTransaction();
					String sql2 ="INSERT INTO tbl_Location (Title,Address,Favourite) VALUES (?, ?, ?)";
					SQLiteStatement insertLoc = db2.compileStatement(sql2);
					insertLoc.clearBindings();				
					insertLoc.bindString(1,titleName);
					insertLoc.bindString(2,geoLoc);
					// New locations are stored with Favourite set to "0".
					insertLoc.bindString(3,"0");
					insertLoc.executeInsert();
					db2.setTransactionSuccessful();	
					// On success a dialog is shown whose Ok button finishes the activity.
					showMessage(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"app_code", "string",getPackageName())));
				}
				catch (Exception e) {
					Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
			    }
			    finally {
			    	db2.endTransaction();
			    }
				db2.close();
				dbHelper2.close();
	    	}
	    }else if(TextUtils.equals(Status,"EditLocSave")){
	    	EditText editText_name=(EditText)findViewById(R.id.editText_name);
	    	String titleName=editText_name.getText().toString();
	    	if(titleName.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter the Title!", Toast.LENGTH_SHORT).show();
	    		editText_name.requestFocus();
	    	}
	    	EditText editText_geo=(EditText)findViewById(R.id.editText_geo);
	    	String geoLoc=editText_geo.getText().toString();
	    	if(geoLoc.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter Loaction!", Toast.LENGTH_SHORT).show();
	    		editText_geo.requestFocus();
	    	}else{
	    		if(!(MyUtilities.IsLatLngCorrect(geoLoc))){
	    			check=false;
	    			Toast.makeText(this, "Wrong latitude and longitude! Try Again.", Toast.LENGTH_SHORT).show();
	    			editText_geo.requestFocus();
	    		}
	    	}
	    	if(check){
				DataBaseHelper3 dbHelper2 = new DataBaseHelper3(this,getResources().getStringArray(R.array.dbs_arrays)[2]);
				SQLiteDatabase db2=dbHelper2.OpenMyReadableDatabase();
				try{
					db2.beginTransaction();
					String sql2 ="UPDATE tbl_Location Set Title = ?, Address = ? Where SerialNo = ?";
					SQLiteStatement insertLoc = db2.compileStatement(sql2);
					insertLoc.clearBindings();				
					insertLoc.bindString(1,titleName);
					insertLoc.bindString(2,geoLoc);
					// Long.valueOf throws NumberFormatException when SerialNo is null or not
					// numeric. It is thrown inside the try, so the transaction rolls back and the
					// error toast appears.
					insertLoc.bindLong(3,Long.valueOf(SerialNo));
					insertLoc.executeInsert();
					db2.setTransactionSuccessful();	
					showMessage(getResources().getString(getResources().getIdentifier(MyAudio.RenderFontPrefix+"app_desc", "string",getPackageName())));
				}
				catch (Exception e) {
					Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
			    }
			    finally {
			    	db2.endTransaction();
			    }
				db2.close();
				dbHelper2.close();
	    	}
	    }else if(TextUtils.equals(Status,"New_Audio") || TextUtils.equals(Status,"New_Audio_2")){
	    	EditText editText_name=(EditText)findViewById(R.id.editText_name);
	    	String titleName=editText_name.getText().toString();
	    	if(titleName.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter Title!", Toast.LENGTH_SHORT).show();
	    	}
	    	EditText editText_audio=(EditText)findViewById(R.id.editText_audio);
	    	String audioFile=editText_audio.getText().toString();
	    	if(audioFile.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Check Audio File!", Toast.LENGTH_SHORT).show();
	    	}
	    	if(check){
				DataBaseHelper3 dbHelper2 = new DataBaseHelper3(this,getResources().getStringArray(R.array.dbs_arrays)[2]);
				SQLiteDatabase db2=dbHelper2.OpenMyReadableDatabase();
				try{
					db2.beginTransaction();
					String sql2 ="INSERT INTO tbl_AudioFile (Col_B,Col_C) VALUES (?, ?)";
					SQLiteStatement insertLoc = db2.compileStatement(sql2);
					insertLoc.clearBindings();				
					insertLoc.bindString(1,titleName);
					insertLoc.bindString(2,audioFile);					
					insertLoc.executeInsert();
					db2.setTransactionSuccessful();	
				}
				catch (Exception e) {
					Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
			    }
			    finally {
			    	db2.endTransaction();
			    }
				db2.close();
				dbHelper2.close();
	    	}
	    }else{
	    	// Covers New, Edit_1, Edit_Audio, Edit_2 and any other status, and each of them needs
	    	// a title and a remark. In Edit_Audio the remark is prefilled and disabled, so
	    	// normally only the title can fail.
	    	EditText editText_name=(EditText)findViewById(R.id.editText_name);
	    	String titleName=editText_name.getText().toString();
	    	if(titleName.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter Route Title!", Toast.LENGTH_SHORT).show();
	    	}
	    	EditText editText_remark=(EditText)findViewById(R.id.editText_remark);
	    	String remark=editText_remark.getText().toString();
	    	if(remark.equals("")){
	    		check=false;
	    		Toast.makeText(this, "Enter Remark!", Toast.LENGTH_SHORT).show();
	    	}
	    	if(check){
				DataBaseHelper3 dbHelper2 = new DataBaseHelper3(this,getResources().getStringArray(R.array.dbs_arrays)[2]);
				SQLiteDatabase db2=dbHelper2.OpenMyReadableDatabase();
				// bindString throws IllegalArgumentException on null, so a missing RefNo, Title or
				// Remark extra ends in the catch with a rollback and an error toast.
				if(TextUtils.equals(Status,"New")){
					try{
						db2.beginTransaction();
						String sql2 ="INSERT INTO tbl_RouteListDetails (Col_B,Col_C,Col_D,Col_E,Col_F,Col_G,Col_I,Col_J) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
						SQLiteStatement insertVideoMore = db2.compileStatement(sql2);
						insertVideoMore.clearBindings();				
						insertVideoMore.bindString(1,RefNo);
						insertVideoMore.bindString(2,titleName);
						insertVideoMore.bindString(3,remark);
						insertVideoMore.bindString(4,editText_geo.getText().toString());
						insertVideoMore.bindString(5,editText_audio.getText().toString());
						// New route rows get the constant "1" in Col_G. The Title and Remark
						// extras received by the form go to Col_I and Col_J.
						insertVideoMore.bindString(6,"1");
						insertVideoMore.bindString(7,Title);
						insertVideoMore.bindString(8,Remark);
						insertVideoMore.executeInsert();
						db2.setTransactionSuccessful();
					}
					catch (Exception e) {
						Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
				    }
				    finally {
				    	db2.endTransaction();
				    }
				}else if(TextUtils.equals(Status,"Edit_1")){
					try{
						db2.beginTransaction();
						// Matches the insert above, where Col_B holds RefNo. Every row whose Col_B
						// equals SerialNo gets the edited title and remark in Col_I and Col_J.
						String sql2 ="UPDATE tbl_RouteListDetails Set Col_I = ?, Col_J = ? Where Col_B = ?"; 
						SQLiteStatement updatePushNotice = db2.compileStatement(sql2);
						updatePushNotice.clearBindings();	
						updatePushNotice.bindString(1,titleName);
						updatePushNotice.bindString(2,remark);
						updatePushNotice.bindString(3,SerialNo);
						updatePushNotice.executeInsert();						
						db2.setTransactionSuccessful();
					}
					catch (Exception e) {
						Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
				    }
				    finally {
				    	db2.endTransaction();
				    }
				}else if(TextUtils.equals(Status,"Edit_Audio")){
					try{
						db2.beginTransaction();
						// Col_C holds the file name written by the audio insert, so this renames
						// the entry for file SerialNo by setting its title in Col_B.
						String sql2 ="UPDATE tbl_AudioFile Set Col_B = ? Where Col_C = ?";
						SQLiteStatement audioUpdate = db2.compileStatement(sql2);
						audioUpdate.clearBindings();				
						audioUpdate.bindString(1,titleName);
						audioUpdate.bindString(2,SerialNo);
						audioUpdate.executeInsert();
						db2.setTransactionSuccessful();
					}
					catch (Exception e) {
						Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
				    }
				    finally {
				    	db2.endTransaction();
				    }
					
					// REFRESH is set to YES after the transaction block whether or not the update
					// succeeded.
					MyUtilities myUti=new MyUtilities();
					myUti.storePreferenceKeyValue(this, "REFRESH", "YES");
				}else if(TextUtils.equals(Status,"Edit_2")){
					try{
						db2.beginTransaction();
						// Edit_2 finds the row by its numeric Col_A. Col_B, Col_G, Col_I and Col_J
						// are left unchanged.
						String sql2 ="UPDATE tbl_RouteListDetails Set Col_C = ?,Col_D = ?,Col_E = ?,Col_F = ? Where Col_A = ?";
						SQLiteStatement audioUpdate = db2.compileStatement(sql2);
						audioUpdate.clearBindings();				
						audioUpdate.bindString(1,titleName);
						audioUpdate.bindString(2,remark);
						audioUpdate.bindString(3,editText_geo.getText().toString());
						audioUpdate.bindString(4,editText_audio.getText().toString());
						audioUpdate.bindLong(5,Long.valueOf(SerialNo));
						audioUpdate.executeInsert();
						db2.setTransactionSuccessful();
					}
					catch (Exception e) {
						Toast.makeText(this, "Error! Try again!", Toast.LENGTH_LONG).show();
				    }
				    finally {
				    	db2.endTransaction();
				    }
				}
				db2.close();
				dbHelper2.close();
	    	}
	    }
	    
    }
    /**
     * The builder is given a message so the dialog shows its message view. That view's text is
     * then replaced with errTxt so the size and shared typeface can be applied, which the builder
     * alone does not allow.
     */
    public void showMessage(String errTxt) {
	    DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            switch (which) {
	            // BUTTON2 is the constant for the negative button, which here is the Ok button, so
	            // pressing Ok closes this activity.
	            case DialogInterface.BUTTON2:
	            	finish();
	                break;
	            }
	        }
	    } ;
	    AlertDialog dialog =
	    new AlertDialog.Builder(this)
	    .setTitle("Info!")
	    .setIcon(R.drawable.main_bullet)
	    .setMessage("Hello world")	    
	    .setNegativeButton("Ok", l)
	    .show();	    
	    TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
	    messageText.setText(errTxt);
	    messageText.setTextSize(15);
	    messageText.setTypeface(typeFace);
	    dialog.show();
}
    /**
     * Request code 1 comes from the Choose item of the audio chooser; other results only go to
     * super. The picked content is streamed through the content resolver in 1024-byte chunks until
     * read returns no more bytes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(requestCode==1 && resultCode==RESULT_OK){
    		// Copy the chosen audio file into the app's audio folder
    		Uri uri=data.getData();
    		try {
    			InputStream in=getContentResolver().openInputStream(uri);
    			// The file name is the last segment of the URI path, e.g. a path ending in
    			// /music/song.mp3 gives song.mp3, saved as song.mp3 inside the audio folder.
    			String[] pathParts=uri.getPath().split("/");
    			String fileName=pathParts[pathParts.length-1];
    			// Building the target file also puts the name into the audio field, before any
    			// bytes are copied.
    			OutputStream out=new FileOutputStream(getOutputMediaFile(fileName));
    			byte[] buffer=new byte[1024];
    			int read;
    			while((read=in.read(buffer))>0){
    				out.write(buffer,0,read);
    			}
    			out.close();
    			in.close();
    		} catch (FileNotFoundException e) {
    			Toast.makeText(this, "File not found", Toast.LENGTH_LONG).show();
    		} catch (IOException e) {
    			Toast.makeText(this, "Error accessing file", Toast.LENGTH_LONG).show();
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Returns folder path + separator + fileName. FileOutputStream overwrites any file of the same
     * name already in that folder.
     */
    private File getOutputMediaFile(String fileName){
    	File folder=new File(MyUtilities.getFolderPath3(this));
    	editText_audio.setText(fileName);
    	return new File(folder.getPath()+File.separator+fileName);
    }
    /**
     * onPreExecute shows dialog 1, which also assigns the dialog field. That must happen before
     * onPostExecute calls dialog.cancel(). The background step sends "Register" with EncryptedWlan
     * through WebserviceCall, and when it finishes the Ok alert (dialog 2) is shown. The returned
     * string is kept in resp but does not appear in the alert.
     */
    class AsyncTaskRunner extends AsyncTask<String, String, String> {
		
		private String resp;
		
		@Override
		protected String doInBackground(String... params) {
			WebserviceCall webCall=new WebserviceCall();
			resp = webCall.getConvertedWeight("Register", EncryptedWlan);
			return resp;
		}

		
		@Override
		protected void onPostExecute(String result) {
			dialog.cancel();			
			showDialog(2);			
		}
		

		@Override
		protected void onPreExecute() {
		    showDialog(1);
		}
		
	}
}
