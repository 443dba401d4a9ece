/*
 * Builds a menu screen of picture tiles and routes taps on them to other activities or to small
 * choice dialogs. onCreateView reads "name|description" pairs from a string-array resource, drops
 * the names listed in one database row, and loads the choices for a second dialog from another
 * table. It then lays one tile per remaining name into numbered row containers of the inflated
 * layout. Each tile's tag carries its name, and a single click listener compares that name to pick
 * the action. LoadSelectDialog shows the loaded choices and can collect an origin and a
 * destination in preferences, and the inner adapters draw the rows of these dialogs from string
 * resources.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The fragment keeps its menu data in instance fields that onCreateView refills on each call,
 * while the fields marked static are shared by every instance of the class. SelectItems stays null
 * until onCreateView has run, so LoadSelectDialog must only be called after the view has been
 * created.
 */
public class MenuFragment extends Fragment {
	String BeginStr = "<![CDATA[";
	static String stringValue = "";
	static SharedPreferences prefs2;	
	static boolean isLongPressed;
	private ImageView myImage;
	private TextView MainTitle;
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	static boolean tempStatus;
	
	
	/**
	 * Builds the whole view in one pass: resource parsing, two database reads, measuring the
	 * screen, and then the tile loop. A failure in either database read is swallowed, and the menu
	 * is built from whatever the lists hold at that point.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// New lists are made on every call, so a recreated view never shows entries left over from
		// a previous one.
		MenuItems = new ArrayList<String>();
		Description = new ArrayList<String>();
		FlagNo = new ArrayList<String>();
		SelectItems = new ArrayList<String>();
		
		// Each entry must contain a '|', because index 1 of the split is read outside any try
		// block. For example, "gps_map_pressed|Map" gives the name gps_map_pressed, which is also
		// the drawable name and the click key, and the description Map.
		CombinedMenuItems=getResources().getStringArray(R.array.menu_picture);
		
		// MenuItems and Description are filled at the same index, so position i in one list always
		// pairs with position i in the other.
		for(int i=0;i<CombinedMenuItems.length;i++){
			MenuItems.add(CombinedMenuItems[i].split("\\|")[0]);
			Description.add(CombinedMenuItems[i].split("\\|")[1]);
		}
		
		try {
			DataBaseHelper3 myDbHelper = new DataBaseHelper3(getActivity(),getResources()
					.getStringArray(R.array.dbs_arrays)[0]);
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM tbl_Main", null);
			// Each row adds the text of its second column (index 1), in the order the query
			// returns the rows, so a row's place in FlagNo is its position in tbl_Main.
			while (cursor.moveToNext()) {
				FlagNo.add(cursor.getString(1));
			}

			myDbHelper.close();
			db.close();
			cursor.close();
			// If tbl_Main has fewer than 18 rows, get(17) throws, the empty catch takes over, and
			// no menu entries are hidden.
			if(!TextUtils.equals(FlagNo.get(17), ""))
			{
				// hide the menu entries listed in the 18th row
				String[] TempAppFlag=FlagNo.get(17).split("\\|");
				for(int i=0;i<TempAppFlag.length;i++){
					// The name and its description are removed at the same index, which keeps the
					// two lists paired for the tile loop.
					int index=MenuItems.indexOf(TempAppFlag[i]);
					MenuItems.remove(index);
					Description.remove(index);
				}
				
			}
		} catch (Exception e) {
			
			
		}
		
		try {
			DataBaseHelper3 myDbHelper = new DataBaseHelper3(getActivity(),getResources()
					.getStringArray(R.array.dbs_arrays)[0]);
			SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
			// Only tbl_Select rows whose FlagNo is '1' are read. Their second column gives the
			// names that LoadSelectDialog both shows and compares, so these values must match the
			// names it checks for, such as TicketAgent or LatAndLon.
			Cursor cursor = db.rawQuery("SELECT * FROM tbl_Select Where FlagNo = '1'", null);
			while (cursor.moveToNext()) {
				SelectItems.add(cursor.getString(1));
			}

			myDbHelper.close();
			db.close();
			cursor.close();
		} catch (Exception e) {
		}
		// This stays null if the font asset cannot be loaded, and setTypeface(null) then leaves
		// the views on the default typeface.
		Typeface zawgyi = null;
		
		// get the window manager object to get the width of the device
				WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
						
				// create a display metrics object
				DisplayMetrics displayMetrics = new DisplayMetrics();
						
				// take the width information
				windowManager.getDefaultDisplay().getMetrics(displayMetrics);
						
				// get the width information
				width = displayMetrics.widthPixels;
		
        // This static reference points at the private preference file named "MainGeneralActivity",
        // and the assignment is repeated on every view creation.
        prefs2 = getActivity().getSharedPreferences("MainGeneralActivity", Context.MODE_PRIVATE);
                
                
		// Inflating with a null parent means the layout's own root layout parameters are not
		// applied. The fragment system attaches the returned view.
		View v=inflater.inflate(R.layout.menu_fragment, null);
		try {
			zawgyi = Typeface.createFromAsset(getActivity().getAssets(),
					"ZAWGYI-ONE-20051130.TTF");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.MATCH_PARENT,
		    LinearLayout.LayoutParams.WRAP_CONTENT
		);
		LinearLayout main_linear_layout=(LinearLayout)v.findViewById(R.id.MainlinearLayout1);
		
		Integer Bcount = 0;
	
		MainTitle = new TextView(getActivity());
		MainTitle.setText("info");
		MainTitle.setLayoutParams(params);
		MainTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView textView2=new TextView(getActivity());  
		textView2.setText("info");
		textView2.setLayoutParams(params);
		textView2.setGravity(Gravity.CENTER_HORIZONTAL);
		
		MainTitle.setTypeface(zawgyi);
		textView2.setTypeface(zawgyi);
		
		// The header image goes into the main layout before any tile is built, and a matching
		// footer image is added to a separate container after the loop.
		ImageView imageView2 = new ImageView(getActivity().getApplicationContext());
		LayoutParams img_params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		img_params2.gravity=Gravity.CENTER_HORIZONTAL;
		
		imageView2.setLayoutParams(img_params2);
		imageView2.setImageResource(R.drawable.open_b);
		
		main_linear_layout.addView(imageView2);
		
		// getArguments() must not be null here. A missing FULL_VERSION_ACCESS key yields null,
		// which TextUtils.equals treats as unequal. tempStatus is static and is only ever set to
		// true in this method, so one granted instance leaves it true for all later ones.
		if(TextUtils.equals(getArguments().getString("FULL_VERSION_ACCESS"), "GRANT"))
		{
			tempStatus=true;
		}
		//set image
		int s=1;
		for(int i=0;i<MenuItems.size();i++)
		{
			// Each pass makes a fresh wrapper and stores it in the shared field, so after the loop
			// the field refers only to the last tile.
			FirstLInearLayout=new LinearLayout(getActivity());
			FirstLInearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			FirstLInearLayout.setLayoutParams(q);
					
			RelativeLayout rlf =new RelativeLayout(getActivity());
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			para.gravity=Gravity.CENTER;
			
				// Each tile is a square half the screen width wide. On a 1080-pixel screen it is
				// 540 by 540, with 15 pixels of padding inside.
				para.width=width/2;
				para.height=width/2;
			
			rlf.setLayoutParams(para);
			rlf.setGravity(Gravity.CENTER);
			rlf.setPadding(15, 15, 15, 15);
			
			// The thirty row containers are looked up again on every pass of the loop. These ids
			// must exist in menu_fragment, or addView on the null result throws for the row that
			// uses it.
			LinearLayout Vocdar1= (LinearLayout) v.findViewById(R.id.VoclinearLayout1);
			LinearLayout Vocdar2= (LinearLayout) v.findViewById(R.id.VoclinearLayout2);
			LinearLayout Vocdar3= (LinearLayout) v.findViewById(R.id.VoclinearLayout3);
			LinearLayout Vocdar4= (LinearLayout) v.findViewById(R.id.VoclinearLayout4);
			LinearLayout Vocdar5= (LinearLayout) v.findViewById(R.id.VoclinearLayout5);
			LinearLayout Vocdar6= (LinearLayout) v.findViewById(R.id.VoclinearLayout6);
			LinearLayout Vocdar7= (LinearLayout) v.findViewById(R.id.VoclinearLayout7);
			LinearLayout Vocdar8= (LinearLayout) v.findViewById(R.id.VoclinearLayout8);
			LinearLayout Vocdar9= (LinearLayout) v.findViewById(R.id.VoclinearLayout9);
			LinearLayout Vocdar10= (LinearLayout) v.findViewById(R.id.VoclinearLayout10);
			
			LinearLayout Vocdar11= (LinearLayout) v.findViewById(R.id.VoclinearLayout11);
			LinearLayout Vocdar12= (LinearLayout) v.findViewById(R.id.VoclinearLayout12);
			LinearLayout Vocdar13= (LinearLayout) v.findViewById(R.id.VoclinearLayout13);
			LinearLayout Vocdar14= (LinearLayout) v.findViewById(R.id.VoclinearLayout14);
			LinearLayout Vocdar15= (LinearLayout) v.findViewById(R.id.VoclinearLayout15);
			LinearLayout Vocdar16= (LinearLayout) v.findViewById(R.id.VoclinearLayout16);
			LinearLayout Vocdar17= (LinearLayout) v.findViewById(R.id.VoclinearLayout17);
			LinearLayout Vocdar18= (LinearLayout) v.findViewById(R.id.VoclinearLayout18);
			LinearLayout Vocdar19= (LinearLayout) v.findViewById(R.id.VoclinearLayout19);
			LinearLayout Vocdar20= (LinearLayout) v.findViewById(R.id.VoclinearLayout20);
			
			LinearLayout Vocdar21= (LinearLayout) v.findViewById(R.id.VoclinearLayout21);
			LinearLayout Vocdar22= (LinearLayout) v.findViewById(R.id.VoclinearLayout22);
			LinearLayout Vocdar23= (LinearLayout) v.findViewById(R.id.VoclinearLayout23);
			LinearLayout Vocdar24= (LinearLayout) v.findViewById(R.id.VoclinearLayout24);
			LinearLayout Vocdar25= (LinearLayout) v.findViewById(R.id.VoclinearLayout25);
			LinearLayout Vocdar26= (LinearLayout) v.findViewById(R.id.VoclinearLayout26);
			LinearLayout Vocdar27= (LinearLayout) v.findViewById(R.id.VoclinearLayout27);
			LinearLayout Vocdar28= (LinearLayout) v.findViewById(R.id.VoclinearLayout28);
			LinearLayout Vocdar29= (LinearLayout) v.findViewById(R.id.VoclinearLayout29);
			LinearLayout Vocdar30= (LinearLayout) v.findViewById(R.id.VoclinearLayout30);
			
			
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			
			// The description text is made invisible and added to the RelativeLayout after the
			// image, so it sits on top of the picture without being shown.
			firstValue = new TextView(getActivity());
			firstValue.setText(Description.get(i));
			// Ids are offset by index: tile 0 gets 3333 for its image and 4444 for its text. The
			// two ranges stay distinct while there are at most 1111 tiles.
			firstValue.setId(i+4444);
			
			params2.gravity=Gravity.CENTER;
			
			firstValue.setLayoutParams(params2);
			firstValue.setTextSize(12);
			firstValue.setPadding(20, 0, 20, 0);
			firstValue.setTypeface(zawgyi);
			firstValue.setTag(1);
			firstValue.setGravity(Gravity.CENTER);
			
			firstValue.setVisibility(View.INVISIBLE);
			firstValue.setBackgroundResource(R.drawable.background);
			
			// The menu name is looked up as a drawable in this package. A missing drawable yields
			// 0, and setBackgroundResource(0) leaves the tile with no picture.
			int ResId = (getActivity().getApplicationContext().getResources().getIdentifier(MenuItems.get(i), "drawable", getActivity().getApplicationContext().getPackageName()));	
			ImageView imageView = new ImageView(getActivity().getApplicationContext());
			imageView.setId(i+3333);
			LayoutParams img_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
			img_params.gravity=Gravity.CENTER_HORIZONTAL;
			imageView.setLayoutParams(img_params);
			imageView.setPadding(0, 15, 0, 15);
			
			imageView.setBackgroundResource(ResId);
			// The tag is the only link between a tile and its action: the click listener reads it
			// back and compares it to the names below, so renaming a drawable means renaming its
			// branch as well.
			imageView.setTag(MenuItems.get(i));
			
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Here v is the tapped image, which shadows the inflated root view of the same
					// name. A tag that matches no branch, or a branch that is empty, leaves the
					// tap with no effect.
					String tileName=v.getTag().toString();
					
					if (TextUtils.equals("gps_route_list_pressed",tileName)) {
						
					}else if (TextUtils.equals("gps_create_route_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								RegistrationForm2.class);
						startActivity(intent);
						
					}else if (TextUtils.equals("gps_import_route_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								ExportFormActivity.class);
						// The import screen is told its mode through "Status" and gets its title
						// from a string resource.
						intent.putExtra("Status", "Import");
						intent.putExtra("ActivityTitle", getResources().getString(R.string.menu_title_6));
						startActivity(intent);
					}else if (TextUtils.equals("gps_route_saved_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								GoogleSavedLocationsActivity.class);
						startActivity(intent);
					}else if (TextUtils.equals("gps_map_pressed",tileName)) {
						Intent intent = new Intent(v.getContext(),
								GoogleMapActivityMain.class);
						// The map screen is opened in the mode "Local".
						intent.putExtra("Mode", "Local");
						startActivity(intent);
						
					}else if (TextUtils.equals("gps_export_route_pressed",tileName)) {
						
					}else if (TextUtils.equals("note_insert_location_pressed",tileName)) {
						
						// The typeface is loaded again inside the listener because the one built
						// earlier in onCreateView is not final, so the anonymous class cannot read
						// it.
						Typeface zawgyi = null;
						try {
							zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						final View dialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog_layout, null);
						LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						
						//Dialog title
						((TextView) dialogView.findViewById(R.id.title)).setText(getResources().getString(R.string.menu_title_18));
						((TextView) dialogView.findViewById(R.id.title)).setTypeface(zawgyi);
						((TextView) dialogView.findViewById(R.id.title)).setTextColor(Color.BLACK);
						((TextView) dialogView.findViewById(R.id.title)).setTextSize(15);
						
						//Adding editText elements
						final EditText myURL = new EditText(getActivity());
						params.leftMargin=20;
						params.width=100;
						myURL.setLayoutParams(params);
						// The hint shows the expected input format, latitude and longitude
						// separated by a comma, as in "1.900000,2.800000".
						myURL.setHint("1.900000,2.800000");
						new AlertDialog.Builder(getActivity())
			    	    .setTitle("Info")
			    	    .setIcon(R.drawable.small_launcher)
			    	    .setView(dialogView)
			    	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	        public void onClick(DialogInterface dialog, int whichButton) {
			    	        	
			
			    	        	// The text is read from the editText view inside the inflated
			    	        	// dialog layout. The EditText built in code above is never placed
			    	        	// in the dialog, so it plays no part here.
			    	        	EditText editText = (EditText) dialogView.findViewById(R.id.editText);
			    	        		Intent intent = new Intent();
			    					
			    					// GoogleMapActivity3 receives the raw typed text as "GeoLoc"
			    					// and the fixed label "Here!" as "City". No format check is
			    					// made before the screen is started.
			    					intent.putExtra("City", "Here!");
			    					intent.putExtra("GeoLoc", editText.getText().toString());
			    					intent.setClass(getActivity(),
			    							GoogleMapActivity3.class);
			    					startActivity(intent);
			    				
			    	        }
			    	    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    	        public void onClick(DialogInterface dialog, int which) {
			    	        }
			    	        
			    	    }).show();
						
					}else if (TextUtils.equals("note_send_my_location_pressed",tileName)) {
						
						// The dialog position links the two arrays: row 0 shows the text for value
						// "1" and maps to ShareAsWebAddress, and row 1 shows value "2" and maps to
						// LatAndLon. Both arrays must keep the same order and length.
						final CharSequence[] items = { "ShareAsWebAddress","LatAndLon"};
						  
						  String[] values = new String[] { "1", "2" };
						  MySimpleArrayAdapter3 adapter = new MySimpleArrayAdapter3(getActivity(), android.R.layout.simple_list_item_1,
						          values);
						  
						  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						  builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog, int item) {
						    	  
						    	  // Both choices open the same map screen and differ only in the
						    	  // "ByWhat" extra, which is "Web" or "LatLon".
						    	  if (TextUtils.equals("ShareAsWebAddress", items[item])) {
						    		  Intent intent = new Intent(getActivity(),
											GoogleMapActivity6.class);
						    		  intent.putExtra("ByWhat", "Web");
										startActivity(intent);
						    	  }else if (TextUtils.equals("LatAndLon", items[item])) {
						    		  Intent intent = new Intent(getActivity(),
											GoogleMapActivity6.class);
						    		  intent.putExtra("ByWhat", "LatLon");
										startActivity(intent);
						    	  }
						    	  
						    	 
						      }
						  });
						  
						  
						  AlertDialog alert2 = builder.create();
						  alert2.show();
						
						
					}else if (TextUtils.equals("note_express_way_titles_pressed",tileName)) {
						  // The three names pair by position with the adapter values "1", "2" and
						  // "3", which MySimpleArrayAdapterBusLine turns into the bus line,
						  // station and city texts.
						  final CharSequence[] items = {"BusLine","Station","City"};
						  
						  String[] values = new String[] { "1","2","3" };
						  MySimpleArrayAdapterBusLine adapter = new MySimpleArrayAdapterBusLine(getActivity(), android.R.layout.simple_list_item_1,
						          values);
						  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						  builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog, int item) {
						    	  if (TextUtils.equals("BusLine", items[item])) {
						    		  
						    	  }else if (TextUtils.equals("Station", items[item])) {
						
						    		  }else if (TextUtils.equals("City", items[item])) {
						    		  
						    		  }
						    	  
						    	 
						      }
						  });
						  AlertDialog alert2 = builder.create();
						  alert2.show();
					}else if (TextUtils.equals("note_contact_telephones_pressed",tileName)) {
						
					}else if (TextUtils.equals("nearest_city_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								GPS_AudioRecordActivity.class);
						startActivity(intent);
						
					}else if (TextUtils.equals("nearest_city_alarm_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								SpeedTrackingActivity.class);
						startActivity(intent);
						
						
					}else if (TextUtils.equals("ticket_agent_pressed",tileName)) {
						
						// Each ticket tile opens MainGeneralActivity with a database name picked
						// by index from dbs_arrays and a table name: 6 for tbl_TicketAgent, 7 for
						// tbl_PagodaTicket, 8 for tbl_PlainTicket, 9 for tbl_ShipTicket and 10 for
						// tbl_TrainTicket. LoadSelectDialog repeats this mapping, so both places
						// must change together.
						Intent intent = new Intent(v.getContext(),
								MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[6]);
						intent.putExtra("TBName", "tbl_TicketAgent");
						startActivity(intent);
						
					}else if (TextUtils.equals("pagoda_ticket_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[7]);
						intent.putExtra("TBName", "tbl_PagodaTicket");
						startActivity(intent);
						
					}else if (TextUtils.equals("ship_boat_ticket_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[9]);
						intent.putExtra("TBName", "tbl_ShipTicket");
						startActivity(intent);
						
					}else if (TextUtils.equals("train_ticket_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[10]);
						intent.putExtra("TBName", "tbl_TrainTicket");
						startActivity(intent);
						
					}else if (TextUtils.equals("plain_ticket_pressed",tileName)) {
						
						Intent intent = new Intent(v.getContext(),
								MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[8]);
						intent.putExtra("TBName", "tbl_PlainTicket");
						startActivity(intent);
						
					}else if (TextUtils.equals("audio_files_pressed",tileName)) {
						
					}
				}
						
			});
		
		rlf.addView(imageView);
		rlf.addView(firstValue);
		
		FirstLInearLayout.addView(rlf);
		
			
			if(s==1)Vocdar1.addView(FirstLInearLayout);
			else if(s==2)Vocdar2.addView(FirstLInearLayout);
			else if(s==3)Vocdar3.addView(FirstLInearLayout);
			else if(s==4)Vocdar4.addView(FirstLInearLayout);
			else if(s==5)Vocdar5.addView(FirstLInearLayout);
			else if(s==6)Vocdar6.addView(FirstLInearLayout);
			else if(s==7)Vocdar7.addView(FirstLInearLayout);
			else if(s==8)Vocdar8.addView(FirstLInearLayout);
			else if(s==9)Vocdar9.addView(FirstLInearLayout);
			else if(s==10)Vocdar10.addView(FirstLInearLayout);
			
			else if(s==11)Vocdar11.addView(FirstLInearLayout);
			else if(s==12)Vocdar12.addView(FirstLInearLayout);
			else if(s==13)Vocdar13.addView(FirstLInearLayout);
			else if(s==14)Vocdar14.addView(FirstLInearLayout);
			else if(s==15)Vocdar15.addView(FirstLInearLayout);
			else if(s==16)Vocdar16.addView(FirstLInearLayout);
			else if(s==17)Vocdar17.addView(FirstLInearLayout);
			else if(s==18)Vocdar18.addView(FirstLInearLayout);
			else if(s==19)Vocdar19.addView(FirstLInearLayout);
			else if(s==20)Vocdar20.addView(FirstLInearLayout);
			
			else if(s==21)Vocdar21.addView(FirstLInearLayout);
			else if(s==22)Vocdar22.addView(FirstLInearLayout);
			else if(s==23)Vocdar23.addView(FirstLInearLayout);
			else if(s==24)Vocdar24.addView(FirstLInearLayout);
			else if(s==25)Vocdar25.addView(FirstLInearLayout);
			else if(s==26)Vocdar26.addView(FirstLInearLayout);
			else if(s==27)Vocdar27.addView(FirstLInearLayout);
			else if(s==28)Vocdar28.addView(FirstLInearLayout);
			else if(s==29)Vocdar29.addView(FirstLInearLayout);
			else if(s==30)Vocdar30.addView(FirstLInearLayout);
			
			
			s++;
		}
		
		
		ImageView imageView = new ImageView(getActivity().getApplicationContext());
			LayoutParams img_params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			img_params3.gravity=Gravity.CENTER_HORIZONTAL;		
			imageView.setLayoutParams(img_params3);
			imageView.setImageResource(R.drawable.close_b);
			LinearLayout linearLayout1= (LinearLayout) v.findViewById(R.id.linearLayout1);
			linearLayout1.addView(imageView);
		
		
		return v;
	}
	
private void setColor(TextView view, String fulltext, String subtext, int color) {

        view.setText(Html.fromHtml(stringValue), TextView.BufferType.SPANNABLE);

        Spannable str = (Spannable) view.getText();

        str.setSpan(new ForegroundColorSpan(color), 0, 16,

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

/**
 * Shows the names loaded from tbl_Select as a list and acts on the one picked. OrgLocName and
 * selValue are passed on unchanged as the "OrgLocName" and "Status" extras to the ticket screens
 * and the saved-places screen.
 */
public void LoadSelectDialog(final String OrgLocName,final String selValue)
{
	// The adapter holds the same list object as SelectItems, so the row order in the dialog is the
	// order in which the rows were read from the database.
	MySimpleArrayAdapter5 adapter = new MySimpleArrayAdapter5(getActivity(), android.R.layout.simple_list_item_1,
	          SelectItems);
	
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int item) {
	    	  // Each choice is matched against SelectItems.get(item) rather than a fixed array, so
	    	  // a position always resolves to the name that row displays.
	    	  if (TextUtils.equals("BusStations", SelectItems.get(item))) {
	    		  
	    	  }else if (TextUtils.equals("BusLine", SelectItems.get(item))) {
		
	    		  }else if (TextUtils.equals("TicketAgent", SelectItems.get(item))) {
	    			  Intent intent = new Intent(getActivity(),
  							MainGeneralActivity.class);
  						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[6]);
  						intent.putExtra("TBName", "tbl_TicketAgent");
  						intent.putExtra("Status", selValue);
  						intent.putExtra("OrgLocName", OrgLocName);
  						startActivity(intent);
	    		  }else if (TextUtils.equals("PagodaTicket", SelectItems.get(item))) {
	    			  Intent intent = new Intent(getActivity(),
							MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[7]);
						intent.putExtra("TBName", "tbl_PagodaTicket");
						intent.putExtra("Status", selValue);
						intent.putExtra("OrgLocName", OrgLocName);
						startActivity(intent);
	    		  }else if (TextUtils.equals("ShipTicket", SelectItems.get(item))) {
	    			  Intent intent = new Intent(getActivity(),
							MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[9]);
						intent.putExtra("TBName", "tbl_ShipTicket");
						intent.putExtra("Status", selValue);
						intent.putExtra("OrgLocName", OrgLocName);
						startActivity(intent);
	    		  }else if (TextUtils.equals("TrainTicket", SelectItems.get(item))) {
	    			  Intent intent = new Intent(getActivity(),
							MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[10]);
						intent.putExtra("TBName", "tbl_TrainTicket");
						intent.putExtra("Status", selValue);
						intent.putExtra("OrgLocName", OrgLocName);
						startActivity(intent);
	    		  }else if (TextUtils.equals("PlainTicket", SelectItems.get(item))) {
	    			  Intent intent = new Intent(getActivity(),
							MainGeneralActivity.class);
						intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[8]);
						intent.putExtra("TBName", "tbl_PlainTicket");
						intent.putExtra("Status", selValue);
						intent.putExtra("OrgLocName", OrgLocName);
						startActivity(intent);
	    		  }else if (TextUtils.equals("Cities", SelectItems.get(item))) {
	    			  
	    		  }else if (TextUtils.equals("SavedPlaces", SelectItems.get(item))) {
	    			  
	    			  Intent intent = new Intent(getActivity(),
								GoogleSavedLocationsActivity.class);
	    			  intent.putExtra("Status", selValue);
	    			  intent.putExtra("OrgLocName", OrgLocName);
							startActivity(intent);
	    		  }else if (TextUtils.equals("LatAndLon", SelectItems.get(item))) {
						// For LatAndLon a second dialog asks for the point itself, and its OK
						// handler decides whether the input becomes the origin or the destination.
						final EditText txtUrl = new EditText(getActivity());

						txtUrl.setHint("1.900000,2.800000");
						new AlertDialog.Builder(getActivity())
			    	    .setTitle("Latitude,Longitude")
			    	    .setMessage("Please, enter the location")
			    	    .setView(txtUrl)
			    	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    	        public void onClick(DialogInterface dialog, int whichButton) {
			
			            	// The first location entered is stored as OrgLoc with the title "From
			            	// Here". The next one is stored as DesLoc with the title "To Here",
			            	// but only if DesLoc has no '.' yet. A stored value without '.' counts
			            	// as not entered, as in the check below, so the next entry replaces it.
			            	// When both are set, a new entry changes neither, because this method
			            	// never clears them. The map then opens with the stored pair.
			            	MyUtilities myUtils = new MyUtilities();
							String OrgLoc_pref = myUtils.getPreferenceValue(getActivity(), "OrgLoc");
							String DesLoc_pref = myUtils.getPreferenceValue(getActivity(), "DesLoc");
						
							// the first entered location becomes the origin, the second the destination
							if (OrgLoc_pref.contains(".")) {
								if (!DesLoc_pref.contains(".")) {
									myUtils.storePreferenceKeyValue(getActivity(), "DesTitle", "To Here");
									myUtils.storePreferenceKeyValue(getActivity(), "DesLoc", txtUrl.getText().toString());
									// The local copy is updated so that the completeness check
									// below sees the new value without reading the preferences
									// again.
									DesLoc_pref = txtUrl.getText().toString();
								}
							}else
							{
								// The key OrgTile is written in this branch and read back under
								// the same spelling when the map intent is built, so both places
								// must use the same key.
								myUtils.storePreferenceKeyValue(getActivity(), "OrgTile", "From Here");
								myUtils.storePreferenceKeyValue(getActivity(), "OrgLoc", txtUrl.getText().toString());
								OrgLoc_pref = txtUrl.getText().toString();
							}
							
							// While either point still lacks a '.', the picker opens again with an
							// empty name and the status "TwoPlace" to collect the missing point.
							// Once both points are set, GoogleMapActivity8 is started with both
							// points and both titles read back from the preferences.
							if (!OrgLoc_pref.contains(".")||!DesLoc_pref.contains(".")) {
								LoadSelectDialog("","TwoPlace");
							}else{
								Intent intent = new Intent(getActivity(),
										GoogleMapActivity8.class);
										
										intent.putExtra("OrgLocName", myUtils.getPreferenceValue(getActivity(), "OrgLoc"));
										intent.putExtra("DesLocName", myUtils.getPreferenceValue(getActivity(), "DesLoc"));
										intent.putExtra("OrgTitle", myUtils.getPreferenceValue(getActivity(), "OrgTile"));
										intent.putExtra("DesTitle", myUtils.getPreferenceValue(getActivity(), "DesTitle"));
										startActivity(intent);
							}
			    	          
			    	        }
			    	    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			    	        public void onClick(DialogInterface dialog, int whichButton) {
			    	        }
			    	    }).show();
			    		  
						
	    		  }else if (TextUtils.equals("Other", SelectItems.get(item))) {
	    			  
	    		  }
	    	  
	    	 
	      }
	  });
	AlertDialog alert2 = builder.create();
	alert2.show();
}



 /**
  * MenuItems and Description are parallel lists, and tile i uses entry i of each. FlagNo holds the
  * second column of each tbl_Main row in query order, and SelectItems holds the dialog names read
  * from tbl_Select.
  */
 ArrayList<String> MenuItems = null;
 ArrayList<String> Description = null;
 ArrayList<String> FlagNo = null;
