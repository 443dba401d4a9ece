/*
 * Shows the saved places from tbl_Location, in the database named at index 2 of the dbs_arrays
 * resource, as a list. The "Status" extra it was started with decides what a tap on a place does:
 * start a route, store a coordinate, or open a menu to view, copy, edit, share or remove it.
 * LoadData is the hub: onCreate and onRestart call it, and it refills ten static parallel lists
 * from the table, reloads the select-dialog labels, rebuilds the action bar title and installs a
 * new adapter and click listeners. Row views, dialogs and the nested adapters read those lists by
 * position, so index i in every list must describe the same row.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Instance fields hold the launch extras and views. The row lists, the preferences handle and the
 * typeface are static, so the static nested ArrayListFragment can reach them without an activity
 * reference.
 */
public class GoogleSavedLocationsActivity extends AppCompatActivity {
	private static final String APP_VERSION = "appVersion";
	public static final String REG_ID = "regId";
	ListView lv;
	int width;
	/**
	 * Parallel lists with one entry per tbl_Location row, in query order. LoadData replaces each
	 * list with a new one on every call, and readers look rows up by the same position:
	 * serialnoItems.get(3) and titleItems.get(3) describe the same place.
	 */
	static ArrayList<String> geoLocationItems;
	static ArrayList<String> titleItems;
	static ArrayList<String> serialnoItems;
	static ArrayList<String> phoneItems;
	static ArrayList<String> emailItems;
	static ArrayList<String> websiteItems;
	static ArrayList<String> OtherItems_1;
	static ArrayList<String> OtherItems_2;
	static ArrayList<String> OtherItems_3;
	static ArrayList<String> FavItems;
	String regId;
	/**
	 * Assigned in onCreate to the "GoogleSavedLocationsActivity" preference file. As a static
	 * field it stays null until some instance has run onCreate.
	 */
	static SharedPreferences prefs;
	AsyncTask<Void, Void, String> shareRegidTask;
	String regId2;
	AsyncTask<Void, Void, String> registerBackGround;
	private AdView mAdView;
	ShareExternalServer appUtil;
	/**
	 * Copied from MyAudio.ZawGyiFont in onCreate and applied to the titles, row texts and dialog
	 * messages.
	 */
	static Typeface typeFace;
	/**
	 * Launch extras. Status selects what a row tap does in the click listener set up in LoadData.
	 * A null or unmatched Status falls through to the per-row action menu.
	 */
	String Status;
	String OrgLocName;
	String EnterLoc;
	String LatLng;
	private CustomAdapter adapter;
	/**
	 * Labels for the select dialog that LoadSelectDialog shows. It is created once here, and
	 * LoadData fills it again on each load.
	 */
	ArrayList<String> SelectItems = null;

