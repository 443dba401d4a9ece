/*
 * Lists the rows of a table, chosen by the DBName and TBName extras, as titles with remarks, and
 * handles a tap according to the Status extra. Depending on Status, a tap opens a routing or map
 * screen, builds an origin and destination over two taps, or shows a dialog of the row's map,
 * phone, mail and web entries. onCreate fills static per-column lists plus the chooser and label
 * lists, then doTheJob builds a drawer of cities with agent counts; a drawer tap refills the
 * static lists and resets the main list. Each adapter and title reads the static lists by
 * position, so they must be filled, and equally long, before any adapter is set.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainGeneralActivity extends AppCompatActivity {
    int width;
    public static final String REG_ID = "regId";
    /**
     * Key under which storeRegistrationId saves the version code; getRegistrationId compares
     * against it.
     */
    private static final String APP_VERSION = "appVersion";
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Drawer rows built by doTheJob: one row for all entries, then one row per city.
     */
    private List<RowItem4> rowItems;
    /**
     * Keys from column 1 of tbl_Setting. Label lookups do
     * SettingTitle.get(SettingIndex.indexOf(key)), so a key missing from the table gives index -1
     * and get throws.
     */
    ArrayList<String> SettingIndex;
    /**
     * Labels from column 2 of tbl_Setting, at the same index as their key in SettingIndex.
     */
    ArrayList<String> SettingTitle;
    /**
     * Chooser entries from tbl_Select with FlagNo '1'. LoadSelectDialog shows them and branches on
     * these exact strings; the list stays empty if that query fails.
     */
    ArrayList<String> SelectItems = null;
    private CustomAdapter adapter;
    private CustomAdapterMainGeneralActivity adapter4;
    ListView lv;
    private ListView mDrawerList;
    int resID;
    /**
     * Loaded once per onCreate. It is static so the static ArrayListFragment can use it, and it
     * stays null if the asset fails to load; setTypeface(null) then falls back to the default
     * face.
     */
    static Typeface typeFace;
    /**
     * Status, OrgLocName, EnterLoc, DBName and TBName come from the launching intent's extras.
     * Status selects the tap behaviour in the list listener; OrgLocName is passed on to the map
     * screens.
     */
    String Status, OrgLocName, EnterLoc, DBName, TBName;
    /**
     * Static so the static nested fragment's adapter can reach it; assigned in onCreate.
     */
    static SharedPreferences prefs;

    String regId, regId2;
    AsyncTask<Void, Void, String> registerBackGround;
    AsyncTask<Void, Void, String> shareRegidTask;

    ShareExternalServer appUtil;
    /**
     * Parallel lists with one entry per database row: index i in every list belongs to the same
     * row. They are static, so each new instance of this activity (LoadSelectDialog starts new
     * ones) replaces the lists seen by the others.
     */
    static ArrayList<String> AgentTitleItems;
    static ArrayList<String> RemarksItems;
    static ArrayList<String> Phone_1_Items;
    static ArrayList<String> Phone_2_Items;
    static ArrayList<String> Phone_3_Items;
    static ArrayList<String> EmailItems;
    static ArrayList<String> Website_1_Items;
    static ArrayList<String> Website_2_Items;
    static ArrayList<String> GeoItems;
    static ArrayList<String> Flag_Items;
    /**
     * Drawer position minus one, used as the index into the city lists doTheJob builds; 0 for the
     * "all" row.
     */
    int tempPos = 0;
    /**
     * Sum of the per-city counts read in doTheJob.
     */
    int tempCout = 0;
    private AdView mAdView;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled in a fixed order: lists from the databases, then the drawer, then the
        // title and main list, because the adapters and title lookups read them.
        super.onCreate(savedInstanceState);

        try {
            // Any failure here only prints the stack trace, so the screen still opens with the
            // default face.
            typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created before the tbl_Select query fills it, so a failed query leaves an empty list
        // rather than null.
        SelectItems = new ArrayList<String>();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width in pixels, read once at creation.
        width = displaymetrics.widthPixels;

        Status = getIntent().getStringExtra("Status");
        OrgLocName = getIntent().getStringExtra("OrgLocName");
        EnterLoc = getIntent().getStringExtra("EnterLoc");

        DBName = getIntent().getStringExtra("DBName");
        // TBName is joined straight into the first query, so it must name a table in DBName whose
        // columns sit at the positions read below.
        TBName = getIntent().getStringExtra("TBName");

        // The same private preferences file the registration-id helpers open by name.
        prefs = getSharedPreferences("MainGeneralActivity", Context.MODE_PRIVATE);

        // Must come before doTheJob, whose findViewById calls look up the drawer and list views in
        // this layout.
        setContentView(R.layout.cities_activity_layout);
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Custom action-bar view; its title text is set below, after the setting labels are
        // loaded.
        View mCustomView = mInflater.inflate(R.layout.action_bar_3, null);

        // Fresh lists on every creation, so rows from an earlier instance are not mixed with this
        // table's rows.
        AgentTitleItems = new ArrayList<String>();
        RemarksItems = new ArrayList<String>();
        Phone_1_Items = new ArrayList<String>();
        Phone_2_Items = new ArrayList<String>();
        Phone_3_Items = new ArrayList<String>();
        EmailItems = new ArrayList<String>();
        Website_1_Items = new ArrayList<String>();
        Website_2_Items = new ArrayList<String>();
        Flag_Items = new ArrayList<String>();
        GeoItems = new ArrayList<String>();

        SettingIndex = new ArrayList<String>();
        SettingTitle = new ArrayList<String>();

        try {
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, DBName);
            SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();
            // Column positions used for every row: 2 title, 3 to 5 phones, 6 email, 7 and 8
            // websites, 9 location, 11 remarks. Each loop pass adds one entry to each list, which
            // keeps them equally long.
            Cursor cursor = db.rawQuery("select * from " + TBName, null);
            while (cursor.moveToNext()) {
                AgentTitleItems.add(cursor.getString(2));
                RemarksItems.add(cursor.getString(11));
                Phone_1_Items.add(cursor.getString(3));
                Phone_2_Items.add(cursor.getString(4));
                Phone_3_Items.add(cursor.getString(5));
                EmailItems.add(cursor.getString(6));
                Website_1_Items.add(cursor.getString(7));
                Website_2_Items.add(cursor.getString(8));
                GeoItems.add(cursor.getString(9));
            }

            cursor.close();
            db.close();
            myDbHelper.close();
        } catch (SQLException sqle) {
            // Rethrowing leaves a database error uncaught, so creation stops here.
            throw sqle;
        }
        try {
            // Chooser entries come from the first database named in dbs_arrays, column 1 of each
            // flagged row.
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, getResources().getStringArray(R.array.dbs_arrays)[0]);
            SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM tbl_Select Where FlagNo = '1'", null);
            while (cursor.moveToNext()) {
                SelectItems.add(cursor.getString(1));
            }
            myDbHelper.close();
            db.close();
            // Any exception, including a missing table, is swallowed here, so the chooser simply
            // has no rows.
            cursor.close();
        } catch (Exception e) {
        }
        try {
            // Labels come from the seventh database in dbs_arrays. They must load before doTheJob
            // and the title below, which look keys up in SettingIndex.
            DataBaseHelper3 myDbHelper = new DataBaseHelper3(this, getResources().getStringArray(R.array.dbs_arrays)[6]);
            SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();

            Cursor cursor = db.rawQuery("select * from tbl_Setting", null);
            while (cursor.moveToNext()) {
                SettingIndex.add(cursor.getString(1));
                SettingTitle.add(cursor.getString(2));
            }

            cursor.close();
            db.close();
            myDbHelper.close();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Also creates mDrawerToggle, which onPostCreate, onConfigurationChanged and
        // onOptionsItemSelected depend on.
        doTheJob();

        // Title is the "main_title" label followed by the row count; for a table of 25 rows it
        // reads "label (25)". Phone_2_Items.size() equals the row count because each row adds one
        // entry.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        ((TextView) mCustomView.findViewById(R.id.title)).setText(
                SettingTitle.get(SettingIndex.indexOf("main_title")) + " (" + Phone_2_Items.size() + ")");
        ((TextView) mCustomView.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView) mCustomView.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) mCustomView.findViewById(R.id.title)).setTextSize(17);
        getSupportActionBar().setCustomView(mCustomView, lp1);

        // Hides the default title so only the custom view shows; the small_launcher drawable
        // replaces the up arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        lv = (ListView) findViewById(R.id.listView);
        lv.setVerticalFadingEdgeEnabled(true);
        lv.setBackgroundColor(Color.parseColor("#fbf0d9"));

        // Stores the value "MMENG" under the key "VIEW" through MyUtilities before the list is
        // shown.
        new MyUtilities().storePreferenceKeyValue(this, "VIEW", "MMENG");

        // Passing the activity selects the constructor that takes MainGeneralActivity, the more
        // specific overload.
        MyanmarEnglishCustomListAdapter adapter = new MyanmarEnglishCustomListAdapter(this);
        lv.setAdapter(adapter);

        // position indexes the static lists directly, matching the adapter, whose rows are those
        // lists in order.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