ArrayList<String> SelectItems = null;
 /**
  * The screen width in pixels is set in onCreateView before the tile loop reads it, and it stays 0
  * until then.
  */
 int width = 0;
String [] CombinedMenuItems;

static int unit_section_resID = 0;



private TextView AnswerTextView_1;
private TextView QuestionTitle_1;
private TextView QuestionTitle_2;
private TextView QuestionTitle_3;
private LinearLayout AnswerLInearLayout;
private LinearLayout QuestionTagLInearLayout;
private LinearLayout LanguageHelpLInearLayout;
private TextView LanguageDes;
private TextViewEx firstValueEx;
private Button valueB;
private TextView firstValue;
private TextView secondValue;
private ImageView LanguageImage;
private TextView QuestionTag;


/**
 * Each row of this adapter shows a title and a subtitle chosen by its value string. As an inner
 * class it calls getResources() and getActivity() on the enclosing fragment, so it can only draw
 * rows while that fragment is attached to an activity.
 */
class MySimpleArrayAdapterBusLine extends ArrayAdapter<String> {
	  private final Context context;
	  private final String[] values;
	  
	  public MySimpleArrayAdapterBusLine(Context context, int textViewResourceId,
	      String[] objects) {
	    // -1 is passed as the resource id because getView inflates its own row layout. The
	    // textViewResourceId argument is not used.
	    super(context, -1, objects);
	    
	    this.context = context;
	    this.values = objects;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.mytesting4, parent,
	        false);
	    
	    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	    TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
	    