	/**
	 * Reads the table again when the activity returns, so rows written while this screen was
	 * stopped appear with a fresh count and order.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		LoadData();
	}

	/**
	 * Reads the screen width and the launch extras, and creates SelectItems before the first
	 * LoadData, because LoadData clears and refills that list. setContentView must run before the
	 * findViewById calls here and in LoadData.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		typeFace = MyAudio.ZawGyiFont;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		Status = getIntent().getStringExtra("Status");
		OrgLocName = getIntent().getStringExtra("OrgLocName");
		EnterLoc = getIntent().getStringExtra("EnterLoc");
		LatLng = getIntent().getStringExtra("LatLng");

		SelectItems = new ArrayList<String>();
		prefs = getSharedPreferences("GoogleSavedLocationsActivity",
				Context.MODE_PRIVATE);

		setContentView(R.layout.speaking_burmese_list_item);
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		// Change the background color
		fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.white)));
		// Opens RegistrationForm in "NewLocSave" mode. The title is looked up by name as
		// MyAudio.RenderFontPrefix plus "to_choose_a1", so a string with that prefixed name must
		// exist for every prefix in use.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent newActivity = new Intent();
				newActivity.setClass(GoogleSavedLocationsActivity.this,
						RegistrationForm.class);
				newActivity.putExtra("Status", "NewLocSave");
				newActivity.putExtra("ActivityTitle",getResources().
						getString(getResources().
								getIdentifier(MyAudio.RenderFontPrefix + "to_choose_a1","string",getPackageName())));
				startActivity(newActivity);
			}
		});
		LoadData();
	}

	/**
	 * Each call rebuilds everything the list depends on: new static lists from the table, fresh
	 * select labels, the action bar title with the row count, a new adapter, and new click
	 * listeners that replace the old ones. It runs on the calling thread, which is the UI thread
	 * for onCreate, onRestart and the remove dialog.
	 */
	public void LoadData() {
		// Create ArrayList from String array
		geoLocationItems = new ArrayList<String>();
		titleItems = new ArrayList<String>();
		serialnoItems = new ArrayList<String>();
		phoneItems = new ArrayList<String>();
		emailItems = new ArrayList<String>();
		websiteItems = new ArrayList<String>();
		OtherItems_1 = new ArrayList<String>();
		OtherItems_2 = new ArrayList<String>();
		OtherItems_3 = new ArrayList<String>();
		FavItems = new ArrayList<String>();

		try {
			// Index 2 of dbs_arrays names the locations database. The long-press update and the
			// remove dialog open the same index, so all three must stay in step.
			String[] DBNameArr = getResources().getStringArray(
					R.array.dbs_arrays);
			DataBaseHelper3 dbhelper = new DataBaseHelper3(
					GoogleSavedLocationsActivity.this, DBNameArr[2]);
			SQLiteDatabase db = dbhelper
					.OpenMyReadableDatabase();
			// Sorting on Favourite DESC puts flagged rows first, so a toggled favourite only moves
			// after the next LoadData. Columns are read by position 0 to 9, so the table's column
			// order decides which list each value lands in.
			Cursor c = db
					.rawQuery(
							"SELECT * FROM tbl_Location Order by Favourite DESC",
							null);

			while (c.moveToNext()) {
				// The integer serial number is kept as text. Later it is pasted straight into the
				// UPDATE and DELETE statements and compared with "1".
				serialnoItems.add(String.valueOf(c.getInt(0)));
				titleItems.add(c.getString(1));
				geoLocationItems.add(c.getString(2));
				phoneItems.add(c.getString(3));
				emailItems.add(c.getString(4));
				websiteItems.add(c.getString(5));
				OtherItems_1.add(c.getString(6));
				OtherItems_2.add(c.getString(7));
				OtherItems_3.add(c.getString(8));
				FavItems.add(c.getString(9));
			}
			c.close();
			db.close();
			dbhelper.close();

		} catch (SQLException ex) {
			throw ex;
		}

		// The select labels come from the database at index 0, and any failure here is ignored.
		// Because clear() runs only after the query succeeds, a failed reload leaves the earlier
		// labels in place.
		try {
			String[] DBNameArr = getResources().getStringArray(
					R.array.dbs_arrays);
			DataBaseHelper3 dbhelper = new DataBaseHelper3(
					GoogleSavedLocationsActivity.this, DBNameArr[0]);
			SQLiteDatabase db = dbhelper.OpenMyReadableDatabase();
			// Read from the database
			String All_MCode = "SELECT * FROM tbl_Select Where FlagNo = '1'";
			Cursor c1 = db.rawQuery(All_MCode, null);
			SelectItems.clear();
			while (c1.moveToNext()) {
				// Column 1 holds the label. LoadSelectDialog and MySimpleArrayAdapter5 compare it
				// with fixed names such as "TicketAgent", so the stored text must match exactly.
				SelectItems.add(c1.getString(1));
			}
			dbhelper.close();
			db.close();
			c1.close();

		} catch (Exception ex) {
		}

		// A new custom title view is inflated on each load, so the count in it matches the rows
		// just read.
		View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.action_bar_2, null);
		ActionBar.LayoutParams p = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT);
		// In "LatLng" mode the title is a fixed string with a red bullet. Otherwise it is the
		// localized saved-places label followed by the row count, so 12 rows give the label plus "
		// (12)".
		if (TextUtils.equals(Status, "LatLng")) {
			((TextView) v.findViewById(R.id.title)).setText(getResources()
					.getString(R.string.menu_title_23));
			((TextView) v.findViewById(R.id.title)).setTextColor(Color.RED);
			((ImageView) v.findViewById(R.id.imageView1))
					.setImageResource(R.drawable.main_bullet_red);
		} else {
			((TextView) v.findViewById(R.id.title)).setText(getResources()
					.getString(getResources().
							getIdentifier(MyAudio.RenderFontPrefix +"to_choose_88","string",getPackageName()))+" ("+serialnoItems.size()+")");
			((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		}

		((TextView) v.findViewById(R.id.title)).setTypeface(typeFace);
		((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		((TextView) v.findViewById(R.id.title)).setTextSize(17);
		// The inflated view takes the place of the action bar title.
		// setDisplayShowCustomEnabled(true) is needed for the custom view to be shown at all.
		getSupportActionBar().setCustomView(v, p);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		// Create ListView Object
		lv = (ListView) findViewById(R.id.listView);
		lv.setVerticalFadingEdgeEnabled(true);
		lv.setBackgroundColor(Color.parseColor("#fbf0d9"));
		new MyUtilities().storePreferenceKeyValue(
				GoogleSavedLocationsActivity.this, "VIEW", "MMENG");
		// Passing GoogleSavedLocationsActivity.this selects the constructor declared with the
		// activity type, because it is the more specific overload. That constructor only sets the
		// inflater and context, so the text-size fields keep their defaults of 14.
		MyanmarEnglishCustomListAdapter adapter = new MyanmarEnglishCustomListAdapter(
				GoogleSavedLocationsActivity.this);
		lv.setAdapter(adapter);
		/* Long Click */
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// A long press toggles the favourite flag. The in-memory list and the row's favourite
			// icon change at once, and then the table is updated.
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				int FavNo = 0;
				ImageView iv = (ImageView) v.findViewById(R.id.iv_Fav);
				// Any value other than "0", "" or null counts as set. So "1" or "2" becomes "0"
				// and hides the icon, while "0", "" or null becomes "1" and shows it. getView uses
				// the same test.
				if (!TextUtils.equals(FavItems.get(position), "0")
						&& !TextUtils.equals(FavItems.get(position), "")
						&& !TextUtils.equals(FavItems.get(position), null)) {
					FavNo = 0;
					FavItems.set(position, "0");
					iv.setVisibility(View.INVISIBLE);
				} else {
					FavNo = 1;
					FavItems.set(position, "1");
					iv.setVisibility(View.VISIBLE);
				}

				// Storing into database
				try {
					String[] DBNameArr = getResources().getStringArray(
							R.array.dbs_arrays);
					DataBaseHelper3 dbhelper = new DataBaseHelper3(
							GoogleSavedLocationsActivity.this, DBNameArr[2]);

					SQLiteDatabase db = dbhelper.OpenMyReadableDatabase();

					// FavNo is 0 or 1 and the serial number came from an integer column, so the
					// statement holds only numbers, e.g. "UPDATE tbl_Location Set Favourite = 1
					// Where SerialNo = 7".
					String CMD1 = "UPDATE tbl_Location Set Favourite = "
							+ FavNo + " Where SerialNo = "
							+ serialnoItems.get(position);
					// If the update throws, the exception is dropped. The list entry and icon keep
					// their new state until the next LoadData reads the table again.
					db.execSQL(CMD1);
					db.close();
					dbhelper.close();
				} catch (Exception ex) {

				}

				// Returning true consumes the long press, so no click is delivered for it.
				return true;
			}
		});
		// A tap is dispatched on Status. The routing modes start a map activity, and several of
		// them finish this screen. Any other Status opens the per-row action menu.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				// "Select": routes to the tapped place, passing its coordinates as DESTINATION and
				// its title as GeoTitle.
				if (TextUtils.equals(Status, "Select")) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							GoogleMapRoutingActivity.class);
					newActivity.putExtra("DESTINATION",
							geoLocationItems.get(position));
					newActivity.putExtra("GeoTitle", titleItems.get(position));
					startActivity(newActivity);
					finish();
				} else if (TextUtils.equals(Status, "Select2")) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							GoogleMapActivity8.class);
					newActivity.putExtra("OrgLocName", OrgLocName);
					newActivity.putExtra("DesLocName",
							geoLocationItems.get(position));
					newActivity.putExtra("DesTitle", titleItems.get(position));
					startActivity(newActivity);
					finish();
				} else if (TextUtils.equals(Status, "LatLng")) {
					new MyUtilities().storePreferenceKeyValue(
							GoogleSavedLocationsActivity.this, "LatLng",
							geoLocationItems.get(position));
					finish();
				} else if (TextUtils.equals(Status, "ListToLocation")) {
					final EditText txtUrl = new EditText(
							GoogleSavedLocationsActivity.this);
					txtUrl.setHint("1.900000,2.800000");
					new AlertDialog.Builder(GoogleSavedLocationsActivity.this)
							.setTitle("Latitude,Longitude")
							.setMessage("Please, enter the location")
							.setView(txtUrl)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											Intent newActivity = new Intent(
													GoogleSavedLocationsActivity.this,
													GoogleMapActivity8.class);
											newActivity
													.putExtra(
															"OrgLocName",
															geoLocationItems
																	.get(position));
											newActivity.putExtra("DesLocName",
													txtUrl.getText().toString());
											newActivity.putExtra("OrgTitle",
													titleItems.get(position));
											newActivity.putExtra("DesTitle",
													"To Here!");
											startActivity(newActivity);
											finish();
										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Cancel.
										}
									}).show();
				} else if (TextUtils.equals(Status, "LocationToList")) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							GoogleMapActivity8.class);
					newActivity.putExtra("OrgLocName", EnterLoc);
					newActivity.putExtra("DesLocName",
							geoLocationItems.get(position));
					newActivity.putExtra("OrgTitle", "From Here!");
					newActivity.putExtra("DesTitle", titleItems.get(position));
					startActivity(newActivity);
					finish();
				} else if (TextUtils.equals(Status, "TwoPlace")) {
					// "TwoPlace": the first tap stores the origin in preferences. A later tap
					// stores the destination only if none with coordinates is stored yet. Once
					// both hold coordinates, the route opens.
					MyUtilities obj = new MyUtilities();
					String From = obj.getPreferenceValue(
							GoogleSavedLocationsActivity.this, "OrgLoc");
					String To = obj.getPreferenceValue(
							GoogleSavedLocationsActivity.this, "DesLoc");
					// A stored value without "." counts as not yet entered, as the check below says.
					if (!From.contains(".")) {
						// Save preference data
						obj.storePreferenceKeyValue(
								GoogleSavedLocationsActivity.this, "OrgTile",
								titleItems.get(position));
						obj.storePreferenceKeyValue(
								GoogleSavedLocationsActivity.this, "OrgLoc",
								geoLocationItems.get(position));
						// Updating the local copy lets the check below see the new origin without
						// reading the preference back.
						From = geoLocationItems.get(position);
					} else {
						if (!To.contains(".")) {
							// Save preference data
							obj.storePreferenceKeyValue(
									GoogleSavedLocationsActivity.this,
									"DesTitle", titleItems.get(position));
							obj.storePreferenceKeyValue(
									GoogleSavedLocationsActivity.this, "DesLoc",
									geoLocationItems.get(position));
							To = geoLocationItems.get(position);

						}
					}

					// Worked case: with no stored origin, the first tap stores this place as the
					// origin, To still lacks ".", and the select dialog opens to pick a
					// destination. If both values already contained ".", nothing is written and
					// the route opens with the stored pair, not the tapped place.
					if (From.contains(".") && To.contains(".")) {
						Intent newActivity = new Intent(
								GoogleSavedLocationsActivity.this,
								GoogleMapActivity8.class);
						newActivity.putExtra("OrgLocName", obj
								.getPreferenceValue(
										GoogleSavedLocationsActivity.this,
										"OrgLoc"));
						newActivity.putExtra("DesLocName", obj
								.getPreferenceValue(
										GoogleSavedLocationsActivity.this,
										"DesLoc"));
						newActivity.putExtra("OrgTitle", obj
								.getPreferenceValue(
										GoogleSavedLocationsActivity.this,
										"OrgTile"));
						newActivity.putExtra("DesTitle", obj
								.getPreferenceValue(
										GoogleSavedLocationsActivity.this,
										"DesTitle"));
						startActivity(newActivity);
						finish();
					} else {

						// The chosen option passes the empty origin name and "TwoPlace" on as
						// extras. For example, SavedPlaces opens another copy of this screen in
						// TwoPlace mode.
						LoadSelectDialog("", "TwoPlace");
					}

				} else {
					final int myPosition = position;
					// myArray picks the label pair each menu row shows in MySimpleArrayAdapter3,
					// and items names the action at the same position, so the two arrays must keep
					// the same order and length. Row 0 shows code "1" and runs "View"; row 4 shows
					// code "9" and runs "Remove".
					String[] myArray = new String[] { "1", "4", "5", "7", "9" };
					final CharSequence items[] = new CharSequence[] { "View", "Copy", "Edit",
							"Share", "Remove" };
					// Any exception while building or showing the menu is dropped, and then no
					// menu appears.
					try {
						MySimpleArrayAdapter3 myapter = new MySimpleArrayAdapter3(
								v.getContext(), android.R.layout.simple_list_item_1,
								myArray);
						androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
								v.getContext());
						// This listener's position is the menu row, while myPosition keeps the
						// list row that the action applies to.
						builder.setAdapter(myapter, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int position) {

								// Opens GoogleMapActivity3 with the place's title as City and its
								// coordinates as GeoLoc.
								if (TextUtils.equals("View", items[position])) {
									Intent newActivity = new Intent();
									newActivity.putExtra("City",
											titleItems.get(myPosition));
									newActivity.putExtra("GeoLoc",
											geoLocationItems.get(myPosition));
									newActivity.setClass(arg0.getContext(),
											GoogleMapActivity3.class);
									startActivity(newActivity);
								} else if (TextUtils.equals("New", items[position])) {

								} else if (TextUtils.equals("Copy", items[position])) {
									// The clip text is the title, a newline and the stored
									// coordinates, e.g. "Home" and "16.8,96.1" on two lines.
									ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

									ClipData clip = ClipData
											.newPlainText(
													"",
													titleItems
															.get(myPosition)
															+ "\n"
															+ geoLocationItems
																	.get(myPosition));
									clipboard.setPrimaryClip(clip);
									Toast.makeText(
											GoogleSavedLocationsActivity.this,
											"Title and Latt,Long was copied into clipboard!",
											Toast.LENGTH_LONG).show();
								} else if (TextUtils.equals("Others", items[position])) {
									Intent newActivity = new Intent();
									newActivity.putExtra("Status", "View");
									newActivity.putExtra("SerialNo",
											serialnoItems.get(myPosition));
									newActivity.putExtra("Title",
											titleItems.get(myPosition));
									newActivity.putExtra("GeoLoc",
											geoLocationItems.get(myPosition));
									newActivity.putExtra("Phone",
											phoneItems.get(myPosition));
									newActivity.putExtra("Email",
											emailItems.get(myPosition));
									newActivity.putExtra("Website",
											websiteItems.get(myPosition));
									newActivity.putExtra("Other_1",
											OtherItems_1.get(myPosition));
									newActivity.putExtra("Other_2",
											OtherItems_2.get(myPosition));
									newActivity.putExtra("Other_3",
											OtherItems_3.get(myPosition));
									newActivity
											.setClass(arg0.getContext(),
													RegistrationForm.class);
									startActivity(newActivity);
								} else if (TextUtils.equals("Edit", items[position])) {
									Intent newActivity = new Intent();
									newActivity.putExtra("Status",
											"EditLocSave");
									newActivity.putExtra("ActivityTitle",getResources().
											getString(getResources().
													getIdentifier(MyAudio.RenderFontPrefix + "to_do_b2","string",getPackageName())));
									newActivity.putExtra("AudioFile",
											serialnoItems.get(myPosition));
									newActivity.putExtra("Title",
											titleItems.get(myPosition));
									newActivity.putExtra("GeoLoc",
											geoLocationItems.get(myPosition));
									newActivity.putExtra("Phone",
											phoneItems.get(myPosition));
									newActivity.putExtra("Email",
											emailItems.get(myPosition));
									newActivity.putExtra("Website",
											websiteItems.get(myPosition));
									newActivity.putExtra("Other_1",
											OtherItems_1.get(myPosition));
									newActivity.putExtra("Other_2",
											OtherItems_2.get(myPosition));
									newActivity.putExtra("Other_3",
											OtherItems_3.get(myPosition));
									newActivity.putExtra("Fav",
											FavItems.get(myPosition));
									newActivity.setClass(
											arg0.getContext(),
											RegistrationForm.class);
									startActivity(newActivity);
								} else if (TextUtils.equals("AddToRoute", items[position])) {

								} else if (TextUtils.equals("Share", items[position])) {
									final CharSequence items[] = new CharSequence[] {
											"ShareAsWebAddress", "LatAndLon" };

									String[] myArray = new String[] { "1", "2" };

									MySimpleArrayAdapter6 myapter = new MySimpleArrayAdapter6(
											GoogleSavedLocationsActivity.this,
											android.R.layout.simple_list_item_1,
											myArray);
									AlertDialog.Builder builder = new AlertDialog.Builder(
											GoogleSavedLocationsActivity.this);
									builder.setAdapter(myapter,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog2,
														int position2) {
													if (TextUtils.equals("ShareAsWebAddress",
															items[position2])) {
														Intent sharingIntent = new Intent();
														sharingIntent
																.setAction(Intent.ACTION_SEND);
														sharingIntent
																.setType("text/plain");
														// Shares, through the system chooser, a Google Maps
														// query address with the stored coordinates as the q
														// parameter.
														sharingIntent
																.putExtra(
																		Intent.EXTRA_TEXT,
																		"http://maps.google.com/maps?q="
																				+ geoLocationItems
																						.get(myPosition)
																				+ "&iwloc=A");
														startActivity(Intent
																.createChooser(
																		sharingIntent,
																		"Share"));
													} else if (TextUtils
															.equals("LatAndLon",
																	items[position2])) {
														// Shares the stored coordinate text unchanged.
														Intent sharingIntent = new Intent();
														sharingIntent
																.setAction(Intent.ACTION_SEND);
														sharingIntent
																.setType("text/plain");
														sharingIntent
																.putExtra(
																		Intent.EXTRA_TEXT,
																		geoLocationItems
																				.get(myPosition));
														startActivity(Intent
																.createChooser(
																		sharingIntent,
																		"Share"));
													}
												}
											});
									AlertDialog alert = builder.create();

									alert.show();
								} else if (TextUtils.equals("ExpressWay", items[position])) {
									DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog2,
												int which) {
											switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												// Yes button clicked
												Intent newActivity = new Intent(
														GoogleSavedLocationsActivity.this,
														RegistrationForm2.class);
												newActivity
														.putExtra(
																"SerialNo",
																serialnoItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"Title",
																titleItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"GeoLoc",
																geoLocationItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"Phone",
																phoneItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"Email",
																emailItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"Website",
																websiteItems
																		.get(myPosition));
												newActivity
														.putExtra(
																"Other_1",
																OtherItems_1
																		.get(myPosition));
												newActivity
														.putExtra(
																"Other_2",
																OtherItems_2
																		.get(myPosition));
												newActivity
														.putExtra(
																"Other_3",
																OtherItems_3
																		.get(myPosition));
												startActivity(newActivity);
												break;

											case DialogInterface.BUTTON_NEGATIVE:
												// No button clicked
												finish();
												break;
											}
										}
									};
									AlertDialog.Builder builder2 = new AlertDialog.Builder(
											GoogleSavedLocationsActivity.this);
									AlertDialog ad = builder2
											.setTitle("Info!")
											.setIcon(
													R.drawable.main_bullet_red)
											.setMessage("Hello world")
											.setPositiveButton("Yes",
													dialogClickListener)
											.setNegativeButton("No",
													dialogClickListener).show();
									TextView messageText = (TextView) ad
											.findViewById(android.R.id.message);
									messageText
											.setText(getResources()
													.getString(
															R.string.codeMessage_8));
									messageText.setTextSize(15);
									messageText.setTypeface(typeFace);
									ad.show();

								} else if (TextUtils.equals("Remove", items[position])) {
									DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog2,
												int which) {
											switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												// Yes button clicked
												String SQL = "";
												String[] DBNameArr = getResources()
														.getStringArray(
																R.array.dbs_arrays);
												DataBaseHelper3 dbhelper = new DataBaseHelper3(
														GoogleSavedLocationsActivity.this,
														DBNameArr[2]);
												SQLiteDatabase db = dbhelper
														.OpenMyReadableDatabase();
												// The row whose serial number is "1" is kept, and a
												// message is shown instead. Any other row is
												// deleted, and LoadData rebuilds the lists, the
												// adapter and the title count.
												if (TextUtils
														.equals(serialnoItems
																.get(myPosition),
																"1")) {
													showMessage(
															"Success",
															"Sorry! Cannot delete!");
												} else {
													SQL = "DELETE from tbl_Location Where SerialNo = "
															+ serialnoItems
																	.get(myPosition);
													db
															.execSQL(SQL);
													LoadData();
												}
												// The helper and the database are closed on both
												// paths.
												db.close();
												dbhelper.close();

												break;

											case DialogInterface.BUTTON_NEGATIVE:
												// No button clicked
												break;
											}
										}
									};
									AlertDialog.Builder builder2 = new AlertDialog.Builder(
											GoogleSavedLocationsActivity.this);
									AlertDialog ad = builder2
											.setTitle("Remove!")
											.setIcon(
													R.drawable.main_bullet_red)
											.setMessage("Hello world")
											.setPositiveButton("Yes",
													dialogClickListener2)
											.setNegativeButton("No",
													dialogClickListener2)
											.show();
									// The android.R.id.message view exists only once the dialog is
									// shown, so the lookup comes after show(). The message given
									// to the builder is then replaced by the localized text in the
									// custom typeface.
									TextView messageText = (TextView) ad
											.findViewById(android.R.id.message);
									messageText
											.setText(getResources().getString(getResources().
													getIdentifier(MyAudio.RenderFontPrefix + "codeMessage_1","string",getPackageName()))
													+ " "
													+ titleItems
															.get(myPosition)
													+ getResources().getString(getResources().
															getIdentifier(MyAudio.RenderFontPrefix + "codeMessage_2","string",getPackageName()))
													+ " "
													+ geoLocationItems
															.get(myPosition)
													+ " "
													+ getResources().getString(
															getResources()
																	.getIdentifier(
																			MyAudio.RenderFontPrefix
																					+ "codeMessage_3",
																			"string",
																			getPackageName())));

									messageText.setTextSize(15);
									messageText.setTypeface(typeFace);
									ad.show();
								}
							}

						});
						// Builds and shows the per-row action menu.
						androidx.appcompat.app.AlertDialog alert = builder.create();
						alert.show();
					} catch (Exception e) {

					}

				}

			}
		});

	}

	/**
	 * Shows a cancelable dialog with a title and text but no buttons, so it is closed with the
	 * back key.
	 */
	public void showMessage(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */

	private void storeRegistrationId(Context context, String regId) {
		// The ID and the version code are written in one commit, which returns only after the
		// write. This lets getRegistrationId compare the two later.
		final SharedPreferences prefs = getSharedPreferences(
				"GoogleSavedLocationsActivity", Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(GoogleSavedLocationsActivity.REG_ID, regId);
		editor.putInt(GoogleSavedLocationsActivity.APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Stores a second ID under "REG_ID2" in the same preference file, with no version code beside
	 * it.
	 */
	private void storeRegistrationId2(Context context, String regId) {
		final SharedPreferences prefs = getSharedPreferences(
				"GoogleSavedLocationsActivity", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("REG_ID2", regId);
		editor.commit();
	}

	/**
	 * Gets the stored registration ID, if there is one.
	 * 
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID for the current app version.
	 */
	private String getRegistrationId(Context context) {
		// Reads the file that storeRegistrationId writes. An empty stored ID returns "" before the
		// version is read.
		final SharedPreferences prefs = getSharedPreferences(
				"GoogleSavedLocationsActivity", Context.MODE_PRIVATE);
		String registrationId = prefs.getString(GoogleSavedLocationsActivity.REG_ID, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		// An ID stored under another app version is not returned.
		int registeredVersion = prefs.getInt(
				GoogleSavedLocationsActivity.APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	/**
	 * Unlike getRegistrationId, no version check applies here: whatever is stored under "REG_ID2"
	 * comes back, or "" when nothing is.
	 */
	private String getRegistrationId2(Context context) {
		final SharedPreferences prefs = getSharedPreferences(
				"GoogleSavedLocationsActivity", Context.MODE_PRIVATE);
		String registrationId = prefs.getString("REG_ID2", "");
		if (registrationId.isEmpty()) {
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		// Looks up the running package by its own name. NameNotFoundException is rethrown as an
		// unchecked RuntimeException instead of being handled.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			Log.d("RegisterActivity",
					"I never expected this! Going down, going down!" + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Shows SelectItems as a dialog and acts on the chosen label's text. Ticket labels open
	 * MainGeneralActivity with a database at a fixed dbs_arrays index and a table name, passing
	 * selValue on as Status along with OrgLocName. After any choice except LatAndLon, this screen
	 * finishes at once, including the labels whose branches do nothing.
	 */
	public void LoadSelectDialog(final String OrgLocName, final String selValue) {
		MySimpleArrayAdapter5 myapter = new MySimpleArrayAdapter5(
				GoogleSavedLocationsActivity.this,
				android.R.layout.simple_list_item_1, SelectItems);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GoogleSavedLocationsActivity.this);
		builder.setAdapter(myapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Labels are matched by their exact text from tbl_Select. A label that matches no
				// branch also just finishes the screen.
				if (TextUtils.equals("BusStations", SelectItems.get(which))) {

				} else if (TextUtils.equals("BusLine", SelectItems.get(which))) {

				} else if (TextUtils.equals("TicketAgent",
						SelectItems.get(which))) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							MainGeneralActivity.class);
					// TicketAgent uses database index 6. PagodaTicket, ShipTicket, TrainTicket and
					// PlainTicket use 7, 9, 10 and 8, each with its own table.
					newActivity.putExtra("DBName", getResources()
							.getStringArray(R.array.dbs_arrays)[6]);
					newActivity.putExtra("TBName", "tbl_TicketAgent");
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("PagodaTicket",
						SelectItems.get(which))) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							MainGeneralActivity.class);
					newActivity.putExtra("DBName", getResources()
							.getStringArray(R.array.dbs_arrays)[7]);
					newActivity.putExtra("TBName", "tbl_PagodaTicket");
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("ShipTicket",
						SelectItems.get(which))) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							MainGeneralActivity.class);
					newActivity.putExtra("DBName", getResources()
							.getStringArray(R.array.dbs_arrays)[9]);
					newActivity.putExtra("TBName", "tbl_ShipTicket");
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("TrainTicket",
						SelectItems.get(which))) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							MainGeneralActivity.class);
					newActivity.putExtra("DBName", getResources()
							.getStringArray(R.array.dbs_arrays)[10]);
					newActivity.putExtra("TBName", "tbl_TrainTicket");
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("PlainTicket",
						SelectItems.get(which))) {
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							MainGeneralActivity.class);
					newActivity.putExtra("DBName", getResources()
							.getStringArray(R.array.dbs_arrays)[8]);
					newActivity.putExtra("TBName", "tbl_PlainTicket");
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("Cities", SelectItems.get(which))) {

				} else if (TextUtils.equals("SavedPlaces",
						SelectItems.get(which))) {
					// Opens a new instance of this activity with the same Status, e.g. "TwoPlace".
					// A place chosen there continues the same flow through the shared preference
					// values.
					Intent newActivity = new Intent(
							GoogleSavedLocationsActivity.this,
							GoogleSavedLocationsActivity.class);
					newActivity.putExtra("Status", selValue);
					newActivity.putExtra("OrgLocName", OrgLocName);
					startActivity(newActivity);
				} else if (TextUtils.equals("LatAndLon",
						SelectItems.get(which))) {

					// Asks for coordinates as text, then opens GoogleMapRoutingActivity with that
					// text as DESTINATION and with OrgLocName.
					final EditText txtUrl = new EditText(
							GoogleSavedLocationsActivity.this);
					txtUrl.setHint("1.900000,2.800000");
					new AlertDialog.Builder(GoogleSavedLocationsActivity.this)
							.setTitle("Latitude,Longitude")
							.setMessage("Please, enter the location")
							.setView(txtUrl)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											Intent newActivity = new Intent(
													GoogleSavedLocationsActivity.this,
													GoogleMapRoutingActivity.class);
											newActivity.putExtra("DESTINATION",
													txtUrl.getText().toString());
											newActivity.putExtra("OrgLocName",
													OrgLocName);
											startActivity(newActivity);
										}
									})
							.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Cancel.
										}
									})
							.setOnDismissListener(
									new DialogInterface.OnDismissListener() {
										// OK, Cancel and back all dismiss the dialog, so each of
										// them ends this screen.
										public void onDismiss(DialogInterface dialog) {
											finish();
										}
									}).show();
					// This screen finishes when the coordinate input dialog is done.
					return;
				} else {
					if (TextUtils.equals("Other", SelectItems.get(which))) {

					}
				}
				// This runs for every other choice.
				finish();
			}

		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Draws one row per entry of serialnoItems and reads every static list by the same position at
	 * draw time, so all the lists must have the same length. LoadData installs a new instance
	 * after each refill.
	 */
	class MyanmarEnglishCustomListAdapter extends BaseAdapter {

		public ImageLoader imageLoader;
		int titleTsize = 14;
		int bodyTsize = 14;
		MyUtilities textSizeObj = new MyUtilities();

		private Context myContext;
		private LayoutInflater inflate;

		/**
		 * The constructor LoadData selects. It leaves the text sizes at their defaults.
		 */
		public MyanmarEnglishCustomListAdapter(GoogleSavedLocationsActivity c) {
			this.inflate = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.myContext = c;
		}

		/**
		 * Reads the "TextSize" preference, sets the body size to it and the title size two above
		 * it: "15" gives 15 and 17. A value that fails to parse leaves 16 and 14.
		 */
		public MyanmarEnglishCustomListAdapter(Context c) {
			this.myContext = c;

			// Read text size preference data
			try {
				String TextSizeTitle = textSizeObj.getPreferenceValue(myContext,
						"TextSize");
				TextSizeTitle = String.valueOf(Integer
						.parseInt(TextSizeTitle) + 2);
				titleTsize = Integer.parseInt(TextSizeTitle);

				TextSizeTitle = textSizeObj.getPreferenceValue(myContext,
						"TextSize");
				TextSizeTitle = String.valueOf(Integer
						.parseInt(TextSizeTitle));
				bodyTsize = Integer.parseInt(TextSizeTitle);
			} catch (Exception ex) {
				// Used when the preference is not a number (a missing one reads as "14").
				titleTsize = 16;
				bodyTsize = 14;
			}

		}

		@Override
		public int getCount() {
			return serialnoItems.size();
		}

		@Override
		public Object getItem(int position) {
			// The position serves as both item and id. The click listeners use that position to
			// index the static lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a fresh row and fills it from the lists at this position: the title
		 * in the custom typeface, the favourite icon, and the latitude and longitude split from
		 * the stored text.
		 */
		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) myContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowview = inflater.inflate(R.layout.google_saved_loc_list_item,
					parent, false);
			ImageView iv = (ImageView) rowview.findViewById(R.id.imageView1);
			TextView tv_Lati = (TextView) rowview.findViewById(R.id.tv_Lati);
			TextView tv_Long = (TextView) rowview.findViewById(R.id.tv_Long);
			TextView tv_Myanmar = (TextView) rowview
					.findViewById(R.id.tv_Myanmar);
			ImageView iv_Fav = (ImageView) rowview.findViewById(R.id.iv_Fav);
			// Same favourite test as the long-press toggle, so a row drawn after a toggle shows
			// the new state.
			if (!TextUtils.equals(FavItems.get(position), "")
					&& !TextUtils.equals(FavItems.get(position), "0")
					&& !TextUtils.equals(FavItems.get(position), null)) {
				iv_Fav.setVisibility(View.VISIBLE);
			} else {
				iv_Fav.setVisibility(View.INVISIBLE);
			}
			tv_Myanmar.setText(titleItems.get(position));
			tv_Myanmar.setTypeface(typeFace);
			// The stored text must hold latitude and longitude separated by a comma. "16.8,96.1"
			// shows 16.8 and 96.1, and any text after a second comma is not shown.
			String[] latlng = geoLocationItems.get(position).split(",");
			tv_Lati.setText("Latitude  =>" + latlng[0]);
			tv_Lati.setTypeface(typeFace);
			tv_Long.setText("Longitude =>" + latlng[1]);
			tv_Long.setTypeface(typeFace);

			iv.setImageResource(R.drawable.icon11);

			return rowview;
		}

	}

	private static class ViewHolder {
		TextView tv_chapter;
		TextView tv_English;
		TextView tv_Korean;
		ImageView iv;

	}

	/**
	 * Label rows for the per-row action menu. Each code string picks a title and a subtitle, some
	 * subtitles looked up by name with MyAudio.RenderFontPrefix. A code outside 1 to 9 keeps the
	 * layout's own text. getView inflates its own layout, so the -1 resource passed to super is
	 * not used for these rows.
	 */
	class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter3(Context context, int layoutId,
				String[] values) {
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting3, parent,
					false);
			TextView tv1 = (TextView) rowView.findViewById(R.id.mytitle);
			TextView tv2 = (TextView) rowView.findViewById(R.id.mytitle2);
			ImageView iv1 = (ImageView) rowView.findViewById(R.id.imageView1);
			ImageView iv2 = (ImageView) rowView.findViewById(R.id.iv_right);
			if (TextUtils.equals(values[position], "1")) {
				tv1.setText(getResources().getString(R.string.to_do_a0));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b0","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "2")) {
				tv1.setText(getResources().getString(R.string.to_do_a6));
				tv2.setText(getResources().getString(R.string.to_do_b6));
			} else if (TextUtils.equals(values[position], "3")) {
				tv1.setText(getResources().getString(R.string.to_do_a1));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b1","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "4")) {
				tv1.setText(getResources().getString(R.string.to_do_a55));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b55","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "5")) {
				tv1.setText(getResources().getString(R.string.to_do_a2));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b2","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "6")) {
				tv1.setText(getResources().getString(R.string.to_do_a221));
				tv2.setText(getResources().getString(R.string.to_do_a231));
			} else if (TextUtils.equals(values[position], "7")) {
				tv1.setText(getResources().getString(R.string.to_do_a3));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b3","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "8")) {
				tv1.setText(getResources().getString(R.string.to_share_3));
				tv2.setText(getResources().getString(R.string.to_share_33));
				// Only code "8" also changes the left image.
				iv1.setImageResource(R.drawable.main_bullet_red);
			} else if (TextUtils.equals(values[position], "9")) {
				tv1.setText(getResources().getString(R.string.to_do_a4));
				tv2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_do_b4","string",getPackageName())));
			}
			// The right-hand image is hidden on every row.
			iv2.setVisibility(View.INVISIBLE);

			tv1.setTextSize(16);

			tv2.setTypeface(typeFace);
			tv2.setTextSize(15);
			return rowView;
		}
	}

	/**
	 * A static fragment that lists serialnoItems with titles from titleItems. Because it is
	 * static, it reaches the outer data only through the static fields, so LoadData must have
	 * filled them before onActivityCreated runs.
	 */
	public static class ArrayListFragment extends ListFragment {

		public ArrayListFragment() {
		}

		Context myContext;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			MyArrayAdapter adapter = new MyArrayAdapter(getActivity(),
					R.id.textview1, android.R.layout.simple_list_item_1,
					serialnoItems);

			setListAdapter(adapter);

		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {

		}

		/**
		 * getView builds each row itself from home_list_item, so the resource ids passed to super
		 * do not shape the rows.
		 */
		private class MyArrayAdapter extends ArrayAdapter<String> {
			public MyArrayAdapter(Context context, int txtViewResourceId,
                                  int layoutId, ArrayList<String> values) {
				super(context, txtViewResourceId, layoutId, values);
				// Stores the context in the fragment's myContext field, which getView then uses to
				// get the inflater.
				myContext = context;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				LayoutInflater inflater = (LayoutInflater) myContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				prefs.getString("LANGUAGE_SHOW_HIDE", "");
				View rowView = inflater.inflate(R.layout.home_list_item, parent,
						false);
				ImageView iv = (ImageView) rowView.findViewById(R.id.imageView1);

				TextView tv_myanmar2 = (TextView) rowView.findViewById(R.id.tv_unitno);
				TextView tv_english = (TextView) rowView
						.findViewById(R.id.tv_english);
				TextView tv_myanmar1 = (TextView) rowView
						.findViewById(R.id.tv_myanmar1);

				// The row shows the title in the tv_unitno view and the serial number in
				// tv_myanmar1.
				tv_myanmar2.setText(titleItems.get(position));
				tv_myanmar2.setTypeface(typeFace);

				tv_myanmar1
						.setText(serialnoItems.get(position));
				
				tv_myanmar1.setTypeface(typeFace);

				iv.setImageResource(R.drawable.icon11);

				return rowView;
			}
		}
	}

	/**
	 * Label rows for LoadSelectDialog. Each known label is replaced by a localized string, while
	 * BusLine, LatAndLon and unknown labels keep the layout's text. Since SelectItems itself is
	 * passed in, the dialog shows whatever LoadData last put in it.
	 */
	class MySimpleArrayAdapter5 extends ArrayAdapter<String> {
		private final Context context;
		private final ArrayList<String> values;

		public MySimpleArrayAdapter5(Context context, int layoutId,
                                     ArrayList<String> values) {
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting, parent,
					false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);

			if (TextUtils.equals(values.get(position), "BusStations")) {
				textView.setText(getResources().getString(R.string.to_choose_00));
			} else if (TextUtils.equals(values.get(position), "BusLine")) {

			} else if (TextUtils.equals(values.get(position), "TicketAgent")) {
				textView.setText(getResources().getString(R.string.to_choose_22));
			} else if (TextUtils.equals(values.get(position), "PagodaTicket")) {
				textView.setText(getResources().getString(R.string.to_choose_33));
			} else if (TextUtils.equals(values.get(position), "ShipTicket")) {
				textView.setText(getResources().getString(R.string.to_choose_44));
			} else if (TextUtils.equals(values.get(position), "TrainTicket")) {
				textView.setText(getResources().getString(R.string.to_choose_55));
			} else if (TextUtils.equals(values.get(position), "PlainTicket")) {
				textView.setText(getResources().getString(R.string.to_choose_66));
			} else if (TextUtils.equals(values.get(position), "Cities")) {
				textView.setText(getResources().getString(R.string.to_choose_77));
			} else if (TextUtils.equals(values.get(position), "SavedPlaces")) {
				textView.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_choose_88","string",getPackageName())));
			} else if (TextUtils.equals(values.get(position), "LatAndLon")) {

			} else if (TextUtils.equals(values.get(position), "Other")) {
				textView.setText(getResources().getString(R.string.to_choose_10));
			}
			textView.setTextSize(16);

			return rowView;
		}
	}

	/**
	 * Label rows for the share dialog. Codes "1" and "2" each pick a title and a localized
	 * subtitle, matching items[0] and items[1] in the Share branch.
	 */
	class MySimpleArrayAdapter6 extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter6(Context context, int layoutId,
                                     String[] values) {
			super(context, -1, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.mytesting4, parent,
					false);
			TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
			TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

			if (TextUtils.equals(values[position], "1")) {
				textView.setText(getResources().getString(R.string.to_share_1));
				textView2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_share_11","string",getPackageName())));
			} else if (TextUtils.equals(values[position], "2")) {
				textView.setText(getResources().getString(R.string.to_share_2));
				textView2.setText(getResources().getString(getResources().
						getIdentifier(MyAudio.RenderFontPrefix +"to_share_22","string",getPackageName())));
			}

			textView.setTextSize(16);
			textView2.setTypeface(typeFace);
			textView2.setTextSize(15);

			return rowView;
		}
	}
}