//check orgLoc and desLoc

                if (TextUtils.equals(Status, "Select")) {

                    // Routes to the tapped row's location entry; finish() drops this screen so
                    // Back does not return to the list.
                    Intent intent = new Intent(MainGeneralActivity.this, GoogleMapRoutingActivity.class);
                    intent.putExtra("DESTINATION", GeoItems.get(position));
                    intent.putExtra("GeoTitle", AgentTitleItems.get(position));
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(Status, "Select2")) {
                    // Uses the origin handed in through the OrgLocName extra and the tapped row as
                    // the destination.
                    Intent intent = new Intent(MainGeneralActivity.this, GoogleMapActivity8.class);
                    intent.putExtra("OrgLocName", OrgLocName);
                    intent.putExtra("DesLocName", GeoItems.get(position));
                    intent.putExtra("DesTitle", AgentTitleItems.get(position));
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(Status, "TwoPlace")) {
                    // The two ends are kept in preferences so they survive this screen closing
                    // between the two taps. The first tap fills OrgLoc; a later tap, made in a new
                    // instance opened by the chooser, fills DesLoc.
                    MyUtilities obj = new MyUtilities();
                    String prefference_orgLoc = obj.getPreferenceValue(MainGeneralActivity.this, "OrgLoc");
                    String prefference_desLoc = obj.getPreferenceValue(MainGeneralActivity.this, "DesLoc");
                    String orgLocName = prefference_orgLoc, desLocName = prefference_desLoc;
                    // A stored value without "." counts as not yet entered, as the check below says.
                    if (!prefference_orgLoc.contains(".")) {
                        obj.storePreferenceKeyValue(MainGeneralActivity.this, "OrgTile", AgentTitleItems.get(position));
                        obj.storePreferenceKeyValue(MainGeneralActivity.this, "OrgLoc", GeoItems.get(position));
                        // The local copy is updated too, so the check below sees the new origin
                        // without reading it back.
                        orgLocName = GeoItems.get(position);
                    } else {
                        // When both ends are already set, nothing is stored and the map opens with
                        // the saved pair.
                        if (!prefference_desLoc.contains(".")) {
                            obj.storePreferenceKeyValue(MainGeneralActivity.this, "DesTitle", AgentTitleItems.get(position));
                            obj.storePreferenceKeyValue(MainGeneralActivity.this, "DesLoc", GeoItems.get(position));
                            desLocName = GeoItems.get(position);
                        }
                    }

                    // Both must look entered. After the second tap, origin and destination each
                    // contain "." and the map opens with the stored values and titles.
                    if (orgLocName.contains(".") && desLocName.contains(".")) {
                        Intent intent = new Intent(MainGeneralActivity.this, GoogleMapActivity8.class);
                        intent.putExtra("OrgLocName", obj.getPreferenceValue(MainGeneralActivity.this, "OrgLoc"));
                        intent.putExtra("DesLocName", obj.getPreferenceValue(MainGeneralActivity.this, "DesLoc"));
                        intent.putExtra("OrgTitle", obj.getPreferenceValue(MainGeneralActivity.this, "OrgTile"));
                        intent.putExtra("DesTitle", obj.getPreferenceValue(MainGeneralActivity.this, "DesTitle"));
                        startActivity(intent);
                        finish();
                    } else {
                        // The chooser reopens in TwoPlace so the other end is picked from a list.
                        LoadSelectDialog("", "TwoPlace");
                    }

                } else {

                    // Fixed order: index k holds the entry for field code k+1, so code "3" reads
                    // index 2 (Phone_2).
                    final ArrayList<String> MyDataList = new ArrayList<String>();
                    MyDataList.add(GeoItems.get(position));
                    MyDataList.add(Phone_1_Items.get(position));
                    MyDataList.add(Phone_2_Items.get(position));
                    MyDataList.add(Phone_3_Items.get(position));
                    MyDataList.add(EmailItems.get(position));
                    MyDataList.add(Website_1_Items.get(position));
                    MyDataList.add(Website_2_Items.get(position));

                    // only non-empty entries get a row in the dialog
                    final ArrayList<String> SeriNoList = new ArrayList<String>();
                    // TextUtils.equals(null, "") is false, so a null column counts as filled and
                    // still gets a row.
                    if (!TextUtils.equals(GeoItems.get(position), "")) {
                        SeriNoList.add("1");
                    }
                    if (!TextUtils.equals(Phone_1_Items.get(position), "")) {
                        SeriNoList.add("2");
                    }
                    if (!TextUtils.equals(Phone_2_Items.get(position), "")) {
                        SeriNoList.add("3");
                    }
                    if (!TextUtils.equals(Phone_3_Items.get(position), "")) {
                        SeriNoList.add("4");
                    }
                    if (!TextUtils.equals(EmailItems.get(position), "")) {
                        SeriNoList.add("5");
                    }
                    if (!TextUtils.equals(Website_1_Items.get(position), "")) {
                        SeriNoList.add("6");
                    }
                    if (!TextUtils.equals(Website_2_Items.get(position), "")) {
                        SeriNoList.add("7");
                    }


                    final String DialogList[] = {"1", "2", "3", "4", "5", "6", "7"};
                    final String select_dilo_list[] = {"ViewInMap", "CallPhone1", "CallPhone2", "CallPhone3", "SendMail", "Website1", "Website2"};
                    // The adapter's items are the field codes, so the dialog shows one row per
                    // filled field, in code order.
                    final MySimpleArrayAdapterFor adapter = new MySimpleArrayAdapterFor(MainGeneralActivity.this,
                            android.R.layout.simple_list_item_1, MyDataList, SeriNoList);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainGeneralActivity.this);
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index among the rows actually shown, not the field
                            // number. SeriNoList maps it back to the field code 1..7.
                            if (TextUtils.equals("1", SeriNoList.get(which))) {

                                Intent intent = new Intent();
                                // City is the Phone_1 entry followed by the remarks in
                                // parentheses, for example "A (B)"; GeoLoc is the row's location
                                // entry.
                                intent.putExtra("City", Phone_1_Items.get(position)+" ("+RemarksItems.get(position)+")");
                                intent.putExtra("GeoLoc", GeoItems.get(position));
                                intent.setClass(parent.getContext(), GoogleMapActivity3.class);
                                startActivity(intent);
                            } else if (TextUtils.equals("2", SeriNoList.get(which))) {
                                try {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // places no call. The catch turns a missing dialer, or any
                                    // other failure to start it, into a short toast.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone_1_Items.get(position)));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(MainGeneralActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (TextUtils.equals("3", SeriNoList.get(which))) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone_2_Items.get(position)));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(MainGeneralActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (TextUtils.equals("4", SeriNoList.get(which))) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Phone_3_Items.get(position)));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(MainGeneralActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (TextUtils.equals("5", SeriNoList.get(which))) {
                                // Opens a mail composer addressed to the row's email, with an
                                // empty subject and body.
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setType("text/plain");
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                                intent.setData(Uri.parse("mailto:" + EmailItems.get(position)));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (TextUtils.equals("6", SeriNoList.get(which))) {
                                // Opens the website entry as given; no catch here, so a value no
                                // activity can open throws rather than showing a toast.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Website_1_Items.get(position)));
                                startActivity(intent);
                            } else if (TextUtils.equals("7", SeriNoList.get(which))) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Website_2_Items.get(position)));
                                startActivity(intent);
                            }
                        }
                    });
                    // The dialog is built fresh on each tap, capturing this row's position and
                    // code list.
                    builder.create().show();
                }
            }
        });


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator after restore; mDrawerToggle must already exist, which
        // doTheJob in onCreate ensures.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change on so the toggle can adjust to the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A home tap is claimed by the toggle, which opens or closes the drawer; other items go to
        // the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static class ViewHolder {
        ImageView iv;
        TextView tv_chapter, tv_Korean, tv_English;
    }

    /**
     * Reads the activity's static lists and prefs, so it works only after an activity instance has
     * filled them in onCreate.
     */
    public static class ArrayListFragment extends ListFragment {
        Context myContext;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Backed by Phone_2_Items as it stands at this moment; the list is not rebuilt when a
            // drawer tap replaces it.
            setListAdapter(new MyArrayAdapter(getActivity(), R.id.textview1, android.R.layout.simple_list_item_1,
                    Phone_2_Items));
        }

        private class MyArrayAdapter extends ArrayAdapter<String> {
            public MyArrayAdapter(Context context, int textViewResourceId, int textViewResourceId2, ArrayList<String> objects) {
                super(context, textViewResourceId, textViewResourceId2, objects);
                // Stores the context on the fragment, where getView reads it to inflate rows.
                myContext = context;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                prefs.getString("LANGUAGE_SHOW_HIDE", "");
                View rowView = inflater.inflate(R.layout.home_list_item, parent, false);

                final ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

                TextView tv_unit = (TextView) rowView.findViewById(R.id.tv_unitno);
                TextView tv_english = (TextView) rowView.findViewById(R.id.tv_english);
                TextView tv_myanmar = (TextView) rowView.findViewById(R.id.tv_myanmar1);

                // Each row shows the Phone_1 entry and the Phone_2 entry at the same index, both
                // in the shared typeface.
                tv_unit.setText(Phone_1_Items.get(position));
                tv_unit.setTypeface(typeFace);
                tv_myanmar.setText(Phone_2_Items.get(position));
                tv_myanmar.setTypeface(typeFace);
                imageView.setImageResource(R.drawable.icon11);
                return rowView;
            }
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
        }
    }

    private void storeRegistrationId(Context context, String regId) {
        // Writes into the same "MainGeneralActivity" file as the prefs field. commit() writes
        // synchronously, so the id and its version code are saved together before returning.
        SharedPreferences prefs = getSharedPreferences(
                "MainGeneralActivity", Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID, regId);
        // Saved with the id so getRegistrationId can reject it after an update.
        editor.putInt(APP_VERSION, appVersion);
        editor.commit();
    }

    private void storeRegistrationId2(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences(
                "MainGeneralActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Kept under "REG_ID2", with no version code, so it survives updates unlike the first id.
        editor.putString("REG_ID2", regId);
        editor.commit();
    }

    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getSharedPreferences(
                "MainGeneralActivity", Context.MODE_PRIVATE);
        String registrationId = prefs.getString(REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // a stored id only counts for the app version it was saved with
        int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private String getRegistrationId2(Context context) {
        SharedPreferences prefs = getSharedPreferences(
                "MainGeneralActivity", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("REG_ID2", "");
        // Returns "" when nothing was stored, otherwise the stored id whatever the app version.
        if (registrationId.isEmpty()) {
            return "";
        }
        return registrationId;
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The versionCode of this app's own package, as read from the package manager.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            // Looking up the app's own package is not expected to fail; if it does, it becomes an
            // unchecked exception the callers do not catch.
            throw new RuntimeException(e);
        }
    }

    public void doTheJob() {
        // Builds the drawer from the city counts; it runs once from onCreate after the labels are
        // loaded, which its lookups need.
        rowItems = new ArrayList<RowItem4>();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // Looks the bullet drawable up by name; getIdentifier returns 0 when no such resource
        // exists.
        resID = getResources().getIdentifier("main_bullet", "drawable", getPackageName());

        ArrayList<String> StateDivisionID = new ArrayList<String>();
        ArrayList<String> EnglishCode = new ArrayList<String>();
        ArrayList<String> cityTitles = new ArrayList<String>();
        ArrayList<String> TotalsItems = new ArrayList<String>();
        try {
            DataBaseHelper3 myDbHelper3 = new DataBaseHelper3(this, getResources().getStringArray(R.array.dbs_arrays)[6]);
            SQLiteDatabase db3 = myDbHelper3.OpenMyReadableDatabase();
            // One result row per city that has agents, with the count appended after all columns
            // of both joined tables. Positions 1, 2, 14 and 18 are fixed by the column layout of
            // both tables, and 18 is read as the count.
            Cursor cursor4 = db3.rawQuery("select *,count(tbl_Cities.SerialNo) " +
                    "from tbl_TicketAgent Join tbl_Cities On tbl_Cities.SerialNo = tbl_TicketAgent.CityID Group By tbl_Cities.SerialNo", null);
            while (cursor4.moveToNext()) {
                // Kept for the drawer listener, which filters tbl_TicketAgent by CityID using this
                // value.
                StateDivisionID.add(cursor4.getString(1));
                EnglishCode.add(cursor4.getString(14));
                cityTitles.add(cursor4.getString(2));
                TotalsItems.add(cursor4.getString(18));
                // The count must parse as an integer, or NumberFormatException ends creation.
                // Three cities counting 4, 2 and 7 give tempCout 13.
                tempCout = tempCout + Integer.parseInt(cursor4.getString(18));
            }
            cursor4.close();
            db3.close();
            myDbHelper3.close();

        } catch (SQLException sqle) {
            throw sqle;
        }

        String temps = SettingTitle.get(SettingIndex.indexOf("drawer_second_title_2"));
        String temps2 = SettingTitle.get(SettingIndex.indexOf("drawer_second_title_1"));
        // first drawer row lists all entries
        RowItem4 item2 = new RowItem4(String.valueOf(Phone_2_Items.size()), temps, temps2, resID);
        rowItems.add(item2);
        // City i becomes drawer row i+1, which is why the listener subtracts one.
        for (int i = 0; i < EnglishCode.size(); i++) {

            RowItem4 item = new RowItem4(TotalsItems.get(i), cityTitles.get(i), EnglishCode.get(i), resID);
            rowItems.add(item);
        }
        // The drawer adapter is given the "drawer_second_title_1" label in addition to the rows.
        adapter4 = new CustomAdapterMainGeneralActivity(getApplicationContext(), rowItems,
                SettingTitle.get(SettingIndex.indexOf("drawer_second_title_1")));
        mDrawerList.setAdapter(adapter4);
        // Each tap refills the static lists and resets the main list, so the list and title show
        // only the chosen city's agents.
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The lists are rebuilt here, from tbl_TicketAgent in dbs_arrays[6],
                // whatever TBName was, with the column positions of onCreate.
                AgentTitleItems = new ArrayList<String>();
                // New list objects rather than clear(), so earlier holders keep their old contents
                // while these are refilled.
                EmailItems = new ArrayList<String>();
                Website_1_Items = new ArrayList<String>();
                Website_2_Items = new ArrayList<String>();
                GeoItems = new ArrayList<String>();
                Phone_1_Items = new ArrayList<String>();
                Phone_2_Items = new ArrayList<String>();
                Phone_3_Items = new ArrayList<String>();
                RemarksItems = new ArrayList<String>();
                try {
                    String DBNAme = getResources().getStringArray(R.array.dbs_arrays)[6];
                    DataBaseHelper3 myDbHelper = new DataBaseHelper3(MainGeneralActivity.this, DBNAme);
                    SQLiteDatabase db = myDbHelper.OpenMyReadableDatabase();

                    String sql = "";
                    // Row 0 loads every agent; row p loads the city at index p-1. Tapping position
                    // 2 sets tempPos 1 and filters by the second city's id.
                    if (position == 0) {
                        tempPos = 0;
                        sql = "select * from tbl_TicketAgent";
                    } else {
                        tempPos = position - 1;
                        sql = "select * from tbl_TicketAgent Where CityID = " + StateDivisionID.get(tempPos);
                    }
                    Cursor cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        AgentTitleItems.add(cursor.getString(2));
                        Phone_3_Items.add(cursor.getString(5));
                        RemarksItems.add(cursor.getString(11));
                        Phone_1_Items.add(cursor.getString(3));
                        Phone_2_Items.add(cursor.getString(4));
                        EmailItems.add(cursor.getString(6));
                        Website_1_Items.add(cursor.getString(7));
                        Website_2_Items.add(cursor.getString(8));
                        // Same column positions as in onCreate, one entry per list per row, so the
                        // lists stay parallel.
                        GeoItems.add(cursor.getString(9));

                    }
                    cursor.close();
                    db.close();
                    myDbHelper.close();

                } catch (SQLException sqle) {
                    // As in onCreate, a database error is rethrown and not handled in this
                    // listener.
                    throw sqle;
                }
                LayoutInflater mInflater = (LayoutInflater) MainGeneralActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mCustomView = mInflater.inflate(R.layout.action_bar_3, null);
                ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

                // The "all" row uses the "drawer_open_title" label with the loaded count; a city
                // row shows its column-14 value and its grouped count, for example "X (7)".
                if (position == 0) {

                    ((TextView) mCustomView.findViewById(R.id.title)).setText(
                            SettingTitle.get(SettingIndex.indexOf("drawer_open_title")) + " (" + Phone_2_Items.size() + ")");
                } else {
                    ((TextView) mCustomView.findViewById(R.id.title)).setText(EnglishCode.get(tempPos) + " (" + TotalsItems.get(tempPos) + ")");
                }
                ((TextView) mCustomView.findViewById(R.id.title)).setTypeface(typeFace);
                ((TextView) mCustomView.findViewById(R.id.title)).setTextColor(Color.BLACK);
                ((TextView) mCustomView.findViewById(R.id.title)).setTextSize(17);
                getSupportActionBar().setCustomView(mCustomView, lp1);

                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher);
                getSupportActionBar().setDisplayShowCustomEnabled(true);


                // A new adapter is set, so the list takes its row count from the refilled lists.
                lv = (ListView) findViewById(R.id.listView);
                lv.setVerticalFadingEdgeEnabled(true);
                lv.setBackgroundColor(Color.parseColor("#fbf0d9"));

                new MyUtilities().storePreferenceKeyValue(MainGeneralActivity.this, "VIEW", "MMENG");

                MyanmarEnglishCustomListAdapter adapter = new MyanmarEnglishCustomListAdapter(MainGeneralActivity.this);
                lv.setAdapter(adapter);


                // When the drawer finishes closing, onDrawerClosed calls SetActionBarTitle("2"),
                // which replaces the title set above with the "drawer_close_title" label and
                // AgentTitleItems.size().
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        });
        // With no toolbar passed, the toggle works through the activity's action bar, the one
        // onOptionsItemSelected forwards to it.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                null,
                R.string.app_name,
                R.string.app_name) {

            @Override
            public void onDrawerClosed(View view) {
                // On close the title shows the count of the rows currently loaded.
                SetActionBarTitle("2");
            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // On open the title shows the "drawer_open_title" label and the same row count.
                SetActionBarTitle("1");

            }
        };

        // Registers the toggle so its open and close callbacks above fire.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * Shows each row of the static lists as a title line and a remarks line; it holds no data of
     * its own and reads the lists at call time.
     */
    class MyanmarEnglishCustomListAdapter extends BaseAdapter {

        private Context myContext;
        int titleTsize = 14, bodyTsize = 14;
        MyUtilities textSizeObj = new MyUtilities();

        public ImageLoader imageLoader;
        private LayoutInflater inflate;

        public MyanmarEnglishCustomListAdapter(Context myContext) {
            this.myContext = myContext;
            try {
                // The title is two sizes above the stored "TextSize" value: "12" gives title 14
                // and body 12. If the value is missing or not a number, the catch sets 16 and 14.
                titleTsize = Integer.parseInt(textSizeObj.getPreferenceValue(myContext, "TextSize")) + 2;
                bodyTsize = Integer.parseInt(textSizeObj.getPreferenceValue(myContext, "TextSize"));
            } catch (Exception e) {
                titleTsize = 16;
                bodyTsize = 14;
            }
        }

        public MyanmarEnglishCustomListAdapter(MainGeneralActivity mainGeneralActivity) {
            super();
            // Java picks this overload whenever a MainGeneralActivity is passed, as both call
            // sites do, so the sizes keep their field defaults of 14.
            this.inflate = (LayoutInflater) mainGeneralActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.myContext = mainGeneralActivity;
        }

        @Override
        public int getCount() {
            // Phone_2_Items gets one entry per row like every other list, so this is the row
            // count.
            return Phone_2_Items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View rowView;
            // A new row view is inflated on every call.
            rowView = inflater.inflate(R.layout.two_list_item, parent, false);

            final ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView1);

            TextView tv_English = (TextView) rowView.findViewById(R.id.tv_English);
            TextView tv_Myanmar = (TextView) rowView.findViewById(R.id.tv_Myanmar);

            // The larger line is the title from column 2 and the other is the remarks from column
            // 11, at the same index.
            tv_Myanmar.setText(AgentTitleItems.get(position));
            tv_Myanmar.setTypeface(typeFace);
            tv_English.setText(RemarksItems.get(position));
            tv_English.setTypeface(typeFace);
            imageView.setImageResource(R.drawable.icon11);
            return rowView;
        }


    }

    /**
     * "1" shows the "drawer_open_title" label with Phone_2_Items.size(), and any other value shows
     * "drawer_close_title" with AgentTitleItems.size(). The parameter shadows the Status field.
     */
    public void SetActionBarTitle(String Status) {

        LayoutInflater mInflater = (LayoutInflater) MainGeneralActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.action_bar_3, null);
        // A new custom view is inflated on each call and replaces the previous one in the action
        // bar.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        if (TextUtils.equals(Status, "1")) {
            ((TextView) mCustomView.findViewById(R.id.title)).setText(
                    SettingTitle.get(SettingIndex.indexOf("drawer_open_title")) + " (" + Phone_2_Items.size() + ")");
        } else {
            ((TextView) mCustomView.findViewById(R.id.title)).setText(
                    SettingTitle.get(SettingIndex.indexOf("drawer_close_title")) + " (" + AgentTitleItems.size() + ")");
        }
        ((TextView) mCustomView.findViewById(R.id.title)).setTypeface(typeFace);
        ((TextView) mCustomView.findViewById(R.id.title)).setTextColor(Color.BLACK);
        ((TextView) mCustomView.findViewById(R.id.title)).setTextSize(17);
        getSupportActionBar().setCustomView(mCustomView, lp1);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.small_launcher);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }


    /**
     * A ticket choice reopens this activity on its database index and table, and SavedPlaces opens
     * GoogleSavedLocationsActivity, passing selValue on as the new Status; LatAndLon asks for a
     * point for GoogleMapRoutingActivity. finish() runs for every choice, including those with no
     * action; for LatAndLon it runs when the entry dialog is done.
     */
    public void LoadSelectDialog(final String OrgLocName, final String selValue) {

        // One row per SelectItems entry; the branches below compare the tapped entry's exact
        // string.
        final MySimpleArrayAdapter5 adapter = new MySimpleArrayAdapter5(MainGeneralActivity.this,
                android.R.layout.simple_list_item_1, SelectItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainGeneralActivity.this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // These two entries start nothing but still fall through to finish().
                if (TextUtils.equals("BusStations", SelectItems.get(which)) || TextUtils.equals("BusLine", SelectItems.get(which))) {
                } else if (TextUtils.equals("TicketAgent", SelectItems.get(which))) {
                    Intent intent = new Intent(MainGeneralActivity.this, MainGeneralActivity.class);

                    // Each ticket type maps to its own dbs_arrays index and table: TicketAgent 6,
                    // PagodaTicket 7, ShipTicket 9, TrainTicket 10, PlainTicket 8.
                    intent.putExtra("DBName", getResources().getStringArray(R.array.dbs_arrays)[6]);
                    intent.putExtra("TBName", "tbl_TicketAgent");
                    // The new instance takes selValue as its Status, so a chooser opened in
                    // TwoPlace keeps the two-tap flow going on the next list.
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("PagodaTicket", SelectItems.get(which))) {
                    Intent intent = new Intent(MainGeneralActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName", getResources().getStringArray(R.array.dbs_arrays)[7]);
                    intent.putExtra("TBName", "tbl_PagodaTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("ShipTicket", SelectItems.get(which))) {
                    Intent intent = new Intent(MainGeneralActivity.this, MainGeneralActivity.class);

                    intent.putExtra("DBName", getResources().getStringArray(R.array.dbs_arrays)[9]);
                    intent.putExtra("TBName", "tbl_ShipTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("TrainTicket", SelectItems.get(which))) {
                    Intent intent = new Intent(MainGeneralActivity.this, MainGeneralActivity.class);
                    intent.putExtra("DBName", getResources().getStringArray(R.array.dbs_arrays)[10]);
                    intent.putExtra("TBName", "tbl_TrainTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("PlainTicket", SelectItems.get(which))) {

                    Intent intent = new Intent(MainGeneralActivity.this, MainGeneralActivity.class);

                    intent.putExtra("DBName", getResources().getStringArray(R.array.dbs_arrays)[8]);
                    intent.putExtra("TBName", "tbl_PlainTicket");
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("Cities", SelectItems.get(which))) {

                } else if (TextUtils.equals("SavedPlaces", SelectItems.get(which))) {
                    Intent intent = new Intent(MainGeneralActivity.this, GoogleSavedLocationsActivity.class);
                    intent.putExtra("Status", selValue);
                    intent.putExtra("OrgLocName", OrgLocName);
                    startActivity(intent);
                } else if (TextUtils.equals("LatAndLon", SelectItems.get(which))) {
                    // Free text; whatever is typed goes on as DESTINATION unparsed, in the format
                    // the hint shows.
                    final EditText txtUrl = new EditText(MainGeneralActivity.this);
                    txtUrl.setHint("1.900000,2.800000");

                    new AlertDialog.Builder(MainGeneralActivity.this)
                            .setTitle("Latitude,Longitude")
                            .setMessage("Please, enter the location")
                            .setView(txtUrl)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            Intent intent = new Intent(MainGeneralActivity.this, GoogleMapRoutingActivity.class);
                                            intent.putExtra("DESTINATION", txtUrl.getText().toString());
                                            intent.putExtra("OrgLocName", OrgLocName);
                                            startActivity(intent);
                                        }
                                    })
                            .setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                            // Ignore.
                                        }
                                    })
                            // The screen closes once the entry is done (OK or Cancel), not while it shows.
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            }).show();
                    // Skips the finish() below so this screen stays under the entry dialog until
                    // it is dismissed.
                    return;
                } else if (TextUtils.equals("Other", SelectItems.get(which))) {
                }
                // Reached by every branch except LatAndLon, including Cities and Other, which
                // start nothing.
                finish();
            }
        });
        builder.create().show();

    }

    /**
     * Shows the chooser's entries with labels from string resources instead of their raw names.
     */
    class MySimpleArrayAdapter5 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter5(Context context, int textViewResourceId, ArrayList<String> text) {
            // -1 is the layout id passed to ArrayAdapter, which is never inflated because getView
            // below is overridden.
            super(context, -1, text);
            this.context = context;
            this.values = text;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            // A separate if from the chain below; one value matches only one branch, so the result
            // is the same.
            if (TextUtils.equals(values.get(position), "BusStations")) {
                textView.setText(getResources().getString(R.string.to_choose_00));
            }
            if (TextUtils.equals(values.get(position), "TicketAgent")) {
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
            } else if (TextUtils.equals(values.get(position), "LatAndLon")) {
            } else if (TextUtils.equals(values.get(position), "Other")) {
                textView.setText(getResources().getString(R.string.to_choose_10));
            }
            // The font is loaded from assets again for each row rather than reusing the static
            // field.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            return rowView;
        }
    }

    /**
     * Maps codes "1" and "2" to labels; code "2" also fills the second, smaller line.
     */
    class MySimpleArrayAdapter7 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter7(Context context, int textViewResourceId, String[] text) {
            super(context, -1, text);
            this.context = context;
            this.values = text;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a two-line row, with the second line drawn at size 12 under a size-16 first
            // line.
            View rowView = inflater.inflate(R.layout.mytesting4, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
            if (TextUtils.equals(values[position], "1")) {
                textView.setText(getResources().getString(R.string.to_choose_1));
            } else if (TextUtils.equals(values[position], "2")) {
                textView.setText(getResources().getString(R.string.to_choose_2));
                textView2.setText(getResources().getString(R.string.to_choose_22));
            }
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            textView2.setTypeface(typeFace);
            textView2.setTextSize(12);
            return rowView;
        }
    }

    /**
     * Maps codes "2" to "5" to a pair of labels each; any other code leaves both lines at the
     * layout's own text.
     */
    class MySimpleArrayAdapter3 extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MySimpleArrayAdapter3(Context context, int textViewResourceId, String[] text) {
            super(context, -1, text);
            this.context = context;
            this.values = text;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
            if (TextUtils.equals(values[position], "2")) {
                textView.setText(getResources().getString(R.string.to_do_3));
                textView2.setText(getResources().getString(R.string.to_do_m_4));
            } else if (TextUtils.equals(values[position], "3")) {
                textView.setText(getResources().getString(R.string.to_do_2));
                textView2.setText(getResources().getString(R.string.to_do_m_3));
            } else if (TextUtils.equals(values[position], "4")) {
                textView.setText(getResources().getString(R.string.to_do_5));
                textView2.setText(getResources().getString(R.string.to_do_m_6));
            } else if (TextUtils.equals(values[position], "5")) {
                textView.setText(getResources().getString(R.string.to_do_6));
                textView2.setText(getResources().getString(R.string.to_do_m_7));
            }
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            textView2.setTypeface(typeFace);
            textView2.setTextSize(12);
            return rowView;
        }
    }

    /**
     * The adapter's items are the field codes, so row i shows field arrSerialNo[i], with its value
     * read from arrValues at the code minus one.
     */
    class MySimpleArrayAdapterFor extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> arrValues;
        private final ArrayList<String> arrSerialNo;

        public MySimpleArrayAdapterFor(Context context, int textViewResourceId, ArrayList<String> text, ArrayList<String> SeriNo) {
            // Backed by the code list, not the values, so getCount is the number of filled fields.
            super(context, -1, SeriNo);
            this.context = context;
            this.arrValues = text;
            this.arrSerialNo = SeriNo;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.mytesting3, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.mytitle);
            TextView textView2 = (TextView) rowView.findViewById(R.id.mytitle2);
            // For codes ["1","3"], row 0 shows arrValues[0], the location, and row 1 shows
            // arrValues[2], the Phone_2 entry, each followed by its label.
            if (TextUtils.equals(arrSerialNo.get(position), "1")) {
                textView.setText(getResources().getString(R.string.to_do_f_1));
                textView2.setText(arrValues.get(0) + " " + getResources().getString(R.string.to_do_g_1));
            } else if (TextUtils.equals(arrSerialNo.get(position), "2")) {
                textView.setText(getResources().getString(R.string.to_do_f_2));
                textView2.setText(arrValues.get(1) + " " + getResources().getString(R.string.to_do_g_2));
            } else if (TextUtils.equals(arrSerialNo.get(position), "3")) {
                textView.setText(getResources().getString(R.string.to_do_f_3));
                textView2.setText(arrValues.get(2) + " " + getResources().getString(R.string.to_do_g_3));
            } else if (TextUtils.equals(arrSerialNo.get(position), "4")) {
                textView.setText(getResources().getString(R.string.to_do_f_4));
                textView2.setText(arrValues.get(3) + " " + getResources().getString(R.string.to_do_g_4));
            } else if (TextUtils.equals(arrSerialNo.get(position), "5")) {
                textView.setText(getResources().getString(R.string.to_do_f_5));
                textView2.setText(arrValues.get(4) + " " + getResources().getString(R.string.to_do_g_5));
            } else if (TextUtils.equals(arrSerialNo.get(position), "6")) {
                textView.setText(getResources().getString(R.string.to_do_f_6));
                textView2.setText(arrValues.get(5) + " " + getResources().getString(R.string.to_do_g_6));
            } else if (TextUtils.equals(arrSerialNo.get(position), "7")) {
                textView.setText(getResources().getString(R.string.to_do_f_7));
                textView2.setText(arrValues.get(6) + " " + getResources().getString(R.string.to_do_g_7));
            }
            // Loaded per row, as in the other adapters; the label gets size 16 and the value line
            // size 12.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            textView.setTypeface(typeFace);
            textView.setTextSize(16);
            textView2.setTypeface(typeFace);
            textView2.setTextSize(12);
            return rowView;
        }
    }

}
