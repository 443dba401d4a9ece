/*
 * Activity for one unit screen. onCreate reads the unit extras from its Intent and installs a
 * custom action bar; the action bar's image button opens a five-entry action dialog. onCreate also
 * puts a MenuFragment carrying the unit title, descriptions and number into R.id.layout_id_2.
 * doTheJob fills the parallel lists EnglishCode and MyanmarCode from tbl_Main and builds the side
 * drawer from them, and updateDisplay_2 and ScrollToSection turn an English code into a view id
 * and scroll to it. The back key is held back by a dialog while NearestPlaceAlarmService2 runs,
 * and updateDisplay_2 relies on doTheJob having set the drawer fields and lists first.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Unit_1 extends AppCompatActivity {

	ArrayList<String> MainItems;
	/**
	 * LocationDb comes from the Intent extra; DownloadUrl is built in onCreate from a fixed base
	 * plus the app_id string resource, ending in a slash.
	 */
	String LocationDb, DownloadUrl;
	ArrayList<String> DownTotalDb,DbVersionList;
	/**
	 * Parallel lists: entry i of each comes from the same result row, and both are replaced
	 * wholesale by doTheJob and by AsyncTaskRunner.
	 */
	ArrayList<String> EnglishCode,MyanmarCode;

	ProgressDialog pdialog;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
	private CustomAdapter4 adapter;
	private List<RowItem> rowItems;
	/**
	 * Drawable id of main_bullet, looked up by name in doTheJob and AsyncTaskRunner.
	 */
	int resID;
	TypedArray menuIcons;
	String[] menutitles;
	String[] unittitles;

	MediaPlayer mediaPlayer = null;
	public static int scrollX,scrollY;
	ScrollView scrollView=null;
	int arr_resID = 0;
	String[] UnitArray2 = null;
	
    /**
     * Raw "ScrollTO" Intent extra; null when the caller did not supply it.
     */
    String ScrollTO;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit_layout_default);
		scrollView = (ScrollView) findViewById(R.id.myScroll);
		
		// getStringExtra returns null for any extra the caller left out, and those nulls are
		// passed on as they are.
		String tempchapitems = getIntent().getStringExtra("unit_chap_items");
		String unit_eng_desc = getIntent().getStringExtra("unit_eng_desc");
		String unit_myan_desc = getIntent().getStringExtra("unit_myan_desc");
		String unit_no = getIntent().getStringExtra("unit_no");
		String unit_number_pos = getIntent().getStringExtra("unit_number_pos");
		String myanmar_chp = getIntent().getStringExtra("myanmar_chp");
		ScrollTO = getIntent().getStringExtra("ScrollTO");
		LocationDb = getIntent().getStringExtra("LocationDb");
		
		DownloadUrl = "http://service.vendor.example" +"/"+getResources().getString(R.string.app_id)+"/";
		
		// Goes to the overridden setTitle below, which only stores the value in mTitle and leaves
		// the shown title untouched.
		setTitle(tempchapitems);
			
		// If the font asset cannot be loaded, font stays null and setTypeface(null) keeps the
		// default typeface.
		Typeface font = null;
		try {
			font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");

		} catch (Exception e) {
			e.printStackTrace();
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so its layout params come from the layoutParams passed to
		// setCustomView.
		View customView = inflater.inflate(R.layout.action_bar, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		((TextView) customView.findViewById(R.id.title)).setText(getResources().getString(R.string.menu_title_1));				
		((TextView) customView.findViewById(R.id.title)).setTypeface(font);
		((TextView) customView.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView) customView.findViewById(R.id.title)).setTextSize(17);
		
		getSupportActionBar().setCustomView(customView, layoutParams);
		// Hiding the built-in title and enabling the custom view lets only the inflated title
		// show.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		

		((ImageButton) customView.findViewById(R.id.imageButton)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Labels are matched by click position, while the dialog rows are drawn from
				// values in the same order, so position 2 is the row drawn for "3" and runs the
				// "Vibrate" branch; the two arrays must stay in step.
				final CharSequence[] items = { 
					"Info",
					"CopyID",
					"Vibrate",
					"MoreApp",
					"ShareThisApp"};
				
				String[] values = new String[] { "1","2","3","4","5" };
				
				MySimpleArrayAdapter1 adapter = new MySimpleArrayAdapter1(v.getContext(), android.R.layout.simple_list_item_1, values);
		 
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());				
				builder.setTitle("Select to do");
				builder.setIcon(R.drawable.main_bullet_red);
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int position) {
						// "Info" is matched only so that it falls through without doing anything.
						if (TextUtils.equals("Info", items[position])) {	
							// Info has no action
						}else if(TextUtils.equals("MoreApp", items[position])){
							Intent ready_intent = new Intent(Unit_1.this, AdvertiseActivity.class);
							startActivity(ready_intent);
							
						}else if(TextUtils.equals("ShareThisApp", items[position])){
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent, "Share"));              		
						}else if(TextUtils.equals("CopyID", items[position])){
							// The device's ANDROID_ID is put on the clipboard as plain text under
							// an empty label.
							String DeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
							ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText("",DeviceId);
							clipboard.setPrimaryClip(clip);
							Toast.makeText(Unit_1.this, "Copied into clipboard!", Toast.LENGTH_LONG).show();							
						}
						else if(TextUtils.equals("Vibrate", items[position])){
							MyUtilities myutil = new MyUtilities();
							//YES,NO
							if(TextUtils.equals(myutil.getPreferenceValue(Unit_1.this,"VBON"),"NO") || TextUtils.equals(myutil.getPreferenceValue(Unit_1.this,"VBON"),null)){
								myutil.storePreferenceKeyValue(Unit_1.this,"VBON","YES");
								Toast.makeText(Unit_1.this, "Vibrate ON!", Toast.LENGTH_LONG).show();
							}else{
								myutil.storePreferenceKeyValue(Unit_1.this,"VBON","NO");
								Toast.makeText(Unit_1.this, "Vibrate OFF!", Toast.LENGTH_LONG).show();
							}	
						}
						
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		// The platform FragmentManager is used, so MenuFragment has to be a platform Fragment;
		// commit schedules the replace rather than running it at once.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
				
		MenuFragment menuFrag = new MenuFragment();
		// Only four of the Intent extras are forwarded; ScrollTO and LocationDb stay in the
		// activity.
		Bundle bundle=new Bundle();
		bundle.putString("unit_chap_items", tempchapitems);
		bundle.putString("unit_eng_desc", unit_eng_desc);
		bundle.putString("unit_myan_desc", unit_myan_desc);
		bundle.putString("unit_no", unit_no);
		menuFrag.setArguments(bundle);
				    
		ft.replace(R.id.layout_id_2, menuFrag);        
		ft.commit();

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The about item is consumed without any action.
		if (item.getItemId() == R.id.about_us) {

			return true;
		}

		// Handle presses on the action bar items
		if (!item.hasSubMenu()) {
			// Any other item without a submenu just shows its title in a toast; returning false
			// for items with a submenu lets the system open that submenu.
			Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Swaps in the action_bar_2 layout with the given label as title, using the same font fallback
	 * as onCreate but no explicit text size.
	 */
	public void SetActionBar(String tempDescLabel)
	{
		Typeface font = null;
		try {
			font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

		((TextView) customView.findViewById(R.id.title)).setText(tempDescLabel);				
		((TextView) customView.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView) customView.findViewById(R.id.title)).setTypeface(font);
		
		getSupportActionBar().setCustomView(customView, layoutParams);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	
	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	// Scrolls to the section of the chosen drawer item
	private void updateDisplay_2(int tempposition) {
		// Any failure below, such as an index outside EnglishCode, a non-numeric code or no
		// matching section, ends in the "Navigation Error!" toast and leaves the drawer open.
		try {
			// The code is offset to build a resource name: code "15" gives 15 + 112211 = 112226,
			// and getIdentifier then looks up an id resource named "112226"; it returns 0 when no
			// such name exists.
			String tempStr = String.valueOf(Integer.parseInt(EnglishCode.get(tempposition)) + 112211);
	        int ScrollTo = getApplicationContext().getResources().getIdentifier(tempStr, "id", getApplicationContext().getPackageName());
	        ScrollView scroll = (ScrollView) findViewById(R.id.myScroll);
	        // Scrolls so the top of the section's LinearLayout sits at the top of myScroll; a
	        // section that is not a LinearLayout makes the cast throw.
	        scroll.scrollTo(0, ((LinearLayout) findViewById(ScrollTo)).getTop());
		// Reached only when the scroll succeeded.
		mDrawerLayout.closeDrawer(mDrawerList);
		
		}catch(Exception e){
			Toast.makeText(this, "Navigation Error!", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	// Scrolls to the section with the given code
	private void ScrollToSection(String tempStr)
	{
		// Same mapping as updateDisplay_2, so "3" becomes the id named "112214", but nothing here
		// catches errors, so a non-numeric code or a missing section throws to the caller.
		String temp_scroll = String.valueOf(Integer.parseInt(tempStr) + 112211);
        int ScrollTo = getApplicationContext().getResources().getIdentifier(temp_scroll, "id", getApplicationContext().getPackageName());
        ScrollView scroll = (ScrollView) findViewById(R.id.myScroll);
        scroll.scrollTo(0, ((LinearLayout) findViewById(ScrollTo)).getTop());
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Only records the title; the superclass method is not called, so the activity's visible
		// title does not change.
		mTitle = title;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}

	
	/**
	 * Reads every row of tbl_Main, lists each row's second column in the drawer and keeps the
	 * first column in EnglishCode for scrolling; it needs drawer_layout and left_drawer in the
	 * current content view.
	 */
	public void doTheJob()
	{
        rowItems = new ArrayList<RowItem>();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		resID = getResources().getIdentifier("main_bullet", "drawable", getPackageName());

		
		EnglishCode = new ArrayList<String>();
		MyanmarCode = new ArrayList<String>();		
		
		Cursor dbCursor=null;

		new DataBaseHelper3(this,getResources().getString(R.string.myDatabase));
		
			DataBaseHelper3 myDbHelper = new DataBaseHelper3(this,getResources().getString(R.string.myDatabase)); 
							
			try { myDbHelper.createDataBase(); }
			catch (Exception ioe) {}

			dbCursor=null;
									
			String quiryString="select * from tbl_Main";
			
			try { 	
				SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
				dbCursor=db.rawQuery(quiryString,null);
			
				// select * is read by position: column 0 goes to EnglishCode and column 1 to
				// MyanmarCode, so the table's column order matters.
				while(dbCursor.moveToNext()){ 
					EnglishCode.add(dbCursor.getString(0));
					MyanmarCode.add(dbCursor.getString(1));
				} 
				dbCursor.close();
				db.close();
				myDbHelper.close();
				
			} catch(SQLException sqle){
				throw sqle;							 		 		
			}
			
			// One RowItem per row in result order, so drawer row i matches EnglishCode.get(i) as
			// updateDisplay_2 expects.
			for(int i=0;i<EnglishCode.size();i++){
				RowItem item = new RowItem(MyanmarCode.get(i), resID);				
				rowItems.add(item);
			}
			
			adapter = new CustomAdapter4(getApplicationContext(), rowItems);	
			mDrawerList.setAdapter(adapter);
			
			// The toggle sets the action bar title to the "unit_title" extra when the drawer
			// closes and to "Content" when it opens; invalidateOptionsMenu makes the system
			// rebuild the menu through onPrepareOptionsMenu.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.app_name, R.string.app_name) {

			public void onDrawerClosed(View view) {
				// The title is read from the "unit_title" extra each time, not from mTitle.
				getSupportActionBar().setTitle(Unit_1.this.getIntent().getStringExtra("unit_title"));
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Content");
				invalidateOptionsMenu();
			}

			};

			// The title callbacks above fire only because the toggle is registered as the drawer's
			// listener here.
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		
	}
	
	
	/**
	 * Shows an info dialog whose "Hide" button stores "DONOT" = "YES" through MyUtilities, while
	 * "Ok" only closes it.
	 */
	public void ShowInitialMessage()
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	MyUtilities myutil = new MyUtilities();
		        	myutil.storePreferenceKeyValue(Unit_1.this,"DONOT","YES");
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:		            
		            break;
		        }
		    }
		};

		// show() creates and displays the dialog, and only then can findViewById below reach the
		// message view; setting some message makes the dialog create that view, and its text is
		// replaced below.
		android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this)
		.setTitle("Info!!")
		.setIcon(R.drawable.main_bullet)
		.setMessage("Hello world")
		.setPositiveButton("Hide", dialogClickListener)
		.setNegativeButton("Ok", dialogClickListener).show();

		TextView textView = (TextView) alert.findViewById(android.R.id.message);
		// The shown text is the codeMessage_7 string at 15sp in the bundled font; unlike onCreate,
		// a missing font asset throws here.
		textView.setText(getResources().getString(R.string.codeMessage_7));
		textView.setTextSize(15);
		Typeface font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
		textView.setTypeface(font);
		
		alert.show();
	}
	
	@Override
	public void onBackPressed()
	{
		// Block leaving while the route alarm service runs
		if(isMyServiceRunning(NearestPlaceAlarmService2.class))
		{
			// Both buttons only close the dialog, so the activity stays open.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            break;
			        }
			    }
			};

			// Same show-then-replace-text steps as ShowInitialMessage, with a single "Ok" button
			// and the nearestcityon text.
			android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this)
			.setTitle("Info!")
			.setIcon(R.drawable.main_bullet)
			.setMessage("Hello world")
			.setNegativeButton("Ok", dialogClickListener).show();

			TextView textView = (TextView) alert.findViewById(android.R.id.message);
			textView.setText(getResources().getString(R.string.nearestcityon));
			textView.setTextSize(15);
			Typeface font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
			textView.setTypeface(font);
			
			alert.show();
		}
		else
		{
			// The usual back handling runs only when the service is not found.
			super.onBackPressed();
		}
		
	}	
	
	/**
	 * Returns true when any running service entry has the same fully qualified class name as
	 * serviceClass; Integer.MAX_VALUE puts no limit on how many entries are scanned.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
     
        return false;
    }
	
	
	/**
	 * For the unit number given as the first execute argument, loads the tbl_Main rows with a
	 * non-empty CodeNo into EnglishCode and MyanmarCode from columns 8 and 9. It writes the outer
	 * activity's fields and returns an empty string; onPreExecute and onPostExecute do nothing.
	 */
	public class AsyncTaskRunner extends AsyncTask<String, String, String> {      
        Context myInn;
        String tempPara;
        /**
         * The activity is kept only as a plain Context in myInn.
         */
        AsyncTaskRunner(Unit_1 myInn) {
                this.myInn = myInn;
        }

        @Override
        protected String doInBackground(String... params) {
        	// Only params[0] is used; executing with no arguments fails with an index error here.
        	tempPara = params[0];
            
            rowItems = new ArrayList<RowItem>();
    		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    		mDrawerList = (ListView) findViewById(R.id.left_drawer);
    		resID = getResources().getIdentifier("main_bullet", "drawable", getPackageName());

    		
    		EnglishCode = new ArrayList<String>();
    		MyanmarCode = new ArrayList<String>();		
    		
    		Cursor dbCursor=null;

    		new DataBaseHelper(getApplicationContext());
    		
    			DataBaseHelper myDbHelper = new DataBaseHelper(getApplicationContext()); 
    							
    			// An IOException from creating the database is turned into an Error that ends the
    			// task.
    			try { myDbHelper.createDataBase(); }
    			catch (IOException ioe) { throw new Error("Unable to create database");}

	    				try{
	    					myDbHelper.openDataBase();

	    					SQLiteDatabase db3 = myDbHelper.getReadableDatabase();
	    					dbCursor=null;

	    					// The unit number is bound to the ? parameter, and rows with an empty
	    					// CodeNo are left out.
	    					String quiryString="select * from tbl_Main Where tbl_Main.Unit_No = ? And tbl_Main.CodeNo != ''";

	    					dbCursor=db3.rawQuery(quiryString,new String[]{String.valueOf(params[0])});
	    					
	        				while (dbCursor.moveToNext()) {
	        					// Columns 8 and 9 are read by position from select *, so they
	        					// depend on tbl_Main's column order.
	        					EnglishCode.add(dbCursor.getString(8));
	        					MyanmarCode.add(dbCursor.getString(9));
	        				}
	        				dbCursor.close();
	    					
	    				} catch(SQLException sqle){
	    					 throw sqle; 		
	    				} catch (java.sql.SQLException e) {e.printStackTrace();
	    				} finally {
	    					// Closes both databases the helper opened, on success or error.
	    					myDbHelper.close();
	    				}	
			
           return "";
        }
        
        @Override
        protected void onPostExecute(String result) {
    		
        }  
        
        @Override
        protected void onPreExecute() {
        }

}
	
	/**
	 * Draws each action-dialog row from mytesting3 with a title and a smaller subtitle, chosen by
	 * the row's value "1" to "5", using the outer activity's resources and preferences.
	 */
	class MySimpleArrayAdapter1 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter1(Context context, int textViewResourceId,String[] values) {
			// The -1 layout id is never used because getView inflates mytesting3 itself.
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
			
			if (TextUtils.equals(values[position], "1")) {					
				textView.setText(getResources().getString(R.string.to_include_1b));	
				textView2.setText(getResources().getString(R.string.to_include_1a));
			} else if (TextUtils.equals(values[position], "2")) {
				textView.setText(getResources().getString(R.string.to_include_4b));	
				textView2.setText(getResources().getString(R.string.to_include_4a));
			} else if (TextUtils.equals(values[position], "3")) {
				MyUtilities myutil = new MyUtilities();				
	
	        	// The vibrate row names the action a tap will take: while "VBON" is "NO" or unset
	        	// it reads "Vibrate ON", matching the toggle in onCreate.
	        	if(TextUtils.equals(myutil.getPreferenceValue(Unit_1.this,"VBON"),"NO") || TextUtils.equals(myutil.getPreferenceValue(Unit_1.this,"VBON"),null)){
	        		textView2.setText(getResources().getString(R.string.to_include_5b) + " " + getResources().getString(R.string.to_include_6b));	
	        		textView.setText("Vibrate ON");
	        	}else{
	        		textView2.setText(getResources().getString(R.string.to_include_5b) + " " + getResources().getString(R.string.to_include_7b));	
	        		textView.setText("Vibrate OFF");			        		
	        	}				
			} else if (TextUtils.equals(values[position], "4")) {
				textView.setText(getResources().getString(R.string.to_include_2b));
				textView2.setText(getResources().getString(R.string.to_include_2a));
			} else if (TextUtils.equals(values[position], "5")) {
				textView.setText(getResources().getString(R.string.to_include_3b));
				textView2.setText(getResources().getString(R.string.to_include_3a));
			}
			
			// Loaded for each row with no guard, so a missing font asset throws here instead of
			// falling back as in onCreate.
			Typeface font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
			textView.setTypeface(font);
			textView.setTextSize(16);

			textView2.setTypeface(font);
			textView2.setTextSize(12);

			return rowView;
		}

	}

	
	
	/**
	 * Same row drawing as MySimpleArrayAdapter1 for the two values "1" and "2"; any other value
	 * leaves both texts as the layout sets them.
	 */
	class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter3(Context context, int textViewResourceId,String[] values) {
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
			
			if (TextUtils.equals(values[position], "1")) {			
				textView.setText(getResources().getString(R.string.to_shwe_1));							
				textView2.setText(getResources().getString(R.string.to_shwe_11));			
			} else if (TextUtils.equals(values[position], "2")) {
				textView.setText(getResources().getString(R.string.to_shwe_2));	
				textView2.setText(getResources().getString(R.string.to_shwe_22));	
			}
			
			Typeface font = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
			textView.setTypeface(font);
			textView.setTextSize(16);

			textView2.setTypeface(font);
			textView2.setTextSize(12);

			return rowView;
		}

	}

}