	    // "1" shows the bus line texts, "2" the station texts and "3" the city texts. Any other
	    // value leaves both views with the text from the layout.
	    if (TextUtils.equals(values[position], "1")) {
	    	textView.setText(getResources().getString(R.string.bus_line_1));
	    	textView2.setText(getResources().getString(R.string.bus_line_2));
	    	
	    } else if (TextUtils.equals(values[position], "2")){
	    	textView.setText(getResources().getString(R.string.station_1));
	    	textView2.setText(getResources().getString(R.string.station_2));
	    }else if (TextUtils.equals(values[position], "3")){
	    	textView.setText(getResources().getString(R.string.city_1));
	    	textView2.setText(getResources().getString(R.string.city_2));
	    }
	  //regular typeface
	    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
	    textView.setTypeface(zawgyi);
		textView.setTextSize(16);
		textView2.setTypeface(zawgyi);
		textView2.setTextSize(12);
	    return rowView;
	  }

} 

	/**
	 * A one-line version of the row adapters: the values "1", "2" and "3" choose the strings
	 * to_select_1, to_select_2 and to_choose_111 for the single title.
	 */
	class MySimpleArrayAdapterDrawRoute extends ArrayAdapter<String> {
	  private final Context context;
	  private final String[] values;
	  
	  public MySimpleArrayAdapterDrawRoute(Context context, int textViewResourceId,
	      String[] objects) {
	    super(context, -1, objects);
	    
	    this.context = context;
	    this.values = objects;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.mytesting, parent,
	        false);
	    
	    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	    
	    // A value outside "1" to "3" leaves the title with whatever text the mytesting layout
	    // defines.
	    if (TextUtils.equals(values[position], "1")) {
	    	textView.setText(getResources().getString(R.string.to_select_1));
	    	
	    	
	    } else if (TextUtils.equals(values[position], "2")){
	    	textView.setText(getResources().getString(R.string.to_select_2));
	    }else if (TextUtils.equals(values[position], "3")){
	    	textView.setText(getResources().getString(R.string.to_choose_111));
	    }
	  //regular typeface
	    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
	    textView.setTypeface(zawgyi);
	    textView.setTextSize(16);
	
	    return rowView;
	  }

}
	/**
	 * Same one-line row as MySimpleArrayAdapterDrawRoute, but the values "1" to "3" map to
	 * to_select_3, to_select_4 and to_select_5.
	 */
	class MySimpleArrayAdapterDrawRoute2 extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;
		  
		  public MySimpleArrayAdapterDrawRoute2(Context context, int textViewResourceId,
		      String[] objects) {
		    super(context, -1, objects);
		    
		    this.context = context;
		    this.values = objects;
		  }
		  
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent,
		        false);
		    
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    
		    if (TextUtils.equals(values[position], "1")) {
		    	textView.setText(getResources().getString(R.string.to_select_3));
		    	
		    	
		    } else if (TextUtils.equals(values[position], "2")){
		    	textView.setText(getResources().getString(R.string.to_select_4));
		    }else if (TextUtils.equals(values[position], "3")){
		    	textView.setText(getResources().getString(R.string.to_select_5));
		    }
		  //regular typeface
		    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		    textView.setTypeface(zawgyi);
		    textView.setTextSize(16);
		
		    return rowView;
		  }

	} 
	
	
	
	/**
	 * Draws the rows of the share dialog. Value "1" sets the title to to_share_1, while value "2"
	 * sets neither view, so that row keeps the text defined by the mytesting4 layout.
	 */
	class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
	  private final Context context;
	  private final String[] values;
	  
	  public MySimpleArrayAdapter3(Context context, int textViewResourceId,
	      String[] objects) {
	    super(context, -1, objects);
	    
	    this.context = context;
	    this.values = objects;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.mytesting4, parent,
	        false);
	    
	    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	    TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
	    
	    if (TextUtils.equals(values[position], "1")) {
	    	textView.setText(getResources().getString(R.string.to_share_1));
	    	
	    	
	    } else if (TextUtils.equals(values[position], "2")){
	    }
	  //regular typeface
	    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
	    textView.setTypeface(zawgyi);
		textView.setTextSize(16);
		textView2.setTypeface(zawgyi);
		textView2.setTextSize(12);
	    return rowView;
	  }

} 
	/**
	 * Here value "1" fills only the subtitle, and value "2" fills both views.
	 */
	class MySimpleArrayAdapter4 extends ArrayAdapter<String> {
	  private final Context context;
	  private final String[] values;
	  
	  public MySimpleArrayAdapter4(Context context, int textViewResourceId,
	      String[] objects) {
	    super(context, -1, objects);
	    
	    this.context = context;
	    this.values = objects;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = inflater.inflate(R.layout.mytesting4, parent,
	        false);
	    
	    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
	    TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
	    
	    if (TextUtils.equals(values[position], "1")) {
	    	textView2.setText(getResources().getString(R.string.to_insert_11));
	    	
	    } else if (TextUtils.equals(values[position], "2")){
	    	textView.setText(getResources().getString(R.string.to_insert_2));
	    	textView2.setText(getResources().getString(R.string.to_insert_22));
	    }
	  //regular typeface
	    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
	    // Unlike the other two-line adapters, this one draws the title at 12sp and the subtitle at
	    // 16sp, so the subtitle is the larger line.
	    textView.setTypeface(zawgyi);
		textView.setTextSize(12);
		textView2.setTypeface(zawgyi);
		textView2.setTextSize(16);
	    return rowView;
	  }

} 

	/**
	 * The only adapter that takes a list instead of an array. It is keyed by the names from
	 * tbl_Select, and it is the one LoadSelectDialog uses.
	 */
	class MySimpleArrayAdapter5 extends ArrayAdapter<String> {
		  private final Context context;
		  private final ArrayList<String> values;
		  
		  public MySimpleArrayAdapter5(Context context, int textViewResourceId,
				  ArrayList<String> objects) {
		    super(context, -1, objects);
		    
		    this.context = context;
		    this.values = objects;
		  }
		  
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting, parent,
		        false);
		    
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    
		    // Each known name maps to its own string resource. BusLine, SavedPlaces and LatAndLon
		    // set no text, so those rows show the layout's default text, as do names outside this
		    // list.
		    if (TextUtils.equals(values.get(position), "BusStations")) {
		    	textView.setText(getResources().getString(R.string.to_choose_00));
		    } else if (TextUtils.equals(values.get(position), "BusLine")){
		    	
		    }else if(TextUtils.equals(values.get(position), "TicketAgent")){
		    	textView.setText(getResources().getString(R.string.to_choose_22));
		    }else if(TextUtils.equals(values.get(position), "PagodaTicket")){
		    	textView.setText(getResources().getString(R.string.to_choose_33));
		    }else if(TextUtils.equals(values.get(position), "ShipTicket")){
		    	textView.setText(getResources().getString(R.string.to_choose_44));
		    }else if(TextUtils.equals(values.get(position), "TrainTicket")){
		    	textView.setText(getResources().getString(R.string.to_choose_55));
		    }else if(TextUtils.equals(values.get(position), "PlainTicket")){
		    	textView.setText(getResources().getString(R.string.to_choose_66));
		    }else if(TextUtils.equals(values.get(position), "Cities")){
		    	textView.setText(getResources().getString(R.string.to_choose_77));
		    }else if(TextUtils.equals(values.get(position), "SavedPlaces")){
		    	
		    }else if(TextUtils.equals(values.get(position), "LatAndLon")){
		    	
		    }else if(TextUtils.equals(values.get(position), "Other")){
		    	textView.setText(getResources().getString(R.string.to_choose_10));
		    }
		  //regular typeface
		    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		    textView.setTypeface(zawgyi);
		    textView.setTextSize(16);
		
		    return rowView;
		  }

	} 

	
	/**
	 * Value "5" fills both lines, "1" fills only the subtitle, and "2" fills both with their own
	 * strings. Any other value leaves the layout's text.
	 */
	class MySimpleArrayAdapter6 extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;
		  
		  public MySimpleArrayAdapter6(Context context, int textViewResourceId,
		      String[] objects) {
		    super(context, -1, objects);
		    
		    this.context = context;
		    this.values = objects;
		  }
		  
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting4, parent,
		        false);
		    
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
		    
		    // The check for "5" comes first, but the branches exclude one another, so their order
		    // does not change the result.
		    if (TextUtils.equals(values[position], "5")) {
		    	textView.setText(getResources().getString(R.string.to_choose_0));
		    	textView2.setText(getResources().getString(R.string.to_choose_00));
		    }else if (TextUtils.equals(values[position], "1")) {
		    	textView2.setText(getResources().getString(R.string.to_choose_a2));
		    } else if (TextUtils.equals(values[position], "2")){
		    	textView.setText(getResources().getString(R.string.to_choose_b1));
		    	textView2.setText(getResources().getString(R.string.to_choose_b2));
		    }
		  //regular typeface
		    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		    textView.setTypeface(zawgyi);
			textView.setTextSize(16);
			textView2.setTypeface(zawgyi);
			textView2.setTextSize(12);
		    return rowView;
		  }

	} 
	
	/**
	 * Two-line rows for the values "1" to "3". Value "2" sets only the title, and values "1" and
	 * "3" set both lines.
	 */
	class MySimpleArrayAdapter7 extends ArrayAdapter<String> {
		  private final Context context;
		  private final String[] values;
		  
		  public MySimpleArrayAdapter7(Context context, int textViewResourceId,
		      String[] objects) {
		    super(context, -1, objects);
		    
		    this.context = context;
		    this.values = objects;
		  }
		  
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.mytesting4, parent,
		        false);
		    
		    TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
		    TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
		    
		    if (TextUtils.equals(values[position], "1")) {
		    	textView.setText(getResources().getString(R.string.to_choose_0));
		    	textView2.setText(getResources().getString(R.string.to_choose_00));
		    	
		    	
		    } else if (TextUtils.equals(values[position], "2")){
		    	textView.setText(getResources().getString(R.string.to_choose_1));
		    }else if (TextUtils.equals(values[position], "3")){
		    	textView.setText(getResources().getString(R.string.to_choose_2));
		    	textView2.setText(getResources().getString(R.string.to_choose_22));
		    }
		  //regular typeface
		    Typeface zawgyi = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		    textView.setTypeface(zawgyi);
			textView.setTextSize(16);
			textView2.setTypeface(zawgyi);
			textView2.setTextSize(12);
		    return rowView;
		  }

	} 
}
