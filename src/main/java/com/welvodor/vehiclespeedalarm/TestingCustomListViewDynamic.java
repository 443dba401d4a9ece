/*
 * Builds a list screen from resource names carried in the starting intent: a row layout, four
 * string arrays and a title. onCreate resolves the names to ids and stores them in static fields,
 * then adds ArrayListFragment2 once. The fragment reads those statics when building its adapter,
 * so they must be filled before its views are created. Each row shows one string of the first
 * array in a custom font. Tapping a row's image plays the raw sound named by the image's tag
 * through one shared MediaPlayer, which onDestroy releases.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ListFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Array;

public class TestingCustomListViewDynamic extends AppCompatActivity {

    /**
     * Static so the click listeners inside the static nested fragment can reach it; each new tap
     * replaces the single player held here.
     */
    private static MediaPlayer mMediaPlayer;
    Array dataArr = null;
    /**
     * Ids looked up by name from intent extras, static because the nested fragment has no link to
     * the activity instance; a name that is not found yields 0.
     */
    static int resID_1 = 0;
    static int resID_2 = 0;
    static int resID_3 = 0;
    static int resID_4 = 0;
    static int resID_lay = 0;
    static String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String layID = getIntent().getStringExtra("mykey_lay");
        String arrID1 = getIntent().getStringExtra("mykey1");
        String arrID2 = getIntent().getStringExtra("mykey2");
        String arrID3 = getIntent().getStringExtra("mykey3");
        String arrID4 = getIntent().getStringExtra("mykey4");
        title = getIntent().getStringExtra("mykey_title");

        // For example, a mykey_lay extra of "row_layout" becomes the id of R.layout.row_layout in
        // this package, or 0 if there is none.
        resID_lay = getApplicationContext().getResources().getIdentifier(layID, "layout", getApplicationContext().getPackageName());

        resID_1 = getApplicationContext().getResources().getIdentifier(arrID1, "array", getApplicationContext().getPackageName());

        resID_2 = getApplicationContext().getResources().getIdentifier(arrID2, "array", getApplicationContext().getPackageName());
        resID_3 = getApplicationContext().getResources().getIdentifier(arrID3, "array", getApplicationContext().getPackageName());
        resID_4 = getApplicationContext().getResources().getIdentifier(arrID4, "array", getApplicationContext().getPackageName());



        // Skips adding when the container already holds a fragment, such as the one the manager
        // restores after recreation, so rows are never doubled.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            ArrayListFragment2 list = new ArrayListFragment2();
            getFragmentManager().beginTransaction().add(R.id.container, list).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public static class ArrayListFragment2 extends ListFragment {
        /**
         * Filled in by the adapter constructor and used by the click listener to look up raw
         * resources.
         */
        Context myContext;
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
            getActivity().setTitle(title);
            // The adapter holds the array resolved as resID_1, so its length sets the number of
            // rows.
            setListAdapter(new MyArrayAdapter(getActivity(), R.id.textview1, android.R.layout.simple_list_item_1, getResources().getStringArray(resID_1)));

        }

        private class MyArrayAdapter extends ArrayAdapter<String> {



            public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {


                super(context, resource, textViewResourceId, objects);
                myContext = context;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A recycled row is reused when offered; otherwise resID_lay is inflated, and it
                // must provide imageView1 and textView1.
                View vView = convertView;
                Typeface ZawGyiFont1 = null;
                if (vView == null) {

                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    vView = layoutInflater.inflate(resID_lay, null, false);

                }

                // The asset font is created again on every call; on failure ZawGyiFont1 remains
                // null and is handed to setTypeface unchanged.
                try {
                    ZawGyiFont1 = Typeface.createFromAsset(getActivity().getAssets(),"WININNWA.TTF");

                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Text comes only from the first array, yet all four ids must be valid, because
                // getStringArray throws when given 0.
                String[] origin_arr = getResources().getStringArray(resID_1);
                getResources().getStringArray(resID_2);
                getResources().getStringArray(resID_3);
                getResources().getStringArray(resID_4);


                ImageView img = (ImageView) vView.findViewById(R.id.imageView1);

                TextView txtView  = (TextView) vView.findViewById(R.id.textView1);
                txtView.setTypeface(ZawGyiFont1);
                origin_arr[position].equals("1");

                txtView.setText(origin_arr[position]);

                // Each call attaches a new listener with this row's position, replacing any left
                // on a recycled view.
                img.setOnClickListener(new DynamicOnClickListener(position));

                return vView;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }

            public class DynamicOnClickListener implements View.OnClickListener {

                int position;

                public DynamicOnClickListener(int position) {
                    this.position = position;
                }

                public int getPosition() {
                    return this.position;
                }

                @Override
                public void onClick(View v) {
                    ImageView rowImg = (ImageView) v.findViewById(R.id.imageView1);

                    Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                    // The tag of the tapped image is taken as a raw resource name; a tag "bell",
                    // for instance, would play R.raw.bell. getView does not set tags, so resID_lay
                    // must supply them.
                    int resid = myContext.getResources().getIdentifier(rowImg.getTag().toString(), "raw", myContext.getPackageName());
                    // The previous tap's player is released before a new one takes the field;
                    // onDestroy releases the last one.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = MediaPlayer.create(v.getContext(), resid);
                    mMediaPlayer.start();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the shared static player and clears it, so playback stops with the activity.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
