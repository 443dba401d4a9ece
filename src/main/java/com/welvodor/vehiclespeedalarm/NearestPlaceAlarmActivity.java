/*
 * Shows the speed values stored in table tbl_KMH as a list with one switch per row, and lets the
 * user mark exactly one of them as selected by writing Selected = '1' for that row and '0' for
 * every other. onCreate reads the intent extras and opens the preferences, then calls LoadData,
 * which fills three static parallel lists from the database and builds the custom action bar and
 * the list adapter. A row click or a switch toggle writes the choice back to the database and
 * usually finishes the activity; onRestart reloads everything so returning here shows the stored
 * state. The class also holds helpers that keep registration IDs in preferences, checked against
 * the app's version code, and a choice dialog that opens other activities by key.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NearestPlaceAlarmActivity extends AppCompatActivity {
    /**
     * Preference key for the first registration ID; it is written together with the APP_VERSION
     * entry so the two can be compared on read.
     */
    public static final String REG_ID = "regId";
    String regId;
    String regId2;
    private CustomAdapter adapter;
    ArrayList<String> SelectItems=null;
    ListView lv;
    private AdView mAdView;
    ShareExternalServer appUtil;
    AsyncTask<Void, Void, String> shareRegidTask;
    AsyncTask<Void, Void, String> registerBackGround;
    private static final String APP_VERSION = "appVersion";
    String Status;
    String OrgLocName;
    int width;
    String EnterLoc;
    /**
     * Static, so the adapter and its listeners always read whichever lists the latest LoadData
     * call created; a relaunched instance of this activity shares them too.
     */
    static ArrayList<String> serialnoItems;
    static ArrayList<String> kmhItems;
    static ArrayList<String> selectedItems;
    /**
     * Set from MyAudio in onCreate and used for the action bar title and the speed text in every
     * row.
     */
    static Typeface typeFace;
    static SharedPreferences prefs;

    /**
     * Rereads tbl_KMH on return so a selection changed elsewhere shows up in the switches.
     */
    protected void onRestart() {
        super.onRestart();
        LoadData();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typeFace = MyAudio.ZawGyiFont;

        // Getting Display Size
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, kept in a field; nothing else in this class reads it.
        width = dm.widthPixels;


        // Each extra is null when the launching intent did not supply it.
        Status = getIntent().getStringExtra("Status");
        OrgLocName = getIntent().getStringExtra("OrgLocName");
        EnterLoc = getIntent().getStringExtra("EnterLoc");
        SelectItems = new ArrayList<String>();
        // Same preferences file the registration ID helpers open by name.
        prefs = getSharedPreferences("NearestPlaceAlarmActivity", Context.MODE_PRIVATE);
        // The layout must be set before LoadData, because LoadData looks up R.id.listView with
        // findViewById.
        setContentView(R.layout.menu_main_activity_2);
        LoadData();
    }

    /**
     * Rebuilds three parallel lists in which index i in each refers to the same tbl_KMH row.
     * getCount uses kmhItems, so the other two must always have the same length. An SQLException
     * shows "Error!", and the list then shows only the rows read before it.
     */
    public void LoadData(){

        kmhItems = new ArrayList<String>();
        serialnoItems= new ArrayList<String>();
        selectedItems= new ArrayList<String>();
        try{
            DataBaseHelper3 myDb3;
            // Index 0 of dbs_arrays names the database file that holds tbl_KMH.
            myDb3 = new DataBaseHelper3(NearestPlaceAlarmActivity.this,getResources().getStringArray(R.array.dbs_arrays)[0]);
            SQLiteDatabase db2 = myDb3.OpenMyReadableDatabase();
            // Columns are read by position: 0 is the integer SerialNo, 1 the speed text, 2 the
            // Selected flag ("0" or "1").
            Cursor cursor2 = db2.rawQuery("SELECT * FROM "+"tbl_KMH",null);
            while(cursor2.moveToNext()){
                serialnoItems.add(String.valueOf(cursor2.getInt(0)));
                kmhItems.add(cursor2.getString(1));
                selectedItems.add(cursor2.getString(2));
            }
            cursor2.close();
            db2.close();
            myDb3.close();
        }
        catch (SQLException sqle){
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        }

        // Actionbar customization
        LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.action_bar_2, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,Gravity.NO_GRAVITY| Gravity.LEFT);
        ((TextView)v.findViewById(R.id.title)).setText(getResources().getString(getResources().getIdentifier((MyAudio.RenderFontPrefix+"menu_title_19"), "string", getPackageName())));
        ((TextView)v.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView)v.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView)v.findViewById(R.id.title)).setTextSize(17);

        // The custom view only appears because the next two calls turn off the default title and
        // turn on custom display.
        this.getSupportActionBar().setCustomView(v, params);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);


        lv = (ListView) findViewById(R.id.listView);
        lv.setVerticalFadingEdgeEnabled(true);
        lv.setBackgroundColor(Color.parseColor("#fbf0d9"));
        MyUtilities utilitiesObj = new MyUtilities();
        // Stores VIEW = MMENG through MyUtilities each time the list is built.
        utilitiesObj.storePreferenceKeyValue(this,"VIEW","MMENG");
        // Passing this picks the NearestPlaceAlarmActivity constructor by overload resolution, so
        // the inflater field is set and titleTsize and bodyTsize keep their initial 14.
        MyanmarEnglishCustomListAdapter adapter = new MyanmarEnglishCustomListAdapter(this);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                try{

                    DataBaseHelper3 myDb3;
                    myDb3 = new DataBaseHelper3(NearestPlaceAlarmActivity.this,getResources().getStringArray(R.array.dbs_arrays)[0]);
                    SQLiteDatabase db3 = myDb3.OpenMyReadableDatabase();
                    // Clearing every row first and then setting one keeps at most one row with
                    // Selected = '1'; for serial 7 the second statement matches SerialNo '7' only.
                    db3.execSQL("UPDATE "+"tbl_KMH"+" Set Selected = '0'");
                    db3.execSQL("UPDATE "+"tbl_KMH"+" Set Selected = '1' Where SerialNo = '"+serialnoItems.get(position)+"'");
                    db3.close();
                    myDb3.close();

                    // Ends the screen right after the write; the toast below still runs, and it
                    // also runs when the write threw.
                    finish();

                }catch(Exception ex){
                    ex.getMessage();
                }

                Toast.makeText(parent.getContext(),
                        kmhItems
                                .get(position).toString()+" km/h"

                        ,Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows a cancelable dialog with a title and message and no buttons.
     */
    public void showMessage(String title,String message){

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setCancelable(true);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }
    /**
     * Saves the ID with the current versionCode so getRegistrationId can reject it after an app
     * update.
     */
    private void storeRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences("NearestPlaceAlarmActivity",
                Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        editor.putInt(APP_VERSION, appVersion);
        // commit writes synchronously and returns only after the file is updated.
        editor.commit();
    }
    /**
     * Stores a second ID under its own key, with no version attached.
     */
    private void storeRegistrationId2(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences("NearestPlaceAlarmActivity",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REG_ID2", regId);
        editor.commit();
    }



    /**
     * Returns "" when no ID is stored or when it was stored under another versionCode, otherwise
     * the stored ID.
     */
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getSharedPreferences("NearestPlaceAlarmActivity",
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, the stored registration ID
        // is not guaranteed to work with the new app version.
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Unlike getRegistrationId, it does no version check; an absent key gives "".
     */
    private String getRegistrationId2(Context context) {
        SharedPreferences prefs = getSharedPreferences("NearestPlaceAlarmActivity",
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString("REG_ID2", "");
        if (registrationId.isEmpty()) {
            return "";
        }

        return registrationId;
    }

    /**
     * Reads versionCode from the package manager for the context's own package; a lookup failure
     * is turned into a RuntimeException.
     */
    private static int getAppVersion(Context context) {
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

    // Private class SimpleArrayAdapter for Advance Select Dialog
    class MySimpleArrayAdapter5 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;
        /**
         * The -1 resource id is never used for inflation, because getView inflates
         * R.layout.mytesting itself.
         */
        public MySimpleArrayAdapter5(Context context,int mytxtViewResourceId, ArrayList<String> values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);

            // Each known key selects a display string; BusLine, SavedPlaces, LatAndLon and any
            // unknown key leave the layout's default text.
            if (TextUtils.equals(values.get(position), "BusStations")) {
                textView.setText(getResources().getString(R.string.to_choose_00));
            }else if (TextUtils.equals(values.get(position), "BusLine")) {
            }else if (TextUtils.equals(values.get(position), "TicketAgent")) {
                textView.setText(getResources().getString(R.string.to_choose_22));
            }else if (TextUtils.equals(values.get(position), "PagodaTicket")) {
                textView.setText(getResources().getString(R.string.to_choose_33));
            }else if (TextUtils.equals(values.get(position), "ShipTicket")) {
                textView.setText(getResources().getString(R.string.to_choose_44));
            }else if (TextUtils.equals(values.get(position), "TrainTicket")) {
                textView.setText(getResources().getString(R.string.to_choose_55));
            }else if (TextUtils.equals(values.get(position), "PlainTicket")) {
                textView.setText(getResources().getString(R.string.to_choose_66));
            }else if (TextUtils.equals(values.get(position), "Cities")) {
                textView.setText(getResources().getString(R.string.to_choose_77));
            }else if (TextUtils.equals(values.get(position), "SavedPlaces")) {
            }else if (TextUtils.equals(values.get(position), "LatAndLon")) {
            }else if (TextUtils.equals(values.get(position), "Other")) {
                textView.setText(getResources().getString(R.string.to_choose_10));
            }
            // The font is loaded from assets again on every getView call, and rows are never
            // recycled from convertView.
            Typeface zawgyi = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(zawgyi);
            textView.setTextSize(16);
            return rowView;
        }
    }

    // Advance Select Dialog
    public void LoadSelectDialog(final String OrgLocName, final String selValue){

        // The dialog lists SelectItems; the click handler below reads the same list, so a position
        // maps to the key shown.
        MySimpleArrayAdapter5 adapter = new MySimpleArrayAdapter5(this,android.R.layout.simple_list_item_1, SelectItems);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dispatches on the chosen key. The ticket keys open MainGeneralActivity with a
                // database chosen by its index in dbs_arrays (6, 7, 9, 10 or 8) and a matching
                // table name. BusStations, BusLine, Cities and Other do nothing.
                if(TextUtils.equals("BusStations", SelectItems.get(which))){
                }else if(TextUtils.equals("BusLine", SelectItems.get(which))){
                }else if(TextUtils.equals("TicketAgent", SelectItems.get(which))){
                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[6]);
                    intent.putExtra("TBName","tbl_TicketAgent");
                    // selValue is passed on as the Status extra, the same key onCreate reads here.
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if(TextUtils.equals("PagodaTicket", SelectItems.get(which))){
                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[7]);
                    intent.putExtra("TBName","tbl_PagodaTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if (TextUtils.equals("ShipTicket", SelectItems.get(which))) {
                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[9]);
                    intent.putExtra("TBName","tbl_ShipTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if (TextUtils.equals("TrainTicket", SelectItems.get(which))) {

                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[10]);
                    intent.putExtra("TBName","tbl_TrainTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if (TextUtils.equals("PlainTicket", SelectItems.get(which))) {
                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName",getResources().getStringArray(R.array.dbs_arrays)[8]);
                    intent.putExtra("TBName","tbl_PlainTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if (TextUtils.equals("Cities", SelectItems.get(which))) {
                }else if (TextUtils.equals("SavedPlaces", SelectItems.get(which))) {
                    // Starts a new instance of this activity carrying the same Status and
                    // OrgLocName.
                    Intent intent = new Intent(NearestPlaceAlarmActivity.this,NearestPlaceAlarmActivity.class);
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                }else if (TextUtils.equals("LatAndLon", SelectItems.get(which))) {
                    // Asks for "latitude,longitude" as free text; the hint shows the expected
                    // form.
                    final EditText txtUrl = new EditText(NearestPlaceAlarmActivity.this);
                    txtUrl.setHint("1.900000,2.800000");
                    new AlertDialog.Builder(NearestPlaceAlarmActivity.this)
                            .setTitle("Latitude,Longitude")
                            .setMessage("Please, enter the location")
                            .setView(txtUrl)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    String str = txtUrl.getText().toString();
                                    Intent intent = new Intent(NearestPlaceAlarmActivity.this, GoogleMapRoutingActivity.class);
                                    // The text is passed as typed, without parsing, so
                                    // GoogleMapRoutingActivity receives whatever the user entered.
                                    intent.putExtra("DESTINATION", str);
                                    intent.putExtra("OrgLocName", OrgLocName);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).show();
                } else if (TextUtils.equals("Other", SelectItems.get(which))) {
                }
                // Runs after every choice, including the ones with no action and the LatAndLon
                // prompt just shown.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows each value's toString in a checked-text row with the Zawgyi asset font at size 16.
     */
    class MySimpleArrayAdapter4 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList values;
        public MySimpleArrayAdapter4(Context context,int mytxtViewResourceId, ArrayList values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the platform's simple_list_item_checked layout; text1 is its only text view.
            View rowView = inflater.inflate(android.R.layout.simple_list_item_checked, parent, false);
            TextView textView = (TextView) rowView.findViewById(android.R.id.text1);

            textView.setText(values.get(position).toString());
            Typeface typeFace=Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            return rowView;
        }
    }


    // My first Custom list Adapter
    class MyanmarEnglishCustomListAdapter extends BaseAdapter {
        private LayoutInflater inflate;
        public ImageLoader imageLoader;
        private Context myContext;
        /**
         * Defaults used when the Context constructor does not run or cannot parse the stored
         * TextSize.
         */
        int titleTsize = 14;
        int bodyTsize = 14;
        MyUtilities textSizeObj = new MyUtilities();
        /**
         * Reads the TextSize preference: a stored "14" gives titleTsize 16 and bodyTsize 14; a
         * missing or non-numeric value falls back to 16 and 14.
         */
        public MyanmarEnglishCustomListAdapter(Context context) {
            super();
            myContext = context;

            try {
                titleTsize = Integer.parseInt((textSizeObj.getPreferenceValue(context,"TextSize")))+2;
                bodyTsize =  Integer.parseInt((textSizeObj.getPreferenceValue(context,"TextSize")));
            } catch (Exception e) {
                titleTsize = 16;
                bodyTsize = 14;
            }
        }

        /**
         * Sets the inflater field; getView gets its own inflater from myContext anyway.
         */
        public MyanmarEnglishCustomListAdapter(NearestPlaceAlarmActivity context) {
            inflate = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            myContext = context;
        }


        /**
         * Row count comes from kmhItems alone, so selectedItems and serialnoItems must be at least
         * as long or getView throws.
         */
        public int getCount() {
            return kmhItems.size();
        }

        /**
         * Returns the boxed position, not the speed string.
         */
        public Object getItem(int position) {
            return (position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) myContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated for every call, so each row gets a new switch and a new
            // listener.
            View rowView = inflater.inflate(R.layout.nearest_place_list_item, parent, false);

            ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);
            TextView textView2 = (TextView) rowView.findViewById(R.id.tv_Lati);
            TextView textView3 = (TextView) rowView.findViewById(R.id.tv_Long);
            TextView textView4 = (TextView) rowView.findViewById(R.id.tv_Myanmar);
            final Switch checkBox = (Switch) rowView.findViewById(R.id.switch1);

            // Any flag other than "0" counts as selected; that row also gets the highlighted
            // background.
            if (TextUtils.equals(selectedItems.get(position), "0")) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
                rowView.setBackgroundResource(R.drawable.background);
            }

            // Offsetting the id by 1000 lets the listener find the switch at position j with
            // findViewById(j + 1000), as long as that row is on screen.
            checkBox.setId(position+1000);
            // The tag holds the row's SerialNo, which the UPDATE below matches on.
            checkBox.setTag(serialnoItems.get(position));


            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Clears every flag in memory first, so after the branch below at most one
                    // entry is "1".
                    try {
                        for(int i=0;i<selectedItems.size();i++){
                            selectedItems.set(i, "0");
                        }
                    }catch(Exception e){
                        e.getMessage();
                    }

                    // To set Unselected (Not Available)
                    try{
                        for(int j=0;j<selectedItems.size();j++){
                            Switch strtBtn2 = (Switch) findViewById(j+1000);
                            // Rows scrolled out of the list have no view.
                            if (strtBtn2 != null) strtBtn2.setChecked(false);
                        }
                    }catch(Exception ex){
                        ex.getMessage();
                    }

                    // Becomes "1" only when the switch was turned on; turning it off leaves no row
                    // selected in the database.
                    String delFlag = "0";

                    if (isChecked) {
                        // The loop above unchecked this switch too. Called from its own listener,
                        // setChecked does not fire the listener again, so this call cannot recurse.
                        buttonView.setChecked(true);

                        // Example: turning on the switch at position 2 leaves selectedItems as
                        // ["0","0","1",...] before the database write.
                        selectedItems.set(position, "1");
                        delFlag = "1";

                    } else {
                        buttonView.setChecked(false);
                        selectedItems.set(position, "0");
                    }

                    try{

                        DataBaseHelper3 myDb3;
                        myDb3 = new DataBaseHelper3(NearestPlaceAlarmActivity.this,getResources().getStringArray(R.array.dbs_arrays)[0]);
                        SQLiteDatabase db3 = myDb3.OpenMyReadableDatabase();
                        db3.execSQL("UPDATE "+"tbl_KMH"+" Set Selected = '0'");
                        // Same two-step update as the row click, but keyed by the switch tag;
                        // turning a switch off writes '0' to its row as well.
                        db3.execSQL("UPDATE "+"tbl_KMH"+" Set Selected = '"+delFlag+"' Where SerialNo = '"+buttonView.getTag().toString()+"'");
                        db3.close();
                        myDb3.close();

                        Toast.makeText(myContext,
                                kmhItems
                                        .get(position).toString()+" km/h"

                                ,Toast.LENGTH_SHORT).show();
                        // Only a switch turned on closes the screen; turning one off stays here.
                        if (isChecked) {
                            finish();
                        }

                    }catch(Exception ex){
                        ex.getMessage();
                    }
                }
            });

            // A stored speed of "60" is shown as "60 km/h".
            String s = kmhItems.get(position);

            textView4.setText(s.toString()+" km/h");
            textView4.setTypeface(typeFace);

            textView2.setText("--");
            textView2.setTypeface(typeFace);

            // Both coordinate fields are hidden, so each row shows only the icon, the speed text
            // and the switch.
            textView3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);

            imageView.setImageResource(R.drawable.icon11);
            return rowView;
        }

    }

    private static class ViewHolder {
        TextView tv_chapter;
        TextView tv_Korean;
        TextView tv_English;
        ImageView iv;
    }



    /**
     * Two-line row: value "1" sets only the first line, "2" sets both lines, and any other value
     * leaves the layout's default text.
     */
    class MySimpleArrayAdapter7 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;
        public MySimpleArrayAdapter7(Context context,int mytxtViewResourceId, String[] values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting4, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);

            if (TextUtils.equals(values[position], "1")) {
                textView.setText(getResources().getString(R.string.to_choose_1));
            }else if (TextUtils.equals(values[position], "2")) {
                textView.setText(getResources().getString(R.string.to_choose_2));
                textView2.setText(getResources().getString(R.string.to_choose_22));
            }

            Typeface typeFace=Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            textView2.setTypeface(typeFace);
            // The second line is drawn smaller (12) than the first (16).
            textView2.setTextSize(12);
            return rowView;
        }
    }

}
